/*
 * Screen for publishing a home-page advertisement: the user picks one cover image, enters a main
 * title and a subtitle, picks detail images, then taps publish to upload everything as one
 * multipart request. Image picking goes through AlbumActivity, whose selection is read back from
 * the shared static list Bimp.tempSelectBitmap in onActivityResult. The cover path goes to
 * advertisementPic, and detail paths go to listPath, which the inner GridAdapter renders with a
 * trailing add tile. The upload callback turns its outcome into message codes for handler, which
 * shows a toast and closes the screen on success.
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
 * 这是 首页广告发布
 */
public class NewHomeAdvertisingReleaseActivity extends BaseActivity {

    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.gv_advertisement_deta)
    MyGridView mGvAdvertisementDeta;
    @Bind(R.id.iv_advertisement_add)
    ImageView mIvAdvertisementAdd;
    @Bind(R.id.tv_advertisement_title)
    ClearEditText mTvAdvertisementTitle;
    @Bind(R.id.tv_advertisement_subtitle)
    EditText mTvAdvertisementSubtitle;
    @Bind(R.id.tv_advertisement_add)
    TextView mTvAdvertisementAdd;
    @Bind(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Reads listPath directly, so every change to listPath must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private GridAdapter adapter;
    private Activity mActivity;

    /**
     * Starts empty, so publishing without a stored member sends an empty memberId while the region
     * and type ids below stay null.
     */
    private String memberId = "";
    private String provinceId;
    private String cityId;
    private String zoneId;
    private String memberType;

    /**
     * Set true when an upload starts and cleared after the first network-error toast, so at most
     * one connection error is shown per attempt.
     */
    private boolean canPrompt;

    private MemberInfoDao memberInfoDao;
    private MemberInfoBean memberInfoBean;

    /**
     * Server message text, written in the upload callback before the result code is posted, then
     * shown by handler for both success and failure.
     */
    private String imessage;

    private static final int RELEASE_SUCCESS = 1030;
    private static final int RELEASE_FAILURE = 1031;

    /**
     * COVER_IMG and LIST_IMG select the branch of onActivityResult that handles a selection;
     * COVER_IMG is also the result code returned to the caller after a successful publish.
     */
    public static final int CHOOSE_LOCATION = 1001;
    public static final int CHOOSE_TIME = 1002;
    public static final int COVER_IMG = 1003;//选择封面图片
    public static final int LIST_IMG = 1004;//选择详情图片

    /**
     * Taken from the launching Intent's "businessId" extra and sent unchanged; it is null if the
     * caller did not supply it.
     */
    private String businessId;
    private String advertisementPic;//图片

    //详情图片
    private ArrayList<String> listPath = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_home_advertising_relesase);
        // Binding must happen before initView, which reads the bound views.
        ButterKnife.bind(this);

        initView();
        getMemberData();

    }

    private void initView() {
        mActivity = this;
        mTvTitle.setText("发布广告");
        mTvTitlePublish.setText("发布");

        // Empties the shared selection list so images left over from another screen are not taken
        // as this screen's pick.
        Bimp.tempSelectBitmap.clear();

        scrollview.setVerticalScrollBarEnabled(false);

        businessId = getIntent().getStringExtra("businessId");


        mGvAdvertisementDeta.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(mActivity);
        mGvAdvertisementDeta.setAdapter(adapter);
        // The tile at index listPath.size() is the add tile, and any lower index is a chosen
        // image. For example, with 3 images, tapping position 3 opens the album with 10 - 3 = 7
        // slots, while tapping position 1 removes the second image.
        mGvAdvertisementDeta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == listPath.size()) {

                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(10 - listPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, LIST_IMG);
                } else {
                    // Removal is by value, so if the same path was picked twice, the first equal
                    // entry is the one removed.
                    listPath.remove(listPath.get(position));
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Copies ids from the stored member record; when selectMemberInfo returns null, the fields
     * keep their initial values.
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

    @OnClick({R.id.iv_title_back, R.id.iv_advertisement_add, R.id.tv_title_publish})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.iv_advertisement_add://封面图片

                // Limits the album to one pick and empties the shared list so the returned
                // selection holds only the cover.
                PublicWay.setNum(1);
                Bimp.tempSelectBitmap.clear();
                intent.setClass(mActivity, AlbumActivity.class);
                Bundle cover = new Bundle();
                cover.putString("activityId", String.valueOf(COVER_IMG));
                intent.putExtras(cover);
                startActivityForResult(intent, COVER_IMG);
                break;
            case R.id.tv_title_publish://发布

                // Checks run in a fixed order (cover, main title, subtitle, at least one detail
                // image) and only the first failure is toasted; the upload starts only when all of
                // them pass.
                if (advertisementPic == null) {
                    showToastShort("请选择广告封面图");
                } else {

                    if (TextUtils.isEmpty(mTvAdvertisementTitle.getText())) {
                        showToastShort("请填写广告主标题");
                    } else if (TextUtils.isEmpty(mTvAdvertisementSubtitle.getText())) {
                        showToastShort("请填写广告副标题");
                    } else if (listPath.size() <= 0) {
                        showToastShort("详情图片最少上传一张");
                    } else {
                        try {
                            releaseAdvertisement();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case COVER_IMG://封面图片
                if (Bimp.tempSelectBitmap.size() != 0) {

                    advertisementPic = Bimp.tempSelectBitmap.get(0).getImagePath();
                    mIvAdvertisementAdd.setImageBitmap((Bimp.tempSelectBitmap.get(0).getBitmap()));
                    mTvAdvertisementAdd.setVisibility(View.GONE);

                    // Cleared after use so a later detail pick cannot read the cover image again.
                    Bimp.tempSelectBitmap.clear();
                }
                break;
            case LIST_IMG://详情图片
                if (Bimp.tempSelectBitmap.size() != 0) {
                    // Appends every selected path in selection order; this method makes no count
                    // check of its own.
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        listPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                    adapter.notifyDataSetChanged();

                }
                break;
        }
    }


    /**
     * 发布广告数据
     *
     * @throws JSONException
     */
    private void releaseAdvertisement() throws JSONException {

        // Re-arms the one-time network-error toast for this attempt.
        canPrompt = true;
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        // Text fields are trimmed; the cover is sent as publicPageAdPicture, and each detail image
        // as a repeated publicPageAdPicList part in listPath order.
        BaseConnection conn = new BaseConnection(mActivity);
        //广告
        conn.addParameter("memberId", memberId);
        conn.addParameter("businessId", businessId);
        conn.addParameter("activityTheme", mTvAdvertisementTitle.getText().toString().trim());
        conn.addParameter("activitySubhead", mTvAdvertisementSubtitle.getText().toString().trim());
        conn.addFile("publicPageAdPicture", new File(advertisementPic));//封面图片
        conn.addParameter("provinceId", provinceId);
        conn.addParameter("cityId", cityId);
        conn.addParameter("zoneId", zoneId);
        conn.addParameter("memberType", memberType);
        if (listPath.size() > 0) {
            for (int i = 0; i < listPath.size(); i++) {
                conn.addFile("publicPageAdPicList", new File(listPath.get(i)));//详情图片
            }
        }

        // The callback stops the progress dialog, then maps null and "networkError" to 505,
        // "networkNone" to 504 and "networkTimeout" to 506. Any other text is parsed as JSON. A
        // reply that fails to parse is only logged, so the user sees no toast for it.
        conn.openConnectionWithFiles("http://api.example/index_insertPublicPageAd.do",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        if (result == null) { // 服务器连接失败
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkNone")) {
                            handler.sendEmptyMessage(504);
                        } else if (result.equals("networkError")) {
                            handler.sendEmptyMessage(505);
                        } else if (result.equals("networkTimeout")) {
                            handler.sendEmptyMessage(506);
                        } else {
                            try {
                                // 将实得到的json数据进行解析
                                JSONObject jsonObject = new JSONObject(result);
                                // optBoolean yields false when "success" is absent, so such a
                                // reply is treated as a failure.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                imessage = jsonObject.optString("message");
                                if (isSuccess) { // 发布成功
                                    handler.sendEmptyMessage(RELEASE_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(RELEASE_FAILURE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press finishes the screen and returns false; auto-repeated presses and
        // other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the progress dialog in case the screen closes during an upload, then drops the
        // view bindings.
        ProgressLoading.stop();
        ButterKnife.unbind(this);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case RELEASE_SUCCESS://发布成功

                    showToastShort(imessage);

                    // Returns COVER_IMG as the result code, which lets the caller detect a
                    // successful publish.
                    setResult(COVER_IMG);
                    finish();

                    break;
                case RELEASE_FAILURE: //发布失败

                    showToastShort(imessage);

                    break;
                case 506: // 链接超时
                    // Network-error toasts appear only while canPrompt is set, which limits them
                    // to one per upload attempt.
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case 505: // 服务器链接失败
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 504: // 无网络链接
                    if (canPrompt) {
                        showToastShort(getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Adds one tile for the add button unless ten images are present. For example, 4
            // images give 5 tiles, and 10 images give 10 tiles with no add tile.
            return (listPath.size() != 10) ? (listPath.size() + 1) : 10;
        }

        public Object getItem(int arg0) {
            return listPath.get(arg0);
        }

        public long getItemId(int arg0) {
            return arg0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new tile inflates its layout and caches its two image views in a tag; a recycled
            // tile reuses that holder.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_advertisement_pic, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.imageDel = (ImageView) convertView
                        .findViewById(R.id.item_grida_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add tile shows the upload placeholder with its delete icon hidden; image tiles
            // switch the delete icon back on, since recycled views may come from an add tile.
            if (position == listPath.size()) {
                Glide.with(mActivity).
                        load(R.drawable.bg_uplaod_picture).into(holder.image);
                holder.imageDel.setVisibility(View.GONE);
                if (position == 10) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                Glide.with(mActivity).load(new File(listPath.get(position))).into(holder.image);
                holder.imageDel.setVisibility(View.VISIBLE);
            }
            // Every getView call empties the shared selection list, which is why onActivityResult
            // copies the picks out before calling notifyDataSetChanged.
            Bimp.tempSelectBitmap.clear();

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView imageDel;
        }
    }

}
