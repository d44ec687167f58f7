package cn.com.zendevel.program.base;

import android.app.Application;

import cn.com.zendevel.program.bean.User;
import cn.com.zendevel.program.util.Constants;

/**
 * Loads the saved user at start; with none, an empty user (id "") stands for "logged out", as
 * OtherFragment builds one on "signout".
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Constants.user = Constants.getUser(this);
        if (Constants.user == null) {
            Constants.user = new User();
            Constants.user.setHeaderUrl("");
            Constants.user.setUserMobile("");
            Constants.user.setUserName("");
            Constants.user.setId("");
        }
    }
}
