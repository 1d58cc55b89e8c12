/*
 * Fills the gallery with dated pictures and checks the album in three ways. The anime entry shows
 * a pick list with a camera button, date rows and newest first, allows one choice, and passes the
 * chosen uri on when confirmed. The plain album loads in pages of 60. A camera photo reaches the
 * anime screen even after the album is recreated.
 */
package cn.torvevan.animcamera.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import cn.torvevan.animcamera.helper.ActivityRouter;
import cn.torvevan.animcamera.ui.anim.AnimGenerateActivity;
import fit.moling.cameragame.R;
import host.Launcher;

public class AlbumTest extends GalleryCase {
    /**
     * In seconds, the unit of DATE_ADDED.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    private boolean selected(int position) throws Exception {
        return cell(position).findViewById(R.id.ivSelected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pickOneImageForTheAnimeScreen() throws Exception {
        // Three days back falls on another date, so it gets its own date row.
        Uri older = gallery.add(64, 64, false, NOW - 3 * 86400);
        Uri newer = gallery.add(64, 64, false, NOW - 1);
        Uri newest = gallery.add(64, 64, false, NOW);
        gallery.add(64, 64, true, NOW + 1); // under 10 KB: not shown
        openMain();
        clickText("动漫头像");
        until(() -> onTop(AlbumActivity.class) && rows().size() > 0);
        assertTrue(texts().contains("选择图片"));
        assertEquals(View.VISIBLE, top.findViewById(R.id.camera).getVisibility());
        // Rows mix date headers and image uris: position 1 is newest, 2 is newer and 4 is older.
        assertEquals(List.of("date", newest.toString(), newer.toString(), "date", older.toString()), rows());
        // Confirming with nothing picked keeps the album open.
        clickText("确定");
        assertTrue(onTop(AlbumActivity.class));
        tap(2);
        tap(1);
        // Tapping 1 after 2 leaves only 1 picked, so a new choice replaces the last one.
        assertTrue(selected(1) && !selected(2) && !selected(4));
        clickText("确定");
        until(() -> onTop(AnimGenerateActivity.class));
        assertEquals(newest, top.getIntent().getParcelableExtra(ActivityRouter.KEY_URI));
    }

    @Test
    public void plainAlbumLoadsPagesOf60() throws Exception {
        // 65 pictures one second apart share one date.
        for (int i = 0; i < 65; i++) gallery.add(64, 64, false, NOW - i);
        launch(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));
        until(() -> rows().size() > 0);
        assertTrue(texts().contains("相册"));
        assertEquals(View.GONE, top.findViewById(R.id.camera).getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.confirm).getVisibility());
        // One date row plus a first page of 60 images.
        assertEquals(61, rows().size());
        list().scrollToPosition(60);
        // Scrolling past the end loads the remaining 5, giving 66 rows.
        list().scrollBy(0, 100000);
        until(() -> rows().size() == 66);
        assertEquals(66, rows().size());
    }

    @Test
    public void cameraButtonHandsItsPhotoToTheAnimeScreen() throws Exception {
        launch(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putExtra(ActivityRouter.KEY_TARGET_CLASS_NAME, AnimGenerateActivity.class.getName()));
        top.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = Shadows.shadowOf(top).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // While the camera is in front, the system builds the album anew.
        top = Launcher.recreate(top);
        Gallery.takePhoto(photo, 64, 64);
        // The result goes to the recreated instance, which must still know its target screen.
        Shadows.shadowOf(top).receiveResult(capture.intent, Activity.RESULT_OK, null);
        until(() -> onTop(AnimGenerateActivity.class));
        assertEquals(photo, top.getIntent().getParcelableExtra(ActivityRouter.KEY_URI));
    }
}
