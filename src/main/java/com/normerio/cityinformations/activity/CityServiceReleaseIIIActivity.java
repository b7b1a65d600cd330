/*
 * Shows a preview of a local service listing built from values stored in the preferences file
 * "SP", and posts it to the server once the user confirms. onCreate binds the views and looks up
 * the member through getMemberData. initView then reads each stored value into a field, fills the
 * views, and builds the lists of template texts and image files that insertLocalServiceAdd later
 * sends. Tapping publish opens a confirmation dialog whose positive button starts the upload. The
 * connection callback turns the result into a message code, and handler shows the outcome; on
 * success it clears the stored values, returns result code 6 and finishes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 *
 * 同城服务——发布——预览
 */

public class CityServiceReleaseIIIActivity extends BaseActivity implements View.OnClickListener {

    // 标题栏左侧返回按钮
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;

    // 标题栏标题
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    // 标题栏右侧发布按钮
    @Bind(R.id.tv_title_publish)
    TextView mTvTitlePublish;

    // 广告图ImageView
    @Bind(R.id.iv_ADImage)
    ImageView mIvADImage;

    // 时间
    @Bind(R.id.tv_time)
    TextView mTvTime;

    // 服务名称
    @Bind(R.id.tv_service_title)
    TextView mTvServiceTitle;

    // 服务时间
    @Bind(R.id.tv_office_hours)
    TextView mTvOfficeHours;

    // 服务地址
    @Bind(R.id.tv_address)
    TextView mTvAddress;

    // 服务电话
    @Bind(R.id.tv_phone)
    TextView mTvPhone;

    // 服务价格
    @Bind(R.id.tv_price)
    TextView mTvPrice;

    // 人气
    @Bind(R.id.tv_popularity)
    TextView mTvPopularity;

    // 模板I特色
    @Bind(R.id.tv_feature)
    TextView mTvFeature;

    // 模板I标签
    @Bind(R.id.tv_template_I)
    TextView mTvTemplateI;

    //模板I图片
    @Bind(R.id.iv_template_I)
    ImageView mIvTemplateI;

    // 模板II内容
    @Bind(R.id.tv_content)
    TextView mTvContent;

    // 模板II标签
    @Bind(R.id.tv_template_II)
    TextView mTvTemplateII;

    //模板II图片
    @Bind(R.id.iv_template_II)
    ImageView mIvTemplateII;

    // 模板III标签
    @Bind(R.id.tv_template_III)
    TextView mTvTemplateIII;

    //模板III图片
    @Bind(R.id.iv_template_III)
    ImageView mIvTemplateIII;

    // 模板IV标签
    @Bind(R.id.tv_template_IV)
    TextView mTvTemplateIV;

    //上一个界面传过来的数据
    private String localServiceTypeId, localServiceImage, title, businessHoursStart, businessHoursEnd, chargingStandard, unit, phone, address, memberId, userLatitude, userLongitude, provinceName, cityName, zoneName;
    /**
     * Template texts and image paths. feature and content come from the keys text1 and text2; the
     * others come from keys with their own names.
     */
    private String feature, content, text3, text4, text5, text6, img1, img2, img3;

    // 请求网络成功、失败标识码
    private static final int REQUEST_POST_RELEASE_SUCCESS = 1037;
    /**
     * These codes are kept apart from the 504 to 506 network codes so handleMessage can tell a
     * server verdict from a transport failure.
     */
    private static final int REQUEST_POST_RELEASE_FAILURE = 1038;

    // 声明该Activity
    private Activity mActivity;

    // 声明数据库的对象
    private MemberInfoDao memberInfoDao;

    // 声明会员基本信息数据Bean类
    private MemberInfoBean memberInfoBean;

    //服务类型名称
    private String localServiceTypeName;

    //标签列表
    private List<String> positionContentList;

    //标签内容列表
    private List<File> positionContentFileList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_release_iii);
        // Binding must follow setContentView, because the binder looks the ids up in the layout
        // just set, and every later method uses the bound fields.
        ButterKnife.bind(this);
        // 获取会员的信息
        getMemberData();
        // 初始化控件
        initView();
        // 初始化控件监听器
        initListener();
    }

    /**
     * 获取会员信息
     */
    private void getMemberData() {
        // 实例化之前定义的对象
        memberInfoDao = new MemberInfoDao(mActivity);
        // When selectMemberInfo returns null, memberId stays null and is still passed to
        // addParameter in insertLocalServiceAdd.
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 实例化控件
        mActivity = this;
        mTvTitle.setText("预览");
        mTvTitlePublish.setText("发布");
        // 获取数据
        SharedPreferences sharedPreferences = getSharedPreferences("SP", MODE_PRIVATE);
        // Every key falls back to an empty string when absent, so none of these fields is null
        // after this block. The same file is cleared in handleMessage after a successful post.
        localServiceImage = sharedPreferences.getString("localServiceImage", "");
        title = sharedPreferences.getString("title", "");
        localServiceTypeId = sharedPreferences.getString("localServiceTypeId", "");
        localServiceTypeName = sharedPreferences.getString("localServiceTypeName", "");
        phone = sharedPreferences.getString("phone", "");
        businessHoursStart = sharedPreferences.getString("businessHoursStart", "");
        businessHoursEnd = sharedPreferences.getString("businessHoursEnd", "");
        chargingStandard = sharedPreferences.getString("chargingStandard", "");
        unit = sharedPreferences.getString("unit", "");
        provinceName = sharedPreferences.getString("provinceName", "");
        cityName = sharedPreferences.getString("cityName", "");
        zoneName = sharedPreferences.getString("zoneName", "");
        userLatitude = sharedPreferences.getString("userLatitude", "");
        userLongitude = sharedPreferences.getString("userLongitude", "");
        address = sharedPreferences.getString("address", "");
        feature = sharedPreferences.getString("text1", "");
        content = sharedPreferences.getString("text2", "");
        text3 = sharedPreferences.getString("text3", "");
        text4 = sharedPreferences.getString("text4", "");
        text5 = sharedPreferences.getString("text5", "");
        text6 = sharedPreferences.getString("text6", "");
        // The image values serve two purposes: Glide sources for the preview here, and paths for
        // the File list built at the end of this method.
        img1 = sharedPreferences.getString("img1", "");
        img2 = sharedPreferences.getString("img2", "");
        img3 = sharedPreferences.getString("img3", "");
        //设置数据
        Glide.with(mActivity)
                .load(localServiceImage)
                .placeholder(R.drawable.ic_load_default_360_215)
                .crossFade(500)
                .into(mIvADImage);
        mTvServiceTitle.setText(title);
        // For example, a start of "08:00" and an end of "18:00" display as "08:00~18:00"; with
        // both absent, only "~" shows.
        mTvOfficeHours.setText(businessHoursStart + "~" + businessHoursEnd);
        mTvAddress.setText(address);
        mTvPhone.setText(phone);
        // Price and unit are joined with no separator; for example, "50" and "元" give "50元".
        mTvPrice.setText(chargingStandard + unit);
        mTvFeature.setText(feature);
        mTvContent.setText(content);
        mTvTemplateI.setText(text3);
        mTvTemplateII.setText(text4);
        mTvTemplateIII.setText(text5);
        mTvTemplateIV.setText(text6);
        // The three template images share the 360x164 placeholder, while the advertising image
        // uses 360x215. Each one fades in over 500 ms.
        Glide.with(mActivity)
                .load(img1)
                .placeholder(R.drawable.ic_load_default_360_164)
                .crossFade(500)
                .into(mIvTemplateI);
        Glide.with(mActivity)
                .load(img2)
                .placeholder(R.drawable.ic_load_default_360_164)
                .crossFade(500)
                .into(mIvTemplateII);
        Glide.with(mActivity)
                .load(img3)
                .placeholder(R.drawable.ic_load_default_360_164)
                .crossFade(500)
                .into(mIvTemplateIII);
        // Order matters. The six texts are added feature first, then content and text3 to text6,
        // and insertLocalServiceAdd sends them in that order as repeated positionContentList
        // parameters.
        positionContentList = new ArrayList<>();
        positionContentList.add(feature);
        positionContentList.add(content);
        positionContentList.add(text3);
        positionContentList.add(text4);
        positionContentList.add(text5);
        positionContentList.add(text6);
        // This list always holds three entries, one per template image in img1 to img3 order,
        // whether or not a value was stored.
        positionContentFileList = new ArrayList<>();
        positionContentFileList.add(new File(img1));
        positionContentFileList.add(new File(img2));
        positionContentFileList.add(new File(img3));
    }

    /**
     * 初始化控件监听器
     */
    private void initListener() {
        // Both views share this activity's onClick, which tells them apart by id.
        mIvTitleBack.setOnClickListener(this);
        mTvTitlePublish.setOnClickListener(this);
    }

    /**
     * 控件监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                // 结束此Activity
                finish();
                break;
            case R.id.tv_title_publish:
                // Publishing goes through a confirmation dialog. Only its positive button calls
                // insertLocalServiceAdd, so nothing is sent until the user confirms.
                MyAlertDialog myAlertDialog = new MyAlertDialog(mActivity).builder()
                        .setMsg(getResources().getString(R.string.activity_tab_fb_fbsh_tcfu))
                        .setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 发送网络请求, 提交发布信息到服务器
                                insertLocalServiceAdd();
                            }
                        }).setNegativeButton(getResources().getString(R.string.no), new View.OnClickListener() {
                            // The negative button's handler does no work of its own.
                            @Override
                            public void onClick(View v) {

                            }
                        });
                myAlertDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 新增同城服务
     */
    private void insertLocalServiceAdd() {
        // 显示正在加载进度条
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        // A new connection is built on each confirmed publish, so each confirmation sends a
        // separate request.
        final BaseConnection connection = new BaseConnection(mActivity);
        File localServiceImage = new File(this.localServiceImage);
        if (this.localServiceImage != null) {
            localServiceImage = new File(this.localServiceImage);
            // The cover image is attached as a file part named localServiceImage.
            connection.addFile("localServiceImage", localServiceImage);
        }
        connection.addParameter("title", title);
        connection.addParameter("businessHoursStart", businessHoursStart);
        connection.addParameter("businessHoursEnd", businessHoursEnd);
        connection.addParameter("localServiceTypeId", localServiceTypeId);
        connection.addParameter("chargingStandard", chargingStandard);
        connection.addParameter("unit", unit);
        connection.addParameter("phone", phone);
        // The stored address is sent under the name detailAddress; it is the only parameter here
        // whose name differs from its field.
        connection.addParameter("detailAddress", address);
        connection.addParameter("memberId", memberId);
        connection.addParameter("userLatitude", userLatitude);
        connection.addParameter("userLongitude", userLongitude);
        connection.addParameter("provinceName", provinceName);
        connection.addParameter("cityName", cityName);
        connection.addParameter("zoneName", zoneName);
        // The same parameter name is added once per entry, so all six texts travel under
        // positionContentList in list order.
        if (positionContentList.size() > 0) {
            for (int i = 0; i < positionContentList.size(); i++) {
                connection.addParameter("positionContentList", positionContentList.get(i));
            }
        }
        // In the same way, each of the three image files is attached under
        // positionContentFileList, in img1 to img3 order.
        if (positionContentFileList.size() > 0) {
            for (int i = 0; i < positionContentFileList.size(); i++) {
                connection.addFile("positionContentFileList", positionContentFileList.get(i));
            }
        }
        // The callback receives either one of three sentinel strings for a transport problem or
        // the response body.
        connection.openConnectionWithFiles("http://cityinfo.example/index_insertNewAllLocalService.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The progress indicator is stopped before any branch, so it closes whatever the
                // outcome.
                ProgressLoading.stop();
                // The sentinels map to 504 for no network, 505 for a network error and 506 for a
                // timeout, and handler shows each one as a toast.
                if (result.equals("networkNone")) {
                    // 网络不可用，发送网络错误的Message
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    // 网络错误，发送网络错误的Message
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    // 连接超时，发送网络错误的Message
                    handler.sendEmptyMessage(506);
                } else {
                    // 连接成功
                    try {
                        JSONObject jsonObject2 = new JSONObject(result);
                        // optBoolean yields false when success is missing or can't be read as a
                        // boolean, so such a reply counts as a failure. For example,
                        // {"success":true} posts REQUEST_POST_RELEASE_SUCCESS.
                        Boolean isSuccess = jsonObject2.optBoolean("success");
                        if (isSuccess == true) {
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
     * Handler
     */
    Handler handler = new Handler() {
        // The handler is created along with the activity on the main thread, so handleMessage runs
        // there and the toasts and finish happen on that thread, whichever thread delivers the
        // callback.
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
                // On success the whole "SP" file is cleared, which removes every value initView
                // read. Result code 6 is then set with an empty intent for the caller, and the
                // screen closes.
                case REQUEST_POST_RELEASE_SUCCESS:
                    showToastShort("发布提交成功");
                    SharedPreferences sharedPreferences = getSharedPreferences("SP", MODE_PRIVATE);
                    // commit writes synchronously, so the values are gone before finish runs.
                    sharedPreferences.edit().clear().commit();
                    Intent intent = new Intent();
                    mActivity.setResult(6, intent);
                    finish();
                    break;
                // After a failure the activity stays open with its values intact, so the user can
                // confirm again.
                case REQUEST_POST_RELEASE_FAILURE:
                    showToastShort("发布提交失败");
                    break;
                default:
                    break;
            }
        }
    };

}
