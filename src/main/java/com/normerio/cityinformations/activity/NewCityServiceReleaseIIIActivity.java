/*
 * Shows a read-only preview of a local-service draft, then uploads it when the user confirms. The
 * draft is read from the "SP" shared preferences into fields during setup and copied into the
 * views. It is also arranged into two parallel lists for the upload. Publishing sends all fields
 * and files in one multipart request, and the callback turns the reply into a message code. On
 * success the handler shows a toast, wipes the draft and closes the registered activities.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SpacingTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 本地服务预览和发布界面（第三步）
 */
public class NewCityServiceReleaseIIIActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes the upload callback posts to the handler when the server answers. The network
     * failure codes 504, 505 and 506 are sent as literals beside them.
     */
    private static final int REQUEST_POST_RELEASE_SUCCESS = 1037;
    private static final int REQUEST_POST_RELEASE_FAILURE = 1038;

    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;
    @Bind(R.id.iv_ADImage)
    ImageView mIvADImage;
    @Bind(R.id.tv_popularity)
    TextView mTvPopularity;
    @Bind(R.id.tv_service_title)
    TextView mTvServiceTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_office_hours)
    TextView mTvOfficeHours;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_feature)
    SpacingTextView mTvFeature;
    @Bind(R.id.tv_content)
    SpacingTextView mTvContent;
    @Bind(R.id.tv_template_I)
    SpacingTextView mTvTemplateI;
    @Bind(R.id.iv_template_I)
    ImageView mIvTemplateI;
    @Bind(R.id.tv_template_II)
    SpacingTextView mTvTemplateII;
    @Bind(R.id.iv_template_II)
    ImageView mIvTemplateII;
    @Bind(R.id.tv_template_III)
    SpacingTextView mTvTemplateIII;
    @Bind(R.id.iv_template_III)
    ImageView mIvTemplateIII;
    @Bind(R.id.tv_template_IV)
    SpacingTextView mTvTemplateIV;
    @Bind(R.id.tv_price)
    TextView mTvPrice;

    private Activity mActivity;
    private MemberInfoDao memberInfoDao;
    private String memberId;
    private String memberType;
    private MemberInfoBean memberInfoBean;
    /**
     * The server's message text is stored in this field by the callback before it posts a message,
     * so the handler can show it in a toast.
     */
    private String imessage;
    private String localServiceImage;
    private String title;
    private String businessHoursStart;
    private String businessHoursEnd;
    private String localServiceTypeId;
    private String localServiceTypeName;
    private String unit;
    private String userLatitude;
    private String userLongitude;
    private String provinceName;
    private String cityName;
    private String zoneName;
    private String address;
    private String img1;
    private String img2;
    private String img3;
    private String phone;
    private String feature;
    private String content;
    private String text3;
    private String text4;
    private String text5;
    private String text6;

    /**
     * Holds the six text slots in a fixed order, from index 0 to 5: feature, content, then text3
     * to text6. Empty strings are kept, so the length is always six.
     */
    private List<String> positionContentList;
    /**
     * Parallel to positionImgList: entry i of this list is sent together with entry i of that one,
     * so both lists must grow in step.
     */
    private List<File> positionContentFileList;
    private List<String> positionImgList;

    /**
     * The view binding has to run before initView(), which writes to the bound views.
     * getMemberData() runs first, so that memberId and memberType are ready before any publish.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_city_service_release_iii);
        ButterKnife.bind(this);
        mActivity = this;
        getMemberData();
        initView();
        initListener();
    }

    /**
     * If no member record is found, memberId and memberType stay null and are still added to the
     * request later.
     */
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            memberType = memberInfoBean.getMemberType();
        }
    }

    /**
     * Loads every draft value from preferences, fills the preview and builds the upload lists. It
     * runs once per onCreate.
     */
    @SuppressLint("NewApi")
    private void initView() {
        mActivity = this;
        mTvTitle.setText("预览");
        mTvTitlePublish.setText("发布");
        // Registers this screen in the list that killallActs() is called on after a successful
        // publish, so it closes together with the earlier steps.
        StoreAddFinishActivity.mActivityList.add(this);

        //设置字间距
        mTvFeature.setLetterSpacing(5);
        mTvContent.setLetterSpacing(5);
        mTvTemplateI.setLetterSpacing(5);
        mTvTemplateII.setLetterSpacing(5);
        mTvTemplateIII.setLetterSpacing(5);
        mTvTemplateIV.setLetterSpacing(5);

        // Every value falls back to "" when its key is absent, so the checks below treat a missing
        // value and an empty one the same way.
        SharedPreferences user = getSharedPreferences("SP", MODE_PRIVATE);
        localServiceImage = user.getString("localServiceImage", "");
        title = user.getString("title", "");
        localServiceTypeId = user.getString("localServiceTypeId", "");
        localServiceTypeName = user.getString("localServiceTypeName", "");
        phone = user.getString("phone", "");
        businessHoursStart = user.getString("businessHoursStart", "");
        businessHoursEnd = user.getString("businessHoursEnd", "");
        unit = user.getString("unit", "");
        provinceName = user.getString("provinceName", "");
        cityName = user.getString("cityName", "");
        zoneName = user.getString("zoneName", "");
        userLatitude = user.getString("userLatitude", "");
        userLongitude = user.getString("userLongitude", "");
        address = user.getString("address", "");
        // The draft stores feature and content under the keys text1 and text2, and the extra
        // template texts under text3 to text6.
        feature = user.getString("text1", "");
        content = user.getString("text2", "");
        text3 = user.getString("text3", "");
        text4 = user.getString("text4", "");
        text5 = user.getString("text5", "");
        text6 = user.getString("text6", "");
        img1 = user.getString("img1", "");
        img2 = user.getString("img2", "");
        img3 = user.getString("img3", "");

        //本地服务主图
        Glide.with(mActivity).load(localServiceImage).placeholder(R.drawable.ic_load_default_360_215).crossFade(500).into(mIvADImage);
        //服务标题
        mTvServiceTitle.setText(title);
        //营业时间
        mTvOfficeHours.setText(businessHoursStart + "~" + businessHoursEnd);
        //详细地址
        mTvAddress.setText(address);
        //联系电话
        mTvPhone.setText(phone);
        //服务特色
        mTvFeature.setText(feature);
        //服务内容
        mTvContent.setText(content);
        //动态模板I
        if (!"".equals(text3)) {
            mTvTemplateI.setVisibility(View.VISIBLE);
            mIvTemplateI.setVisibility(View.VISIBLE);
            mTvTemplateI.setText(text3);
            Glide.with(mActivity).load(img1).placeholder(R.drawable.ic_load_default_360_164).crossFade(500).into(mIvTemplateI);
        }
        //动态模板II
        if (!"".equals(text4)) {
            mTvTemplateII.setVisibility(View.VISIBLE);
            mIvTemplateII.setVisibility(View.VISIBLE);
            mTvTemplateII.setText(text4);
            Glide.with(mActivity).load(img2).placeholder(R.drawable.ic_load_default_360_164).crossFade(500).into(mIvTemplateII);
        }
        //动态模板III
        if (!"".equals(text5)) {
            mTvTemplateIII.setVisibility(View.VISIBLE);
            mIvTemplateIII.setVisibility(View.VISIBLE);
            mTvTemplateIII.setText(text5);
            Glide.with(mActivity).load(img3).placeholder(R.drawable.ic_load_default_360_164).crossFade(500).into(mIvTemplateIII);
        }
        //动态模板IV
        if (!"".equals(text6)) {
            // Template IV has text only, with no image, and its visibility is never changed here,
            // so it relies on the layout's default.
            mTvTemplateIV.setText(text6);
        }

        positionContentList = new ArrayList<>();
        positionContentList.add(feature);
        positionContentList.add(content);
        positionContentList.add(text3);
        positionContentList.add(text4);
        positionContentList.add(text5);
        positionContentList.add(text6);
        positionContentFileList = new ArrayList<>();
        positionImgList = new ArrayList<>();
        // An image is added only when its path is non-empty, so the lists skip gaps. For example,
        // if only img2 and img3 are set, the files are [img2, img3] and the markers are ["5",
        // "7"], still paired by index.
        if (!"".equals(img1)) {
            positionContentFileList.add(new File(img1));
            positionImgList.add("3");
        }
        if (!"".equals(img2)) {
            positionContentFileList.add(new File(img2));
            positionImgList.add("5");
        }
        if (!"".equals(img3)) {
            positionContentFileList.add(new File(img3));
            positionImgList.add("7");
        }
    }

    /**
     * Only the back arrow and the publish label are clickable, and both are handled by onClick
     * below.
     */
    private void initListener() {
        mIvTitleBack.setOnClickListener(this);
        mTvTitlePublish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back simply finishes this screen and leaves the draft in preferences. Publish first asks
        // for confirmation.
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_title_publish:
                MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
                        .setMsg(getResources().getString(R.string.activity_tab_fb_fbsh_tcfu))
                        .setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The upload starts only from the positive button. The negative
                                // button's listener is empty, so the dialog only closes.
                                insertLocalServiceAdd();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.no), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                alertDialog.show();
                break;
        }
    }

    private void insertLocalServiceAdd() {
        // The progress dialog opened here is closed at the start of the callback, whatever the
        // result.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));

        // Builds one multipart request: the main image as a file part, then the scalar fields,
        // then the repeated list entries.
        BaseConnection bc = new BaseConnection(mActivity);
        File file = new File(localServiceImage);
        if (localServiceImage != null) {
            File fileLocalImg = new File(localServiceImage);
            bc.addFile("localServiceImage", fileLocalImg);
        }
        bc.addParameter("title", title);
        bc.addParameter("businessHoursStart", businessHoursStart);
        bc.addParameter("businessHoursEnd", businessHoursEnd);
        bc.addParameter("localServiceTypeId", localServiceTypeId);
        bc.addParameter("unit", unit);
        bc.addParameter("phone", phone);
        bc.addParameter("detailAddress", address);
        bc.addParameter("memberId", memberId);
        bc.addParameter("memberType", memberType);
        bc.addParameter("userLatitude", userLatitude);
        bc.addParameter("userLongitude", userLongitude);
        bc.addParameter("provinceName", provinceName);
        bc.addParameter("cityName", cityName);
        bc.addParameter("zoneName", zoneName);
        // The same key is added once per text slot in list order, six times, including empty
        // slots. The server can therefore match each text to its position only by order.
        if (positionContentList.size() > 0) {
            for (int i = 0; i < positionContentList.size(); i++) {
                bc.addParameter("positionContentList", positionContentList.get(i));
            }
        }
        if (positionContentFileList.size() > 0) {
            for (int i = 0; i < positionContentFileList.size(); i++) {
                bc.addFile("positionContentFileList", positionContentFileList.get(i));
                // The marker for the file at index i is added right after that file, keeping the
                // pairs aligned. This loop needs positionImgList to be at least as long as the
                // file list.
                bc.addParameter("positionImgList", positionImgList.get(i));
            }
        }
        bc.openConnectionWithFiles("http://cityinfo-api.example/index_insertNewAllLocalService.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // The three network sentinel strings are compared before any JSON parsing. Any
                // other result is treated as a JSON body.
                if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject object = new JSONObject(result);
                        String success = object.optString("success");
                        // The message is stored whether or not the request succeeded, so the toast
                        // shows the server's own text in both cases.
                        imessage = object.optString("message");
                        // Only a success value of exactly "1" counts as success. A missing key
                        // gives "" through optString and so reports a failure.
                        if ("1".equals(success)) {
                            handler.sendEmptyMessage(REQUEST_POST_RELEASE_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(REQUEST_POST_RELEASE_FAILURE);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * UI reactions go through this handler, while the upload callback only posts a code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_POST_RELEASE_SUCCESS:
                    showToastShort(imessage);
                    //发布成功，清除存在本地SP的临时数据
                    SharedPreferences preferences = getSharedPreferences("SP", MODE_PRIVATE);
                    // clear() removes every key in "SP", not only the draft fields read above, and
                    // commit() writes the change synchronously before the activities are closed.
                    preferences.edit().clear().commit();
                    // Closes every activity in StoreAddFinishActivity's list, this preview
                    // included, because initView added it.
                    StoreAddFinishActivity.killallActs();
                    break;
                case REQUEST_POST_RELEASE_FAILURE:
                    // On failure the draft stays in preferences, so the user can try publishing
                    // again without entering it anew.
                    showToastShort(imessage);
                    break;
                // 504 comes from "networkNone", 505 from "networkError" and 506 from
                // "networkTimeout", each mapped to its own string resource.
                case 504://无网络
                    showToastShort(getString(R.string.network_none_str));
                    break;
                case 506://超时
                    showToastShort(getString(R.string.network_timeout_str));
                    break;
                case 505://服务器异常或错误
                    showToastShort(getString(R.string.network_error_str));
                    break;
            }
        }
    };
}
