/*
 * Lets the user build a list of target areas for a new hotspot post and then submits it to the
 * server. The post content (title, text, video and picture paths, type id) arrives in the
 * launching intent. Areas come back from AroundAreaListActivity through onActivityResult and
 * collect in the static listData, which the adapter displays and can shrink. Submitting posts
 * fields, files and the area list as JSON through BaseConnection. Its callback turns every outcome
 * into a message code for handler, which shows a toast and, on success, clears the list and
 * finishes.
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
 * 周边--发布活动--选择投放地区Activity
 */
public class NewPublishHotspotChoiceAreaActivity extends BaseActivity {

    /**
     * Handler message codes for the server's success and failure replies; 504 to 506 are used
     * directly for network states.
     */
    private static final int REQUEST_POST_SUCCESS = 1001;
    private static final int REQUEST_POST_FAILURE = 1002;
    //RequestCode
    private static final int THIS_TO_AROUNDAREA = 1;
    private Activity mActivity;
    @Bind(R.id.tv_publish_around_area_add_item)
    TextView tvPublishAroundAreaAddItem;
    @Bind(R.id.mlv_publish_around_area_item)
    MyListView mlvPublishAroundAreaItem;
    @Bind(R.id. iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id. tv_title)
    TextView tvTitle;
    @Bind(R.id. tv_title_publish)
    TextView tvTitlePublish;
    private String memberId;
    private String cityId;
    private String hotTitle;
    private String hotContent;
    private String videoPath = "";
    private String imessage; // 接口反馈信息
    private String provinceId;
    private String proviceName;
    private String cityName;
    private String zoneId;
    private ArrayList<String> picList;
    private String infoTypeId;
    /**
     * Static, so the chosen areas outlive this screen and are shared by every instance until
     * entries are removed or a publish succeeds.
     */
    public static List<AreaBean> listData = new ArrayList<>();
    public NewPublishHotsportAreaItemAdapter mAdapter;
    /**
     * The adapter reports a row by position, and that index is removed from the shared static
     * list. The row therefore disappears for every instance that shows listData.
     */
    NewPublishHotsportAreaItemAdapter.OnAddClickListener onItemActionClick = new NewPublishHotsportAreaItemAdapter.OnAddClickListener() {
        @Override
        public void onItemClick(int position) {
            listData.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    };

    /** 消息处理 */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are posted from the upload callback. Toasts and finish run on the thread
            // that created this handler, the one that constructed the activity.
            switch (msg.what) {
                case REQUEST_POST_SUCCESS:
                    Intent intent = new Intent();
                    // Returns result code 8 with an empty intent to whoever started this screen.
                    setResult(8,intent);
                    // Clearing the static list only on success means a failed or abandoned publish
                    // keeps the chosen areas for the next visit.
                    listData.clear();
                    mAdapter.notifyDataSetChanged();
                    showToastShort(imessage);
                    finish();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case 504: // 　无网络
                    showToastShort(getString(R.string.network_none));
                    break;
                case 505: // 网络异常
                    showToastShort(getString(R.string.network_error));
                    break;
                case 506: // 网络超时
                    showToastShort(getString(R.string.network_timeout));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must run before initView, which writes to tvTitle. initView must also come before
        // initData, because the adapter is built with mActivity, which initView sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_around_choice_area);
        ButterKnife.bind(this);
        initView();
        initData();
    }
    private void initView() {
        mActivity=this;
        tvTitle.setText("发布活动");
        tvTitlePublish.setText("提交审核");
        StoreAddFinishActivity.mActivityList.add(this);
        // memberId stays null when no member info is available.
        if(selectMemberInfo()!=null){
            memberId=selectMemberInfo().getMemberId();
        }
    }

    private void initData() {
        mAdapter=new NewPublishHotsportAreaItemAdapter(mActivity, listData);
        mAdapter.setOnAddClickListener(onItemActionClick);
        mlvPublishAroundAreaItem.setAdapter(mAdapter);
        // The launching screen supplies title, content, video path and picture paths in the
        // extras. infoTypeId is read from the same extras through getStringExtra.
        Bundle mBundle=this.getIntent().getExtras();
        hotTitle=mBundle.getString("hotTitle");
        hotContent=mBundle.getString("hotContent");
        videoPath=mBundle.getString("videoPath");
        picList=mBundle.getStringArrayList("picList");
        infoTypeId=this.getIntent().getStringExtra("infoTypeId");
    }

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish, R.id.tv_publish_around_area_add_item})
    public void onClick(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.tv_title_publish://提交
                // Submitting needs at least one area and permission from
                // ButtonTimeUtil.isClickAllowed. Any exception while building the request is only
                // printed.
                if (listData.size() > 0) {
                    if (ButtonTimeUtil.isClickAllowed(mActivity)) {
                        try {
                            doAddHotspotFocusInfor();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else {
                    showToastShort("请选择投放地区");
                }
                break;
            case R.id.tv_publish_around_area_add_item://添加地区
                intent.setClass(mActivity,AroundAreaListActivity.class);
                // The picked area comes back in onActivityResult under THIS_TO_AROUNDAREA.
                startActivityForResult(intent, THIS_TO_AROUNDAREA);
                break;
        }
    }
    //遍历投放地区
    private JSONArray payListJsonArray() throws Exception {
        // Builds one object per area holding province, city and zone names. An empty list yields
        // "[]", and two areas yield a two-element array in list order.
        JSONArray payListJsonArray = new JSONArray();if (listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                JSONObject payJsonObject  = new JSONObject();
                payJsonObject.put("provinceName",listData.get(i).getProvinceName());
                payJsonObject.put("cityName",listData.get(i).getCityName());
                payJsonObject.put("zoneName",listData.get(i).getZoneName());
                payListJsonArray.put(payJsonObject );
            }
        }
        return payListJsonArray;
    }
    //发布热点
    private void doAddHotspotFocusInfor() throws Exception {
        // The loading dialog is stopped first thing in the callback, whatever the outcome.
        ProgressLoading.show(mActivity,
                getString(R.string.prompt_in_upload_loading));
        BaseConnection connection=new BaseConnection(mActivity);
        connection.addParameter("memberId",memberId);
        connection.addParameter("infoTypeId",infoTypeId);
        connection.addParameter("title",hotTitle);
        connection.addParameter("businessContent",hotContent);
        connection.addParameter("provinceId",provinceId);
        connection.addParameter("cityId",cityId);
        connection.addParameter("zoneId",zoneId);
        // The whole area list travels as a single JSON string parameter.
        connection.addParameter("businessInfoList",payListJsonArray().toString());
        // The video is attached only when videoPath is non-null.
        if(videoPath!=null){
            connection.addFile("businessVideo",new File(videoPath));
        }
        // Every picture path is added under the same key, infoPicList, once per path.
        if (picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                connection.addFile("infoPicList",new File(picList.get(i)));
            }
        }
        connection.openConnectionWithFiles("http://publish.example/index_publishBusinessInfo.do",new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // A null result and "networkError" both map to 505. The three network strings are
                // checked before any attempt to parse JSON.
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
                        JSONObject jsonObject=new JSONObject(result);
                        String success = jsonObject.optString("success");
                        // Only "-1" and "1" produce a message. Any other success value, or a body
                        // that fails to parse, leaves the screen as it is with no toast.
                        if ("-1".equals(success)) { // 发布失败
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        } else if ("1".equals(success)) { // 发布成功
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
        // The picker answers in two ways. With RESULT_OK it returns one province and city plus a
        // list of zones, and each zone becomes its own AreaBean; for example, three zones add
        // three beans that share the province and city. With RESULT_CANCELED it returns a single
        // zone. A null data adds nothing, and entries are appended without any duplicate check.
        switch (requestCode) {
            case THIS_TO_AROUNDAREA:
                if (data != null) {
                    Bundle mBundle = data.getExtras();
                    if (resultCode == Activity.RESULT_OK) {//多选多地区
                        // proviceName and cityName keep only the latest multi-zone pick and are
                        // read nowhere else.
                        proviceName =mBundle.getString("areaProviceName");
                        cityName =mBundle.getString("areaCityName");
                        ArrayList<String> areaZoneNameList=mBundle.getStringArrayList("areaZoneNameList") ;
                        for(int i=0;i<areaZoneNameList.size();i++){
                            AreaBean areaBean=new AreaBean();
                            areaBean.setProvinceName(proviceName);
                            areaBean.setCityName(cityName);
                            areaBean.setZoneName(areaZoneNameList.get(i));
                            listData.add(areaBean);
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {//单选单地区
                        AreaBean areaBean=new AreaBean();
                        areaBean.setProvinceName(mBundle.getString("areaProviceName"));
                        areaBean.setCityName(mBundle.getString("areaCityName"));
                        areaBean.setZoneName(mBundle.getString("areaZoneName"));
                        listData.add(areaBean);
                    }
                    // Both branches append to listData, so the adapter is refreshed once after
                    // either.
                    mAdapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back-key press finishes without clearing listData, so the areas remain for the
        // next time this screen opens.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) { // 返回键
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
