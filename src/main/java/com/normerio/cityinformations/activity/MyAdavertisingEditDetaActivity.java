/*
 * Loads one advertisement record by the bannerId extra, shows its title, description, cover image
 * and up to six list pictures for editing, and uploads the changes. adverDeta fetches the record,
 * and its network callback posts message codes to handler, which switches the main thread's UI
 * between the form and an empty/error panel. editAdverDeta sends the edited text, an optional new
 * cover file, the ids of removed server pictures and the newly picked picture files. Pictures are
 * chosen in AlbumActivity and come back through the shared Bimp.tempSelectBitmap list in
 * onActivityResult.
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

/*
 * 广告详情编辑界面
 */
public class MyAdavertisingEditDetaActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate and cleared by unbind in onDestroy; outside that span
     * these fields are null.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gv_advertisement_deta)
    MyGridView gvAdvertisementDeta;
    @Bind(R.id.iv_title_publish)
    ImageView ivTitlePublish;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.sll_not)
    ScrollView mSllNot;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_advertisement_add)
    TextView tvAdvertisementAdd;//选择图片：
    @Bind(R.id.iv_advertisement_add)
    ImageView ivAdvertisementAdd;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.tv_advertisement_context)
    EditText tvAdvertisementContext;
    @Bind(R.id.tv_advertisement_title)
    ClearEditText tvPublishPartyTitle;//主题

    /**
     * Used as the request code for the cover pick and also sent to AlbumActivity as the string
     * extra "activityId".
     */
    public static final int COVER_IMG = 1003;  //封面图

    public static final int LIST_IMG = 1004;   // 列表图

    /**
     * Message codes handled by handler, alongside the network codes 504, 505 and 506.
     */
    private static final int REQUEST_SUCCESS = 1030;

    private static final int RELEASE_SUCCESS = 1031;

    private static final int RELEASE_FAILURE = 1032;

    /**
     * Server message from the last update response; the handler shows it as a toast for both
     * success and failure.
     */
    private String imessage;

    private String bannerId;
    private String bannerTitle;
    private String bannerDescription;
    private String bannerImg;

    private boolean canPrompt;

    private Activity mActivity;

    /**
     * Stays null until a cover is picked, and only then is a cover file added to the update
     * request.
     */
    private String advertisementPic;   // 封面图路径

    /**
     * Data behind the grid: server picture URLs first, then local paths of newly picked pictures,
     * so its size equals knownPath.size() plus unKnownPath.size().
     */
    private List<String> bannerPicUrl = new ArrayList<String>();

    private List<String> knownPath = new ArrayList<>();   // 已有列表图路径

    private List<String> unKnownPath = new ArrayList<>();   //  未有列表图路径

    /**
     * Server picture ids, indexed like knownPath.
     */
    private List<String> bannerPicIds = new ArrayList<>();

    /**
     * Ids of server pictures the user removed in the grid, sent with the update so the request
     * lists them.
     */
    private List<String> bannerPicId = new ArrayList<>();

    /**
     * Created only when the detail load succeeds.
     */
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_edit);
        ButterKnife.bind(this);

        // Selects the record fetched in adverDeta and identifies the record updated in
        // editAdverDeta.
        bannerId = getIntent().getStringExtra("bannerId");

        // initView must run before adverDeta because it sets mActivity, which adverDeta passes to
        // the loading dialog and the connection.
        initView();

        adverDeta();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("编辑广告");
        ivTitlePublish.setImageResource(R.drawable.btn_ok);
    }

    @OnClick({R.id.iv_advertisement_add, R.id.iv_title_back, R.id.iv_title_publish})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:         //返回
                finish();
                break;
            case R.id.iv_advertisement_add:   // 选择封面图
                // The cover takes one picture: PublicWay gets 1 here, where the list picker passes
                // 6 minus the pictures already shown. The shared selection is cleared so that
                // onActivityResult reads only this pick.
                PublicWay.setNum(1);
                Bimp.tempSelectBitmap.clear();
                Intent intent = new Intent();
                intent.setClass(mActivity, AlbumActivity.class);
                Bundle b = new Bundle();
                b.putString("activityId", String.valueOf(COVER_IMG));
                intent.putExtras(b);
                startActivityForResult(intent, COVER_IMG);
                break;
            case R.id.iv_title_publish:     //发布
                // Sends the form exactly as it stands; no field is checked here.
                editAdverDeta();
                break;
        }
    }

    private void adverDeta() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectBannerDetailsByIdAndType.do?bannerId=" + bannerId + "&bannerType=2", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // Maps failures to handler codes: null and "networkError" to 505, "networkNone" to
                // 504, "networkTimeout" to 506; any other text is parsed as the record's JSON.
                if (result == null) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    // A parse failure is only logged, so the dialog closes but neither the form
                    // nor the error panel is shown.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        bannerTitle = jsonObject.optString("bannerTitle");
                        bannerDescription = jsonObject.optString("bannerDescription");
                        bannerImg = jsonObject.optString("bannerImgUrl");
                        // Each entry feeds three parallel lists at the same index: the URL goes
                        // into bannerPicUrl and knownPath, and the id into bannerPicIds.
                        JSONArray jsonBannerArray = jsonObject.optJSONArray("bannerPicList");
                        if (jsonBannerArray.length() > 0) {
                            for (int j = 0; j < jsonBannerArray.length(); j++) {
                                JSONObject jsonBannerObject = (JSONObject) jsonBannerArray.opt(j);
                                bannerPicUrl.add(jsonBannerObject.optString("bannerPicUrl"));
                                bannerPicIds.add(jsonBannerObject.optString("bannerPicId"));
                                knownPath.add(jsonBannerObject.optString("bannerPicUrl"));
                            }
                        }
                        // UI updates are posted to handler instead of being done in this callback,
                        // so they run on the thread that created the handler.
                        handler.sendEmptyMessage(REQUEST_SUCCESS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void editAdverDeta() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // Field values are read at the moment publish is pressed.
        conn.addParameter("bannerId", bannerId);
        conn.addParameter("title", tvPublishPartyTitle.getText().toString());
        conn.addParameter("bannerDescription", tvAdvertisementContext.getText().toString());
        // Without a newly picked cover, no bannerImg part is sent.
        if (advertisementPic != null) {
            conn.addFile("bannerImg", new File(advertisementPic));
        }
        // Each removed id is added under the same key, so removing two server pictures sends
        // bannerPicIds twice.
        if (bannerPicId.size() > 0) {
            for (int i = 0; i < bannerPicId.size(); i++) {
                conn.addParameter("bannerPicIds", bannerPicId.get(i));
            }
        }
        // Only locally picked files are uploaded; pictures already on the server are not sent
        // again.
        if (unKnownPath.size() > 0) {
            for (int i = 0; i < unKnownPath.size(); i++) {
                conn.addFile("bannerPics", new File(unKnownPath.get(i)));
            }
        }
        conn.openConnectionWithFiles("http://cityinfo.example/index_updateBannerByIdAndBannerPicIds.do", new BaseConnection.CallBack() {
            @Override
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
                        // The message is stored in both branches before posting, because the
                        // handler reads imessage for the toast.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(RELEASE_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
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
     * Shows the empty panel with a refresh button that reruns adverDeta; the panel stays up until
     * a successful load hides it.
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
            public void onClick(View arg0) {
                adverDeta();
            }
        });
    }

    /**
     * Serves both 505 and 506. Its button hides the panel at once and retries, and a retry that
     * fails shows the panel again.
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
            public void onClick(View arg0) {
                adverDeta();
                mLyEmpty.setVisibility(View.GONE);
                mSllNot.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Created on the main thread with the default constructor, so handleMessage and the view
     * changes in it run on the main looper.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    mLyEmpty.setVisibility(View.GONE);
                    mSllNot.setVisibility(View.VISIBLE);
                    Glide.with(mActivity.getApplicationContext())
                            .load(bannerImg)
                            .placeholder(R.drawable.ic_load_default_360_164)
                            .error(R.drawable.ic_error_default_360_164)
                            .crossFade(500)
                            .into(ivAdvertisementAdd);
                    tvPublishPartyTitle.setText(bannerTitle);
                    tvAdvertisementContext.setText(bannerDescription);
                    gvAdvertisementDeta.setSelector(new ColorDrawable(Color.TRANSPARENT));
                    // The adapter reads bannerPicUrl live, so later list edits only need
                    // notifyDataSetChanged.
                    adapter = new GridAdapter(mActivity);
                    adapter.notifyDataSetChanged();
                    gvAdvertisementDeta.setAdapter(adapter);
                    gvAdvertisementDeta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int postion, long id) {
                            // The index equal to the picture count is the trailing add tile; for
                            // example, with 4 pictures, tapping index 4 opens the album allowing 6
                            // - 4 = 2 more.
                            if (postion == bannerPicUrl.size()) {
                                Bimp.tempSelectBitmap.clear();
                                PublicWay.setNum(6 - bannerPicUrl.size());
                                Intent intent = new Intent();
                                intent.setClass(mActivity, AlbumActivity.class);
                                startActivityForResult(intent, LIST_IMG);
                            } else {
                                // Indexes below knownPath.size() are server pictures, and the rest
                                // are new picks offset by that size. For example, with 3 known and
                                // 2 new, tapping 4 removes unKnownPath index 1.
                                if (postion < knownPath.size()) {
                                    // remove by value drops the first equal entry, so two equal
                                    // URLs are not told apart.
                                    bannerPicUrl.remove(bannerPicUrl.get(postion));
                                    knownPath.remove(knownPath.get(postion));
                                    // The id leaves bannerPicIds and moves to bannerPicId, keeping
                                    // bannerPicIds aligned with knownPath while recording the
                                    // removal for the update.
                                    bannerPicId.add(bannerPicIds.remove(postion));
                                } else {
                                    bannerPicUrl.remove(bannerPicUrl.get(postion));
                                    unKnownPath.remove(unKnownPath.get(postion - knownPath.size()));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                case RELEASE_SUCCESS:
                    showToastShort(imessage);
                    // The result code tells the calling screen that an edit went through before
                    // this screen closes.
                    setResult(MyAdverStateActivity.EDIT_ADVER);
                    finish();
                    break;
                case RELEASE_FAILURE:
                    showToastShort(imessage);
                    break;

                // Network codes posted by both request callbacks; 505 and 506 share the same
                // panel.
                case 504: // 网络不给力
                    newWorkNone();
                    break;
                case 505:// 网络错误
                    netWorkErr();
                    break;
                case 506://请求超时
                    netWorkErr();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case COVER_IMG:
                // The selection arrives through Bimp.tempSelectBitmap rather than the result
                // intent, and resultCode is not checked. An empty selection leaves the current
                // cover unchanged.
                if (Bimp.tempSelectBitmap.size() != 0) {
                    advertisementPic = Bimp.tempSelectBitmap.get(0).getImagePath();
                    ivAdvertisementAdd.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
                    tvAdvertisementAdd.setVisibility(View.GONE);
                    // Cleared after reading so that a later pick starts from an empty selection.
                    Bimp.tempSelectBitmap.clear();
                }
                break;
            case LIST_IMG:
                if (Bimp.tempSelectBitmap.size() != 0) {
                    // Each picked path is appended to both lists, so the new-picture tail of
                    // bannerPicUrl stays in the same order as unKnownPath; the shared list is
                    // cleared before the album opens, not here.
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        unKnownPath.add(Bimp.tempSelectBitmap.get(i).getImagePath());
                        bannerPicUrl.add(Bimp.tempSelectBitmap.get(i).getImagePath());

                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Adds one add-tile cell until six pictures are shown: 3 pictures give 4 cells, and 6
            // pictures give 6 cells with no add tile.
            return (bannerPicUrl.size() == 6) ? 6 : bannerPicUrl.size() + 1;
        }

        /**
         * Valid only for positions below bannerPicUrl.size(); the add tile has no item behind it.
         */
        public Object getItem(int position) {
            return bannerPicUrl.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells keep their holder in the view tag, so inflation and findViewById
            // happen only for new cells.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_advertisement_pic, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.imageDel = (ImageView) convertView.findViewById(R.id.item_grida_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add tile shows the upload picture and hides the delete mark.
            if (position == bannerPicUrl.size()) {
                Glide.with(mActivity).load(R.drawable.bg_uplaod_picture).into(holder.image);
                holder.imageDel.setVisibility(View.GONE);
                if (position == 6) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                // Server URLs and local file paths both load through Glide, which shows
                // placeholder and error drawables.
                Glide.with(mActivity.getApplicationContext())
                        .load(bannerPicUrl.get(position))
                        .placeholder(R.drawable.ic_load_default_110_110)
                        .error(R.drawable.ic_error_default_118_118)
                        .crossFade(500)
                        .into(holder.image);
                // The delete mark only signals that a tap removes the picture; the removal itself
                // happens in the grid's item click listener.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key finishes the screen; held-key repeats fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that a still-running request may have left open, then clears the
        // bound view fields.
        ProgressLoading.stop();
        ButterKnife.unbind(this);
    }
}
