package cn.com.zendevel.program.bean;

/**
 * A user in the following or fans list; focus is "1" when the asking user follows them.
 */
public class FollowBean {
    private String id;
    private String userName;
    private String headerUrl;
    private String focus;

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

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }
}
