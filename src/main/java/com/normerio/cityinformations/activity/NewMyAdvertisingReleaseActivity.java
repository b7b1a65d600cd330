/*
 * Lets a member compose and publish an advertisement: a location chosen on another screen, one
 * cover image, up to six detail images, a title and content. Image picking goes through
 * AlbumActivity, which hands selections back in the shared static Bimp.tempSelectBitmap; that list
 * is cleared before each launch, and PublicWay.setNum sets how many images may be picked. Member
 * and region ids are read from the local member record in onCreate. Publishing checks the inputs,
 * sends them as a multipart upload, and routes the response through handler so that toasts and
 * finish run on the main thread.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的广告发布
 */
public class NewMyAdvertisingReleaseActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_advertisement_context)
    //广告内容
            EditText mTvAdvertisementContext;
    @Bind(R.id.tv_advertisement_title)
    //广告标题
            ClearEditText mTvAdvertisementTitle;
    @Bind(R.id.tv_advertisement_add)
    //封面图提示文字
            TextView mTvAdvertisementAdd;
    @Bind(R.id.iv_advertisement_add)
            ImageView mIvAdvertisementAdd;
    @Bind(R.id.tv_title_publish)
            TextView mTvTitlePublish;
    @Bind(R.id.gv_advertisement_deta)
    //广告详情
            MyGridView mGvAdvertisementDeta;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_release_choose)
    TextView mTvReleaseChoose;
    public static final int COVER_IMG = 1003;//广告封面图
    public static final int LIST_IMG = 1004;//广告列表图
    private Activity mActivity;
    /**
     * Set to true at the start of each publish so that, among the network-failure codes, only the
     * first one for that attempt shows a toast.
     */
    private boolean canPrompt;
    private GridAdapter adapter;
    /**
     * File paths of the detail images in display order; the grid shows them plus one add tile
     * while there are fewer than six.
     */
    private ArrayList<String> listPath = new ArrayList<String>();
    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    /**
     * Stays empty when no member record is found, and is then sent to the server as an empty
     * memberId.
     */
    private String memberId = "";
    private String bannerPosition;
    private String bannerType;
    private String bannerAreaPositionId;
    private String businessId;
    private String memberType;
    private String provinceId;
    private String cityId;
    private String zoneId;
    private String moduleType = "";
    public static final int CHOOSE_LOCATION = 1001;//通用界面选择返回结果
    public static final int CHOOSE_TIME = 1002;//通用界面选择时间返回结果
    private String advertisementPic;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                // Returns result code CHOOSE_LOCATION (1001) to the calling screen before closing,
                // so the caller can tell that a publish succeeded.
                case RELEASE_SUCCESS:
                    showToastShort(imessage);
                    setResult(CHOOSE_LOCATION);
                    finish();
                    break;
                case RELEASE_FAILURE:
                    showToastShort(imessage);
                    break;
            }
        }
    };
    /**
     * Written by the upload callback before it sends RELEASE_SUCCESS or RELEASE_FAILURE, so the
     * handler reads the server's message when that case runs.
     */
    private String imessage;
    private static final int RELEASE_SUCCESS = 1030;
    private static final int RELEASE_FAILURE = 1031;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_my_advertising_relesase);
        ButterKnife.bind(this);
        initView();
        getMemberData();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        mActivity = this;
        mTvTitle.setText("发布广告");
        mTvTitlePublish.setText("发布");
        scrollview.setVerticalScrollBarEnabled(false);
        // The business id must come from the starting intent; it is read once here and sent
        // unchanged with the publish request.
        businessId = getIntent().getStringExtra("businessId");
        mGvAdvertisementDeta.setSelector(new ColorDrawable(Color.TRANSPARENT)); //覆盖默认点击背景
        adapter = new GridAdapter(mActivity);
        mGvAdvertisementDeta.setAdapter(adapter);
        mGvAdvertisementDeta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The add tile always sits at index listPath.size(). For example, with 2 images
                // the album is opened with a limit of 6 - 2 = 4 more.
                if (position == listPath.size()) {//点击添加界面
                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(6 - listPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, LIST_IMG);
                } else {

                    // Removes by value, so the first path equal to the tapped one is removed; the
                    // grid is then refreshed and the add tile moves back.
                    listPath.remove(listPath.get(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取数据库中的登录数据
     */
    private void getMemberData() {
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            provinceId = memberInfoBean.getProvinceId();
            cityId = memberInfoBean.getCityId();
            zoneId = memberInfoBean.getZoneId();
            memberType = memberInfoBean.getMemberType();
        }
    }

    @OnClick({R.id.iv_advertisement_add,R.id.rl_release_choose, R.id.iv_title_back, R.id.tv_title_publish})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_advertisement_add: //选择广告封面图
                // The cover takes exactly one image; the activityId extra tells AlbumActivity
                // which request it is serving.
                PublicWay.setNum(1);
                Bimp.tempSelectBitmap.clear();
                intent.setClass(mActivity, AlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activityId",String.valueOf(COVER_IMG));
                intent.putExtras(bundle);
                startActivityForResult(intent, COVER_IMG);
                break;
            case R.id.rl_release_choose: // 选择广告发布的位置
                intent.setClass(this, MyAdvertisementAddressActivity.class);
                startActivityForResult(intent, CHOOSE_LOCATION);
                break;
            //返回按钮
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                // Checks run in this order and stop at the first missing input: location, cover
                // image, title, content. Only when all four are present is the upload started.
                if (TextUtils.isEmpty(mTvReleaseChoose.getText())) {
                    showToastShort("请选择广告位置");
                } else if (advertisementPic == null) {
                    showToastShort("请选择广告封面图");
                } else if (TextUtils.isEmpty(mTvAdvertisementTitle.getText())) {
                    showToastShort("请填写广告标题");
                } else if (TextUtils.isEmpty(mTvAdvertisementContext.getText())) {
                    showToastShort("请填写广告内容");
                } else {
                    try {
                        releaseAdvertisement();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHOOSE_LOCATION://选择位置界面返回结果
                // Only result code 3 from the location screen is accepted; any other result leaves
                // the earlier banner position, type, area id and module type in place.
                if (resultCode == 3) {
                    Bundle mBundle = data.getExtras();
                    bannerPosition = mBundle.getString("bannerPosition");
                    bannerType = mBundle.getString("bannerType");
                    bannerAreaPositionId = mBundle.getString("bannerAreaPositionId");
                    moduleType = mBundle.getString("moduleType");
                    mTvReleaseChoose.setText(mBundle.getString("bannerAreaName"));
                }
                break;
            case COVER_IMG: //广告封面图
                // The cover is the first selected image. Its path is kept for upload, its bitmap
                // is previewed, and the hint text is hidden. The shared list is then cleared so
                // that a later grid refresh does not see it.
                if (Bimp.tempSelectBitmap.size() != 0) {
                    advertisementPic = Bimp.tempSelectBitmap.get(0).getImagePath();
                    mIvAdvertisementAdd.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    mTvAdvertisementAdd.setVisibility(View.GONE);
                    Bimp.tempSelectBitmap.clear();
                }
                break;
            case LIST_IMG:
                // Appends every selected path to the detail list after the existing ones. For
                // example, 2 existing plus 3 picked gives 5 paths and 6 grid cells.
                if (Bimp.tempSelectBitmap.size() != 0) {
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        listPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                }

                break;
        }
    }

    /**
     * 发布广告
     */
    private void releaseAdvertisement() throws JSONException {
        // The loading dialog stays up until the callback stops it, and canPrompt is re-armed so
        // this attempt can show one network toast.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        canPrompt = true;
        // 获取网络数据
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        conn.addParameter("businessId", businessId);
        conn.addParameter("title", mTvAdvertisementTitle.getText()
                .toString().trim());
        conn.addParameter("bannerDescription", mTvAdvertisementContext.getText().toString().trim());
        conn.addParameter("bannerType", bannerType);
        conn.addParameter("bannerPosition", bannerPosition);
        // advertisementPic is known to be non-null here because the publish check rejects a
        // missing cover before this method is called.
        conn.addFile("bannerImg", new File(advertisementPic));
        conn.addParameter("provinceId", provinceId);
        conn.addParameter("cityId", cityId);
        conn.addParameter("zoneId", zoneId);
        conn.addParameter("bannerAreaPositionId", bannerAreaPositionId);
        conn.addParameter("memberType", memberType);
        // The type parameter is sent only when a non-empty module type came back from the location
        // screen.
        if (moduleType != null && !"".equals(moduleType)) {
            conn.addParameter("type", moduleType);
        }
        if (listPath.size() > 0) {
            for (int i = 0; i < listPath.size(); i++) {
                // Every detail image is sent as a file under the same bannerPicList key, in
                // listPath order.
                conn.addFile("bannerPicList", new File(listPath.get(i)));
            }
        }
        conn.openConnectionWithFiles("http://api.example/index_saveNewOrPublishBannerInformation.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and "networkError" both map to code 505, so the user sees the same
                // error text for both.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        String successStr = jsonObject.optString("success");
                        // Only success values of "1" and "0" produce a message; any other value,
                        // or a body that is not valid JSON, leaves the screen open with no toast
                        // after the loader closes.
                        if ("1".equals(successStr)) {
                            imessage = jsonObject
                                    .optString("message");
                            handler.sendEmptyMessage(RELEASE_SUCCESS);
                        } else if ("0".equals(successStr)) {
                            imessage = jsonObject
                                    .optString("message");
                            handler.sendEmptyMessage(RELEASE_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * 返回按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key, with a repeat count of 0, closes the screen
        // directly; all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * activityDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any loader still showing from an unfinished upload before the views are released.
        ProgressLoading.stop();
        // Releases the bound view fields once the screen is destroyed.
        ButterKnife.unbind(this);
    }

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Shows one cell per image plus the add tile, capped at six cells. For example, 3
            // paths give 4 cells, while 6 paths give exactly 6 image cells and no add tile.
            return (listPath.size() == 6) ? 6 : listPath.size() + 1;
        }

        public Object getItem(int position) {
            return listPath.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates an item only when no recycled view is given, and caches its two image views
            // in a ViewHolder tag so recycled cells skip the lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_advertisement_pic,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.imageDel = (ImageView) convertView.findViewById(R.id.item_grida_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cell at index listPath.size() is the add tile: it shows the upload drawable and
            // hides the delete badge, because recycled cells may still have it visible.
            if (position == listPath.size()) {//显示添加按钮
                Glide.with(mActivity).load(R.drawable.bg_uplaod_picture).into(holder.image);
                holder.imageDel.setVisibility(View.GONE);
                if (position == 6) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {//显示图片,有图片则删除按钮显现
                // Loads the image from its file path, and shows the delete badge because tapping
                // this cell removes the image.
                Glide.with(mActivity).load(new File(listPath.get(position))).into(holder.image);
                holder.imageDel.setVisibility(View.VISIBLE);
            }
            Bimp.tempSelectBitmap.clear();
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView imageDel;
        }
    }

}
