/*
 * Checks the guide that Main opens first in charge mode. Closing it returns to Main, and the
 * banner image opens it again. Tapping "立即生成" finishes the guide and opens the album with
 * AnimGenerateActivity's class name under ActivityRouter.KEY_TARGET_CLASS_NAME, so the album knows
 * where the picked photo goes next.
 */
package cn.torvevan.animcamera.ui.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.torvevan.animcamera.helper.ActivityRouter;
import cn.torvevan.animcamera.ui.album.AlbumActivity;
import cn.torvevan.animcamera.ui.album.GalleryCase;
import cn.torvevan.animcamera.ui.main.MainActivity;
import fit.moling.cameragame.R;

public class AnimGuideTest extends GalleryCase {
    @Test
    public void guideClosesOrGoesOnToPickAPhoto() throws Exception {
        launch(MainActivity.class);
        until(() -> onTop(AnimGuideActivity.class));
        top.findViewById(R.id.btnClose).performClick();
        until(() -> onTop(MainActivity.class));
        assertTrue(onTop(MainActivity.class));
        top.findViewById(R.id.bannerImage).performClick();
        until(() -> onTop(AnimGuideActivity.class));
        AnimGuideActivity guide = (AnimGuideActivity) top;
        clickText("立即生成");
        until(() -> onTop(AlbumActivity.class));
        assertTrue(guide.isFinishing());
        assertEquals(AnimGenerateActivity.class.getName(),
                top.getIntent().getStringExtra(ActivityRouter.KEY_TARGET_CLASS_NAME));
    }
}
