/*
 * Final step of publishing a nearby activity: the user collects one or more target areas, and then
 * the form data saved earlier in the "publicSp" preferences is uploaded together with those areas
 * in one multipart request. onCreate binds the views, adds this screen to
 * StoreAddFinishActivity.mActivityList and reads the member id and type. initData then loads the
 * saved fields that match the activityType extra. Tapping the add item opens
 * AroundAreaListActivity, and onActivityResult turns its result into AreaBean rows in listData,
 * which mAdapter shows. Publishing runs doPutAddActivitySide, whose callback posts a code to
 * handler, which shows a toast and, on success, clears the preferences.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.normerio.cityinformations.adapter.PublishAroundAreaItemAdapter;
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

import org.json.JSONObject;

/**
 * 发布周边活动：选择投放地区并提交
 */
public class PublishAroundChoiceAreaActivity extends BaseActivity {

    //跳转到周边选择区域页面请求码
    private static final int THIS_TO_AROUNDAREA = 0x0001;

    /**
     * The views below are filled by ButterKnife.bind in onCreate; they are null before that call
     * and after the binder's unbind.
     */
    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_publish_around_area_add_item)
    TextView tvPublishAroundAreaAddItem;
    @Bind(R.id.mlv_publish_around_area_item)
    MyListView mlvPublishAroundAreaItem;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    /**
     * The same object as this, set in initView; it is used as the Context for intents, the loading
     * dialog, the upload connection and the click throttle.
     */
    private Activity mActivity;
    /**
     * Preferences file "publicSp" that the earlier form screens fill. It is read in initData and
     * again during upload for the vote images, and it is cleared only after a successful upload.
     */
    private SharedPreferences publicSp;
    private String coverPicture;//上传的图片路径
    private String title;
    private String startTime;//活动开始时间
    private String endTime;//活动结束时间
    private String detail;//详细描述
    /**
     * Number of vote options. It drives both the voteTiltle{i} text keys read in initData and the
     * voteImg{i} image keys read during upload, so both key sets must use indices 0 to
     * listDataSize-1.
     */
    private int listDataSize;//投票项大小
    /**
     * Time-of-day parts for the vote type; the upload joins each one to startTime or endTime with
     * a space.
     */
    private String startTime1;
    private String endTime1;
    private List<String> voteItemList;
    private String areaProvinceName;//省
    private String areaCityName;//市
    private String areaZoneName;//区
    private String address;//详细地址
    private String userLatitude;//纬度
    private String userLongitude;//经度
    private String telphone;//联系电话
    private String enRollEndTime;//招募截止日期
    private String price;
    private String personNum;
    private String unit;
    private String activityType;
    /**
     * Thirteen text blocks for type 001001, kept in a fixed order that the upload sends as
     * repeated activityTextList values.
     */
    private List<String> activityTitleList;
    private String activityProfile;
    private String title2;
    private String content2;
    private String activityPicture2;
    private String title3;
    private String content3;
    private String activityPicture3;
    private String contentInfor;
    private String itineraryTitle;
    private String itineraryContent;
    private String equipmentTitle;
    private String equipmentContent;
    private String hintContent;
    private String reliefContent;
    private String safeContent;
    /**
     * Optional pictures for type 001001. Each entry has a matching tag at the same index in
     * modulePosition, and the upload relies on this when it calls modulePosition.get(j).
     */
    private List<File> activityPicList;
    /**
     * Position tags sent as optionPositionList, added in step with activityPicList. For example,
     * when only picture 3 is present, the lists are [file3] and ["6"].
     */
    private List<String> modulePosition = new ArrayList<>();
    private String cityName;//所搜索城市--跳转到周边选择区域页面

    //以下是投放区域
    private String proviceName;//选择的省 返回
    /**
     * Server message from the last response; the callback writes it before posting a code, and
     * handler reads it for the toast.
     */
    private String imessage;

    //上传状态
    private static final int REQUEST_POST_SUCCESS = 0x040D;
    private static final int REQUEST_POST_FAILURE = 0x040E;
    private static final int REQUEST_POST_GAG = 0x03EF;

    /**
     * Areas chosen so far, shared with mAdapter so that notifyDataSetChanged shows new rows. This
     * class only appends to it, and each entry adds one province, city and zone value to the
     * upload.
     */
    public List<AreaBean> listData = new ArrayList<AreaBean>();
    public PublishAroundAreaItemAdapter mAdapter;
    private String memberId;
    private String memberType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_around_choice_area);
        // bind must run before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("发布活动");
        tvTitlePublish.setText("发布");
        StoreAddFinishActivity.mActivityList.add(this);
        // selectMemberInfo is called up to three times; if it returns null, memberId and
        // memberType stay null.
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();//用户id
            memberType = selectMemberInfo().getMemberType();//会员类型
        }
    }

    private void initData() {
        // The adapter is attached before the intent is read, so the list works even when no saved
        // data matches activityType.
        mAdapter = new PublishAroundAreaItemAdapter(this, listData);
        mlvPublishAroundAreaItem.setAdapter(mAdapter);
        // activityType decides which saved keys are read. 001003 reads the vote fields, 001002
        // reads address, contact and pricing, and 001001 reads those plus the long text sections
        // and two optional pictures. Any other value loads only the common cover, title and times.
        activityType = getIntent().getStringExtra("activityType");
        //首页详细信息
        publicSp = getSharedPreferences("publicSp", MODE_PRIVATE);
        // Missing keys fall back to empty strings, and to 0 for listDataSize.
        coverPicture = publicSp.getString("coverPicture", "");//上传图片
        title = publicSp.getString("title", "");
        startTime = publicSp.getString("startTime", "");
        endTime = publicSp.getString("endTime", "");
        if ("001003".equals(activityType)) {
            detail = publicSp.getString("detail", "");//详细描述
            listDataSize = publicSp.getInt("listDataSize", 0);//获取标签大小
            voteItemList = new ArrayList<String>();
            startTime1 = publicSp.getString("startTime1", "");
            endTime1 = publicSp.getString("endTime1", "");
            // Reads voteTiltle0 through voteTiltle(listDataSize-1); with listDataSize 0 the list
            // stays empty.
            for (int i = 0; i < listDataSize; i++) {
                voteItemList.add(publicSp.getString("voteTiltle" + i, ""));
            }
        } else if ("001002".equals(activityType) || "001001".equals(activityType)) {
            //详细地址
            areaProvinceName = publicSp.getString("areaProvinceName", "");
            areaCityName = publicSp.getString("areaCityName", "");
            areaZoneName = publicSp.getString("areaZoneName", "");
            address = publicSp.getString("address", "");
            userLongitude = publicSp.getString("userLongitude", "");
            userLatitude = publicSp.getString("userLatitude", "");
            telphone = publicSp.getString("telphone", "");
            enRollEndTime = publicSp.getString("enRollEndTime", "");
            price = publicSp.getString("price", "");
            personNum = publicSp.getString("personNum", "");
            unit = publicSp.getString("unit", "");
            if ("001001".equals(activityType)) {
                activityProfile = publicSp.getString("activityProfile", "");
                title2 = publicSp.getString("title2", "");
                content2 = publicSp.getString("content2", "");
                activityPicture2 = publicSp.getString("activityPicture2", "");
                title3 = publicSp.getString("title3", "");
                content3 = publicSp.getString("content3", "");
                activityPicture3 = publicSp.getString("activityPicture3", "");
                contentInfor = publicSp.getString("contentInfor", "");
                itineraryTitle = publicSp.getString("itineraryTitle", "");
                itineraryContent = publicSp.getString("itineraryContent", "");
                equipmentTitle = publicSp.getString("equipmentTitle", "");
                equipmentContent = publicSp.getString("equipmentContent", "");
                hintContent = publicSp.getString("hintContent", "");
                reliefContent = publicSp.getString("reliefContent", "");
                safeContent = publicSp.getString("safeContent", "");
                activityTitleList = new ArrayList<String>();
                activityTitleList.add(activityProfile);
                activityTitleList.add(title2);
                activityTitleList.add(content2);
                activityTitleList.add(title3);
                activityTitleList.add(content3);
                activityTitleList.add(contentInfor);
                activityTitleList.add(itineraryTitle);
                activityTitleList.add(itineraryContent);
                activityTitleList.add(equipmentTitle);
                activityTitleList.add(equipmentContent);
                activityTitleList.add(hintContent);
                activityTitleList.add(reliefContent);
                activityTitleList.add(safeContent);
                activityPicList = new ArrayList<File>();
                // An empty path means no picture was chosen, so neither a File nor a position tag
                // is added, which keeps both lists the same length.
                if (!"".equals(activityPicture2)) {
                    File file2 = new File(activityPicture2);
                    activityPicList.add(file2);
                    modulePosition.add("3");
                }
                if (!"".equals(activityPicture3)) {
                    File file3 = new File(activityPicture3);
                    activityPicList.add(file3);
                    modulePosition.add("6");
                }
            }
        }
    }

    @OnClick({R.id.iv_title_back, R.id.tv_publish_around_area_add_item, R.id.tv_title_publish})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_publish_around_area_add_item://这里带有区域页面
                intent.setClass(mActivity, AroundAreaListActivity.class);
                // The request code lets onActivityResult recognise this result; each returned area
                // set is appended to listData, so repeated visits add more areas.
                startActivityForResult(intent, THIS_TO_AROUNDAREA);
                break;
            case R.id.tv_title_publish:// 调用网络发布活动接口
                // Publishing needs at least one chosen area. The upload starts only when
                // isClickAllowed returns true.
                if (listData.size() > 0) {
                    if (ButtonTimeUtil.isClickAllowed(mActivity)) {
                        doPutAddActivitySide();//这里还分活动类型 报名和投票
                    }
                } else {
                    // With no area chosen, nothing is sent and a toast asks the user to pick one.
                    showToastShort("请选择投放地区");
                }
                break;
        }
    }

    /**
     * 上传首页详细
     */
    private void doPutAddActivitySide() {
        // The dialog opened here is stopped first thing in the callback, whatever the outcome of
        // the request.
        ProgressLoading.show(mActivity,getString(R.string.prompt_in_upload_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        connection.addParameter("memberId", memberId);//用户id
        // The cover path comes from preferences; an empty saved value still produces a File for an
        // empty path.
        connection.addFile("activitySidePic", new File(coverPicture));//首页图片
        connection.addParameter("title", title);//标题
        connection.addParameter("memberType", memberType);//类型
        // Types 001001 and 001002 share the location, contact, price and enrolment fields; any
        // other type goes to the vote branch.
        if ("001001".equals(activityType) || "001002".equals(activityType)) {
            connection.addParameter("longitude", userLongitude);//经度
            connection.addParameter("latitude", userLatitude);//纬度
            connection.addParameter("provinceName", areaProvinceName);//补全 省
            connection.addParameter("cityName", areaCityName);//补全 市
            connection.addParameter("zoneName", areaZoneName);//补全 地区
            connection.addParameter("detailAddress", address);//详细
            connection.addParameter("phone", telphone);//联系电话
            connection.addParameter("chargingStandard", price);//收费标准
            connection.addParameter("maxPeopleNum", personNum);//最大人数
            connection.addParameter("unit", unit);//单位

            // Only a date is stored for these three values, so the fixed time " 09:00:00" is
            // appended: a saved value X is sent as "X 09:00:00".
            connection.addParameter("deadline", enRollEndTime + " 09:00:00");//报名截至时间
            connection.addParameter("startTime", startTime + " 09:00:00");//活动开始
            connection.addParameter("endTime", endTime + " 09:00:00");//活动结束
            if ("001001".equals(activityType)) {
                connection.addParameter("activityType", "001001");//活动分类
                if (activityTitleList.size() > 0) {
                    // Repeats the same key once for each of the 13 text blocks, in initData's
                    // order; empty strings are included.
                    for (int i = 0; i < activityTitleList.size(); i++) {
                        connection.addParameter("activityTextList", activityTitleList.get(i));
                    }
                }
                if (activityPicList.size() > 0) {
                    // Each picture is sent with the position tag at the same index, so file j and
                    // optionPositionList value j form a pair.
                    for (int j = 0; j < activityPicList.size(); j++) {
                        connection.addFile("activityPicList", activityPicList.get(j));
                        connection.addParameter("optionPositionList", modulePosition.get(j));
                    }
                }
            } else if ("001002".equals(activityType)) {
                connection.addParameter("activityType", "001002");//活动分类
            }
        } else {
            //投票表单
            connection.addParameter("activityType", "001003");
            connection.addParameter("textContent", detail);//描述
            // Joins the saved date and time parts with a space, for example startTime followed by
            // startTime1.
            connection.addParameter("startTime", startTime + " " + startTime1);//开始时间
            connection.addParameter("endTime", endTime + " " + endTime1);//结束时间
            if (voteItemList.size() > 0) {
                for (int i = 0; i < voteItemList.size(); i++) {
                    connection.addParameter("optionTextList", voteItemList.get(i));
                }
            }
            if (listDataSize > 0) {
                // Vote images are read by index here rather than in initData, using the same count
                // as the option texts; a missing key gives a File with an empty path.
                for (int i = 0; i < listDataSize; i++) {
                    connection.addFile("optionImgList", new File(publicSp.getString("voteImg" + i, "")));
                }
            }
        }
         //发布区域省市区
        if (listData.size() > 0) {
            // Sends three parallel lists with one entry per chosen area, so index i of
            // provinceNameList, cityNameList and zoneNameList describes the same AreaBean.
            for (int i = 0; i < listData.size(); i++) {
                connection.addParameter("provinceNameList", listData.get(i).getProvinceName());
                connection.addParameter("cityNameList", listData.get(i).getCityName());
                connection.addParameter("zoneNameList", listData.get(i).getZoneName());
            }
        }
        connection.openConnectionWithFiles("http://app.example/index_addActivitySide.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // The special result strings for no network, network error and timeout map to
                // local codes 504, 505 and 506, which handler turns into toasts.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {//网络错误
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {//请求超时
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        // Any other result is parsed as JSON, and "success" is read as a string:
                        // "2" picks the gag notice, "0" failure and "1" success. Any other value,
                        // or a parse error, posts nothing, so only the dialog closes.
                        JSONObject jsonObject = new JSONObject(result);
                        jsonObject.optBoolean("success");
                        String successStr = jsonObject.optString("success");
                        if ("2".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_GAG);
                        }
                        if ("0".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                        } else if ("1".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Receives the codes posted by the upload callback and shows the matching toast; for server
     * outcomes, imessage is set before the code is sent.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_POST_GAG://禁言提醒
                    showToastShort(imessage);
                    break;
                case REQUEST_POST_SUCCESS://发布成功
                    showToastShort(imessage);
                    // Preferences are cleared only on success, so a failed or refused upload keeps
                    // the form data for another attempt.
                    publicSp.edit().clear().commit();//清空已设置的数据SharedPreferences
                    // killallActs is then called; this screen and the type picker added themselves
                    // to mActivityList in their initView.
                    StoreAddFinishActivity.killallActs();//清空页面
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case 504:
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both result codes add areas. RESULT_OK carries one province and city with a list of
        // zones and adds one AreaBean per zone; for example, zones [A, B] add two rows that share
        // the province and city. RESULT_CANCELED adds a single row built from the returned
        // province, city and zone values.
        switch (requestCode) {
            case THIS_TO_AROUNDAREA:
                // When no data comes back, for example after a plain back press in the area
                // screen, the list stays unchanged.
                if (data != null) {
                    Bundle mBundle = data.getExtras();
                    if (resultCode == RESULT_OK) {
                        //有区，
                        proviceName = mBundle.getString("areaProviceName");
                        cityName = mBundle.getString("areaCityName");
                        ArrayList<String> areaZoneNameList = mBundle.getStringArrayList("areaZoneNameList");
                        for (int i = 0; i < areaZoneNameList.size(); i++) {
                            AreaBean areaBean = new AreaBean();
                            areaBean.setProvinceName(proviceName);
                            areaBean.setCityName(cityName);
                            areaBean.setZoneName(areaZoneNameList.get(i));
                            listData.add(areaBean);
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        //表示没区，直接就市
                        AreaBean areaBean = new AreaBean();
                        areaBean.setProvinceName(mBundle.getString("areaProviceName"));
                        areaBean.setCityName(mBundle.getString("areaCityName"));
                        areaBean.setZoneName(mBundle.getString("areaZoneName"));
                        listData.add(areaBean);
                    }
                    // Runs for either result code, so the list shows the new rows.
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    //重写手机返回键的点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) finishes the screen and returns false; held or other
        // keys go to BaseActivity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
