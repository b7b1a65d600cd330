/*
 * Lets a member choose one or more delivery areas for a post, then uploads the post, areas, video
 * and pictures in one multipart request. The title, content, video and picture paths arrive in the
 * launching Intent. Areas are added by opening an area list screen for a result, and
 * onActivityResult turns the returned names into AreaBean rows in listData. The adapter shows
 * those rows, and its delete callback removes them. On submit, listData is serialised to JSON and
 * sent with the files; the network callback reports the outcome to the handler, which shows a
 * toast and, on success, sets a result and finishes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.NewPublishHotsportAreaItemAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.AreaBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布活动  选择地区
 */
public class NewPublishLifeEncyclopediasChoiceAreaActivity extends BaseActivity {
    @Bind(R.id.mlv_publish_around_area_item)
    MyListView mlvPublishAroundAreaItem;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_publish_around_area_add_item)
    TextView tvPublishAroundAreaAddItem;

    /**
     * Request code given to startActivityForResult and matched again in onActivityResult.
     */
    private static final int THIS_TO_AROUNDAREA = 0x01;//选择地区
    /**
     * Message codes the upload callback sends to handler, next to the 504 to 506 codes used for
     * network states.
     */
    private static final int REQUEST_POST_SUCCESS = 0x3e9;//接口请求成功
    private static final int REQUEST_POST_FAILURE = 0x3ea;//接口请求失败

    private String proviceName;
    private String cityName;
    public NewPublishHotsportAreaItemAdapter mAdapter;
    /**
     * The adapter is given this same list, so adds and removes here show after
     * notifyDataSetChanged.
     */
    public List<AreaBean> listData = new ArrayList<AreaBean>();
    private Activity mActivity;
    /**
     * 标题
     */
    private String hotTitle;
    /**
     * 内容
     */
    private String hotContent;
    /**
     * 信息界别
     */
    private String infoTypeId;
    //视频地址
    private String videoPath = "";
    //图片的地址
    private ArrayList<String> picList;
    /**
     * Sent as the provinceId, cityId and zoneId request parameters.
     */
    private String provinceId, cityId, zoneId;
    /**
     * Server message text, written in the upload callback before the handler message is sent, then
     * read by the handler for its toast.
     */
    private String imessage;
    /**
     * 会员id
     */
    private String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_around_choice_area);
        // Binding must run before initView, because initView writes to tvTitle and tvTitlePublish,
        // which stay null until bound.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("发布活动");
        tvTitlePublish.setText("提交审核");
        StoreAddFinishActivity.mActivityList.add(this);
        // When selectMemberInfo returns null, memberId stays null and is sent as the memberId
        // parameter.
        if (null != selectMemberInfo()) {
            memberId = selectMemberInfo().getMemberId();
        }
    }

    private void initData() {
        mAdapter = new NewPublishHotsportAreaItemAdapter(mActivity, listData);
        mAdapter.setOnAddClickListener(onItemActionClick);//监听
        mlvPublishAroundAreaItem.setAdapter(mAdapter);
        // The title, content, video path and picture list come as extras set by the launching
        // screen.
        Bundle mBundle = getIntent().getExtras();
        hotTitle = mBundle.getString("hotTitle");
        hotContent = mBundle.getString("hotContent");
        videoPath = mBundle.getString("videoPath");
        picList = mBundle.getStringArrayList("picList");
        infoTypeId = getIntent().getStringExtra("infoTypeId");
    }

    @OnClick({R.id.iv_title_back, R.id.tv_publish_around_area_add_item, R.id.tv_title_publish})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_publish_around_area_add_item:
                intent.setClass(mActivity, AroundAreaListActivity.class);
                startActivityForResult(intent, THIS_TO_AROUNDAREA);
                break;
            case R.id.tv_title_publish:
                // Submitting needs at least one chosen area; otherwise only a toast asks the user
                // to pick one.
                if (listData.size() > 0) {
                    // The request is sent only when ButtonTimeUtil.isClickAllowed returns true
                    // for this tap.
                    if (ButtonTimeUtil.isClickAllowed(mActivity)) {
                        try {
                            doAddHotspotFocusInfor();
                        } catch (Exception e) {
                            // Errors while building the request are only printed, and the user
                            // sees no toast for them.
                            e.printStackTrace();
                        }
                    }

                } else {
                    showToastShort("请选择投放地区");
                }
                break;
        }
    }

    /**
     * 集合转JSONArray
     */
    private JSONArray payListJsonArray() throws Exception {
        // Builds one object per AreaBean with provinceName, cityName and zoneName. For example,
        // two zones chosen in one city give two objects with the same province and city names.
        JSONArray payListJsonArray = new JSONArray();
        for (int i = 0; i < listData.size(); i++) {
            JSONObject payJsonObject = new JSONObject();
            payJsonObject.put("provinceName", listData.get(i).getProvinceName());
            payJsonObject.put("cityName", listData.get(i).getCityName());
            payJsonObject.put("zoneName", listData.get(i).getZoneName());
            payListJsonArray.put(payJsonObject);
        }
        return payListJsonArray;
    }

    /**
     * 投放地区的信息添加
     */
    private void doAddHotspotFocusInfor() throws Exception {
        // The progress dialog opens before the request, and the callback's first step closes it.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);
        connection.addParameter("infoTypeId", infoTypeId);
        connection.addParameter("title", hotTitle);
        connection.addParameter("businessContent", hotContent);
        connection.addParameter("provinceId", provinceId);
        connection.addParameter("cityId", cityId);
        connection.addParameter("zoneId", zoneId);
        // The area list travels as one JSON text parameter, not as separate fields.
        connection.addParameter("businessInfoList", payListJsonArray().toString());
        // The video part is added only when videoPath is non-null.
        if (videoPath != null) {
            connection.addFile("businessVideo", new File(videoPath));
        }
        if (picList.size() > 0) {
            // Every picture path is added under the same part name infoPicList, so the request
            // holds one repeated part per picture.
            for (int i = 0; i < picList.size(); i++) {
                connection.addFile("infoPicList", new File(picList.get(i)));
            }
        }
        connection.openConnectionWithFiles("http://app.example/index_publishBusinessInfo.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String resultArg) {
                ProgressLoading.stop();
                // A null result and networkError both send 505, networkNone sends 504, and
                // networkTimeout sends 506; handler turns each code into its network toast.
                if (null == resultArg) {
                    handler.sendEmptyMessage(505);
                } else if (resultArg.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (resultArg.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (resultArg.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(resultArg);
                        // Only "1" and "-1" send a message. Any other success value, or a body
                        // that is not JSON, sends nothing, so no toast appears.
                        String successStr = jsonObject.optString("success");
                        if ("-1".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        } else if ("1".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case THIS_TO_AROUNDAREA:
                // A result with no Intent data adds nothing and leaves the list unchanged.
                if (data != null) {
                    AreaBean areaBean;
                    ArrayList<String> areaZoneNameList;
                    Bundle mBundle = data.getExtras();
                    //界面关闭，选择的返回值为多个
                    if (resultCode == RESULT_OK) {
                        proviceName = mBundle.getString("areaProviceName");
                        cityName = mBundle.getString("areaCityName");
                        areaZoneNameList = mBundle.getStringArrayList("areaZoneNameList");
                        for (int i = 0; i < areaZoneNameList.size(); i++) {
                            areaBean = new AreaBean();
                            areaBean.setProvinceName(proviceName);
                            areaBean.setCityName(cityName);
                            areaBean.setZoneName(areaZoneNameList.get(i));
                            listData.add(areaBean);
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        //界面关闭，单次添加
                        areaBean = new AreaBean();
                        areaBean.setProvinceName(mBundle.getString("areaProviceName"));
                        areaBean.setCityName(mBundle.getString("areaCityName"));
                        areaBean.setZoneName(mBundle.getString("areaZoneName"));
                        listData.add(areaBean);
                    }
                    // Refreshes after either branch, and also when the result code matches neither
                    // branch.
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * 删除所点击的投放地区
     */
    NewPublishHotsportAreaItemAdapter.OnAddClickListener onItemActionClick = new NewPublishHotsportAreaItemAdapter.OnAddClickListener() {
        @Override
        public void onItemClick(int position) {
            // The position reported by the adapter is an index into listData, so the row at that
            // index is removed.
            listData.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The first back-key event finishes the screen and returns false. Repeated events
                // from a held key go to the superclass.
                if (event.getRepeatCount() == 0) {
                    finish();
                    return false;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so each
     * message is handled on that thread rather than on the thread that runs the network callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case REQUEST_POST_SUCCESS:
                    // Result code 8 is set before finish so the launching screen receives it.
                    setResult(8);
                    showToastShort(imessage);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);//获取错误的返回信息
                    break;
            }
        }
    };

}
