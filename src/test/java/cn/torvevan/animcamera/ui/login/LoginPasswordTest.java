/*
 * Tests password login. When StandInServer expires a logged-in user's tokens, leaving and
 * reopening the app lands on LoginPasswordActivity with the phone and password filled in. A bad
 * phone, an empty password and a wrong password each show their toast. The two links open the
 * reset and register screens.
 */
package cn.torvevan.animcamera.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.torvevan.animcamera.AppTest;
import galbedex.lib.utils.AppUtils;
import host.Launcher;
import server.StandInServer;

public class LoginPasswordTest extends AppTest {
    @Test
    public void loginOpensMainAndExpiredTokenSendsBackPrefilled() throws Exception {
        startLoggedIn("13900000401");
        assertNotNull(AppUtils.INSTANCE.getToken());
        StandInServer.expireTokens("13900000401");
        // The return action is empty; top is reassigned because Launcher.leaveAndReturn returns
        // the activity now on top.
        top = Launcher.leaveAndReturn(top, () -> { });
        until(() -> onTop(LoginPasswordActivity.class));
        assertTrue(onTop(LoginPasswordActivity.class));
        assertTrue(texts().containsAll(java.util.List.of("13900000401", "pw1234")));
    }

    @Test
    public void badPhoneEmptyOrWrongPasswordAreTold() throws Exception {
        StandInServer.addUser("13900000402", "pw1234");
        launch(LoginPasswordActivity.class);
        type("请输入手机号", "1390000");
        clickText("登录");
        assertEquals("手机号格式错误", toast());
        type("请输入手机号", "13900000402");
        clickText("登录");
        // The format and empty checks show their toasts without waiting, while the wrong password
        // needs a server answer.
        assertEquals("密码不能为空", toast());
        type("请输入密码", "wrong");
        clickText("登录");
        until(() -> "密码错误".equals(toast()));
        assertEquals("密码错误", toast());
        assertTrue(onTop(LoginPasswordActivity.class));
    }

    @Test
    public void linksOpenResetAndRegister() throws Exception {
        launch(LoginPasswordActivity.class);
        clickText("忘记密码");
        until(() -> onTop(ResetPasswordActivity.class));
        assertTrue(onTop(ResetPasswordActivity.class));
        // All screens are closed so the second launch starts from a fresh stack.
        Launcher.closeAll();
        launch(LoginPasswordActivity.class);
        clickText("注册账号");
        until(() -> onTop(RegisterActivity.class));
        assertTrue(onTop(RegisterActivity.class));
    }
}
