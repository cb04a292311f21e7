/*
 * Room entity for the signed-in user, plus conversions to and from the profile model
 * UserResponse.User. fromResponseUserModel maps a profile through the long constructor, then sets
 * the values that constructor has no parameter for; toResponseUserModel maps back. A round trip
 * keeps neither imagePath, isNewUser nor the row id, and it also drops the profile values the
 * constructor ignores. The avatar is Base64 text in the profile model but UTF-8 bytes here.
 */
package com.welmevan.mytvshow.data.db.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.welmevan.mytvshow.data.network.model.response.UserResponse;

import java.nio.charset.StandardCharsets;

/**
 * The signed-in user as the screens use it (tbl_user). A user built with the no-argument
 * constructor has user_id "-1", which reads as "no user".
 */
@Entity(tableName = "tbl_user")
public class User {

    /**
     * Room row key, separate from user_id. Neither conversion sets it, so a converted user has id
     * 0.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    /**
     * The server's id of the user. The profile constructor replaces the default with whatever id
     * it receives, even null.
     */
    @ColumnInfo(name = "user_id")
    private String user_id = "-1";

    @ColumnInfo(name = "phone_number")
    private String phoneNumber;

    /**
     * The client id the API calls are signed with.
     */
    @ColumnInfo(name = "token")
    private String token;

    @ColumnInfo(name = "first_name")
    private String firstname;

    @ColumnInfo(name = "last_name")
    private String lastName;

    @ColumnInfo(name = "gender")
    private String gender;

    @ColumnInfo(name = "email")
    private String email;

    @ColumnInfo(name = "username")
    private String username;

    @ColumnInfo(name = "push_token")
    private String pushToken;

    /**
     * The Base64 text of the avatar, as bytes.
     */
    @ColumnInfo(name = "image_base64")
    private byte[] imageBase64;

    @ColumnInfo(name = "image_path")
    private String imagePath;

    @ColumnInfo(name = "city")
    private String city;

    /**
     * Filled from the profile's points on the way in and written back as total score.
     */
    @ColumnInfo(name = "score")
    private long score;

    @ColumnInfo(name = "rate")
    private long rate;

    @ColumnInfo(name = "ticket_count")
    private long ticketCount;

    @ColumnInfo(name = "active_question")
    private long activeQuestion;

    @ColumnInfo(name = "age")
    private long age;

    @ColumnInfo(name = "credit")
    private long credit;

    /**
     * Neither conversion reads or writes this flag, so every converted user has false here until
     * the setter is called.
     */
    @ColumnInfo(name = "isNewUser")
    private boolean isNewUser;

    @ColumnInfo(name = "nationalCode")
    private String nationalCode;

    public User() {
    }

    /**
     * Builds the user from a profile's values. birthDate, jobTitle, the three counts, phone and
     * address have no column here and are not kept; the profile reply carries them.
     */
    @Ignore
    public User(String id, String username, String mobileNumber, String firstName, String lastName,
                String gender, String email, String nationalCode, String birthDate, String avatar,
                String jobTitle, String location, Long followingCount, Long followersCount,
                Long watchedCount, long points, long phone, long credit, String address) {
        // The profile's id replaces the -1 default, so a constructed user no longer reads as "no
        // user".
        this.user_id = id;
        this.username = username;
        this.phoneNumber = mobileNumber;
        this.firstname = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.email = email;
        this.nationalCode = nationalCode;
        // Base64 text is plain ASCII, so its UTF-8 bytes hold the same characters and turn back
        // into the same text. A null avatar stays null.
        this.imageBase64 = avatar == null ? null : avatar.getBytes(StandardCharsets.UTF_8);
        this.city = location;
        this.score = points;
        this.credit = credit;
    }

    /**
     * The user kept in the preferences as a profile model, built through the profile constructor
     * above, with the values that constructor has no parameter for.
     */
    public static User fromResponseUserModel(UserResponse.User u) {
        // points becomes score and credit becomes credit. The token, push token, rank, ticket
        // count, active-question count and age are set after the constructor, because it takes no
        // parameters for them.
        User user = new User(u.getId(), u.getUsername(), u.getMobileNumber(), u.getFirstName(), u.getLastName(),
                u.getGender(), u.getEmail(), u.getNationalCode(), u.getBirthDate(), u.getAvatar(),
                u.getJobTitle(), u.getLocation(), u.getFollowingCount(), u.getFollowersCount(),
                u.getWatchedCount(), u.getPoints(), u.getPhone(), u.getCredit(), u.getAddress());
        user.setToken(u.getToken());
        user.setPushToken(u.getDeviceToken());
        user.setRate(u.getTotalRank());
        user.setTicketCount(u.getTicketCount());
        user.setActiveQuestion(u.getActiveQuestionCount());
        user.setAge(u.getAge());
        return user;
    }

    /**
     * The same user as a profile model, the form in which it is kept in the preferences.
     */
    public UserResponse.User toResponseUserModel() {
        UserResponse.User user = new UserResponse.User();
        user.setUserId(user_id);
        user.setUsername(username);
        user.setMobileNumber(phoneNumber);
        user.setFirstName(firstname);
        user.setLastName(lastName);
        user.setGender(gender);
        user.setEmail(email);
        user.setNationalCode(nationalCode);
        // Reverses the constructor's getBytes: the stored bytes become the Base64 text again, and
        // null stays null.
        user.setAvatar(imageBase64 == null ? null : new String(imageBase64, StandardCharsets.UTF_8));
        user.setLocation(city);
        user.setTotalScore(score);
        user.setCredit(credit);
        user.setToken(token);
        // A missing push token goes out as "" rather than null.
        user.setDeviceToken(pushToken == null ? "" : pushToken);
        user.setTotalRank(rate);
        user.setTicketCount(ticketCount);
        user.setActiveQuestionCount(activeQuestion);
        user.setAge(age);
        return user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public byte[] getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(byte[] imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getRate() {
        return rate;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public long getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(long ticketCount) {
        this.ticketCount = ticketCount;
    }

    public long getActiveQuestion() {
        return activeQuestion;
    }

    public void setActiveQuestion(long activeQuestion) {
        this.activeQuestion = activeQuestion;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public long getCredit() {
        return credit;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    public boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }
}
