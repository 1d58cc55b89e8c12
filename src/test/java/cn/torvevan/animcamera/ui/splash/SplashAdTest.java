/*
 * Checks when the splash ad shows: at start, and on coming back after more than two minutes away,
 * but not when the server's ad flags are unset. leaveFor rewinds MKMP's private static
 * leftForegroundTime by reflection while the app is away, so an absence is simulated without
 * waiting. noAds turns fill and the server's ad flags off after every test.
 */
package cn.torvevan.animcamera.ui.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.github.router.ad.Ad;
import com.github.router.ad.AdProvider;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;

import cn.torvevan.animcamera.AppTest;
import cn.torvevan.animcamera.ui.login.LoginPasswordActivity;
import cn.torvevan.animcamera.ui.main.MainActivity;
import galbedex.lib.MKMP;
import host.Launcher;
import server.StandInServer;

public class SplashAdTest extends AppTest {
    @After
    public void noAds() {
        AdProvider.setFill(false);
        StandInServer.setAppInfoField("ad", "{\"canShow\": false}");
        StandInServer.setAppConfigField("showAd", "false");
    }

    /** The user leaves the app for awayMillis (the app's clock of the last leave is set back). */
    private void leaveFor(long awayMillis) throws Exception {
        top = Launcher.leaveAndReturn(top, () -> {
            try {
                Field left = MKMP.class.getDeclaredField("leftForegroundTime");
                left.setAccessible(true);
                // The field is static, hence the null target. Moving the leave time back by
                // awayMillis makes the return look that much later: 60 000 ms is one minute, under
                // the two-minute limit, and 3 × 60 000 is three minutes, over it.
                left.setLong(null, left.getLong(null) - awayMillis);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void splashAdShowsAtStartAndOnReturnAfterTwoMinutesAway() throws Exception {
        StandInServer.setAppInfoField("ad", "{\"canShow\": true}");
        StandInServer.setAppConfigField("showAd", "true");
        // Both fetches are started and canAdShow is waited for, so the ad flags are in place
        // before the splash launches.
        MKMP.INSTANCE.api().getAppConfig(true, null);
        MKMP.INSTANCE.api().getAppInfo(null);
        until(MKMP.INSTANCE::canAdShow);
        AdProvider.setFill(true);
        Ad before = AdProvider.getLastShown();
        StandInServer.addUser("13900000301", "pw1234");
        laterStart();
        // before is compared by reference, so any new ad object counts as the start ad.
        until(() -> AdProvider.getLastShown() != before);
        // Dismissing the ad lets the splash go on to login.
        AdProvider.getLastShown().dismiss();
        until(() -> onTop(LoginPasswordActivity.class));
        type("请输入手机号", "13900000301");
        type("请输入密码", "pw1234");
        clickText("登录");
        until(() -> onTop(MainActivity.class));

        leaveFor(60_000);
        run(300);
        // After one minute away, Main stays on top and no ad shows.
        assertTrue(onTop(MainActivity.class));
        leaveFor(3 * 60_000);
        until(() -> onTop(SplashAdActivity.class));
        assertTrue(onTop(SplashAdActivity.class));
        AdProvider.getLastShown().dismiss();
        until(() -> onTop(MainActivity.class));
        assertTrue(onTop(MainActivity.class));
    }

    @Test
    public void noSplashAdWhenAdsMayNotShow() throws Exception {
        AdProvider.setFill(true);
        // Fill is on but this test sets no ad flags on the server, so the return after three
        // minutes must not open SplashAdActivity.
        startLoggedIn("13900000302");
        leaveFor(3 * 60_000);
        run(300);
        assertFalse(onTop(SplashAdActivity.class));
    }
}
