/*
 * Gson fills this class from a quiz reply, on top of the BaseResponse fields. The nested Question
 * and UserStats are filled the same way and expose only getters. Values missing from the JSON keep
 * Java defaults: null for objects and strings, false for answerCorrect and 0 for numbers, so a
 * reply without a question gives a null getQuestion.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the quiz and festival-quiz calls: the next question, the user's stats after the answer
 * and how the answer went. The two quiz screens read some values under different names; each such
 * pair reads one field.
 */
public class QuestionResponse extends BaseResponse {

    @SerializedName("question")
    @Expose
    private Question question;

    @SerializedName("userStats")
    @Expose
    private UserStats userStats;

    @SerializedName("answerCorrect")
    @Expose
    private boolean answerCorrect;

    /**
     * 1-based index of the right answer.
     */
    @SerializedName("correctAnswer")
    @Expose
    private int correctAnswer;

    /**
     * Festival quiz: questions left, as integer text.
     */
    @SerializedName("remainingCount")
    @Expose
    private String remainingCount;

    /**
     * Festival quiz: the score in this campaign, as integer text.
     */
    @SerializedName("score")
    @Expose
    private String score;

    public Question getQuestion() {
        return question;
    }

    public UserStats getUserStats() {
        return userStats;
    }

    public boolean isAnswerCorrect() {
        return answerCorrect;
    }

    /**
     * Reads the same flag as isAnswerCorrect. getCorrectAnswer is a different value: the index of
     * the right answer.
     */
    public boolean isCorrectAnswer() {
        return answerCorrect;
    }

    /**
     * Returns 0 when the reply has no index. Valid indexes start at 1, so 0 never names an answer.
     */
    public int getCorrectAnswer() {
        return correctAnswer;
    }

    /**
     * Raw text that callers parse, such as "3" for three questions left; null when the reply has
     * none.
     */
    public String getRemainingCount() {
        return remainingCount;
    }

    public String getScore() {
        return score;
    }

    /**
     * The question and its four answer texts. correctAnswer picks among them, so a value of 2
     * means answer2.
     */
    public static class Question {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("questionText")
        @Expose
        private String questionText;

        @SerializedName("answer1")
        @Expose
        private String answer1;

        @SerializedName("answer2")
        @Expose
        private String answer2;

        @SerializedName("answer3")
        @Expose
        private String answer3;

        @SerializedName("answer4")
        @Expose
        private String answer4;

        public String getId() {
            return id;
        }

        public String getQuestionText() {
            return questionText;
        }

        /**
         * Returns questionText; the reply has no separate title.
         */
        public String getTitle() {
            return questionText;
        }

        public String getAnswer1() {
            return answer1;
        }

        public String getAnswer2() {
            return answer2;
        }

        public String getAnswer3() {
            return answer3;
        }

        public String getAnswer4() {
            return answer4;
        }
    }

    /**
     * The user's totals after the answer, all numbers that default to 0 when absent.
     */
    public static class UserStats {

        /**
         * Unlike the festival score on the outer class, which is text, this score is a number.
         */
        @SerializedName("score")
        @Expose
        private long score;

        @SerializedName("rate")
        @Expose
        private long rate;

        @SerializedName("activeQuestion")
        @Expose
        private long activeQuestion;

        @SerializedName("ticketCount")
        @Expose
        private long ticketCount;

        public long getScore() {
            return score;
        }

        public long getRate() {
            return rate;
        }

        public long getActiveQuestion() {
            return activeQuestion;
        }

        public long getTicketCount() {
            return ticketCount;
        }
    }
}
