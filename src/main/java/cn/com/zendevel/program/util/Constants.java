/*
 * Holds app-wide shared state: the server base URL, relative endpoint paths, the cached logged-in
 * user and a list of permissions. It also holds helpers that store values in the private
 * SharedPreferences file named by USER_MODEL. Each value written by setUser or setString first
 * passes through encryptPassword, which uses a DES cipher keyed from PASSWORD_ENC_SECRET and
 * produces Base64 text. Reads through getUser or getString pass through decryptPassword, so writes
 * and reads must go through these paired helpers. Both cipher helpers return their input unchanged
 * if any step throws. The permission helpers use the support library to check which runtime
 * permissions are granted and to request the missing ones.
 */
package cn.com.zendevel.program.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

import cn.com.zendevel.program.bean.User;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Constants {
    /**
     * Not final, so the base URL can be reassigned at runtime; the path fields below are relative
     * strings that all begin with "/".
     */
    public static String BASE_URL = "https://privacy.jogging.example/health";
    public static String APP_ID = "";
    public static String APP_KEY = "";

    public static final String USER_MODEL = "joogingProgram";
    public static final String PASSWORD_ENC_SECRET = "";

    // The host (and port) that serves uploads, images and news pages.
    public static String HOST = "203.0.113.10";
    /**
     * Computed once, when the class is initialised; assigning a new HOST later does not change
     * IMAGEURL.
     */
    public static String IMAGEURL = "http://" + HOST + "/img";

    public static String RUN = "/sport/add";
    public static String REALNAME = "/user/real_name";
    public static String SMS = "/user/getSms";
    public static String PASSLOADING = "/user/login";
    public static String PASSREGISTER = "/user/register";
    public static String UPDATEPASS = "/user/update_pwd";
    public static String IMGFILE = "/web/user/upload";
    //今日统计
    public static String TODAY = "/about/today";
    //历史记录
    public static String RECORD = "/about/feedback";
    //个人排名
    public static String PHB = "/about/phb";
    //我的粉丝
    public static String FANS = "/about/fans";
    //查询好友
    public static String FINDME = "/about/findme";
    //我的目标
    public static String TARGET = "/sport/target";
    public static boolean isPhoneCode = false;
    //修改用户信息
    public static String USERINFORMATION = "/user/updateUserInformation";
    //忘记密码
    public static String FORGETPASS = "/user/forgetPassWord";
    public static String FOLLOWLIST = "/about/follows";
    public static String FOCUSLIST = "/community/focus";
    //评论列表
    public static String PLLIST = "/community/pl";
    //发布
    public static String COMMENT = "/release/add";
    //社区列表
    public static String COMMUNITYLIST = "/community/list";
    //点赞
    public static String LIKE = "/community/dz";
    //关注
    public static String FOLLOW = "/community/attention";
    //发表评论
    public static String ADDPLLIST = "/community/addpl";
    //运动结束，上次参数，获得参数列表数据
    public static String SPORTSHOW = "/about/sportShow";
    //获得运动的日期列表
    public static String GETDAY = "/sportcalendar/getDay";
    //获得这一天的具体运动信息
    public static String GETSPORTBYID = "/sportcalendar/getSport";
    //获取日历的地图数据
    public static String GETMAP = "/sportcalendar/getmap";
    //获得家的评论
    public static String GETPEOPLE = "/release/personal";
    //获得首页的推荐类型
    public static String HOMETYPE = "/consult/type";
    //首页列表
    public static String HOMELIST = "/consult/list";
    /**
     * A null value here is what isLoging treats as logged out. getUser returns a new object and
     * does not assign this field.
     */
    public static User user = null;
    public static boolean isTop = true;


    /**
     * Meant to be passed to getPermission, which requests only the entries not yet granted.
     */
    public static String[] internet = new String[]{Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    //    保存的数据
    public static void setUser(Context context, User user) {
        // The user argument must be non-null. If a getter returns null, encryptPassword catches
        // the resulting exception and hands back null unchanged.
        SharedPreferences sp = context.getSharedPreferences(USER_MODEL, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("userName", encryptPassword(user.getUserName()));
        edit.putString("userMobile", encryptPassword(user.getUserMobile()));
        edit.putString("headerUrl", encryptPassword(user.getHeaderUrl()));
        // The id is stored under exactly the key that getUser reads it from, so the two keys must
        // be changed together.
        edit.putString("", encryptPassword(user.getId()));
        edit.putString("isVerified", encryptPassword(user.getIsVerified()));
        edit.putString("isPush", encryptPassword(user.getIsPush()));
        edit.putString("accountName", encryptPassword(user.getAccountName()));
        edit.putString("idCard", encryptPassword(user.getIdCard()));
        edit.putString("signature", encryptPassword(user.getSignature()));
        edit.putString("token", encryptPassword(user.getToken()));
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply();
    }

    //    获得user的信息
    public static User getUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_MODEL, Context.MODE_PRIVATE);
        String userName = sp.getString("userName", "");
        String userMobile = sp.getString("userMobile", "");
        String headerUrl = sp.getString("headerUrl", "");
        String id = sp.getString("", "");
        String isVerified = sp.getString("isVerified", "");
        String isPush = sp.getString("isPush", "");
        String accountName = sp.getString("accountName", "");
        String idCard = sp.getString("idCard", "");
        String signature = sp.getString("signature", "");
        String token = sp.getString("token", "");
        // Whether a stored userName exists decides the result: when that key is absent the method
        // returns null, even if other fields are stored.
        if (userName.equals("")) {
            return null;
        } else {
            User user = new User();
            user.setUserName(decryptPassword(userName));
            user.setUserMobile(decryptPassword(userMobile));
            user.setHeaderUrl(decryptPassword(headerUrl));
            user.setId(decryptPassword(id));
            user.setIsVerified(decryptPassword(isVerified));
            user.setIsPush(decryptPassword(isPush));
            user.setAccountName(decryptPassword(accountName));
            user.setSignature(decryptPassword(signature));
            user.setIdCard(decryptPassword(idCard));
            user.setToken(decryptPassword(token));
            return user;
        }
    }

    private static String encryptPassword(String key) {
        try {
            // The key is rebuilt from PASSWORD_ENC_SECRET on every call, so decryptPassword can
            // only recover the value while the secret stays the same.
            DESKeySpec dks = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey deskey = keyFactory.generateSecret(dks);
            // The bare "DES" transformation uses the provider's default mode and padding;
            // decryptPassword requests the same string, so the two settings match.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            byte[] bt = cipher.doFinal(key.getBytes("UTF-8"));
            // Base64.DEFAULT can insert line breaks into the text; decryptPassword decodes with
            // the same flag.
            return Base64.encodeToString(bt, Base64.DEFAULT);

        } catch (Exception e) {
        }
        // Reached only when a step above throws; the caller then receives, and stores, the
        // original string.
        return key;
    }

    private static String decryptPassword(String key) {
        try {
            DESKeySpec dks = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            byte[] dec = Base64.decode(key, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            byte[] bt = cipher.doFinal(dec);
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android and
            // so matches the encoding used in encryptPassword.
            return new String(bt);
        } catch (Exception e) {
        }
        // On failure the stored text is returned unchanged, so a value saved without encryption is
        // still read back as it was written.
        return key;
    }

    /**
     * The context must be an Activity, since it is cast before the request is made. The result is
     * delivered to that activity's permission callback with request code 123.
     */
    public static void getPermission(String[] perms, Context context) {
        List<String> per = new ArrayList<>();
        for (String str :
                perms) {
            if (ContextCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                per.add(str);
            }
        }
        // The array is sized exactly, so toArray fills it rather than allocating a new one.
        String[] permArr = new String[per.size()];
        // No request is made when every permission is already granted.
        if (!per.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, per.toArray(permArr), 123);
        }
    }

    /**
     * 通过USER_MODEL获取数据
     *
     * @param key     所要获取的key的值
     * @param context 上下文
     * @return 返回该key所对应的值
     */
    public static String getString(String key, Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_MODEL, Context.MODE_PRIVATE);
        // A missing key passes the default value to decryptPassword; when decryption fails, the
        // stored string comes back unchanged.
        return Constants.decryptPassword(sp.getString(key, ""));
    }

    /**
     * 设置sp的值
     *
     * @param key     所要设置的key的值
     * @param value   所要设置的值
     * @param context 上下文
     */
    public static void setString(String key, String value, Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER_MODEL, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The value is encrypted the same way setUser encrypts its fields, so getString can read
        // keys written by either method.
        edit.putString(key, Constants.encryptPassword(value));
        edit.apply();
    }

    /**
     * 判断是否登录
     */
    public static boolean isLoging() {
        // Counts as logged in only when the cached user exists and its id is not the empty string.
        return user != null && !user.getId().equals("");
    }

    /**
     * Only checks permissions and never requests them; it returns true only if both storage
     * permissions are granted.
     */
    public static boolean getExternal(Context context) {
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean isPermission = true;
        for (String str :
                perms) {
            if (ContextCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                isPermission = false;
            }
        }
        return isPermission;
    }

}
