/*
 * Carries one post's fields, all kept as strings exactly as set, plus one derived view: getImgUrls
 * splits the comma-joined picture field into a list. Implementing Serializable lets a whole post
 * travel in an Intent extra or Bundle, which works because every field is a String.
 */
package cn.com.zendevel.program.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A community post as the server lists it. imgList holds the picture URLs joined by commas;
 * focus and like are "1" for the asking user when set.
 */
public class CircleBean implements Serializable {
    /**
     * Kept as a string, as the server sends it.
     */
    private String id;
    private String userId;
    private String userName;
    private String userImg;
    private String content;
    private String createTime;
    private String pl;
    private String dz;
    private String focus;
    private String like;
    private String address;
    /**
     * Must be non-null before getImgUrls is called; the setter accepts any value without checking.
     */
    private String imgList;
    private String sportId;
    private String km;
    private String userTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPl() {
        return pl;
    }

    public void setPl(String pl) {
        this.pl = pl;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    /**
     * Splits imgList on commas and copies the pieces into a fresh ArrayList, because Arrays.asList
     * alone gives a fixed-size list that rejects add and remove. Example: "a.jpg,b.jpg" gives
     * [a.jpg, b.jpg]. A trailing comma adds nothing because split drops trailing empty strings. An
     * empty imgList gives a one-element list holding "", not an empty list.
     */
    public ArrayList<String> getImgUrls() {
        return new ArrayList<>(Arrays.asList(imgList.split(",")));
    }
}
