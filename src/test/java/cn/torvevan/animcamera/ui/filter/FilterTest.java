/*
 * Tests the filter screen reached from Main's "滤镜" entry. With charge off, the first test picks a
 * photo and checks that "原图" is marked first and has no colour filter. It then chooses the second
 * filter, saves, and compares every saved pixel with a grey made from the source. In charge mode,
 * saving leads a non-VIP user to the pay screen.
 */
package cn.torvevan.animcamera.ui.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.io.FileInputStream;

import cn.torvevan.animcamera.ui.album.GalleryCase;
import cn.torvevan.animcamera.ui.pay.PayActivity;
import fit.moling.cameragame.R;
import server.StandInServer;

public class FilterTest extends GalleryCase {
    private Uri openWithPhoto() throws Exception {
        Uri photo = pickPhotoFrom("滤镜");
        until(() -> onTop(FilterActivity.class) && filters().getChildCount() > 0);
        return photo;
    }

    private Bitmap decode(Uri uri) throws Exception {
        // Reads the file behind the uri through gallery.file; BitmapFactory.decodeStream returns
        // null when the bytes do not decode.
        try (FileInputStream in = new FileInputStream(gallery.file(uri))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private RecyclerView filters() {
        return top.findViewById(R.id.recyclerView);
    }

    /** Which filter icons show as checked (full alpha). */
    private String checked() {
        // Gives one character per laid-out child: 'x' at alpha 1 and '.' otherwise; with the first
        // of four filters checked it reads "x...".
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < filters().getChildCount(); i++) {
            marks.append(filters().getChildAt(i).findViewById(R.id.iv).getAlpha() == 1f ? 'x' : '.');
        }
        return marks.toString();
    }

    @Test
    public void chosenFilterShowsAndIsSavedToTheGallery() throws Exception {
        StandInServer.setAppConfigField("charge", "false");
        loadConfig();
        Bitmap source = decode(openWithPhoto());
        ImageView photo = top.findViewById(R.id.ivImage);
        assertNotNull(photo.getDrawable());
        assertTrue(texts().contains("原图"));
        assertTrue(checked().startsWith("x."));
        assertNull(photo.getColorFilter());
        filters().getChildAt(1).findViewById(R.id.iv).performClick();
        until(() -> checked().startsWith(".x"));
        // Removing the dots leaves only the marks, so a length of 1 means exactly one filter is
        // checked.
        assertEquals(1, checked().replace(".", "").length());
        assertNotNull(photo.getColorFilter());
        saveToGalleryFolder("滤镜");
        // The second filter is black and white: each saved pixel is grey at the source's luminance.
        Bitmap saved = decode(Uri.parse(gallery.newest()[0]));
        assertEquals(64, saved.getWidth());
        int error = 0;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                int in = source.getPixel(x, y), out = saved.getPixel(x, y);
                // The grey level weights red, green and blue by 0.213, 0.715 and 0.072; for pure
                // red (255, 0, 0) that gives round(54.3) = 54.
                int grey = Math.round(0.213f * (in >> 16 & 255) + 0.715f * (in >> 8 & 255) + 0.072f * (in & 255));
                error += Math.abs((out >> 16 & 255) - grey) + Math.abs((out >> 8 & 255) - grey) + Math.abs((out & 255) - grey);
            }
        }
        // The error sums the absolute differences over three channels of 4096 pixels; the bound
        // 64*64*3*4 = 49152 allows a mean error below 4 per channel, which leaves room for JPEG
        // loss.
        assertTrue("mean error " + error / (64 * 64 * 3f), error < 64 * 64 * 3 * 4);
    }

    @Test
    public void saveInChargeModeLeadsNonVipUsersToPay() throws Exception {
        openWithPhoto();
        clickText("保存");
        until(() -> onTop(PayActivity.class));
        assertTrue(onTop(PayActivity.class));
    }
}
