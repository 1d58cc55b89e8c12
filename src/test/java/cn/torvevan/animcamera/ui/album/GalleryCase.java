/*
 * Sets up and drives photo tests. Before each test it finishes open screens, installs a fresh
 * Gallery and loads the app config through the app's own API. After each test it sets the server's
 * charge field back to "true" and finishes screens again. The helpers act as a user would:
 * pickPhotoFrom adds a photo, opens Main, taps an entry, waits for the album, taps a cell and
 * confirms. await polls the main looper until an API callback fires; rows, list, cell and tap read
 * the album's view model and RecyclerView through the inherited top activity.
 */
package cn.torvevan.animcamera.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.commons.base.a_2;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import cn.torvevan.animcamera.ui.anim.AnimGenerateActivity;
import cn.torvevan.animcamera.AppTest;
import cn.torvevan.animcamera.ui.anim.AnimGuideActivity;
import cn.torvevan.animcamera.ui.main.MainActivity;
import fit.moling.cameragame.R;
import galbedex.lib.MKMP;
import host.Launcher;
import server.StandInServer;

/** Jobs on photos: a fresh gallery, the server's config loaded as the app keeps it. */
public abstract class GalleryCase extends AppTest {
    protected Gallery gallery;

    @Before
    public void setUpGallery() throws Exception {
        finishAll();
        gallery = Gallery.install();
        loadConfig();
    }

    @After
    public void closeScreens() throws Exception {
        // Tests switch charge mode off with "false", so this puts it back and the next test starts
        // in charge mode, which openMain's guide handling expects.
        StandInServer.setAppConfigField("charge", "true");
        finishAll();
        // If an activity is still held in top after the screens are finished, Launcher.step is
        // given it once more.
        if (top != null) Launcher.step(top);
    }

    /**
     * Calls a_2.h().b() and finishes the activity a_2.h().k() returns, if any. It runs both before
     * and after each test so no screen carries over between tests.
     */
    private static void finishAll() {
        a_2.h().b();
        if (a_2.h().k() != null) a_2.h().k().finish();
    }

    /** Fetches the app config through the app's API, as the screens' refresh does. */
    protected void loadConfig() throws Exception {
        // The callback is done::run, so await returns once the config response has been handled,
        // or after its ten-second limit.
        await(done -> MKMP.INSTANCE.api().getAppConfig(true, done::run));
    }

    /** Sends one request through the app's API and runs the main looper until it answers. */
    protected void await(java.util.function.Consumer<Runnable> request) throws Exception {
        // A one-element array lets the lambda set the flag, because a captured local would have to
        // be effectively final.
        boolean[] done = {false};
        request.accept(() -> done[0] = true);
        // After 10000 ms it stops waiting without failing, so a request that never answers only
        // shows up later, in the test's own assertions.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            // Robolectric's paused main looper runs posted callbacks only when idled, so the
            // response handler needs this; the 10 ms sleep gives other threads time between
            // passes.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Picks a new photo in the album that Main's entry opens, as a user does, and confirms it. */
    protected Uri pickPhotoFrom(String entry) throws Exception {
        // The photo is dated now, in epoch seconds; FilterTest later checks for its 64-pixel
        // width.
        Uri photo = gallery.add(64, 64, false, System.currentTimeMillis() / 1000);
        openMain();
        clickText(entry);
        until(() -> onTop(AlbumActivity.class) && rows().size() > 0);
        // Position 1 is tapped rather than 0; rows() reports a header as "date", and position 0 is
        // not the photo cell here.
        tap(1);
        clickText("确定");
        return photo;
    }

    /** Taps 保存 and checks that one new JPEG lands in Pictures/动漫相机/folder and the toast says so. */
    protected void saveToGalleryFolder(String folder) throws Exception {
        // The count is taken first, so the later assertion proves that exactly one image was
        // added.
        int before = gallery.count();
        clickText("保存");
        until(() -> toast() != null && toast().startsWith("图片已保存至："));
        // The saved file's name is AnimCamera_ followed by digits, for example
        // AnimCamera_1700000000.jpg.
        assertTrue(toast(), toast().matches("图片已保存至：内部存储/Pictures/动漫相机/" + folder + "/AnimCamera_\\d+\\.jpg"));
        assertEquals(before + 1, gallery.count());
        // The second element of newest() is compared with the relative folder path, so it holds
        // the newest image's folder.
        assertEquals("Pictures/动漫相机/" + folder, gallery.newest()[1]);
    }

    /** Picks a photo for the anime screen from Main, as a user does. */
    protected void openAnimeWithPhoto() throws Exception {
        pickPhotoFrom("动漫头像");
        until(() -> onTop(AnimGenerateActivity.class) && dialog() != null);
    }

    /** Opens Main as after the splash; in charge mode its guide opens first and is closed. */
    protected void openMain() throws Exception {
        launch(MainActivity.class);
        until(() -> true);
        // The guide opens only in charge mode, so in other tests Main is already on top and this
        // branch is skipped.
        if (onTop(AnimGuideActivity.class)) {
            top.findViewById(R.id.btnClose).performClick();
            until(() -> onTop(MainActivity.class));
        }
    }

    /** The rows the album holds: "date" for a header, the image's uri otherwise. */
    protected List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ImageAdapter.ImageItem item : ((AlbumActivity) top).getViewModel().getImages().getValue()) {
            // A header row has no image info, so it is recorded as "date" and is never asked for a
            // uri.
            rows.add(item.getType() == ImageAdapter.TYPE_TITLE ? "date" : item.getInfo().getUri().toString());
        }
        return rows;
    }

    protected RecyclerView list() {
        return top.findViewById(R.id.recyclerView);
    }

    /** The cell of an adapter position, scrolled into view. */
    protected View cell(int position) throws Exception {
        // RecyclerView binds only the rows it lays out, and findViewHolderForAdapterPosition
        // returns null for the others; scrolling first makes the wait end.
        list().scrollToPosition(position);
        until(() -> list().findViewHolderForAdapterPosition(position) != null);
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    protected void tap(int position) throws Exception {
        // The click goes to the cell's R.id.iv child, where the album handles it, not to the row
        // view itself.
        cell(position).findViewById(R.id.iv).performClick();
        until(() -> true);
    }
}
