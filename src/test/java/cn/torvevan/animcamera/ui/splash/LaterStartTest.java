/*
 * Covers starts after the first. A logged-in user goes straight to Main and the start is reported
 * to the server as active, and an upgrade offer shows either an optional or a forced dialog.
 * offerUpgrade sets the server's upgrade info and refetches it, so the app holds the offer before
 * laterStart launches the splash. noUpgrade puts version 1 back after every test so that no offer
 * carries over.
 */
package cn.torvevan.animcamera.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import cn.torvevan.animcamera.AppTest;
import cn.torvevan.animcamera.ui.login.LoginPasswordActivity;
import cn.torvevan.animcamera.ui.main.MainActivity;
import galbedex.lib.MKMP;
import galbedex.lib.utils.AppUtils;
import host.Launcher;
import server.StandInServer;

public class LaterStartTest extends AppTest {
    @After
    public void noUpgrade() {
        StandInServer.setAppInfoField("upgradeInfo", "{\"versionCode\": 1, \"url\": \"{base}/upgrade/app.apk\", \"force\": false}");
    }

    @Test
    public void laterStartReportsActiveAndAutoLogsInToMain() throws Exception {
        startLoggedIn("13900000201");
        Launcher.closeAll();
        // The report count before the second start, which must add exactly one.
        int reports = StandInServer.activeReports();
        launch(SplashActivity.class);
        // No policy dialog shows, because the agreement from the first start holds.
        assertNull(find("同意"));
        until(() -> onTop(MainActivity.class));
        assertTrue(onTop(MainActivity.class));
        assertEquals(reports + 1, StandInServer.activeReports());
    }

    /** The server offers a newer version; the app info of an earlier run holds the offer. */
    private void offerUpgrade(boolean force) throws Exception {
        // Waiting for the start's own fetch keeps it from landing after this one and overwriting
        // the 999 offer.
        until(() -> AppUtils.INSTANCE.getAppInfo() != null); // the app's own fetch at its start
        StandInServer.setAppInfoField("upgradeInfo", "{\"versionCode\": 999, \"url\": \"{base}/upgrade/app.apk\", \"force\": " + force + "}");
        // With a null callback, the result is seen only through the app info stored in AppUtils.
        MKMP.INSTANCE.api().getAppInfo(null);
        until(() -> AppUtils.INSTANCE.getAppInfo() != null && AppUtils.INSTANCE.getAppInfo().getUpgradeInfo().getVersionCode() == 999);
    }

    @Test
    public void optionalUpgradeGoesOnOrDownloads() throws Exception {
        offerUpgrade(false);
        laterStart();
        until(() -> find("暂不") != null);
        // Declining goes on to login. The second start offers again, and accepting starts a
        // download shown as a percentage.
        clickText("暂不");
        until(() -> onTop(LoginPasswordActivity.class));
        assertTrue(onTop(LoginPasswordActivity.class));

        Launcher.closeAll();
        launch(SplashActivity.class);
        until(() -> find("更新") != null);
        clickText("更新");
        until(() -> texts().stream().anyMatch(t -> t.startsWith("下载进度：")));
        // On failure, the message lists every text on screen.
        assertTrue(texts().toString(), texts().stream().anyMatch(t -> t.matches("下载进度：\\d+%")));
    }

    @Test
    public void forcedUpgradeQuits() throws Exception {
        offerUpgrade(true);
        laterStart();
        until(() -> find("退出") != null);
        // A forced offer has no decline button, only quit.
        assertNull(find("暂不"));
        clickText("退出");
        assertTrue(top.isFinishing());
    }
}
