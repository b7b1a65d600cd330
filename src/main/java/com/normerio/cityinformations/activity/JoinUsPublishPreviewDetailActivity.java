/*
 * Shows a preview of a join-us listing whose draft values are kept in the "publicJoinUsSp" shared
 * preferences, then uploads that draft on request. onCreate binds the views, and initView sets up
 * the title bar. initData fills the views from the preferences and builds the text list plus the
 * parallel picture and position lists that doPostAddJoinUs sends. The upload callback turns the
 * outcome into a message code, with the server's message in imessage, and handler shows it. A
 * successful post clears the draft preferences and calls StoreAddFinishActivity.killallActs, while
 * either back path only finishes and leaves the draft in place.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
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

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SpacingTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 招商加盟发布预览
 */
public class JoinUsPublishPreviewDetailActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right_title)
    TextView tv_right_title;
    @Bind(R.id.iv_join_us_bannerImg)
    ImageView ivJoinUsBannerImg;
    @Bind(R.id.tv_join_us_address)
    TextView tvJoinUsAddress;
    @Bind(R.id.tv_join_us_telphone)
    TextView tvJoinUsTelphone;
    @Bind(R.id.tv_join_us_main_title)
    TextView tvJoinUsMainTitle;
    @Bind(R.id.tv_join_us_subtitle)
    TextView tvJoinUsSubtitle;
    @Bind(R.id.tv_join_us_introduce)
    SpacingTextView tvJoinUsIntroduce;
    @Bind(R.id.tv_join_us_img1)
    ImageView tvJoinUsImg1;
    @Bind(R.id.tv_join_us_title1)
    TextView tvJoinUsTitle1;
    @Bind(R.id.tv_join_us_content1)
    SpacingTextView tvJoinUsContent1;
    @Bind(R.id.tv_join_us_img2)
    ImageView tvJoinUsImg2;
    @Bind(R.id.tv_join_us_title2)
    TextView tvJoinUsTitle2;
    @Bind(R.id.tv_join_us_content2)
    SpacingTextView tvJoinUsContent2;
    @Bind(R.id.tv_join_us_img3)
    ImageView tvJoinUsImg3;
    @Bind(R.id.tv_join_us_title3)
    TextView tvJoinUsTitle3;
    @Bind(R.id.tv_join_us_content3)
    SpacingTextView tvJoinUsContent3;

    /**
     * Opened in initData and read again by doPostAddJoinUs, so a submit relies on initData having
     * run first.
     */
    private SharedPreferences publicSp;
    private Activity mActivity;
    private List<String> moduleTitleList;//招商模块标题列表
    /**
     * Kept parallel with modulePosition: each picture appended here gets its position tag at the
     * same index, and doPostAddJoinUs walks both lists with one index.
     */
    private List<File> modulePicList;//招商模块图片列表
    private List<String> modulePosition = new ArrayList<>();//招商模块图片位置列表
    /**
     * Both stay null when selectMemberInfo returns null, and are then passed as they are to the
     * upload.
     */
    private String memberId;
    private String memberType;


    /**
     * Message codes posted to handler from the upload callback. The three network failure results
     * use the literals 504 to 506 instead.
     */
    private static final int REQUEST_POST_SUCCESS = 1001;//请求数据成功
    private static final int REQUEST_POST_FAILURE = 1002;//请求失败
    private static final int REQUEST_NO_AUTHENTICATION = 1006;//未认证
    private static final int REQUEST_POST_GAG = 1007;
    private static final int REQUEST_POST_PASS = 1008;
    /**
     * Written in the callback just before the matching message is sent and read in handleMessage,
     * so each case shows the message of the latest response.
     */
    private String imessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_us_publish_preview_detail);
        // Binding must come before initView and initData, because both touch the bound fields.
        ButterKnife.bind(this);
        initView();
        // initData runs after initView because it passes mActivity, which initView sets, to Glide.
        initData();
    }

    private void initView() {
        mActivity = this;
        tvTitle.setText("预览");
        tv_right_title.setText("提交审核");
        // Registering here puts this activity among the entries StoreAddFinishActivity.killallActs
        // handles after a successful post.
        StoreAddFinishActivity.mActivityList.add(this);
    }

    @SuppressLint("NewApi")
    private void initData() {
        if (selectMemberInfo() != null) {
            memberId = selectMemberInfo().getMemberId();
            memberType = selectMemberInfo().getMemberType();
        }
        publicSp = getSharedPreferences("publicJoinUsSp", MODE_PRIVATE);
        // The banner is loaded on every call, even for an empty path. The placeholder shows while
        // loading, and the error drawable shows if loading fails.
        Glide.with(mActivity)
                .load(publicSp.getString("coverPicture", ""))
                .placeholder(R.drawable.ic_load_default_360_215) // can also be a drawable
                .error(R.drawable.ic_error_default_360_215) // will be displayed if the image cannot be loaded
                .crossFade(500)
                .into(ivJoinUsBannerImg);
        tvJoinUsAddress.setText("地址：" + publicSp.getString("address", ""));
        tvJoinUsTelphone.setText("电话：" + publicSp.getString("telphone", ""));

        tvJoinUsMainTitle.setText(publicSp.getString("mainTitle", ""));
        // Each optional block becomes visible only when its key holds a non-empty string;
        // otherwise the view keeps the visibility it has from the layout.
        if (!"".equals(publicSp.getString("subTitle", ""))) {
            tvJoinUsSubtitle.setVisibility(View.VISIBLE);
            tvJoinUsSubtitle.setText(publicSp.getString("subTitle", ""));
        }
        if (!"".equals(publicSp.getString("brief", ""))) {
            tvJoinUsIntroduce.setVisibility(View.VISIBLE);
            tvJoinUsIntroduce.setLetterSpacing(5);
            // Two tab characters indent the start of the brief, and they also end up in the text
            // list built below.
            tvJoinUsIntroduce.setText("\t\t" + publicSp.getString("brief", ""));
        }
        // The same stored string feeds Glide here and later becomes a File for the upload.
        if (!"".equals(publicSp.getString("activityPicture1", ""))) {
            tvJoinUsImg1.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(publicSp.getString("activityPicture1", ""))
                    .placeholder(R.drawable.ic_load_default_360_300) // can also be a drawable
                    .error(R.drawable.ic_error_default_360_300) // will be displayed if the image cannot be loaded
                    .crossFade(500)
                    .into(tvJoinUsImg1);
        }
        if (!"".equals(publicSp.getString("title1", ""))) {
            tvJoinUsTitle1.setVisibility(View.VISIBLE);
            tvJoinUsTitle1.setText(publicSp.getString("title1", ""));
        }
        if (!"".equals(publicSp.getString("content1", ""))) {
            tvJoinUsContent1.setVisibility(View.VISIBLE);
            tvJoinUsContent1.setLetterSpacing(5);
            tvJoinUsContent1.setText(publicSp.getString("content1", ""));
        }
        if (!"".equals(publicSp.getString("activityPicture2", ""))) {
            tvJoinUsImg2.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(publicSp.getString("activityPicture2", ""))
                    .placeholder(R.drawable.ic_load_default_360_300) // can also be a drawable
                    .error(R.drawable.ic_error_default_360_300) // will be displayed if the image cannot be loaded
                    .crossFade(500)
                    .into(tvJoinUsImg2);
        }
        if (!"".equals(publicSp.getString("title2", ""))) {
            tvJoinUsTitle2.setVisibility(View.VISIBLE);
            tvJoinUsTitle2.setText(publicSp.getString("title2", ""));
        }
        if (!"".equals(publicSp.getString("content2", ""))) {
            tvJoinUsContent2.setVisibility(View.VISIBLE);
            tvJoinUsContent2.setLetterSpacing(5);
            tvJoinUsContent2.setText(publicSp.getString("content2", ""));
        }
        if (!"".equals(publicSp.getString("activityPicture3", ""))) {
            tvJoinUsImg3.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(publicSp.getString("activityPicture3", ""))
                    .placeholder(R.drawable.ic_load_default_360_300) // can also be a drawable
                    .error(R.drawable.ic_error_default_360_300) // will be displayed if the image cannot be loaded
                    .crossFade(500)
                    .into(tvJoinUsImg3);
        }
        if (!"".equals(publicSp.getString("title3", ""))) {
            tvJoinUsTitle3.setVisibility(View.VISIBLE);
            tvJoinUsTitle3.setText(publicSp.getString("title3", ""));
        }

        if (!"".equals(publicSp.getString("content3", ""))) {
            tvJoinUsContent3.setVisibility(View.VISIBLE);
            tvJoinUsContent3.setLetterSpacing(5);
            tvJoinUsContent3.setText(publicSp.getString("content3", ""));
        }

        // 招商模块标题List,图片List

        moduleTitleList = new ArrayList<>();
        // The list always gets nine entries in this order, one per text view, whether or not the
        // view was made visible. A view whose key was empty contributes whatever text it already
        // had.
        moduleTitleList.add(tvJoinUsMainTitle.getText().toString());
        moduleTitleList.add(tvJoinUsSubtitle.getText().toString());
        moduleTitleList.add(tvJoinUsIntroduce.getText().toString());
        moduleTitleList.add(tvJoinUsTitle1.getText().toString());
        moduleTitleList.add(tvJoinUsContent1.getText().toString());
        moduleTitleList.add(tvJoinUsTitle2.getText().toString());
        moduleTitleList.add(tvJoinUsContent2.getText().toString());
        moduleTitleList.add(tvJoinUsTitle3.getText().toString());
        moduleTitleList.add(tvJoinUsContent3.getText().toString());

        modulePicList = new ArrayList<>();
        // Example: with pictures 1 and 3 set and picture 2 empty, modulePicList becomes [picture1,
        // picture3] and modulePosition becomes ["5", "11"], so each file stays paired with its own
        // tag.
        if (!"".equals(publicSp.getString("activityPicture1", ""))) {
            File firstPicImage = new File(publicSp.getString("activityPicture1", ""));
            modulePicList.add(firstPicImage);
            modulePosition.add("5");
        }

        if (!"".equals(publicSp.getString("activityPicture2", ""))) {
            File secondPicImage = new File(publicSp.getString("activityPicture2", ""));
            modulePicList.add(secondPicImage);
            modulePosition.add("8");
        }

        if (!"".equals(publicSp.getString("activityPicture3", ""))) {
            File thirdPicImage = new File(publicSp.getString("activityPicture3", ""));
            modulePicList.add(thirdPicImage);
            modulePosition.add("11");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press finishes the screen; repeated events from a held
        // key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_title_back, R.id.tv_right_title})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title_back:
                // Leaves without submitting; the draft preferences are kept, since only a
                // successful post clears them.
                finish();
                break;
            case R.id.tv_right_title:
                // Submit runs only when isClickAllowed returns true. This check is on top of
                // ButterKnife's own click debouncing.
                if (ButtonTimeUtil.isClickAllowed(mActivity)) {
                    doPostAddJoinUs();
                }
                break;
            default:
                break;
        }
    }

    private void doPostAddJoinUs() {
        // The loading indicator opened here is closed at the start of the callback, whatever the
        // outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("memberId", memberId);
        // Values missing from the preferences are sent as empty strings.
        conn.addParameter("investmentType", publicSp.getString("publicType", ""));

        // The title parameter is read from the "title" key, not from the "mainTitle" key shown on
        // screen. The cover picture is sent as a file part built from its stored path.
        conn.addParameter("title", publicSp.getString("title", ""));
        conn.addParameter("phone", publicSp.getString("telphone", ""));
        conn.addFile("surfacePlotImg", new File(publicSp.getString("coverPicture", "")));
        conn.addParameter("longitude", publicSp.getString("userLongitude", ""));
        conn.addParameter("latitude", publicSp.getString("userLatitude", ""));
        conn.addParameter("provinceName", publicSp.getString("areaProvinceName", ""));
        conn.addParameter("cityName", publicSp.getString("areaCityName", ""));
        conn.addParameter("zoneName", publicSp.getString("areaZoneName", ""));
        conn.addParameter("detailAddress", publicSp.getString("address", ""));
        conn.addParameter("memberType", memberType);

        // addParameter is called once per entry under the same name, so the nine texts go out in
        // list order.
        if (moduleTitleList.size() > 0) {
            for (int i = 0; i < moduleTitleList.size(); i++) {
                conn.addParameter("joinInvestmentTextList", moduleTitleList.get(i));
            }
        }
        // One index drives both lists, so each position tag goes out with the picture at the same
        // index. The loop bound is the size of modulePosition, which equals that of modulePicList
        // because initData adds to both together.
        if (modulePosition.size() > 0) {
            for (int i = 0; i < modulePosition.size(); i++) {
                conn.addParameter("joinInvestmentPosition", modulePosition.get(i));
                conn.addFile("joinInvestmentImgList", modulePicList.get(i));
            }
        }

        conn.openConnectionWithFiles("http://service.example/index_addJoinInvestment.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // Stopping first means the indicator closes for every result, including those that
                // later send no message.
                ProgressLoading.stop();
                // 无网络
                if (result.equals("networkNone")) {
                    // The three sentinel strings map to codes 504, 505 and 506, and handleMessage
                    // turns each one into its network toast.
                    handler.sendEmptyMessage(504);
                }
                // 网络数据请求失败
                else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                }
                // 网络加载超时
                else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                }
                // 网络正常
                else {
                    try {

                        // Only the success field picks the branch, and every recognised value
                        // stores the message in imessage before the send. A body that is not valid
                        // JSON, or a success value other than 1, -1, 0, 3 or 2, sends nothing, so
                        // the user sees no message.
                        JSONObject jsonObject = new JSONObject(result);
                        String successStr = jsonObject.optString("success");
                        if ("1".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_SUCCESS);//发布招商加盟信息成功
                        } else if ("-1".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_FAILURE);//发布失败
                        } else if ("0".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_NO_AUTHENTICATION);//未认证
                        } else if ("3".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_GAG);
                        } else if ("2".equals(successStr)) {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(REQUEST_POST_PASS);
                        }
                    } catch (Exception e) {
                    }

                }
            }
        });


    }

    /**
     * Created without a Looper, so it uses the looper of the thread that constructs the activity.
     * The toasts and the dialog are therefore shown from that thread, not from the connection
     * callback.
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
                    showToastShort(imessage);
                    SharedPreferences sharedPreferences = getSharedPreferences("publicJoinUsSp", MODE_PRIVATE);
                    // commit writes the cleared preferences synchronously, so the draft is gone
                    // from disk before killallActs runs.
                    sharedPreferences.edit().clear().commit();
                    StoreAddFinishActivity.killallActs();
                    break;

                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;

                case REQUEST_NO_AUTHENTICATION:
                    // This outcome shows a dialog instead of a toast. Its positive button opens
                    // MerchantCertificationActivity, and the negative button's listener does
                    // nothing itself.
                    MyAlertDialog alertDialog = new MyAlertDialog(mActivity).builder()
                            .setMsg(getResources().getString(R.string.activity_tip_is_businessInfo))
                            .setPositiveButton(getResources().getString(R.string.tv_authenticate),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(mActivity,
                                                    MerchantCertificationActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                            .setNegativeButton(getResources().getString(R.string.tv_cancel),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });

                    alertDialog.show();

                    break;

                // REQUEST_POST_GAG and REQUEST_POST_PASS, reached from success values 3 and 2,
                // both only show the server's message.
                case REQUEST_POST_GAG:
                    showToastShort(imessage);
                    break;


                case REQUEST_POST_PASS:
                    showToastShort(imessage);
                    break;
            }
        }

    };

}
