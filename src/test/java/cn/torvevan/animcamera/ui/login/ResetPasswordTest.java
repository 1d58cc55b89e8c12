/*
 * Tests password reset. An unregistered phone is refused a code, while a registered one gets a
 * code that sets a new password and returns to login. There, the old password fails and the new
 * one opens Main. The app's GET parameters are also checked for percent-encoding.
 */
package cn.torvevan.animcamera.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

import cn.torvevan.animcamera.AppTest;
import cn.torvevan.animcamera.ui.main.MainActivity;
import galbedex.lib.MKMP;
import server.StandInServer;

public class ResetPasswordTest extends AppTest {
    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        StandInServer.addUser("13900000701", "old701");
        laterStart();
        until(() -> onTop(LoginPasswordActivity.class));
        clickText("忘记密码");
        until(() -> onTop(ResetPasswordActivity.class));
        run(300);
        type("请输入手机号", "13900000799");
        clickText("获取验证码");
        until(() -> "该手机号未注册".equals(toast()));
        type("请输入手机号", "13900000701");
        clickText("获取验证码");
        until(() -> "验证码发送成功".equals(toast()));
        type("请输入验证码", StandInServer.codeOf("13900000701"));
        type("请输入新密码", "new701");
        clickText("确定");
        until(() -> onTop(LoginPasswordActivity.class));
        // The toast is read after the login screen is back, so it survives the screen change.
        assertEquals("密码重置成功，请重新登录", toast());

        type("请输入手机号", "13900000701");
        type("请输入密码", "old701");
        clickText("登录");
        until(() -> "密码错误".equals(toast()));
        type("请输入密码", "new701");
        clickText("登录");
        until(() -> onTop(MainActivity.class));
        assertTrue(onTop(MainActivity.class));
    }

    @Test
    public void getParametersAreEncodedSoTheServerReadsThemWhole() {
        // The user-exists check sends its parameters in the query, as every GET does.
        assertEquals("?username=a%26b%3Dc%2Bd+%23e",
                MKMP.INSTANCE.api().toGetParams(Map.of("username", "a&b=c+d #e")));
    }
}
