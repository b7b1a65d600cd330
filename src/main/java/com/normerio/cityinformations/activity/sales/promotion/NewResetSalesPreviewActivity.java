/*
 * Shows a read-only preview of a sales promotion built from two preference files and, once the
 * user confirms, resets that promotion on the server. onCreate loads the member id and opens the
 * preferences, then activityId fetches the promotion's template item ids. Only when that query
 * succeeds does the handler call initView, which sorts the ids into text ids and image ids and
 * fills the page. Tapping the publish text opens a confirmation dialog whose positive button calls
 * editActivity; when that succeeds the handler calls editTemplate, and when that succeeds it sets
 * a result and closes the screen. Every network callback reports back to mHandler through a
 * message code.
 */
package com.normerio.cityinformations.activity.sales.promotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ActivtyInformationBean;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe:   新的重置营销预览界面
 */

public class NewResetSalesPreviewActivity extends BaseActivity {

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;
    @Bind(R.id.tv_title_publish)
    TextView tvTitlePublish;
    @Bind(R.id.iv_promotional_event_details_picture)
    ImageView ivMainPic;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.start_time)
    TextView tvStartTime;
    @Bind(R.id.end_time)
    TextView tvEndTime;
    @Bind(R.id.one_list_pic)
    LinearLayout lvOnePic;
    @Bind(R.id.activity_one_title)
    TextView tvOneTitle;
    @Bind(R.id.activity_one_context)
    SpacingTextView tvOneContext;
    @Bind(R.id.two_list_pic)
    LinearLayout lvTwoPic;
    @Bind(R.id.activity_two_title)
    TextView tvTwoTitle;
    @Bind(R.id.activity_two_context)
    SpacingTextView tvTwoContext;
    @Bind(R.id.three_list_pic)
    LinearLayout lvThreePic;
    @Bind(R.id.activity_three_title)
    TextView tvThreeTitle;
    @Bind(R.id.activity_three_context)
    SpacingTextView tvThreeContext;
    @Bind(R.id.main_title)
    TextView tvMainTitle;
    @Bind(R.id.vice_title)
    TextView tvViceTitle;

    /**
     * Set to this in onCreate and used as the context inside callbacks and dialogs.
     */
    private Activity mActivity;
    /*网络查询成功*/
    private static final int QUERY_SUCCESS = 1030;
    /*网络查询失败*/
    private static final int QUERY_FAILURE = 1031;
    /*网络编辑成功*/
    private static final int REQUEST_POST_SUCCESS = 1032;
    /*网络编辑失败*/
    private static final int REQUEST_POST_FAILURE = 1033;
    /*网络编辑模板成功*/
    private static final int RESET_SUCCESS = 1034;
    /*网络编辑模板失败*/
    private static final int RESET_FAILURE = 1035;
    /**
     * Stays empty when no member record is found, and editActivity then sends an empty memberId.
     */
    private String memberId = "";
    /**
     * sp holds the promotion's basic data: businessId, title, start and end times, and logo path.
     * sp1 holds the page content: main and sub-titles, section titles and texts, and picture
     * paths.
     */
    private SharedPreferences sp, sp1;
    //记录营销页面文本内容
    private List<String> payTextList = new ArrayList<>();
    //记录营销页面文本的编号
    private List<String> payTextPositionList = new ArrayList<>();
    //用于记录营销页面上传的图片的编号
    private List<String> editImgIdList = new ArrayList<>();
    //用于记录营销页面的图片的File文件的集合
    private List<File> payImgList = new ArrayList<>();
    //用于记录要上传的图片对应的编号
    private List<String> ivId = new ArrayList<>();
    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    /**
     * Holds the template items from the query in server order. initView classifies them purely by
     * index, so their order decides which are text ids and which are image ids.
     */
    private List<ActivtyInformationBean> list = new ArrayList<>();
    /**
     * Holds the last server message set by the editActivity or editTemplate callback, which the
     * handler shows as a toast.
     */
    private String imessage;
    private boolean canPrompt = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_promotion_preview);
        //将该Activty添加到销毁队列
        StoreAddFinishActivity.mActivityList.add(this);
        ButterKnife.bind(this);
        mActivity = this;
        getMemberData();
        activityId();
    }


    //从数据库中取出当前用户的信息
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
        // Both files are opened here, and this must finish before activityId runs because it reads
        // businessId from sp.
        sp = getSharedPreferences("myActivity", MODE_PRIVATE);
        sp1 = getSharedPreferences("newMyActivityContext", MODE_PRIVATE);
    }

    //初始化页面控件
    @SuppressLint("NewApi")
    private void initView() {
        // initView runs only after the item query has succeeded, so list is already filled. The
        // publish text is relabelled so the button reads as a reset action.
        tvTitlePublish.setText("重置");
        for (int i = 0; i < list.size(); i++) {
            // Indices 3–5, 8–10 and 13–15 are image item ids, and every other index is a text id.
            // With 17 items, for example, the text ids come from indices 0, 1, 2, 6, 7, 11, 12 and
            // 16, which is eight ids, one for each text built at the end. editTemplate reads one
            // text id per text, so list needs at least 17 items.
            if (i != 3 && i != 4 && i != 5 && i != 8 && i != 9 && i != 10 && i != 13 && i != 14 && i != 15) {
                payTextPositionList.add(list.get(i).getPosition());
            } else {
                editImgIdList.add(list.get(i).getPosition());
            }
        }
        // The picture count for each section comes from the launching intent's extras, which must
        // be present. A missing key reads as 0, and that section then gets no pictures.
        int oneListSize = getIntent().getExtras().getInt("oneList");
        int twoListSize = getIntent().getExtras().getInt("twoList");
        int threeListSize = getIntent().getExtras().getInt("threeList");
        //显示主图
        Glide.with(mActivity).load(new File(sp.getString("logoPath", ""))).into(ivMainPic);
        //显示标题
        tvTitle.setText(sp.getString("title", ""));
        //显示开始时间
        tvStartTime.setText("开始时间：" + sp.getString("startTime", ""));
        //显示结束时间
        tvEndTime.setText("结束时间：" + sp.getString("endTime", ""));
        //显示大标题
        tvMainTitle.setText(sp1.getString("mainTitle", ""));
        //显示副标题
        tvViceTitle.setText(sp1.getString("viceTitle", ""));
        //显示第一段的标题
        if (sp1.getString("oneTitle", "") != null) {
            tvOneTitle.setText(sp1.getString("oneTitle", ""));

        }
        //动态添加第一段的图片
        for (int i = 0; i < oneListSize; i++) {
            // Each picture is read from sp1 under a 1-based key: onePic1, onePic2 and so on. A
            // missing key gives a File with an empty path.
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
            ImageView itemImage = (ImageView) itemView.findViewById(R.id.iv_promotion_pic);
            Glide.with(mActivity).load(new File(sp1.getString("onePic" + (i + 1), "")))
                    .into(itemImage);
            lvOnePic.addView(itemView);
        }
        // This fills payImgList and ivId together, so index i of each refers to the same upload.
        // The first section takes its image ids from editImgIdList starting at 0.
        for (int i = 0; i < oneListSize; i++) {
            payImgList.add(new File(sp1.getString("onePic" + (i + 1), "")));
            ivId.add(editImgIdList.get(i));
        }
        //显示第一段的内容
        tvOneContext.setText(sp1.getString("oneContext", ""));
        //设置第一段字符串间的间距
        tvOneContext.setLetterSpacing(5);


        //显示第二段的标题
        if (sp1.getString("twoTitle", "") != null) {
            tvTwoTitle.setText(sp1.getString("twoTitle", ""));
        }
        //动态添加第二段的图片
        for (int i = 0; i < twoListSize; i++) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
            ImageView itemImage = (ImageView) itemView.findViewById(R.id.iv_promotion_pic);
            Glide.with(mActivity).load(new File(sp1.getString("twoPic" + (i + 1), ""))).into(itemImage);
            lvTwoPic.addView(itemView);
        }

        for (int i = 0; i < twoListSize; i++) {
            payImgList.add(new File(sp1.getString("twoPic" + (i + 1), "")));
            // editImgIdList[0–2] come from items 3–5, [3–5] from items 8–10 and [6–8] from items
            // 13–15, hence the offsets 0, 3 and 6. Sections keep separate ids only while each
            // count is at most three. For example, two second-section pictures use
            // editImgIdList[3] and [4], which are items 8 and 9.
            ivId.add(editImgIdList.get(i + 3));
        }
        //显示第二段的内容
        tvTwoContext.setText(sp1.getString("twoContext", ""));
        //设置字符串间距
        tvTwoContext.setLetterSpacing(5);


        //显示第三段的标题
        if (sp1.getString("threeTitle", "") != null) {
            tvThreeTitle.setText(sp1.getString("threeTitle", ""));
        }
        //动态添加第三段的图片
        for (int i = 0; i < threeListSize; i++) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
            ImageView itemImage = (ImageView) itemView.findViewById(R.id.iv_promotion_pic);
            Glide.with(mActivity).load(new File(sp1.getString("threePic" + (i + 1), "")))
                    .into(itemImage);
            lvThreePic.addView(itemView);
        }

        for (int i = 0; i < threeListSize; i++) {
            payImgList.add(new File(sp1.getString("threePic" + (i + 1), "")));
            ivId.add(editImgIdList.get(i + 6));
        }
        //显示第三段的内容
        tvThreeContext.setText(sp1.getString("threeContext", ""));
        //设置字符串间距
        tvThreeContext.setLetterSpacing(5);

        // The list is replaced rather than appended to. It holds eight texts in a fixed order:
        // main title, sub-title, then the title and content of each section. editTemplate pairs
        // entry i with text id i, so this order must match the order of the text ids.
        payTextList = new ArrayList<>();
        payTextList.add(sp1.getString("mainTitle", ""));
        payTextList.add(sp1.getString("viceTitle", ""));
        payTextList.add(sp1.getString("oneTitle", ""));
        payTextList.add(sp1.getString("oneContext", ""));
        payTextList.add(sp1.getString("twoTitle", ""));
        payTextList.add(sp1.getString("twoContext", ""));
        payTextList.add(sp1.getString("threeTitle", ""));
        payTextList.add(sp1.getString("threeContext", ""));

    }

    //点击事件
    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void OnClick(View view) {
        // The back icon closes the screen without sending anything. The publish text only asks for
        // confirmation, and the reset starts from the dialog's positive button; the cancel
        // button's handler is empty.
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;
            case R.id.tv_title_publish:
                new MyAlertDialog(mActivity).builder().setMsg("是否确认重置活动？")
                        .setPositiveButton("重置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editActivity();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
        }
    }

    /**
     * Queries the template items of the promotion whose id is businessId in sp. The callback turns
     * the outcome into a handler message: a null result or networkError sends 505, networkNone
     * sends 504 and networkTimeout sends 506. On success, each itemList entry's itemId becomes one
     * bean in list, in array order, and then QUERY_SUCCESS is sent.
     */
    private void activityId() {
        ProgressLoading.show(mActivity, "正在加载，请稍候...");
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_selectSalesPromotionTempItemBySalesPromotionId.do?salesPromotionId=" + sp.getString("businessId", ""),
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        if (result == null) {
                            mHandler.sendEmptyMessage(505);
                        } else {
                            if (result.equals("networkNone")) {
                                mHandler.sendEmptyMessage(504);
                            } else {
                                if (result.equals("networkError")) {
                                    mHandler.sendEmptyMessage(505);
                                } else {
                                    if (result.equals("networkTimeout")) {
                                        mHandler.sendEmptyMessage(506);
                                    } else {
                                        try {
                                            ActivtyInformationBean bean = null;
                                            JSONObject jsonObject = new JSONObject(result);
                                            boolean isSuccess = jsonObject.optBoolean("success");
                                            if (isSuccess) {
                                                JSONArray jsonArray = jsonObject.optJSONArray("itemList");
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject object = (JSONObject) jsonArray.opt(i);
                                                    bean = new ActivtyInformationBean();
                                                    bean.setPosition(object.optString("itemId"));
                                                    list.add(bean);
                                                }
                                                mHandler.sendEmptyMessage(QUERY_SUCCESS);
                                            } else {
                                                mHandler.sendEmptyMessage(QUERY_FAILURE);
                                            }
                                        } catch (Exception e) {
                                            // A malformed reply, or a success with no itemList,
                                            // ends up here. Only the stack trace is printed and no
                                            // message is sent, so the loading indicator is already
                                            // gone and the page stays unfilled.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * The first of the two reset requests uploads the promotion's basic data from sp, including
     * the logo file, with operationFlag 2 and the member id. The server's message goes into
     * imessage. On success, REQUEST_POST_SUCCESS makes the handler call editTemplate, so the
     * template is sent only after this update is accepted.
     */
    private void editActivity() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("salesPromotionId", sp.getString("businessId", ""));
        conn.addParameter("title", sp.getString("title", ""));
        conn.addFile("surfacePlot", new File(sp.getString("logoPath", "")));
        conn.addParameter("startTime", sp.getString("startTime", ""));
        conn.addParameter("endTime", sp.getString("endTime", ""));
        conn.addParameter("operationFlag", "2");
        conn.addParameter("memberId", memberId);
        conn.openConnectionWithFiles("http://cityinfo.example/index_updateSalesPromotionById.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {
                        mHandler.sendEmptyMessage(504);
                    } else {
                        if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);
                        } else {
                            if (result.equals("networkTimeout")) {
                                mHandler.sendEmptyMessage(506);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean isSuccess = jsonObject.optBoolean("success");
                                    if (isSuccess) {
                                        imessage = jsonObject.optString("message");
                                        mHandler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                                    } else {
                                        imessage = jsonObject.optString("message");
                                        mHandler.sendEmptyMessage(REQUEST_POST_FAILURE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });


    }

    /**
     * The second reset request sends each image id with its file and each text with its text id,
     * as repeated parameters. Pairing is by index, so ivId and payImgList must have the same
     * length, which initView ensures by filling them together. When no pictures were counted, only
     * the texts are sent.
     */
    private void editTemplate() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        if (ivId.size() > 0) {
            for (int i = 0; i < ivId.size(); i++) {
                conn.addParameter("imgIds", ivId.get(i));
                conn.addFile("imgFileList", payImgList.get(i));
            }
        }
        for (int i = 0; i < payTextList.size(); i++) {
            conn.addParameter("textList", payTextList.get(i));
            // With text ids taken from items 0, 1, 2, 6, 7, 11, 12 and 16, the main title goes
            // with item 0 and the third section's content with item 16.
            conn.addParameter("textIds", payTextPositionList.get(i));
        }
        conn.openConnectionWithFiles("http://cityinfo.example/index_updateSalesPromotionTempItem.do", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else {
                    if (result.equals("networkNone")) {
                        mHandler.sendEmptyMessage(504);
                    } else {
                        if (result.equals("networkError")) {
                            mHandler.sendEmptyMessage(505);
                        } else {
                            if (result.equals("networkTimeout")) {
                                mHandler.sendEmptyMessage(506);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean isSuccess = jsonObject.optBoolean("success");
                                    if (isSuccess) {
                                        imessage = jsonObject.optString("message");
                                        mHandler.sendEmptyMessage(RESET_SUCCESS);
                                    } else {
                                        imessage = jsonObject.optString("message");
                                        mHandler.sendEmptyMessage(RESET_FAILURE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Created without a Looper, so the handler belongs to the thread that builds the activity. The
     * network callbacks' messages are therefore handled on that thread, where views are updated.
     * Codes 504, 505 and 506 show the no-network, error and timeout strings.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case QUERY_SUCCESS:
                    initView();
                    break;
                case REQUEST_POST_SUCCESS:
                    // The template request is chained here so it runs only after the basic update
                    // succeeds.
                    editTemplate();
                    break;
                case REQUEST_POST_FAILURE:
                    // A failed first request ends the chain and shows the server's message from
                    // imessage.
                    showToastShort(imessage);
                    break;
                case RESET_SUCCESS:
                    showToastShort(imessage);
                    // Result code 7 is returned to the launching screen, so it is set before
                    // killallActs finishes this one.
                    setResult(7);
                    StoreAddFinishActivity.killallActs();
                    finish();
                    break;
                case RESET_FAILURE:
                    showToastShort(imessage);
                    break;
                case QUERY_FAILURE:
                    // A failed query shows a fixed text instead of a server message, and the page
                    // is never filled.
                    showToastShort("查询失败");
                    break;
                case 504:
                    showToastShort(getResources().getString(R.string.network_none_str));
                    break;
                case 505:
                    showToastShort(getResources().getString(R.string.network_error_str));
                    break;
                case 506:
                    showToastShort(getResources().getString(R.string.network_timeout_str));
                    break;
            }
        }
    };

}
