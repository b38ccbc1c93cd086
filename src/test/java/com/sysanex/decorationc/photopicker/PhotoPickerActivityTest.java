/*
 * Stands in a ContentProvider for the media store whose rows are the paths a test puts in a static
 * list, then opens PhotoPickerActivity with a limit of one photo and three columns. The test
 * checks that the grid shows every row, that a pick beyond the limit is refused with a toast, and
 * that the menu item finishes with RESULT_OK and the picked path under SELECTED_PHOTOS.
 */
package com.sysanex.decorationc.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.photopicker.utils.PhotoPickerIntent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the photo picker shows the device's pictures and returns the ones picked. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** The device's media store, holding the pictures of one test. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so the test can fill it before the provider is registered; query reads it afresh
         * on every call.
         */
        static List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever its URI, projection or selection, returns a single DATA column
            // with one row per path, in list order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) {
                cursor.addRow(new Object[]{p});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The picker is only expected to read, so the write methods store nothing and report no
         * rows changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String picture(String name) throws Exception {
        // Empty files are enough because the provider hands out only their paths; createNewFile
        // returns false, and the assertion fails, if the file already exists.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        assertTrue(f.createNewFile());
        return f.getAbsolutePath();
    }

    @Test
    public void picksUpToTheGivenCountAndReturnsThePaths() throws Exception {
        Pictures.paths = Arrays.asList(picture("a.jpg"), picture("b.jpg"), picture("c.jpg"));
        // Registered under MediaStore.AUTHORITY, so the picker's media queries reach Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class);
        PhotoPickerIntent.setPhotoCount(intent, 1);
        PhotoPickerIntent.setColumn(intent, 3);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        // Idles the main looper so work posted during start-up has run before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = (GridView) picker.findViewById(R.id.gv_photos);
        assertEquals(3, grid.getNumColumns());
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 (b.jpg) is picked first; position 2 would exceed the limit of one, so it only
        // raises the toast and b.jpg stays the only pick.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());

        // Clicking menuid finishes the picker and puts the picks in the result intent.
        shadowOf(picker).clickMenuItem(R.id.menuid);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(Pictures.paths.get(1)),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS"));
    }
}
