package cn.com.zendevel.program.ui.activity;

/**
 * Registration, reached from log-in: phone, SMS code and password, in the forgot-password form.
 */
public class RegisterActivity extends ForgetPassActivity {
    @Override
    protected String titleText() {
        return "注册";
    }

    @Override
    protected void send(String mobile, String password, String smsCode) {
        httpModel.passRegister(mobile, password, smsCode, 10002);
    }

    @Override
    protected String doneText() {
        return "注册成功";
    }
}
