/*
 * Grid picker for local images. It lists every image in the media store that still exists on disk,
 * newest first, in the number of columns the caller asks for. Tapping toggles a picture's
 * selection up to the maximum count. The menu item shows the count and, when pressed, returns the
 * chosen paths in a result intent. The path list and the selection list are shared by the click
 * handler, the menu and the inner grid adapter.
 */
package com.sysanex.decorationc.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.sysanex.decorationc.R;
import com.sysanex.decorationc.base.BaseActivity;
import com.sysanex.decorationc.utils.GlideUtils;
import com.sysanex.decorationc.utils.UtilsToast;

import java.io.File;
import java.util.ArrayList;

/**
 * @name 选择图片页面：按 column 列显示手机里的图片，最多选 MAX_COUNT 张，完成后以 SELECTED_PHOTOS 返回路径。
 */
public class PhotoPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_GRID_COLUMN = "column";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private GridView gv_photos;
    private PhotoAdapter adapter;
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Chosen paths in the order they were tapped; that order is also the order returned to the
     * caller.
     */
    private ArrayList<String> selectedList = new ArrayList<>();
    /**
     * Replaced in onCreate by the caller's EXTRA_MAX_COUNT, or 9 when the extra is missing.
     */
    private int maxCount = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.photopickeractivity_layout);
        setLeftBack();
        setHeadTitle("选择图片");
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        gv_photos = (GridView) findViewById(R.id.gv_photos);
        gv_photos.setNumColumns(getIntent().getIntExtra(EXTRA_GRID_COLUMN, 3));
        adapter = new PhotoAdapter();
        gv_photos.setAdapter(adapter);
        gv_photos.setOnItemClickListener(this);
        loadPhotos();
    }

    /**
     * 读取手机里的图片，新的在前。
     */
    private void loadPhotos() {
        photoList.clear();
        Cursor cursor = null;
        try {
            // Only the DATA column, the file path, is queried, so the loop reads it at index 0.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path != null && new File(path).exists()) {
                    photoList.add(path);
                }
            }
        } catch (Exception e) {
            // Any failure while querying only logs; the paths read so far stay, and an empty list
            // shows the no-data state.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (photoList.isEmpty()) {
            loadNoData();
        } else {
            loadSuccess();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = photoList.get(position);
        // Tapping a selected picture always deselects it, even at the limit. Example: with a
        // maximum of 3 and three chosen, tapping a fourth only shows the toast, while tapping a
        // chosen one removes it.
        if (selectedList.contains(path)) {
            selectedList.remove(path);
        } else if (selectedList.size() >= maxCount) {
            UtilsToast.getInstance(this).toast("最多只能选择" + maxCount + "张图片");
            return;
        } else {
            selectedList.add(path);
        }
        adapter.notifyDataSetChanged();
        // Rebuilds the menu so onCreateOptionsMenu can update the count in the title.
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Borrows the login screen's menu; its menuid item serves as the done button.
        getMenuInflater().inflate(R.menu.loginactivity_menu, menu);
        MenuItem item = menu.findItem(R.id.menuid);
        // For example, two chosen out of nine shows "完成(2/9)".
        item.setTitle("完成(" + selectedList.size() + "/" + maxCount + ")");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuid) {
            if (selectedList.isEmpty()) {
                UtilsToast.getInstance(this).toast("请选择图片");
            } else {
                Intent intent = new Intent();
                intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selectedList);
                setResult(RESULT_OK, intent);
                finish();
            }
            // The done item is always handled here, even when nothing is selected.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object getItem(int position) {
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PhotoPickerActivity.this).inflate(R.layout.photopickeradapter_layout, parent, false);
            }
            // Both views are looked up on every call, with no holder cached on the recycled view.
            ImageView iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            ImageView iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            String path = photoList.get(position);
            GlideUtils.getInstance().displayLocalImage(PhotoPickerActivity.this, Uri.fromFile(new File(path)), iv_photo);
            // Set on every bind because a recycled cell still carries the selected state of the
            // picture it showed before.
            iv_selected.setSelected(selectedList.contains(path));
            return convertView;
        }
    }
}
