/*
 * Drives MainActivity through its entries and its start-up rules: each entry must open the right
 * screen, the anime guide must open by itself at most once per five days and only in charge mode,
 * and an expired token must lead to the login screen. The guide rule rests on the MMKV key
 * last_show_anim_guide_time, which the tests read and set back to put the last showing in the
 * past. StandInServer fields switch charge mode off and expire tokens. pick and back always return
 * to Main after each screen, so the next step starts from it.
 */
package cn.torvevan.animcamera.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;

import cn.torvevan.animcamera.helper.ActivityRouter;
import cn.torvevan.animcamera.ui.album.AlbumActivity;
import cn.torvevan.animcamera.ui.album.GalleryCase;
import cn.torvevan.animcamera.ui.anim.AnimGenerateActivity;
import cn.torvevan.animcamera.ui.anim.AnimGuideActivity;
import cn.torvevan.animcamera.ui.filter.FilterActivity;
import cn.torvevan.animcamera.ui.login.LoginPasswordActivity;
import cn.torvevan.animcamera.ui.settings.SettingsActivity;
import fit.moling.cameragame.R;
import galbedex.lib.MKMP;
import server.StandInServer;

public class MainTest extends GalleryCase {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86 400 000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        openMain();
        assertTrue(texts().contains("动漫相机"));
        // Charge mode, not VIP: the recommend banner is there.
        assertNotNull(((MainActivity) top).getSupportFragmentManager().findFragmentById(R.id.customBanner));
        // Both entries go through the album first, and pick returns the screen the album was asked
        // to open next, so these asserts check the routing rather than the album itself.
        assertEquals(AnimGenerateActivity.class.getName(), pick("动漫头像"));
        assertEquals(FilterActivity.class.getName(), pick("滤镜"));
        clickText("设置");
        until(() -> onTop(SettingsActivity.class));
        back();
        top.findViewById(R.id.bannerImage).performClick();
        until(() -> onTop(AnimGuideActivity.class));
        assertTrue(onTop(AnimGuideActivity.class));
    }

    /** The album target the entry asks for. */
    private String pick(String entry) throws Exception {
        clickText(entry);
        until(() -> onTop(AlbumActivity.class));
        // The extra is read while the album is still on top, before back() finishes it.
        String target = top.getIntent().getStringExtra(ActivityRouter.KEY_TARGET_CLASS_NAME);
        back();
        return target;
    }

    private void back() throws Exception {
        // finish() skips any back handling the top screen has, so nothing else can come on top;
        // the wait then needs Main on top again.
        top.finish();
        until(() -> onTop(MainActivity.class));
    }

    @Test
    public void guideOpensByItselfOncePerFiveDaysInChargeMode() throws Exception {
        assertTrue(guideOpens());
        // Opening the guide stored the time it was shown, and that time must be within a minute of
        // now.
        long shown = MMKV.defaultMMKV().decodeLong("last_show_anim_guide_time");
        assertTrue(System.currentTimeMillis() - shown < 60000);
        assertTrue(!guideOpens());
        // Four days back is still inside the five-day window, so no guide opens; six days back is
        // past it, so the guide opens again.
        MMKV.defaultMMKV().encode("last_show_anim_guide_time", System.currentTimeMillis() - 4 * DAY);
        assertTrue(!guideOpens());
        MMKV.defaultMMKV().encode("last_show_anim_guide_time", System.currentTimeMillis() - 6 * DAY);
        assertTrue(guideOpens());
        settle();
        // With charge off, the guide stays closed even with the stored time at 0, which is far
        // past five days, and Main has no recommend banner.
        StandInServer.setAppConfigField("charge", "false");
        loadConfig();
        MMKV.defaultMMKV().encode("last_show_anim_guide_time", 0L);
        assertTrue(!guideOpens());
        assertNull(((MainActivity) top).getSupportFragmentManager().findFragmentById(R.id.customBanner));
    }

    private boolean guideOpens() throws Exception {
        if (top != null) {
            // Main's onDestroy finishes every screen, so the old one goes first.
            top.finish();
            until(() -> true);
        }
        launch(MainActivity.class);
        until(() -> true);
        // The guide is checked once, right after the launch, and is not waited for, so a guide
        // that would open later counts as not opened.
        boolean opened = onTop(AnimGuideActivity.class);
        // back() finishes the guide and waits for Main, so the next call finds Main on top.
        if (opened) back();
        return opened;
    }

    @Test
    public void expiredTokenSendsTheUserToLogin() throws Exception {
        // The phone is unique per run: "139" plus the last eight digits of the time in ms. For
        // example, 1700000012345 % 100000000 = 12345, which gives 13900012345.
        String phone = "139" + String.format("%08d", System.currentTimeMillis() % 100000000);
        // The register answer is only awaited: success and code are not checked.
        await(done -> MKMP.INSTANCE.api().register(phone, "secret1", new galbedex.lib.net.callback.RespCallback() {
            @Override
            public void onResponse(boolean success, int code, String msg) {
                done.run();
            }
        }));
        // The server now refuses that phone's tokens, so Main's requests made with them must lead
        // to the login screen.
        StandInServer.expireTokens(phone);
        // Stamping the guide time to now keeps the guide from opening over Main, so the login
        // screen can come on top.
        MMKV.defaultMMKV().encode("last_show_anim_guide_time", System.currentTimeMillis());
        launch(MainActivity.class);
        until(() -> onTop(LoginPasswordActivity.class));
        assertTrue(onTop(LoginPasswordActivity.class));
    }
}
