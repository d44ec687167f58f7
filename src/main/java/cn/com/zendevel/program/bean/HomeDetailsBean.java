/*
 * Holds one article row as five string fields with getters and setters and no logic; nothing here
 * checks or converts the values, so fields such as createTime stay text until a caller parses
 * them.
 */
package cn.com.zendevel.program.bean;

/**
 * A news article row.
 */
public class HomeDetailsBean {
    private String id;
    private String name;
    private String img;
    private String createTime;
    private String pv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }
}
