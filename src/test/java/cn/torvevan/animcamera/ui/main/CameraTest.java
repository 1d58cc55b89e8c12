/*
 * Tests the camera screen opened from Main's "相机" entry. With checkActivities on, Robolectric
 * starts only activities an installed package resolves, so installCamera registers one for
 * ACTION_IMAGE_CAPTURE; without it the screen must toast "打开相机失败". openCamera returns the capture
 * request, and the test fills that request's EXTRA_OUTPUT uri with Gallery.takePhoto before
 * delivering a result. The tests pass the photo's uri on to filter and anime, rebuild the screen
 * while the camera is open, and cancel.
 */
package cn.torvevan.animcamera.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import cn.torvevan.animcamera.helper.ActivityRouter;
import cn.torvevan.animcamera.ui.album.Gallery;
import cn.torvevan.animcamera.ui.album.GalleryCase;
import cn.torvevan.animcamera.ui.anim.AnimGenerateActivity;
import cn.torvevan.animcamera.ui.filter.FilterActivity;
import fit.moling.cameragame.R;
import host.Launcher;

public class CameraTest extends GalleryCase {
    @Before
    public void onlyResolvableActivitiesStart() {
        // With this on, starting an activity that nothing resolves throws
        // ActivityNotFoundException instead of being recorded, which is what makes the camera
        // failure toast appear.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** A camera app that answers ACTION_IMAGE_CAPTURE. */
    private void installCamera() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents sent through startActivity resolve only to filters with
        // CATEGORY_DEFAULT, so the filter needs it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(camera, filter);
    }

    /** Opens the camera screen from Main; returns the system camera's request. */
    private ShadowActivity.IntentForResult openCamera() throws Exception {
        openMain();
        clickText("相机");
        until(() -> onTop(CameraActivity.class));
        ShadowActivity.IntentForResult started;
        // Other activities may be started for a result first, so requests are drained until the
        // capture request turns up; null means no capture request was started.
        do {
            started = Shadows.shadowOf(top).getNextStartedActivityForResult();
        } while (started != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction()));
        return started;
    }

    @Test
    public void photoTakenGoesOnToFilterOrAnime() throws Exception {
        installCamera();
        ShadowActivity.IntentForResult capture = openCamera();
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A gallery entry in Pictures/动漫相机/相片 already exists before any photo is taken, so the
        // screen reserves the output target up front.
        assertEquals(1, gallery.count());
        assertEquals("Pictures/动漫相机/相片", gallery.newest()[1]);
        // The target uri is filled with a picture as a camera app would, before the result
        // arrives.
        Gallery.takePhoto(photo, 80, 60);
        // The result is delivered for the same intent, so the screen matches it to its own
        // request.
        Shadows.shadowOf(top).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ImageView shown = top.findViewById(R.id.photoImage);
        until(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());
        clickText("滤镜");
        until(() -> onTop(FilterActivity.class));
        assertEquals(photo, top.getIntent().getParcelableExtra(ActivityRouter.KEY_URI));
        top.finish();
        until(() -> onTop(CameraActivity.class));
        clickText("动漫头像");
        until(() -> onTop(AnimGenerateActivity.class));
        assertEquals(photo, top.getIntent().getParcelableExtra(ActivityRouter.KEY_URI));
    }

    @Test
    public void aScreenBuiltAnewWhileTheCameraIsOpenShowsItsPhoto() throws Exception {
        installCamera();
        ShadowActivity.IntentForResult capture = openCamera();
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // top is reassigned because Launcher.recreate returns the rebuilt activity.
        top = Launcher.recreate(top);
        // No second capture: the camera already writes into the first target.
        for (ShadowActivity.IntentForResult started; (started = Shadows.shadowOf(top).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }
        // The count is still 1, so no second output target was reserved.
        assertEquals(1, gallery.count());
        Gallery.takePhoto(photo, 80, 60);
        Shadows.shadowOf(top).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ImageView shown = top.findViewById(R.id.photoImage);
        until(() -> shown.getDrawable() != null);
        assertNotNull(shown.getDrawable());
    }

    @Test
    public void cancelledCaptureCloses() throws Exception {
        installCamera();
        ShadowActivity.IntentForResult capture = openCamera();
        Activity screen = top;
        Shadows.shadowOf(top).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture finishes the camera screen straight away, without any further step.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutACameraAppTheFailureIsTold() throws Exception {
        openMain();
        clickText("相机");
        until(() -> "打开相机失败".equals(toast()));
        assertEquals("打开相机失败", toast());
        // The failure is handled before CameraActivity ever comes on top.
        assertTrue(!onTop(CameraActivity.class));
    }
}
