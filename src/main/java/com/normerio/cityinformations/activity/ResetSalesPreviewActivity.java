/*
 * Shows a read-only preview of a sales promotion stored in two preference files and, after the
 * user confirms, resubmits it to the server in two chained uploads. onCreate binds the views and
 * loads the member id. It then fills every view from the preferences, collecting the fourteen
 * texts and three image files to send, and fetches the promotion's existing item ids. Confirming
 * the reset uploads the header fields and cover image first; only when the server reports success
 * does the handler start the second upload of images, texts and item ids. Every network callback
 * reports through message codes to the handler, which shows toasts, chains the steps and, on final
 * success, sets a result and finishes.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ActivtyInformationBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.StoreAddFinishActivity;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Codes 1030 to 1035 mark the outcomes of the three requests. QUERY_SUCCESS and QUERY_FAILURE fall
 * to the handler's default case, so the item-id query shows nothing on either outcome.
 */
public class ResetSalesPreviewActivity extends BaseActivity {
    private static final int REQUEST_POST_SUCCESS = 1030;
    private static final int REQUEST_POST_FAILURE = 1031;
    private static final int RESET_SUCCESS = 1032;
    private static final int RESET_FAILURE = 1033;
    private final static int QUERY_SUCCESS = 1034;
    private final static int QUERY_FAILURE = 1035;
    @Bind(R.id.iv_title_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_publish)
    TextView tvPublish;
    @Bind(R.id.iv_promotional_event_details_picture)
    ImageView ivMain;
    @Bind(R.id.event_time)
    TextView tvActivityTime;
    @Bind(R.id.main_title)
    TextView tvMainTitle;
    @Bind(R.id.vice_title)
    TextView tvViceTitle;
    @Bind(R.id.activity_one_title)
    TextView tvActivityOneTitle;
    @Bind(R.id.activity_one_context)
    TextView tvActivityOneContext;
    @Bind(R.id.activity_two_title)
    TextView tvActivityTwoTitle;
    @Bind(R.id.activity_two_context)
    TextView tvActivityTwoContext;

    @Bind(R.id.activity_three_title)
    TextView tvActivityThreeTitle;
    @Bind(R.id.activity_three_context)
    TextView tvActivityThreeContext;
    @Bind(R.id.activity_seven_title)
    TextView tvActivitySevenTitle;
    @Bind(R.id.activity_seven_context)
    TextView tvActivitySevenContext;
    @Bind(R.id.activity_eight_title)
    TextView tvActivityEightTitle;
    @Bind(R.id.activity_eight_context)
    TextView tvActivityEightContext;
    @Bind(R.id.activity_nine_title)
    TextView tvActivityNineTitle;
    @Bind(R.id.activity_nine_context)
    TextView tvActivityNineContext;
    @Bind(R.id.activity_img_one)
    ImageView imgActivity1;
    @Bind(R.id.activity_img_two)
    ImageView imgActivity2;
    @Bind(R.id.activity_img_three)
    ImageView imgActivity3;

    /**
     * Filled only by the activityId callback, in the server's order; editTemplate sends whatever
     * has arrived by the time it runs.
     */
    private List<ActivtyInformationBean> list = new ArrayList<ActivtyInformationBean>();
    private Activity mActivity;
    private SharedPreferences sp;
    private MemberInfoBean memberInfoBean;
    private MemberInfoDao memberInfoDao;
    /**
     * Stays empty when no member record is found, and is then sent unchanged with the header
     * upload.
     */
    private String memberId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);
        // Adds this screen to the shared static list; the handler calls killallActs on that class
        // after a successful reset.
        StoreAddFinishActivity.mActivityList.add(this);
        // Binding must come before initView and readShared, which write to the bound views; any
        // earlier access would hit null fields.
        ButterKnife.bind(this);
        mActivity = this;
        getMemberData();
        initView();
        // readShared assigns sp, which activityId reads for the business id, so these two calls
        // must keep this order.
        readShared();
        activityId();
    }

    /**
     * Looks up the stored member through the DAO; with no record, memberId keeps its empty
     * default.
     */
    private void getMemberData() {
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        // Only a non-null record supplies the id.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
        }
    }

    /**
     * Relabels the title-bar publish text as the reset action; OnClick still dispatches on its id.
     */
    private void initView() {
        tvPublish.setText("重置");

    }

    /**
     * Fills the preview from two private preference files: myActivity holds the header (cover
     * path, title, time range, business id), and myActivityContext holds the section texts and
     * three image paths. It also builds payTextList and payImgList for editTemplate, so it must
     * run before any reset can start.
     */
    private void readShared() {
        //先得到活动的Shared Preferences
        sp = getSharedPreferences("myActivity", MODE_PRIVATE);
        // A missing or unreadable cover path gives a null bitmap, which leaves the image view
        // empty instead of failing.
        Bitmap bitmap = getLoacalBitmap(sp.getString("logoPath", ""));
        ivMain.setImageBitmap(bitmap);
        tvTitle.setText(sp.getString("title", ""));
        // The time line is written only when both ends are stored. For example, start A and end B
        // show as the time label followed by A~B; otherwise the layout's own text stays.
        if (!"".equals(sp.getString("startTime", "")) && !"".equals(sp.getString("endTime", ""))) {
            String activityTime = "活动时间：" + sp.getString("startTime", "") + "~" + sp.getString("endTime", "");
            tvActivityTime.setText(activityTime);
        }
        SharedPreferences sp1 = getSharedPreferences("myActivityContext", MODE_PRIVATE);
        tvMainTitle.setText(sp1.getString("mainTitle", ""));
        tvViceTitle.setText(sp1.getString("viceTitle", ""));
        tvActivityOneTitle.setText(sp1.getString("oneTitle", ""));
        tvActivityOneContext.setText(sp1.getString("oneContext", ""));
        tvActivityTwoTitle.setText(sp1.getString("twoTitle", ""));
        tvActivityTwoContext.setText(sp1.getString("twoContext", ""));
        tvActivityThreeTitle.setText(sp1.getString("threeTitle", ""));
        tvActivityThreeContext.setText(sp1.getString("threeContext", ""));
        tvActivitySevenTitle.setText(sp1.getString("sevenTitle", ""));
        tvActivitySevenContext.setText(sp1.getString("sevenContext", ""));
        tvActivityEightTitle.setText(sp1.getString("eightTitle", ""));
        tvActivityEightContext.setText(sp1.getString("eightContext", ""));
        tvActivityNineTitle.setText(sp1.getString("nineTitle", ""));
        tvActivityNineContext.setText(sp1.getString("nineContext", ""));
        // Images four to six in the preference keys land in image views one to three, and the same
        // three paths feed payImgList below in the same order.
        imgActivity1.setImageBitmap(getLoacalBitmap(sp1.getString("fourPath", "")));
        imgActivity2.setImageBitmap(getLoacalBitmap(sp1.getString("fivePath", "")));
        imgActivity3.setImageBitmap(getLoacalBitmap(sp1.getString("sixPath", "")));
        //存放文本的集合
        payTextList = new ArrayList<String>();
        // Texts are read back from the views just filled, so they equal the stored strings. The
        // fixed order is main, vice, then title and context for sections one, two, three, seven,
        // eight and nine, 14 entries in all, and editTemplate sends them in this order.
        payTextList.add(tvMainTitle.getText().toString());
        payTextList.add(tvViceTitle.getText().toString());
        payTextList.add(tvActivityOneTitle.getText().toString());
        payTextList.add(tvActivityOneContext.getText().toString());
        payTextList.add(tvActivityTwoTitle.getText().toString());
        payTextList.add(tvActivityTwoContext.getText().toString());
        payTextList.add(tvActivityThreeTitle.getText().toString());
        payTextList.add(tvActivityThreeContext.getText().toString());
        payTextList.add(tvActivitySevenTitle.getText().toString());
        payTextList.add(tvActivitySevenContext.getText().toString());
        payTextList.add(tvActivityEightTitle.getText().toString());
        payTextList.add(tvActivityEightContext.getText().toString());
        payTextList.add(tvActivityNineTitle.getText().toString());
        payTextList.add(tvActivityNineContext.getText().toString());
        //存放图片的集合
        payImgList = new ArrayList<File>();
        // A File is built from each path even when the path is absent, so the list always holds
        // three entries.
        File file1 = new File(sp1.getString("fourPath", ""));
        payImgList.add(file1);
        File file2 = new File(sp1.getString("fivePath", ""));
        payImgList.add(file2);
        File file3 = new File(sp1.getString("sixPath", ""));
        payImgList.add(file3);
    }

    /**
     * 加载本地图片，文件不存在时返回null
     */
    public static Bitmap getLoacalBitmap(String url) {
        // Returns null when the file cannot be opened. A file that opens but does not decode also
        // yields null from BitmapFactory, so callers must accept null either way.
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Filled in readShared and read in editTemplate; both are null until readShared runs.
     */
    private List<String> payTextList;
    private List<File> payImgList;

    @OnClick({R.id.iv_title_back, R.id.tv_title_publish})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back: //返回
                ResetSalesPreviewActivity.this.finish();
                break;
            case R.id.tv_title_publish:
                // The reset branch only opens a confirmation. The upload starts from the positive
                // button, and the negative button's listener is empty, so cancelling sends
                // nothing.
                new MyAlertDialog(mActivity).builder()
                        .setMsg("是否确认重置活动？")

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
     * Asks the server for the promotion's existing template items by the stored business id and
     * collects each itemId into list. Network problems map to codes 504 to 506. A false success
     * flag or a parse error leaves list unchanged.
     */
    private void activityId() {
        ProgressLoading.show(mActivity, "正在加载，请稍候...");
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://promo.example/"
                        + "index_selectSalesPromotionTempItemBySalesPromotionId.do?" +
                        "salesPromotionId=" + sp.getString("businessId", ""),
                "get", new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        // A null result and networkError both map to 505, so they show the same
                        // error toast.
                        if (result == null) { //未连接到服务器返回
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
                                    //返回list值，判断集合位置有哪些坐标
                                    JSONArray jsonArray = jsonObject.optJSONArray("itemList");
                                    // A missing itemList makes jsonArray null and the length call
                                    // throw. The catch below then swallows the exception, so
                                    // QUERY_SUCCESS is not sent.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = (JSONObject) jsonArray.opt(i);
                                        ActivtyInformationBean bean = new ActivtyInformationBean();
                                        // Only itemId is kept, stored through setPosition;
                                        // editTemplate reads it back with getPosition.
                                        bean.setPosition(object.optString("itemId"));
                                        list.add(bean);
                                    }
                                    handler.sendEmptyMessage(QUERY_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(QUERY_FAILURE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Set before the matching message is sent, so the handler toasts the text of the upload that
     * triggered it.
     */
    private String imessage;

    //1、保存活动
    private void editActivity() {
        // First of two chained steps: it uploads the header from myActivity with the cover file
        // and a fixed operationFlag, and only its success message starts editTemplate.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("salesPromotionId" , sp.getString("businessId", ""));
        conn.addParameter("title", sp.getString("title", ""));
        // surfacePlot carries the cover from the same stored path that readShared displayed.
        conn.addFile("surfacePlot", new File(sp.getString("logoPath", "")));
        conn.addParameter("startTime", sp.getString("startTime", ""));
        conn.addParameter("endTime", sp.getString("endTime", ""));
        //操作标志
        conn.addParameter("operationFlag", "2");
        conn.addParameter("memberId", memberId);
        conn.openConnectionWithFiles("http://promo.example/" + "index_updateSalesPromotionById.do",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        if (result == null) { //未连接到服务器返回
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
                                // Both branches keep message so the handler has text to toast; on
                                // success the handler chains the next step instead of showing it.
                                if (isSuccess) {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(REQUEST_POST_SUCCESS);
                                } else {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(REQUEST_POST_FAILURE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    //2、保存模版数据
    private void editTemplate() {

        // Second step, run from the handler after the header succeeds. It sends each image with a
        // positionList entry, all fourteen texts as repeated textList values and every collected
        // item id as itemIdList.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        if (payImgList.size() > 0) {
            for (int i = 0; i < payImgList.size(); i++) {
                conn.addFile("imgList", payImgList.get(i));
                // Each file is followed by its position, starting at 9: the images from the four,
                // five and six paths go out as 9, 10 and 11.
                conn.addParameter("positionList", (i + 9) + "");
            }
        }
        for (int i = 0; i < payTextList.size(); i++) {
            conn.addParameter("textList", payTextList.get(i));
        }
        // If the id query failed or has not returned, this loop adds nothing and the upload goes
        // out without item ids.
        for (int i = 0; i < list.size(); i++) {
            conn.addParameter("itemIdList", list.get(i).getPosition());
        }
        conn.openConnectionWithFiles("http://promo.example/"
                        + "index_updateSalesPromotionTempItem.do",
                new BaseConnection.CallBack() {
                    @Override
                    public void executeResult(String result) {
                        ProgressLoading.stop();
                        if (result == null) {  //未连接到服务器返回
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
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(RESET_SUCCESS);
                                } else {
                                    imessage = jsonObject.optString("message");
                                    handler.sendEmptyMessage(RESET_FAILURE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Created when the activity object is built, so its messages are handled on the main thread's
     * looper. That is where the toasts, finish and the next upload run.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Chaining happens here, so editTemplate runs only after the header upload reports
                // success.
                case REQUEST_POST_SUCCESS: //活动保存成功，接着编辑模版
                    editTemplate();
                    break;
                case REQUEST_POST_FAILURE:
                    showToastShort(imessage);
                    break;
                case RESET_SUCCESS:
                    showToastShort(imessage);
                    // Result 7 is set before killallActs and finish, so a caller that started this
                    // screen for a result receives it.
                    setResult(7);
                    StoreAddFinishActivity.killallActs();
                    finish();
                    break;
                case RESET_FAILURE:
                    showToastShort(imessage);
                    break;

                // Each network code toasts only while canPrompt is true, then clears it.
                case 504:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                default:
                    break;
            }

        }

    };
    /**
     * Starts true and this class only ever sets it to false, so at most one network toast appears
     * for the life of this screen, whichever of the three codes comes first.
     */
    private boolean canPrompt = true;
}
