package cn.com.zendevel.program;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zendevel.program.ui.activity.AboutMeActivity;
import cn.com.zendevel.program.ui.activity.FeedBackActvity;
import cn.com.zendevel.program.ui.activity.ForgetPassActivity;
import cn.com.zendevel.program.ui.activity.MainActivity;
import cn.com.zendevel.program.ui.activity.MessageActivity;
import cn.com.zendevel.program.ui.activity.MyDetailsActivity;
import cn.com.zendevel.program.ui.activity.PassloadingActivity;
import cn.com.zendevel.program.ui.activity.RegisterActivity;
import cn.com.zendevel.program.ui.activity.UpdatePassActivity;
import cn.com.zendevel.program.util.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    /**
     * Switches MainActivity to the Me tab, whose views the other helpers and tests look up by id.
     */
    private MainActivity openMe() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.tab_others));
        return main;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The previous code is read first so that waiting ends only on a newly sent one; without it, a
     * second request for the same phone would type the old code at once.
     */
    private void askCode(Activity screen, String phone) {
        String before = backend.lastSms(phone);
        click(screen.findViewById(R.id.loading_btn));
        waitFor(() -> backend.lastSms(phone) != null && !backend.lastSms(phone).equals(before));
        type(screen, R.id.loading_code, backend.lastSms(phone));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * While logged out, the Me tab's user area opens the login screen.
     */
    private PassloadingActivity openLogin(MainActivity main) {
        click(main.findViewById(R.id.other_people));
        return next(main, PassloadingActivity.class);
    }

    @Test
    public void logInByPasswordAndBySmsCode() {
        register("13800000001");
        MainActivity main = openMe();
        PassloadingActivity login = openLogin(main);
        type(login, R.id.loading_phone, "13800000001");
        type(login, R.id.loading_pass, "pass123");
        click(login.findViewById(R.id.loading_load));
        waitFor(login::isFinishing);
        assertEquals("13800000001", Constants.getUser(login).getUserMobile());
        // The default name the test expects ends in the phone's last four digits, 13800000001
        // giving 跑友0001, and the Me tab updates without being reopened.
        waitFor(() -> text(main, R.id.other_name).equals("跑友0001"));
        assertEquals("未运动", text(main, R.id.other_time));

        // Blanking the stored user's id before the second login lets the SMS path be checked on
        // its own; its phone was never registered, and the test expects the login to succeed and
        // store that number.
        Constants.user.setId("");
        login = start(PassloadingActivity.class, null);
        type(login, R.id.loading_phone, "13800000002");
        askCode(login, "13800000002");
        click(login.findViewById(R.id.loading_smsload));
        waitFor(login::isFinishing);
        assertEquals("13800000002", Constants.user.getUserMobile());
    }

    @Test
    public void logInRefusesEmptyFieldsWrongPasswordAndWrongCode() {
        register("13800000001");
        PassloadingActivity login = start(PassloadingActivity.class, null);
        // The empty-field checks run in order (phone, then password, then code) and answer with a
        // toast right after the click, with no server round trip.
        click(login.findViewById(R.id.loading_load));
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.loading_phone, "13800000001");
        click(login.findViewById(R.id.loading_load));
        assertEquals("请输入密码", lastToast());
        click(login.findViewById(R.id.loading_smsload));
        assertEquals("请输入验证码", lastToast());
        type(login, R.id.loading_pass, "wrong");
        click(login.findViewById(R.id.loading_load));
        // Wrong credentials are refused by the server, so the toast is awaited rather than
        // asserted.
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        type(login, R.id.loading_code, "000000x");
        click(login.findViewById(R.id.loading_smsload));
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(Constants.isLoging());
    }

    @Test
    public void registerThenLogIn() {
        PassloadingActivity login = start(PassloadingActivity.class, null);
        click(login.findViewById(R.id.loading_register));
        RegisterActivity reg = next(login, RegisterActivity.class);
        assertEquals("注册", text(reg, R.id.tv_title_name));
        type(reg, R.id.loading_phone, "13900000003");
        type(reg, R.id.loading_pass, "secret1");
        // A made-up code is sent first to show that the server refuses registration before a real
        // code is fetched.
        type(reg, R.id.loading_code, "999999x");
        click(reg.findViewById(R.id.loading_load));
        waitFor(() -> "验证码错误".equals(lastToast()));
        askCode(reg, "13900000003");
        click(reg.findViewById(R.id.loading_load));
        waitFor(reg::isFinishing);
        // Logging in through the API with the chosen password confirms that the account exists on
        // the server, not just that the screen closed.
        assertEquals("1", api("/user/login", "userMobile", "13900000003", "passWord", "secret1").getString("code"));
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        register("13800000004");
        PassloadingActivity login = start(PassloadingActivity.class, null);
        click(login.findViewById(R.id.loading_forget));
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        type(forget, R.id.loading_phone, "13800000004");
        type(forget, R.id.loading_pass, "newpass");
        EditText pass = forget.findViewById(R.id.loading_pass);
        // The password field starts masked; checking the eye box switches it to plain text.
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(forget.findViewById(R.id.loading_eyes));
        assertTrue(((CheckBox) forget.findViewById(R.id.loading_eyes)).isChecked());
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        askCode(forget, "13800000004");
        click(forget.findViewById(R.id.loading_load));
        waitFor(forget::isFinishing);
        assertEquals("1", api("/user/login", "userMobile", "13800000004", "passWord", "newpass").getString("code"));
        // The old default password from register must now fail with code "0".
        assertEquals("0", api("/user/login", "userMobile", "13800000004", "passWord", "pass123").getString("code"));
    }

    @Test
    public void profileAvatarRealNameAndPasswordChange() throws Exception {
        logIn("13800000005");
        MainActivity main = openMe();
        click(main.findViewById(R.id.other_people));
        MyDetailsActivity details = next(main, MyDetailsActivity.class);

        // The avatar tap starts a content picker for a result; the test writes a small file to the
        // cache and hands its Uri back as the picked image.
        click(details.findViewById(R.id.mydetails_head));
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 1, 2});
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        type(details, R.id.mydetails_name, "飞毛腿");
        type(details, R.id.mydetails_signature, "每天五公里");
        // Waits for the most recently shown dialog to close before saving, so the save does not
        // start while it is still up.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(details.findViewById(R.id.mydetails_save));
        waitFor(() -> "飞毛腿".equals(Constants.user.getUserName()));
        assertTrue(Constants.user.getHeaderUrl().startsWith("http://" + Constants.HOST + "/img/"));
        assertEquals("每天五公里", Constants.getUser(details).getSignature());
        waitFor(() -> text(main, R.id.other_name).equals("飞毛腿"));

        type(details, R.id.mydetails_realname, "张三");
        type(details, R.id.mydetails_idcard, "11010519491231002X");
        click(details.findViewById(R.id.mydetails_verify));
        waitFor(() -> text(details, R.id.mydetails_verified).equals("已实名认证"));

        click(details.findViewById(R.id.mydetails_pass));
        UpdatePassActivity update = next(details, UpdatePassActivity.class);
        type(update, R.id.loading_oldpass, "pass123");
        type(update, R.id.loading_pass, "pass456");
        type(update, R.id.loading_newpass, "pass457");
        click(update.findViewById(R.id.loading_load));
        // The mismatch between the new password and its repeat is caught on the screen, so the
        // toast is there right after the click.
        assertEquals("两次输入的密码不一致", lastToast());
        type(update, R.id.loading_newpass, "pass456");
        askCode(update, "13800000005");
        click(update.findViewById(R.id.loading_load));
        waitFor(update::isFinishing);
        assertEquals("1", api("/user/login", "userMobile", "13800000005", "passWord", "pass456").getString("code"));
    }

    @Test
    public void logOutResetsTheMeTab() {
        logIn("13800000006");
        MainActivity main = openMe();
        waitFor(() -> text(main, R.id.other_name).equals("跑友0006"));
        ListView menu = main.findViewById(R.id.other_menulist);
        // Menu position 2 is the log-out entry, which asks for confirmation in a dialog.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The nested child indexes reach into the dialog's own layout for the confirming button;
        // the assertions below show the Me tab back in its logged-out state with no stored user.
        click(((ViewGroup) ((ViewGroup) buttons).getChildAt(1)).getChildAt(1));
        assertEquals("登录", text(main, R.id.other_name));
        assertEquals("未运动", text(main, R.id.other_time));
        assertFalse(Constants.isLoging());
        assertNull(Constants.getUser(main));
    }

    @Test
    public void feedbackAboutAndMessages() {
        logIn("13800000007");
        MainActivity main = openMe();
        ListView menu = main.findViewById(R.id.other_menulist);
        // Menu position 0 opens feedback and position 1 the about screen; the same menu is used
        // again because main stays started while those screens run.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        FeedBackActvity feedback = next(main, FeedBackActvity.class);
        click(feedback.findViewById(R.id.question_submit));
        assertEquals("请输入反馈内容", lastToast());
        type(feedback, R.id.question_content, "希望增加夜间模式");
        click(feedback.findViewById(R.id.question_submit));
        waitFor(() -> "反馈成功".equals(lastToast()));
        // Only the end of the stored entry is compared with the typed text.
        assertTrue(backend.feedback().get(0).endsWith("希望增加夜间模式"));

        menu.performItemClick(menu.getChildAt(1), 1, 1);
        AboutMeActivity about = next(main, AboutMeActivity.class);
        assertEquals("跑步 v1.0", text(about, R.id.about_text));
        click(main.findViewById(R.id.other_message));
        assertEquals("消息", text(next(main, MessageActivity.class), R.id.tv_title_name));
    }
}
