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
    private void openWithPhoto() throws Exception {
        pickPhotoFrom("滤镜");
        until(() -> onTop(FilterActivity.class) && filters().getChildCount() > 0);
    }

    private RecyclerView filters() {
        return top.findViewById(R.id.recyclerView);
    }

    /** Which filter icons show as checked (full alpha). */
    private String checked() {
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
        openWithPhoto();
        ImageView photo = top.findViewById(R.id.ivImage);
        assertNotNull(photo.getDrawable());
        assertTrue(texts().contains("原图"));
        assertTrue(checked().startsWith("x."));
        assertNull(photo.getColorFilter());
        filters().getChildAt(1).findViewById(R.id.iv).performClick();
        until(() -> checked().startsWith(".x"));
        assertEquals(1, checked().replace(".", "").length());
        assertNotNull(photo.getColorFilter());
        int before = gallery.count();
        clickText("保存");
        until(() -> toast() != null && toast().startsWith("图片已保存至："));
        assertTrue(toast(), toast().matches("图片已保存至：内部存储/Pictures/动漫相机/滤镜/AnimCamera_\\d+\\.jpg"));
        assertEquals(before + 1, gallery.count());
        assertEquals("Pictures/动漫相机/滤镜", gallery.newest()[1]);
        // The second filter is black and white: the saved picture has no colour.
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(gallery.file(Uri.parse(gallery.newest()[0])))) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(64, saved.getWidth());
        int pixel = saved.getPixel(10, 10);
        assertTrue(Math.abs((pixel >> 16 & 255) - (pixel & 255)) < 8);
    }

    @Test
    public void saveInChargeModeLeadsNonVipUsersToPay() throws Exception {
        openWithPhoto();
        clickText("保存");
        until(() -> onTop(PayActivity.class));
        assertTrue(onTop(PayActivity.class));
    }
}
