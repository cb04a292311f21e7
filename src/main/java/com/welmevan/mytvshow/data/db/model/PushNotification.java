/*
 * Room entity for a single stored push, read and written by Room through the getters, the setters
 * and the no-argument constructor. The two Date columns pass through RoomDateConverter, so they
 * are stored as text. Every other value except the id is kept as the string it arrived as, numbers
 * such as price, percentage and hours included, and nothing here parses or validates them.
 */
package com.welmevan.mytvshow.data.db.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import java.util.Date;

/**
 * A push kept in tbl_notif until it is shown and handled. The app keeps one at a time, under id 1.
 */
@Entity(tableName = "tbl_notif")
@TypeConverters(RoomDateConverter.class)
public class PushNotification {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "message")
    private String message;

    @ColumnInfo(name = "push_type")
    private String pushType;

    @ColumnInfo(name = "package_title")
    private String packageTitle;

    /**
     * Stored as epoch milliseconds in text by RoomDateConverter; a null date is stored as null and
     * read back as null.
     */
    @ColumnInfo(name = "expire_time")
    private Date expireTime;

    /**
     * Kept as the received text, not as a boolean.
     */
    @ColumnInfo(name = "paid")
    private String paid;

    @ColumnInfo(name = "price")
    private String price;

    @ColumnInfo(name = "off_percentage")
    private String offPercentage;

    @ColumnInfo(name = "badge")
    private String badge;

    /**
     * When the push was last shown; null until then.
     */
    @ColumnInfo(name = "last_seen")
    private Date latestSeen;

    /**
     * Text as received; nothing in this class turns it into a number of hours.
     */
    @ColumnInfo(name = "one_per_hours")
    private String onePerHours;

    @ColumnInfo(name = "link")
    private String link;

    @ColumnInfo(name = "campaign_id")
    private String campaignId;

    /**
     * Room builds rows it reads through this constructor; until the setters run, the id is 0 and
     * every other field is null.
     */
    public PushNotification() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOffPercentage() {
        return offPercentage;
    }

    public void setOffPercentage(String offPercentage) {
        this.offPercentage = offPercentage;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public Date getLatestSeen() {
        return latestSeen;
    }

    public void setLatestSeen(Date latestSeen) {
        this.latestSeen = latestSeen;
    }

    public String getOnePerHours() {
        return onePerHours;
    }

    public void setOnePerHours(String onePerHours) {
        this.onePerHours = onePerHours;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }
}
