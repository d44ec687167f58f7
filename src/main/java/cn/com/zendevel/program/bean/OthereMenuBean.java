package cn.com.zendevel.program.bean;

/**
 * A row of the 我 tab's menu: title, drawable resource id, and whether its arrow is hidden.
 */
public class OthereMenuBean {
    private String title;
    private int drawable;
    private boolean show;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
