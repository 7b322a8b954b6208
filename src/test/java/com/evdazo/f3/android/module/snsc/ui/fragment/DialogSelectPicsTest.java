/*
 * Checks the folder picker of AlbumPhotosActivity under Robolectric. Three small JPEGs go into two
 * folders on external storage. Picking the second folder must close the dialog, retitle the screen
 * and refill the grid, and reopening the picker must mark only that folder as chosen.
 */
package com.evdazo.f3.android.module.snsc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdazo.f3.android.module.snsc.ui.AlbumPhotosActivity;
import com.evdazo.f3.ec690096.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DialogSelectPicsTest {

    /**
     * Writes a 4x4 RGB JPEG at the path under external storage, making the parent folder first so
     * the write has somewhere to land.
     */
    private static void image(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    @Test
    public void tappingTheSecondFolderShowsItsImagesAndCloses() throws Exception {
        image("Camera/a.jpg");
        image("Pictures/b.jpg");
        image("Pictures/c.jpg");
        AlbumPhotosActivity album = Robolectric.buildActivity(AlbumPhotosActivity.class).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.gv_photos);
        // One item means the grid starts on Camera, the only folder holding a single image.
        assertEquals(1, grid.getAdapter().getCount());

        album.findViewById(R.id.btn_top_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView folders = (ListView) dialog.findViewById(R.id.dialog_snsc_ls);
        assertEquals(2, folders.getAdapter().getCount());
        // Clicks position 1 (id 1) with no row view, which is the second of the two folders.
        folders.performItemClick(null, 1, 1);

        assertFalse(dialog.isShowing());
        assertEquals("Pictures", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, grid.getAdapter().getCount());
        // The grid's items are file paths, and Pictures holds b.jpg and c.jpg, so index 1 is
        // c.jpg.
        assertTrue(((String) grid.getAdapter().getItem(1)).endsWith("Pictures/c.jpg"));

        album.findViewById(R.id.btn_top_right).performClick();
        assertTrue(dialog.isShowing());
        // getView builds fresh rows, so the marker shows the adapter's current choice rather than
        // the state of old row views.
        assertEquals(View.VISIBLE, folders.getAdapter().getView(1, null, folders).findViewById(R.id.iv_dir_selected).getVisibility());
        assertEquals(View.INVISIBLE, folders.getAdapter().getView(0, null, folders).findViewById(R.id.iv_dir_selected).getVisibility());
    }
}
