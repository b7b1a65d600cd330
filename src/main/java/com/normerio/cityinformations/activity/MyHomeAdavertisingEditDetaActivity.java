/*
 * Screen for editing an existing advertisement: it loads the ad's cover image, theme, subhead and
 * picture list from the server by the ppaId extra, lets the user change them, and posts the
 * changes back. Network callbacks only store parsed values and send message codes. The Handler
 * then applies those values to the views or switches to an error view with a retry button. Picked
 * images come back from AlbumActivity through the shared Bimp.tempSelectBitmap list. The inner
 * GridAdapter draws listPath as a grid of up to ten thumbnails with a trailing add tile.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.HomePageAdvertisementBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyHomeAdavertisingEditDetaActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_advertisement_add)
    ImageView ivAdvertisementAdd;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.sll_not)
    ScrollView mSllNot;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.tv_advertisement_add)
    TextView tvAdvertisementAdd;
    @Bind(R.id.tv_advertisement_context)
    EditText tvAdvertisementContext;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_advertisement_title)
    ClearEditText tvPublishPartyTitle;
    @Bind(R.id.gv_advertisement_deta)
    MyGridView gvAdvertisementDeta;
    private Activity mActivity;
    private List<HomePageAdvertisementBean> listData = new ArrayList<>();
    private String ppaId;
    private boolean canPrompt;  // 是否提示
    private String imessage;
    // 适配器及所需的list
    private GridAdapter adapter;
    /**
     * Holds server picture URLs first, in the same order as listPathId, followed by local file
     * paths of images picked on this screen. Index i is a server picture exactly when i <
     * listPathId.size(), and both the delete logic and the upload loop depend on that.
     */
    private ArrayList<String> listPath = new ArrayList<>();
    /**
     * Ids of the server pictures, index-aligned with the first entries of listPath; it only ever
     * shrinks after loading, so new local paths never get an id.
     */
    private ArrayList<String> listPathId = new ArrayList<>();
    /**
     * Ids of server pictures the user removed, sent as deletePageAdPicListIds on save; cleared on
     * each successful detail load.
     */
    private ArrayList<String> deletePicIdList = new ArrayList<>();
    private String pageaAdPricture;
    private String activityTheme;
    private String activitySubhead;
    /**
     * Local path of a newly picked cover image; it stays null until the user picks one, so an
     * unchanged cover is not re-uploaded.
     */
    private String advertisementPic;
    /**
     * Request codes for startActivityForResult, telling onActivityResult whether the picked images
     * replace the cover or are appended to the grid.
     */
    public static final int COVER_IMG = 1003;
    public static final int LIST_IMG = 1004;
    /**
     * Message codes for the Handler, next to the literal 504, 505 and 506 used for network
     * outcomes.
     */
    private static final int REQUEST_SUCCESS = 1030;
    private static final int RELEASE_SUCCESS = 1031;
    private static final int RELEASE_FAILURE = 1032;

    /**
     * One handler for the three clickable views bound by the generated binder, chosen by the
     * clicked view's id.
     */
    @OnClick({R.id.iv_title_back, R.id.iv_title_publish, R.id.iv_advertisement_add})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                editAdverDeta();
                break;
            case R.id.iv_advertisement_add:
                // Passes 1 to PublicWay and empties the shared selection before opening the album,
                // so onActivityResult only ever sees this pick. The album also receives the
                // request code as the string extra "activityId".
                PublicWay.setNum(1);
                Bimp.tempSelectBitmap.clear();
                Intent intent = new Intent();
                intent.setClass(mActivity, AlbumActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activityId", String.valueOf(COVER_IMG));
                intent.putExtras(bundle);
                startActivityForResult(intent, COVER_IMG);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_advertisement_edit);

        // Binding must follow setContentView. initView must run before getDetails because it sets
        // mActivity, which getDetails passes to BaseConnection.
        ButterKnife.bind(this);

        ppaId = getIntent().getStringExtra("ppaId");

        initView();
        getDetails();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("编辑广告");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
        // 关闭滚动条
        mSllNot.setVerticalScrollBarEnabled(false);
        // 点击最后一项添加图片，点击其他项删除图片
        gvAdvertisementDeta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has one more cell than listPath when under the cap, so the position
                // equal to listPath.size() is the add tile and any lower position is an existing
                // image.
                if (position == listPath.size()) {
                    Bimp.tempSelectBitmap.clear();
                    // Passes the room left under the ten-image cap, e.g. with 7 images shown
                    // PublicWay gets 3.
                    PublicWay.setNum(10 - listPath.size());
                    Intent intent = new Intent();
                    intent.setClass(mActivity, AlbumActivity.class);
                    startActivityForResult(intent, LIST_IMG);
                } else {
                    // Only server pictures have an id, so only they are queued for deletion. The
                    // id is removed at the same index to keep listPathId aligned with the front of
                    // listPath. Tapping a local image just drops its path.
                    if (position < listPathId.size()) {
                        deletePicIdList.add(listPathId.get(position));
                        listPathId.remove(position);
                    }
                    listPath.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches the ad by ppaId. The callback maps failures to handler codes and, on success, fills
     * the fields and lists before sending REQUEST_SUCCESS.
     */
    private void getDetails() {
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/index_selectPublicPageAdDetailById.do?ppaId=" + ppaId
                , "get", new BaseConnection.CallBack() {
                    public void executeResult(String result) {
                        // A null result and "networkError" both send 505, "networkNone" sends 504,
                        // and "networkTimeout" sends 506. Any other string is parsed as JSON.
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
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    pageaAdPricture = jsonObject.optString("pageaAdPricture");
                                    activityTheme = jsonObject.optString("activityTheme");
                                    activitySubhead = jsonObject.optString("activitySubhead");
                                    JSONArray jsonArray = jsonObject.getJSONArray("pageAdPicList");
                                    // Lists are cleared before refilling so a retry from the error
                                    // view does not append duplicates or keep stale deletions. If
                                    // "pageAdPicList" is absent, getJSONArray throws before this
                                    // point, and the exception is caught and printed.
                                    listPath.clear();
                                    listPathId.clear();
                                    deletePicIdList.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonPictureObject = (JSONObject) jsonArray.get(i);
                                        listPath.add(jsonPictureObject.optString("pageAdPicUrl"));
                                        listPathId.add(jsonPictureObject.optString("pageAdPicId"));
                                    }

                                    // Views are updated in handleMessage, not here. If success is
                                    // false or parsing throws, no message is sent.
                                    handler.sendEmptyMessage(REQUEST_SUCCESS);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 修改广告信息
     */
    private void editAdverDeta() {
        // The loading dialog is stopped in the callback and again in onDestroy, so leaving the
        // screen mid-upload does not leave it showing.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("ppaId", ppaId);
        conn.addParameter("activityTheme", tvPublishPartyTitle.getText().toString());
        conn.addParameter("activitySubhead", tvAdvertisementContext.getText().toString());
        // The cover file is attached only when a new one was picked; otherwise the server receives
        // just the text fields for the cover.
        if (advertisementPic != null)
            conn.addFile("publicPageAdPicture", new File(advertisementPic));
        if (listPath.size() > 0) {
            // Starts at listPathId.size() so only locally picked images are uploaded. For example,
            // 4 server pictures plus 2 new picks uploads indices 4 and 5.
            for (int i = listPathId.size(); i < listPath.size(); i++) {
                conn.addFile("publicPageAdPicList", new File(listPath.get(i)));
            }
        }
        if (deletePicIdList.size() > 0) {
            // Each removed id is sent as a separate value under the same parameter name.
            for (int j = 0; j < deletePicIdList.size(); j++) {
                conn.addParameter("deletePageAdPicListIds", deletePicIdList.get(j));
            }
        }
        conn.openConnectionWithFiles("http://app.example/index_updatePublicPageAd.do"
                , new BaseConnection.CallBack() {
                    public void executeResult(String result) {
                        ProgressLoading.stop();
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
                                boolean isSuccess = jsonObject.optBoolean("success");
                                // Stored before branching so both the success and failure toasts
                                // show the server's message.
                                imessage = jsonObject.optString("message");
                                if (isSuccess) {
                                    handler.sendEmptyMessage(RELEASE_SUCCESS);
                                } else handler.sendEmptyMessage(RELEASE_FAILURE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * 没有网络的View
     */
    private void newWorkNone() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mSllNot.setVisibility(View.GONE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts a new load and restores the content view at once, before the
                // response arrives; a further failure switches back to the empty view.
                getDetails();
                mLyEmpty.setVisibility(View.GONE);
                mSllNot.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 与服务器连接网络出错的View
     */
    private void netWorkErr() {
        mLyEmpty.setVisibility(View.VISIBLE);
        mSllNot.setVisibility(View.GONE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetails();
                mLyEmpty.setVisibility(View.GONE);
                mSllNot.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so view work for every network result runs
     * here instead of in the connection callbacks.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:  // 请求数据成功
                    // 链接数据
                    Glide.with(mActivity.getApplicationContext())
                            .load(pageaAdPricture)
                            .placeholder(R.drawable.ic_load_default_360_300)
                            .error(R.drawable.ic_error_default_360_300)
                            .crossFade(500).into(ivAdvertisementAdd);
                    tvPublishPartyTitle.setText(activityTheme);
                    tvAdvertisementContext.setText(activitySubhead);
                    gvAdvertisementDeta.setSelector(new ColorDrawable(Color.TRANSPARENT)); //点击后背景透明
                    // A new adapter is built on every successful load and reads listPath directly,
                    // so later edits only need notifyDataSetChanged.
                    adapter = new GridAdapter(mActivity);
                    adapter.notifyDataSetChanged();
                    gvAdvertisementDeta.setAdapter(adapter);
                    break;
                case RELEASE_SUCCESS:
                    showToastShort(imessage);
                    // The caller receives MyHomeAdverStateActivity.EDIT_ADVER as the result code,
                    // then this screen closes.
                    setResult(MyHomeAdverStateActivity.EDIT_ADVER);
                    finish();
                    break;
                case RELEASE_FAILURE:
                    showToastShort(imessage);
                    break;
                case 504:     // 断网
                    newWorkNone();
                    break;
                case 505:    // 与服务器连接
                    netWorkErr();
                    break;
                // A timeout shows the same error view and retry as a server connection error.
                case 506: // 请求超时
                    netWorkErr();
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

        @Override
        public int getCount() {
            // Adds the add tile while there is room: 3 images give 4 cells, with the last one the
            // add tile. At 10 images the count stays 10 and no add tile is shown.
            return (listPath.size() == 10) ? listPath.size() : listPath.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return listPath.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Recycled cells keep their ViewHolder in the view tag, which avoids repeated
            // findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_advertisement_pic, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.imageDel = (ImageView) convertView.findViewById(R.id.item_grida_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches set the delete icon's visibility because a recycled cell may have been
            // the other kind before.
            if (position == listPath.size()) {
                Glide.with(mActivity).load(R.drawable.bg_uplaod_picture).into(holder.image);
                holder.imageDel.setVisibility(View.GONE);
                if (position == 10) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                Glide.with(mActivity.getApplicationContext())
                        .load(listPath.get(position))
                        .placeholder(R.drawable.ic_load_default_110_110)
                        .error(R.drawable.ic_error_default_118_118)
                        .crossFade(500)
                        .into(holder.image);
                holder.imageDel.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView imageDel;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case COVER_IMG:
                // The picked images are read from the shared Bimp.tempSelectBitmap list, not from
                // the returned intent, and resultCode is not checked; an empty list means nothing
                // was picked. Only the first entry is used as the cover, and the list is cleared
                // afterwards.
                if (Bimp.tempSelectBitmap.size() != 0) {
                    advertisementPic = Bimp.tempSelectBitmap.get(0).getImagePath();
                    ivAdvertisementAdd.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    tvAdvertisementAdd.setVisibility(View.GONE);
                    Bimp.tempSelectBitmap.clear();
                }
                break;
            case LIST_IMG:
                if (Bimp.tempSelectBitmap.size() != 0) {
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        // New paths go after the server pictures, which keeps the rule that
                        // indices at or beyond listPathId.size() are local files to upload.
                        listPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                    }
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen without saving; repeated key events from a held
        // key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any loading dialog left from an upload, then nulls the bound view fields through
        // the generated binder.
        ProgressLoading.stop();
        ButterKnife.unbind(this);
    }

}
