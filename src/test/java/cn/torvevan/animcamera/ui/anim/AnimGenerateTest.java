/*
 * Drives the anime screen, reached by picking a photo from Main's "动漫头像" entry. Here the model
 * download from StandInServer always ends with the "下载失败" toast, and the loading dialog shows a
 * progress percentage. Styles still render a 512-pixel result that can be saved. Other tests check
 * cancelling, and show that in charge mode a non-VIP save goes to the pay screen, or to an ad
 * prompt when app info allows ads. Ad fields are set back in finally, and app info is reloaded so
 * later tests see no ads.
 */
package cn.torvevan.animcamera.ui.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.torvevan.animcamera.ui.album.AlbumActivity;
import cn.torvevan.animcamera.ui.album.GalleryCase;
import cn.torvevan.animcamera.ui.pay.PayActivity;
import fit.moling.cameragame.R;
import galbedex.lib.MKMP;
import galbedex.lib.entity.AppInfo;
import galbedex.lib.net.callback.RespDataCallback;
import server.StandInServer;

public class AnimGenerateTest extends GalleryCase {
    @Test
    public void modelsDownloadFromTheServerAndTheStandInsAreRefused() throws Exception {
        openAnimeWithPhoto();
        assertTrue(texts().stream().anyMatch(t -> t.startsWith("动漫头像生成需要下载必要数据。\n文件大小：")));
        clickText("下载");
        until(() -> "下载失败".equals(toast()));
        assertEquals("下载失败", toast());
        // The loading dialog last showed the download's progress.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage);
        // The dialog's last text must be of the form "下载进度：" followed by digits and "%", for
        // example 下载进度：37%.
        assertTrue(message.getText().toString(), message.getText().toString().matches("下载进度：\\d+%"));
        assertTrue(onTop(AnimGenerateActivity.class));
    }

    @Test
    public void aChosenStyleShowsItsPictureAndSavesItToTheGallery() throws Exception {
        // With charge off, saving needs no payment; loadConfig makes the app see this before Main
        // opens, and closeScreens in GalleryCase turns it back on.
        StandInServer.setAppConfigField("charge", "false");
        loadConfig();
        openAnimeWithPhoto();
        clickText("下载");
        until(() -> "下载失败".equals(toast()));
        ImageView image = top.findViewById(R.id.ivImage);
        // Choosing a style works even though the download failed.
        clickText("写实");
        // The engine's result, 512 pixels wide, replaces the 64-pixel photo.
        until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 512);
        assertTrue(top.findViewById(R.id.btnSave).isEnabled());
        // Another style: the picture on screen stays whole until the new one replaces it.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        find("2D").performClick();
        // The check comes right after the click, before the looper runs, so the bitmap still on
        // screen must not already be recycled.
        assertFalse(shown.isRecycled());
        until(() -> ((BitmapDrawable) image.getDrawable()).getBitmap() != shown);
        assertTrue(top.findViewById(R.id.btnSave).isEnabled());
        saveToGalleryFolder("动漫");
    }

    @Test
    public void cancellingTheDownloadCloses() throws Exception {
        openAnimeWithPhoto();
        // Cancelling the download prompt leaves the anime screen and returns to the album the
        // photo was picked from.
        clickText("取消");
        until(() -> onTop(AlbumActivity.class));
        assertTrue(onTop(AlbumActivity.class));
    }

    @Test
    public void saveInChargeModeAsksNonVipUsersToPayOrWatchAnAd() throws Exception {
        openAnimeWithPhoto();
        clickText("下载");
        until(() -> "下载失败".equals(toast()));
        // Ads may not show: the pay screen straight away.
        clickText("保存");
        until(() -> onTop(PayActivity.class));
        assertTrue(onTop(PayActivity.class));
        top.finish();
        until(() -> onTop(AnimGenerateActivity.class));
        // The screen is let settle after returning from the pay screen, before the server fields
        // change.
        settle();
        StandInServer.setAppInfoField("ad", "{\"canShow\": true}");
        StandInServer.setAppConfigField("showAd", "true");
        try {
            // App info is reloaded after both fields are set, so the app now sees canShow and
            // showAd as true.
            loadAppInfo();
            clickText("保存");
            clickText("看广告");
            // The reward stand-in fills no ad, so nothing is granted or saved.
            assertTrue(texts().contains("需要看完广告才能保存图片"));
            clickText("确定");
            clickText("保存");
            clickText("开通会员");
            until(() -> onTop(PayActivity.class));
            assertTrue(onTop(PayActivity.class));
        } finally {
            StandInServer.setAppInfoField("ad", "{\"canShow\": false}");
            StandInServer.setAppConfigField("showAd", "false");
            loadAppInfo();
        }
    }

    /** Loads app info and config as the splash does. */
    private void loadAppInfo() throws Exception {
        loadConfig();
        // The callback ignores ok, code and data; it only signals await that the request has been
        // answered.
        await(done -> MKMP.INSTANCE.api().getAppInfo(new RespDataCallback<AppInfo>() {
            @Override
            public void onResponse(boolean ok, int code, String msg, AppInfo data) {
                done.run();
            }
        }));
    }
}
