/*
 * Holds the account that BaseApplication loads into Constants.user at start. MyDetailsActivity
 * replaces it with the server's reply after a save or a real-name check and writes it back through
 * Constants.setUser. All fields are strings and the class has only getters and setters, so flags
 * such as isVerified stay text.
 */
package cn.com.zendevel.program.bean;

/**
 * An account as the server sends it and Constants saves it; an id of "" means logged out.
 */
public class User {
    /**
     * When no saved user exists, BaseApplication sets this to "" rather than leaving it null.
     */
    private String id;
    private String userName;
    private String userMobile;
    private String headerUrl;
    /**
     * MyDetailsActivity treats exactly "1" as verified; any other value, null included, shows as
     * not verified.
     */
    private String isVerified;
    private String isPush;
    private String accountName;
    private String idCard;
    private String signature;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getIsPush() {
        return isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
