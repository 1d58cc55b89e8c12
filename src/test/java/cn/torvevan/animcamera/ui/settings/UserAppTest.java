package cn.torvevan.animcamera.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import cn.torvevan.animcamera.AppTest;
import cn.torvevan.animcamera.ui.anim.AnimGuideActivity;
import cn.torvevan.animcamera.ui.login.LoginPasswordActivity;
import cn.torvevan.animcamera.ui.login.RegisterActivity;
import cn.torvevan.animcamera.ui.main.MainActivity;
import cn.torvevan.animcamera.ui.splash.SplashActivity;
import fit.moling.cameragame.R;
import server.StandInServer;

/**
 * Starts the app as a new user does it: splash, policy, register from the login screen, Main,
 * and waits for Main's requests.
 */
public abstract class UserAppTest extends AppTest {
    /**
     * The counter is seeded from the seconds of the current time mod 9 000 000 and shared by all
     * tests in the JVM, so each new user gets a different seven-digit suffix. For example, 1 700
     * 000 000 s gives 8 000 000, which makes the phone 13708000000.
     */
    private static int next = (int) (System.currentTimeMillis() / 1000 % 9_000_000);
    /**
     * Set by startAsNewUser and null before it runs.
     */
    protected String phone;

    protected void startAsNewUser() throws Exception {
        phone = "1370" + String.format("%07d", next++);
        grantStartPermissions();
        launch(SplashActivity.class);
        until(() -> find("同意") != null);
        clickText("同意");
        until(() -> onTop(LoginPasswordActivity.class));
        clickText("注册账号");
        until(() -> onTop(RegisterActivity.class));
        type("请输入手机号", phone);
        type("请设置密码", "pass1234");
        clickText("注册并登录");
        // After registration, either Main or the anime guide may come on top. The 300 ms run lets
        // the guide appear over Main before deciding whether to close it.
        until(() -> onTop(MainActivity.class) || onTop(AnimGuideActivity.class));
        run(300);
        if (onTop(AnimGuideActivity.class)) top.findViewById(R.id.btnClose).performClick();
        until(() -> onTop(MainActivity.class));
        // Main asks for the user's info at its start and again a second later: a deletion must
        // not overtake those answers.
        run(1100);
        settle();
    }

    /** Leaves the top screen by back and waits for the one below. */
    protected void back(Class<? extends Activity> below) throws Exception {
        // onBackPressed runs the screen's own back handling, unlike finish().
        top.onBackPressed();
        until(() -> onTop(below));
    }

    /** On the login screen, tries the user's phone and password: the server no longer knows it. */
    protected void assertCannotLogIn() throws Exception {
        until(() -> onTop(LoginPasswordActivity.class));
        // The reset makes the wait below see only the toast of this login attempt.
        ShadowToast.reset();
        type("请输入手机号", phone);
        type("请输入密码", "pass1234");
        clickText("登录");
        until(() -> toast() != null);
        assertEquals("用户不存在", toast());
        assertTrue(onTop(LoginPasswordActivity.class));
    }

    /** Stops the stand-in server: each call from now on fails as without network. */
    protected void stopServer() {
        StandInServer.stop();
    }

    /** Restarts the server (if stopped) with its data file's app info and config; users stay. */
    @After
    public void resetServer() throws Exception {
        // Stopping first makes the restart work whether or not the test stopped the server.
        StandInServer.stop();
        startServer();
    }

    /** From Main, opens Settings through its entry. */
    protected void openSettings() throws Exception {
        clickText("设置");
        until(() -> onTop(SettingsActivity.class));
    }

    /** Taps the row that shows text, as a finger on its label does. */
    protected void tap(String text) throws Exception {
        View view = find(text);
        while (!view.isClickable()) view = (View) view.getParent();
        // find(text) must not be null, and some ancestor of the label must be clickable for the
        // loop to stop.
        view.performClick();
        // The 50 ms run lets the click's work happen before the caller goes on.
        run(50);
    }
}
