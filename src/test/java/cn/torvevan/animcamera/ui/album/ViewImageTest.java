/*
 * Checks the image viewer. Tapping a photo in the album opens ViewImageActivity with a drawable,
 * and its back button returns to the album. Launching the viewer with no image given finishes it
 * at once.
 */
package cn.torvevan.animcamera.ui.album;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import fit.moling.cameragame.R;

public class ViewImageTest extends GalleryCase {
    @Test
    public void tappedImageOpensInTheViewer() throws Exception {
        gallery.add(64, 64, false, System.currentTimeMillis() / 1000);
        // The album is launched directly, not through Main, so no entry or guide screen is
        // involved.
        launch(new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class));
        until(() -> rows().size() > 0);
        tap(1);
        until(() -> onTop(ViewImageActivity.class) && image() != null);
        assertNotNull(image());
        top.findViewById(R.id.ivBack).performClick();
        until(() -> onTop(AlbumActivity.class));
        assertTrue(onTop(AlbumActivity.class));
    }

    /**
     * This stays null until the viewer has loaded its image, so the wait above checks it.
     */
    private Object image() {
        return ((ImageView) top.findViewById(R.id.ivImage)).getDrawable();
    }

    @Test
    public void viewerWithoutAnImageCloses() throws Exception {
        launch(ViewImageActivity.class);
        assertTrue(top.isFinishing());
    }
}
