/*
 * Groups the small enums the data layer uses to pair named constants with the string or int codes
 * they stand for. Each enum stores its code in a field set by its constructor. Most expose the
 * code through getType(). PreferenceType returns its string through toString() instead, and
 * PaymentMethod adds a reverse lookup from an int code to a constant.
 */
package com.welmevan.mytvshow.data.db.model;

public class Enum {

    public enum QuestionAnswerType {

        QUESTION_ANSWER_TYPE_SKIP("skip"),

        QUESTION_ANSWER_TYPE_NEW("new");

        private final String mType;

        QuestionAnswerType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }

    public enum PushNotifType {

        PUSH_NOTIF_TYPE_LINK("link"),

        PUSH_NOTIF_TYPE_PUBLIC("public"),

        PUSH_NOTIF_TYPE_PROMOTION("promotion");

        private final String mType;

        PushNotifType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }


    /**
     * The codes 0 to 3 match declaration order, but callers that need the number should read
     * getType() rather than ordinal(), so that reordering the constants cannot change the values.
     */
    public enum LoggedInMode {

        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_GOOGLE(1),
        LOGGED_IN_MODE_FB(2),
        LOGGED_IN_MODE_SERVER(3);

        private final int mType;

        LoggedInMode(int i) {
            mType = i;
        }

        public int getType() {
            return mType;
        }
    }


    public enum PaymentModalType {

        CREDIT(0),
        PACKAGE(1),
        PROMOTION_PACKAGE(2);

        private final int mType;

        PaymentModalType(int i) {
            mType = i;
        }

        public int getType() {
            return mType;
        }
    }

    public enum PreferenceType {
        DOWNLOAD("download" , 0),
        VIDEO("video" , 1),
        SHARE("share" , 2);
        private String stringValue;
        private int intValue;

        PreferenceType(String toString, int value) {
            this.stringValue = toString;
            this.intValue = value;
        }

        /**
         * toString() returns the lowercase code, so string concatenation or String.valueOf gives
         * e.g. "video" instead of the constant name "VIDEO".
         */
        @Override
        public String toString() {
            return stringValue;
        }
    }


    /**
     * The codes do not follow declaration order (CREDIT is 100, SDK_MABNA is 1), so getType() is
     * the only reliable number for a constant.
     */
    public enum PaymentMethod {

        CREDIT(100),
        SDK_IRANKISH(4),
        SDK_PEC(2),
        SDK_ASANPARDAKHT(3),
        SDK_MABNA(1);

        private int mType;

        PaymentMethod(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }

        /**
         * A linear scan over values() that returns the first constant whose code equals the
         * argument. For example, parse(3) gives SDK_ASANPARDAKHT, while parse(5) matches nothing
         * and returns null, so callers must handle null.
         */
        public static PaymentMethod parse(int paymentMethod) {
            for(PaymentMethod paymentModule: values()) {
                if(paymentModule.getType() == paymentMethod)
                    return paymentModule;
            }
            return null;
        }
    }
}
