/*
 * Gson model of the profile reply. The outer object carries the update flag and a Data payload,
 * and Data carries the User with its client id, invite flag and unread count. The outer getters
 * check data for null before reading through it, so a reply without a payload gives callers null
 * or 0 instead of a NullPointerException. User holds every profile and stat field, with several
 * getter names over one field in places. Its copy constructor and field-wide hashCode pair up so
 * that an edited copy can be told from its source by hash.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Profile reply. The payload sits in data, which is null when the request failed; the getters
 * that read from it then return null, 0 or false.
 */
public class UserResponse extends BaseResponse {

    /**
     * Left null when the reply has no "data" key, which is the case each outer getter below checks
     * before reading through it.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Sent with a failed reply when the app must be updated first.
     */
    @SerializedName("updateRequired")
    @Expose
    private Boolean updateRequired;

    /**
     * Unlike the getters below, this has no guard: it hands back null on a failed reply.
     */
    public Data getData() {
        return data;
    }

    /**
     * Reads Data's private field directly, which the enclosing class may do. The result is null
     * both when data is null and when the payload came without a user.
     */
    public User getUser() {
        return data == null ? null : data.user;
    }

    public String getClientId() {
        return data == null ? null : data.clientId;
    }

    /**
     * Data has no getter for unreadCount, so this reads the private field directly. With data
     * present but the key absent, the primitive is 0 as well.
     */
    public int getUnreadCount() {
        return data == null ? 0 : data.unreadCount;
    }

    /**
     * Returns the box as it is: null when the key was absent, so unboxing it straight into a
     * boolean would throw.
     */
    public Boolean getUpdateRequired() {
        return updateRequired;
    }

    /**
     * The payload object. It has no setters, so its fields are filled only by Gson.
     */
    public static class Data {

        @SerializedName("user")
        @Expose
        private User user;

        @SerializedName("clientId")
        @Expose
        private String clientId;

        /**
         * A primitive, so a missing key reads as false through isInviteRequired.
         */
        @SerializedName("inviteRequired")
        @Expose
        private boolean inviteRequired;

        /**
         * Unread support messages, shown as the menu badge.
         */
        @SerializedName("unreadCount")
        @Expose
        private int unreadCount;

        public User getUser() {
            return user;
        }

        public String getClientId() {
            return clientId;
        }

        public boolean isInviteRequired() {
            return inviteRequired;
        }
    }

    /**
     * The user's profile and stats. Where callers read one value under several names (for example
     * getFirstName and getFirstname), every name reads the same field, so an edit made through one
     * name is what the others send.
     */
    public static class User {

        /**
         * Read by both getId and getUserId. setUserId changes it for both.
         */
        @SerializedName("userId")
        @Expose
        private String userId;

        /**
         * The client id the API calls are signed with.
         */
        @SerializedName("token")
        @Expose
        private String token;

        /**
         * The device's push token.
         */
        @SerializedName("deviceToken")
        @Expose
        private String deviceToken = "";

        /**
         * Has a getter but no setter, so only Gson or the copy constructor fills it.
         */
        @SerializedName("refreshToken")
        @Expose
        private String refreshToken;

        /**
         * getUsername, getUserName and getNickname all return this one field, and setUsername
         * changes it for all three.
         */
        @SerializedName("username")
        @Expose
        private String username;

        /**
         * Also read by getFirstname and by getFullName.
         */
        @SerializedName("firstName")
        @Expose
        private String firstName;

        @SerializedName("lastName")
        @Expose
        private String lastName;

        /**
         * The login number.
         */
        @SerializedName("mobileNumber")
        @Expose
        private String mobileNumber;

        /**
         * The contact phone of the profile form.
         */
        @SerializedName("phone")
        @Expose
        private long phone;

        @SerializedName("email")
        @Expose
        private String email;

        /**
         * Defaults to "" rather than null when the key is absent, as do deviceToken, avatar and
         * location. A JSON null for the key still replaces the default with null.
         */
        @SerializedName("gender")
        @Expose
        private String gender = "";

        @SerializedName("nationalCode")
        @Expose
        private String nationalCode;

        /**
         * Kept as the reply's text, with no setter. getAge reads the separate age field and
         * computes nothing from this one.
         */
        @SerializedName("birthDate")
        @Expose
        private String birthDate;

        /**
         * 0 when the key is absent, as for every primitive long below.
         */
        @SerializedName("age")
        @Expose
        private long age;

        /**
         * Base64 image.
         */
        @SerializedName("avatar")
        @Expose
        private String avatar = "";

        /**
         * Read-only like levelTitle, seasonScore, periodRank and the answer counts: no setter, so
         * only Gson or the copy constructor sets it.
         */
        @SerializedName("jobTitle")
        @Expose
        private String jobTitle;

        /**
         * "province;city", or free text.
         */
        @SerializedName("location")
        @Expose
        private String location = "";

        @SerializedName("address")
        @Expose
        private String address;

        @SerializedName("levelTitle")
        @Expose
        private String levelTitle;

        @SerializedName("credit")
        @Expose
        private long credit;

        /**
         * getPoints returns this same value, and setTotalScore changes it for both names.
         */
        @SerializedName("totalScore")
        @Expose
        private long totalScore;

        @SerializedName("seasonScore")
        @Expose
        private long seasonScore;

        @SerializedName("totalRank")
        @Expose
        private long totalRank;

        @SerializedName("periodRank")
        @Expose
        private long periodRank;

        @SerializedName("ticketCount")
        @Expose
        private long ticketCount;

        @SerializedName("activeQuestionCount")
        @Expose
        private long activeQuestionCount;

        @SerializedName("correctAnswerCount")
        @Expose
        private long correctAnswerCount;

        @SerializedName("wrongAnswerCount")
        @Expose
        private long wrongAnswerCount;

        /**
         * Boxed, unlike the other counters. The 0L default covers a missing key, but the getter
         * can still return null, so unboxing its result needs a null check.
         */
        @SerializedName("followersCount")
        @Expose
        private Long followersCount = 0L;

        @SerializedName("followingCount")
        @Expose
        private Long followingCount = 0L;

        @SerializedName("watchedCount")
        @Expose
        private Long watchedCount = 0L;

        /**
         * The three numbers of the main screen's user strip and drawer header.
         */
        @SerializedName("firstStat")
        @Expose
        private long firstStat;

        @SerializedName("secondStat")
        @Expose
        private long secondStat;

        @SerializedName("thirdStat")
        @Expose
        private long thirdStat;

        /**
         * Gson builds User through this no-argument constructor, which lets the field initializers
         * above ("" and 0L) stand for keys the JSON leaves out.
         */
        public User() {
        }

        /**
         * A copy that can be edited without touching the original.
         */
        public User(User other) {
            // Every field is a String, a boxed Long or a primitive, all immutable, so copying
            // references is enough for setters on the copy to leave other untouched. A field added
            // to User must be added here and in hashCode too, or the copy drops it and the hash
            // ignores it. A null other throws here.
            this.userId = other.userId;
            this.token = other.token;
            this.deviceToken = other.deviceToken;
            this.refreshToken = other.refreshToken;
            this.username = other.username;
            this.firstName = other.firstName;
            this.lastName = other.lastName;
            this.mobileNumber = other.mobileNumber;
            this.phone = other.phone;
            this.email = other.email;
            this.gender = other.gender;
            this.nationalCode = other.nationalCode;
            this.birthDate = other.birthDate;
            this.age = other.age;
            this.avatar = other.avatar;
            this.jobTitle = other.jobTitle;
            this.location = other.location;
            this.address = other.address;
            this.levelTitle = other.levelTitle;
            this.credit = other.credit;
            this.totalScore = other.totalScore;
            this.seasonScore = other.seasonScore;
            this.totalRank = other.totalRank;
            this.periodRank = other.periodRank;
            this.ticketCount = other.ticketCount;
            this.activeQuestionCount = other.activeQuestionCount;
            this.correctAnswerCount = other.correctAnswerCount;
            this.wrongAnswerCount = other.wrongAnswerCount;
            this.followersCount = other.followersCount;
            this.followingCount = other.followingCount;
            this.watchedCount = other.watchedCount;
            this.firstStat = other.firstStat;
            this.secondStat = other.secondStat;
            this.thirdStat = other.thirdStat;
        }

        /**
         * The same field as getUserId.
         */
        public String getId() {
            return userId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.deviceToken = deviceToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getUsername() {
            return username;
        }

        public String getUserName() {
            return username;
        }

        public String getNickname() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getFirstname() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getLastname() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        /**
         * First and last name joined by a space; a missing part is left out.
         */
        public String getFullName() {
            // For firstName "Sara" and lastName null, the text is "Sara " and trim gives "Sara".
            // With both null, " " trims to "". A name's own leading or trailing spaces are trimmed
            // off as well.
            return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        /**
         * 0 when no phone was sent. It is kept apart from mobileNumber, and neither getter reads
         * the other.
         */
        public long getPhone() {
            return phone;
        }

        public void setPhone(long phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getNationalCode() {
            return nationalCode;
        }

        public void setNationalCode(String nationalCode) {
            this.nationalCode = nationalCode;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public long getAge() {
            return age;
        }

        public void setAge(long age) {
            this.age = age;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Another name for getAvatar: the Base64 text, or "" when the reply had no avatar key.
         */
        public String getProfileImage() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getLocation() {
            return location;
        }

        /**
         * The location is what the profile form edits as the user's place.
         */
        public String getCity() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevelTitle() {
            return levelTitle;
        }

        public long getCredit() {
            return credit;
        }

        public void setCredit(long credit) {
            this.credit = credit;
        }

        public long getTotalScore() {
            return totalScore;
        }

        public long getPoints() {
            return totalScore;
        }

        public void setTotalScore(long totalScore) {
            this.totalScore = totalScore;
        }

        public long getSeasonScore() {
            return seasonScore;
        }

        public long getTotalRank() {
            return totalRank;
        }

        public void setTotalRank(long totalRank) {
            this.totalRank = totalRank;
        }

        public long getPeriodRank() {
            return periodRank;
        }

        public long getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(long ticketCount) {
            this.ticketCount = ticketCount;
        }

        public long getActiveQuestionCount() {
            return activeQuestionCount;
        }

        public void setActiveQuestionCount(long activeQuestionCount) {
            this.activeQuestionCount = activeQuestionCount;
        }

        public long getCorrectAnswerCount() {
            return correctAnswerCount;
        }

        public long getWrongAnswerCount() {
            return wrongAnswerCount;
        }

        public Long getFollowersCount() {
            return followersCount;
        }

        public Long getFollowingCount() {
            return followingCount;
        }

        public Long getWatchedCount() {
            return watchedCount;
        }

        public long getFirstStat() {
            return firstStat;
        }

        public long getSecondStat() {
            return secondStat;
        }

        public long getThirdStat() {
            return thirdStat;
        }

        /**
         * Built from every field, so an unchanged copy hashes like its original.
         */
        @Override
        public int hashCode() {
            // Objects.hash takes the fields in this order, boxing the primitives and hashing a
            // null as 0. A setter call on a copy, for example setAvatar, therefore changes its
            // hash from the original's, barring a collision.
            return Objects.hash(userId, token, deviceToken, refreshToken, username, firstName, lastName,
                    mobileNumber, phone, email, gender, nationalCode, birthDate, age, avatar, jobTitle,
                    location, address, levelTitle, credit, totalScore, seasonScore, totalRank, periodRank,
                    ticketCount, activeQuestionCount, correctAnswerCount, wrongAnswerCount, followersCount,
                    followingCount, watchedCount, firstStat, secondStat, thirdStat);
        }
    }
}
