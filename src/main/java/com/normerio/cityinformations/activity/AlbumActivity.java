/*
 * Lets the user pick phone images from MediaStore for the shared Bimp.tempSelectBitmap list.
 * loadImages fills imagePaths, newest first, keeping only files that exist. AlbumAdapter draws
 * each path with a checkbox derived from that list. A tap toggles a path in or out of the list,
 * then refreshes the grid and the title counter. The selection is snapshotted on entry; leaving
 * through back restores the snapshot, while "finish" keeps the edits and returns RESULT_OK.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.ImageItem;
import com.normerio.cityinformations.util.PublicWay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：从手机图片中选图。
 * 调用方先清空（或保留）Bimp.tempSelectBitmap 并用 PublicWay.setNum 设置可选张数；
 * 所选图片放在 Bimp.tempSelectBitmap 中，点击“完成”以 RESULT_OK 返回，返回键则恢复进入时的选择。
 */
public class AlbumActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tvTitleFinish;
    private GridView gvAlbum;

    /** 手机里的全部图片路径，新的在前 */
    private List<String> imagePaths = new ArrayList<String>();
    /** 进入时已选的图片，返回键时恢复 */
    private List<ImageItem> enterSelect;
    private AlbumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        tvTitleFinish = (TextView) findViewById(R.id.tv_title_finish);
        tvTitleFinish.setOnClickListener(this);
        gvAlbum = (GridView) findViewById(R.id.gv_album);

        // Copied into a new list before any tap, so later edits to the shared list leave the
        // snapshot unchanged; the ImageItem objects themselves are shared.
        enterSelect = new ArrayList<ImageItem>(Bimp.tempSelectBitmap);
        // Runs the query synchronously here, so the grid's first layout already has every path.
        loadImages();
        adapter = new AlbumAdapter(this);
        gvAlbum.setAdapter(adapter);
        gvAlbum.setOnItemClickListener(this);
        showChooseCount();
    }

    /**
     * 查询手机图片（MediaStore），按加入时间倒序
     */
    private void loadImages() {
        // The projection holds only the DATA column, which is why each row is read with
        // getString(0).
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves imagePaths empty and returns before the empty-album toast, so the
        // grid is blank with no message.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Null paths and deleted files are dropped, so every grid position maps to a file
                // that existed at load time.
                if (path != null && new File(path).exists()) {
                    imagePaths.add(path);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        if (imagePaths.isEmpty()) {
            Toast.makeText(this, R.string.album_no_picture, Toast.LENGTH_SHORT).show();
        }
    }

    private void showChooseCount() {
        // Formatted with the selected count and the limit, e.g. 2 chosen of PublicWay.num 9.
        tvTitleFinish.setText(getString(R.string.album_finish, Bimp.tempSelectBitmap.size(), PublicWay.num));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is backed by the same list, so the clicked position indexes imagePaths
        // directly.
        String path = imagePaths.get(position);
        int index = indexOfSelect(path);
        // Already selected: remove by its index in the shared list; otherwise try to add and, if
        // Bimp.add returns false, show the limit and skip the refresh.
        if (index >= 0) {
            Bimp.tempSelectBitmap.remove(index);
        } else if (!Bimp.add(new ImageItem(path))) {
            Toast.makeText(this, getString(R.string.album_choose_max, PublicWay.num), Toast.LENGTH_SHORT).show();
            return;
        }
        // Makes getView re-run, which recomputes every checkbox from the shared list.
        adapter.notifyDataSetChanged();
        showChooseCount();
    }

    /**
     * 图片在已选中的位置，未选为 -1
     */
    private int indexOfSelect(String path) {
        // Matches by path, not by object identity, so a fresh ImageItem for the same file counts
        // as selected; the scan costs O(n) per call.
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            if (path.equals(Bimp.tempSelectBitmap.get(i).getImagePath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // The title back arrow goes through onBackPressed so it restores the entry
                // snapshot just like the system back key.
                onBackPressed();
                break;
            case R.id.tv_title_finish:
                // No data is attached; callers read the result from Bimp.tempSelectBitmap.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Clear first, then refill from the snapshot, so taps made on this screen are discarded.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(enterSelect);
        super.onBackPressed();
    }

    /**
     * 图片网格适配器
     */
    class AlbumAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;

        AlbumAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled cells and caches their child views in the tag to avoid repeated
            // lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_album_grid, parent, false);
                holder = new ViewHolder();
                holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_album_image);
                holder.cbChoose = (CheckBox) convertView.findViewById(R.id.cb_album_choose);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = imagePaths.get(position);
            // Each bind issues a new Glide request into the reused ImageView, which replaces any
            // load still pending for the cell's earlier path.
            Glide.with(context).load(new File(path)).centerCrop().into(holder.ivImage);
            // The checkbox only mirrors the selection; taps are handled by onItemClick, not by the
            // checkbox.
            holder.cbChoose.setChecked(indexOfSelect(path) >= 0);
            return convertView;
        }

        class ViewHolder {
            ImageView ivImage;
            CheckBox cbChoose;
        }
    }
}
