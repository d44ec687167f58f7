/*
 * Holds one comment as four text fields with getters and setters and no logic; nothing here checks
 * or converts the values, so the poster's name, picture URL, text and time stay exactly as they
 * are set.
 */
package cn.com.zendevel.program.bean;

/**
 * A comment on a post.
 */
public class CicrcleDetailBean {
    private String userName;
    private String userImg;
    private String content;
    private String createTime;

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
}
