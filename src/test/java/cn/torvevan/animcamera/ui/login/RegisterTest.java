/*
 * Tests registration. From a later start, the login screen leads to RegisterActivity, where a
 * valid new phone and password log in and open Main. A ten-digit phone is refused at once, and a
 * phone StandInServer already holds gets "该手机号已注册".
 */
package cn.torvevan.animcamera.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.torvevan.animcamera.AppTest;
import cn.torvevan.animcamera.ui.main.MainActivity;
import server.StandInServer;

public class RegisterTest extends AppTest {
    @Test
    public void registerLogsInAndOpensMain() throws Exception {
        laterStart();
        until(() -> onTop(LoginPasswordActivity.class));
        clickText("注册账号");
        until(() -> onTop(RegisterActivity.class));
        type("请输入手机号", "13900000601");
        type("请设置密码", "pw6001");
        clickText("注册并登录");
        until(() -> onTop(MainActivity.class));
        assertTrue(onTop(MainActivity.class));
    }

    @Test
    public void badOrUsedPhoneIsTold() throws Exception {
        StandInServer.addUser("13900000602", "pw");
        launch(RegisterActivity.class);
        type("请输入手机号", "1390000060");
        type("请设置密码", "pw6002");
        clickText("注册并登录");
        // This toast is asserted without waiting, so the format check happens before any request.
        assertEquals("手机号格式错误", toast());
        type("请输入手机号", "13900000602");
        clickText("注册并登录");
        until(() -> "该手机号已注册".equals(toast()));
        assertEquals("该手机号已注册", toast());
        assertTrue(onTop(RegisterActivity.class));
    }
}
