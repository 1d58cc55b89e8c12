package cn.torvevan.animcamera.ui.pay;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.torvevan.animcamera.MyApplication;
import cn.torvevan.animcamera.ui.album.GalleryCase;
import cn.torvevan.animcamera.ui.anim.AnimGenerateActivity;
import com.github.router.ad.Ad;
import com.github.router.ad.AdProvider;
import com.github.router.ad.InstlAd;
import galbedex.lib.MKMP;
import server.StandInServer;

public class AnimCancelPayTest extends GalleryCase {
    @Test
    public void backFromPayShowsOneInterstitialOnTheAnimeScreen() throws Exception {
        StandInServer.setAppInfoField("ad", "{\"canShow\":true}");
        StandInServer.setAppConfigField("showAd", "true");
        loadConfig();
        // getAppInfo is awaited so the server's ad flag is in place before the anime screen opens.
        await(done -> MKMP.INSTANCE.api().getAppInfo((ok, code, msg, data) -> done.run()));
        MyApplication.getInstance().onPolicyAgreed(); // agreed in an earlier run: ads are set up
        openAnimeWithPhoto();
        clickText("下载");
        // The download is expected to fail here, and its toast must show before the flow goes on
        // to save.
        until(() -> "下载失败".equals(toast()));
        clickText("保存");
        clickText("开通会员");
        until(() -> onTop(PayActivity.class));
        AdProvider.setFill(true);
        try {
            // before is taken after fill is on and while pay is on top, so only an ad shown after
            // leaving pay can differ from it.
            Ad before = AdProvider.getLastShown();
            top.onBackPressed();
            until(() -> onTop(AnimGenerateActivity.class));
            // The 300 ms run gives a delayed ad time to show before the last-shown ad is read.
            run(300);
            Ad shown = AdProvider.getLastShown();
            assertNotSame(before, shown);
            assertTrue(shown instanceof InstlAd);
            clickText("保存");
            clickText("开通会员");
            until(() -> onTop(PayActivity.class));
            // finish() closes pay without a back press, so the last-shown ad must stay the same
            // object.
            top.finish();
            until(() -> onTop(AnimGenerateActivity.class));
            run(300);
            assertSame("only a cancel by back asks for an ad", shown, AdProvider.getLastShown());
        } finally {
            AdProvider.setFill(false);
            StandInServer.setAppInfoField("ad", "{\"canShow\":false}");
            StandInServer.setAppConfigField("showAd", "false");
        }
    }
}
