/*
 * Lets the user compose an advertisement with one cover image, a title, body text and detail
 * images, then stores them with SharedHelper and returns result code 3. Images are picked in
 * AlbumActivity. The cover button and the grid's add tile each clear the shared
 * Bimp.tempSelectBitmap list, set a pick limit through PublicWay and start the album for a result,
 * and onActivityResult reads the picks back from that list. GridAdapter draws its tiles directly
 * from listPath, the list of detail image paths.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;

import java.io.File;
import java.util.ArrayList;

/**
 * 编辑广告的界面
 */
public class AdvertisementEditActivity extends BaseActivity {

    @Bind(R.id.iv_advertisement_add)
    ImageView ivAdvertisementAdd;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gv_advertisement_deta)
    MyGridView gvAdvertisementDeta;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_advertisement_title)
    ClearEditText tvPublishPartyTitle;
    @Bind(R.id.tv_advertisement_context)
    EditText tvAdvertisementContext;
    private Activity mActivity;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    private GridAdapter adapter; //异步加载图片
    /**
     * File paths of the chosen detail images, in pick order; the grid shows one tile per path.
     */
    private ArrayList<String> listPath = new ArrayList<String>();

    public static final int COVER_IMG = 1003;
    public static final int LIST_IMG = 1004;
    @Bind(R.id.tv_advertisement_add)
    TextView tvAdvertisementAdd;
    private SharedHelper sh;
    /**
     * Null until a cover is picked, which is what the publish check tests.
     */
    private String advertisementPic;//广告图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_edit);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("编辑广告");
        ivTitlePublish.setImageDrawable(getResources().getDrawable(R.drawable.btn_ok));
        gvAdvertisementDeta.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(mActivity);
        gvAdvertisementDeta.setAdapter(adapter);
        gvAdvertisementDeta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A position equal to the path count is the trailing add tile. It opens the album
                // with a limit of the free slots; for example, 4 paths give a limit of 2.
                if (arg2 == listPath.size()) {
                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(6 - listPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, LIST_IMG);
                } else {
                    // Any other tile is removed by value, so if the same path appears twice, the
                    // first occurrence is removed.
                    listPath.remove(listPath.get(arg2));
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @OnClick({R.id.iv_title_back, R.id.iv_title_publish, R.id.iv_advertisement_add})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back://返回事件
                finish();
                break;
            case R.id.iv_title_publish://发布

                // Checks run in the order cover, title, content, detail images, and only the first
                // failing one is reported. Only an empty string counts as missing, so text of just
                // spaces passes.
                if (advertisementPic == null) {
                    showToastShort("请选择广告封面图");
                } else if (tvPublishPartyTitle.getText().toString().equals("")) {
                    showToastShort("请填写广告标题");
                } else if (tvAdvertisementContext.getText().toString().equals("")) {
                    showToastShort("请填写广告内容");
                } else if (listPath == null || listPath.isEmpty()) {
                    showToastShort("请选择广告详情图");
                } else {
                    // The ad is saved and result code 3 returned only after all four checks pass.
                    sh = new SharedHelper(mActivity);
                    sh.myAdverModeContext(tvPublishPartyTitle.getText().toString(), tvAdvertisementContext.getText().toString(), advertisementPic, listPath);
                    setResult(3);
                    finish();
                }


                break;
            case R.id.iv_advertisement_add://添加封面

                // The cover takes a single picture, and the activityId extra carries the request
                // code as a string.
                PublicWay.setNum(1);
                Bimp.tempSelectBitmap.clear();
                Intent intent = new Intent();
                intent.setClass(mActivity, AlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activityId", String.valueOf(COVER_IMG));
                intent.putExtras(bundle);
                startActivityForResult(intent, COVER_IMG);
                break;
        }

    }

    /**
     * activity回调获取数据
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case COVER_IMG:
                //获取发布广告活动图
                if (Bimp.tempSelectBitmap.size() != 0) {
                    advertisementPic = Bimp.tempSelectBitmap.get(0).getImagePath();
                    ivAdvertisementAdd.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    tvAdvertisementAdd.setVisibility(View.GONE);
                    // Cleared after use so a later pick starts from an empty selection.
                    Bimp.tempSelectBitmap.clear();
                }
                break;
            case LIST_IMG:
                //编辑活动信息 获取详情图
                if (Bimp.tempSelectBitmap.size() != 0) {
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        // Each picked image's path is appended after any already chosen.
                        listPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                }
                break;
        }
    }

    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;    //视图容器

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Below six paths there is one extra tile for adding; for example, 2 paths give 3
            // tiles. At six paths the add tile is dropped.
            return (listPath.size() == 6) ? 6 : listPath.size() + 1;
        }

        public Object getItem(int arg0) {
            // Valid only for image tiles; the add tile's position equals listPath.size() and has
            // no entry.
            return listPath.get(arg0);
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        @SuppressLint("HandlerLeak")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder tag, so findViewById runs only when a new
            // row is inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_advertisement_pic, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.imageDel = (ImageView) convertView.findViewById(R.id.item_grida_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add tile shows the add icon and hides the delete marker; image tiles load the
            // file at their path and show the marker.
            if (position == listPath.size()) {
                Glide.with(mActivity).load(R.drawable.ic_addpic_unfocused).into(holder.image);
                holder.imageDel.setVisibility(View.GONE);
                if (position == 6) {
                    holder.image.setVisibility(View.GONE);
                }

            } else {
                Glide.with(mActivity).load(new File(listPath.get(position))).into(holder.image);
                holder.imageDel.setVisibility(View.VISIBLE);
            }

            // Every tile bind also empties the shared Bimp.tempSelectBitmap list.
            Bimp.tempSelectBitmap.clear();


            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView imageDel;
        }

    }


}
