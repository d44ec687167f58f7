/*
 * Holds one leaderboard row as five string fields with getters and setters and no logic. Every
 * field, the rank included, stays text, so a caller must parse ranks before comparing them,
 * because "10" sorts before "9" as a string.
 */
package cn.com.zendevel.program.bean;

/**
 * A leaderboard row; top is the rank.
 */
public class RankingBean {
    private String userId;
    private String userName;
    private String headerUrl;
    private String km;
    private String top;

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

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }
}
