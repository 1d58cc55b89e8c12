/*
 * Tests login by SMS code. useVerifyCode sets StandInServer's useVerifyCode field, refetches the
 * config and waits until AppUtils holds the new value. The @After turns the field off, so other
 * tests get password login. One test goes from a later start through a code login to Main. The
 * other shows the toasts for a bad phone number, a wrong code and an expired code.
 */
package cn.torvevan.animcamera.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;

import cn.torvevan.animcamera.AppTest;
import cn.torvevan.animcamera.ui.main.MainActivity;
import fit.moling.cameragame.R;
import galbedex.lib.MKMP;
import galbedex.lib.utils.AppUtils;
import server.StandInServer;

public class CodeLoginTest extends AppTest {
    @After
    public void passwordLogin() throws Exception {
        useVerifyCode(false);
    }

    /** The config of the server as an earlier run fetched it. */
    private void useVerifyCode(boolean on) throws Exception {
        StandInServer.setAppConfigField("useVerifyCode", String.valueOf(on));
        // No callback is given; the wait below polls the cached config instead.
        MKMP.INSTANCE.api().getAppConfig(true, null);
        until(() -> AppUtils.INSTANCE.getAppConfig() != null
                && Boolean.valueOf(on).equals(AppUtils.INSTANCE.getAppConfig().getUseVerifyCode()));
    }


    @Test
    public void codeLoginOpensMain() throws Exception {
        useVerifyCode(true);
        laterStart();
        until(() -> onTop(LoginActivity.class));
        type("请输入手机号", "13900000501");
        clickText("获取验证码");
        until(() -> "验证码发送成功".equals(toast()));
        // After 2.5 s the send button shows a countdown that must be a two-digit number starting
        // with 5.
        run(2500);
        TextView send = top.findViewById(R.id.sendCodeView);
        assertTrue(send.getText().toString(), send.getText().toString().matches("5\\d"));
        type("请输入验证码", StandInServer.codeOf("13900000501"));
        clickText("登录");
        // Login is refused at once, without waiting, while the policy box is unchecked.
        assertEquals("请先阅读并同意《隐私政策》和《用户协议》", toast());
        checkBox().performClick();
        clickText("登录");
        until(() -> onTop(MainActivity.class));
        assertTrue(onTop(MainActivity.class));
    }

    private CheckBox checkBox() {
        // The checkbox is taken as the first child of the row that holds the policy text.
        android.view.ViewGroup row = (android.view.ViewGroup) top.findViewById(R.id.tvPolicy).getParent();
        return (CheckBox) row.getChildAt(0);
    }

    @Test
    public void badPhoneWrongAndExpiredCodesAreTold() throws Exception {
        launch(LoginActivity.class);
        checkBox().performClick();
        type("请输入手机号", "139");
        clickText("获取验证码");
        assertEquals("手机号格式错误", toast());
        type("请输入手机号", "13900000502");
        type("请输入验证码", "000000");
        clickText("登录");
        until(() -> "验证码错误".equals(toast()));
        // The right code is issued and then expired on the server, so only the expiry can cause
        // the refusal.
        type("请输入验证码", StandInServer.issueCode("13900000502"));
        StandInServer.expireCode("13900000502");
        clickText("登录");
        until(() -> "验证码已过期，请重新获取".equals(toast()));
        assertEquals("验证码已过期，请重新获取", toast());
        assertTrue(onTop(LoginActivity.class));
    }
}
