/*
 * Shows the details of one promotional event whose id arrives in the launching intent under
 * salesPromotionId. onCreate binds the layout's views, stores the activity reference and starts
 * one GET request. The callback sorts the result string, parses a successful JSON reply into
 * header fields and a list of items, pads that list to 17 entries and posts a message. The
 * Handler, created on the thread that builds the activity, then fills the views: text sections are
 * shown or hidden by whether their title entry is empty, and image URLs are loaded with Glide.
 * Network failures post a message that shows a toast at most once.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ActivtyInformationBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Title: 热点活动详情界面</p>
 */
public class PromotionalEventDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle; //标题
    @Bind(R.id.iv_title_back)
    ImageView ivBack; //返回
    @Bind(R.id.iv_promotional_event_details_picture)
    ImageView ivActivityPic; //活动图片
    @Bind(R.id.main_title)
    TextView tvMainTitle;//活动主标题
    @Bind(R.id.vice_title)
    TextView tvViceTitle; //活动副标题
    @Bind(R.id.event_time)
    TextView tvActivityTime; //活动时间
    @Bind(R.id.activity_one_title)
    TextView tvOneTitle; //活动一标题
    @Bind(R.id.activity_one_context)
    TextView tvOneContext; //活动一内容
    @Bind(R.id.activity_two_title)
    TextView tvTwoTitle;  // 活动二标题
    @Bind(R.id.activity_two_context)
    TextView tvTwoContex; //活动二内容
    @Bind(R.id.activity_three_title)
    TextView tvThreeTitle; //活动三标题
    @Bind(R.id.activity_three_context)
    TextView tvThreeContex; //活动三内容
    @Bind(R.id.activity_nine_title)
    TextView tvNineTitle; //活动九标题
    @Bind(R.id.activity_nine_context)
    TextView tvNineContext;//活动九内容
    @Bind(R.id.activity_img_one)
    ImageView ivFive; //活动五图片
    @Bind(R.id.activity_img_two)
    ImageView ivSix; //活动六图片
    @Bind(R.id.activity_img_three)
    ImageView ivSeven; //活动七图片
    @Bind(R.id.activity_seven_title)
    TextView tvSevenTitle; //活动七标题
    @Bind(R.id.activity_seven_context)
    TextView tvSevenContext;//活动七内容
    @Bind(R.id.activity_eight_title)
    TextView tvEightTitle; //活动八标题
    @Bind(R.id.activity_eight_context)
    TextView tvEightContext; //活动八内容

    /**
     * Set in initView and passed to Glide, the loading dialog and the connection, so it must be
     * assigned before queryActivityContext runs.
     */
    private Activity mActivity;
    private String salesPromotionId; //活动Id
    /**
     * Message codes for the handler, kept apart from the 504 to 506 values used for network
     * problems so the switch can tell them apart.
     */
    private static final int REQUEST_ACTIVITY_SUCCESS = 1034; //活动请求成功
    private static final int REQUEST_ACTIVITY_FAILURE = 1035; //活动请求失败
    private String startTime; //开始时间
    private String endTime;
    private String title; //活动主标题信息
    private String surfacePlot; //活动图片
    /**
     * Cleared after the first network toast and never set back in this class, so later network
     * failures on the same screen stay silent.
     */
    private boolean canPrompt = true; //判断网络Toast是否显示
    /**
     * Filled by the request callback and read only by index in the success branch. The request is
     * started once per onCreate, so the list starts empty each time.
     */
    private List<ActivtyInformationBean> list = new ArrayList<>(); //活动List
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 504 comes from the networkNone result string, 505 from networkError or a null
                // result, and 506 from networkTimeout. All three share the one-shot canPrompt
                // gate.
                case 504: // 网络不可用
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;
                case 505: //网路错误
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 506: //网络超时
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;

                // The callback writes the header fields and the list before it sends this message,
                // so they are complete when read here.
                case REQUEST_ACTIVITY_SUCCESS: //请求成功
                    Glide.with(mActivity)
                            .load(surfacePlot)
                            .placeholder(R.drawable.ic_load_default_360_164)
                            .error(R.drawable.ic_error_default_360_164)
                            .crossFade(500) //渐变时长
                            .into(ivActivityPic);
                    tvTitle.setText(title);
                    // Both dates get the same fixed clock time appended. With startTime S and
                    // endTime E, the label after the prefix reads S 09:00:00~E 09:00:00.
                    tvActivityTime.setText("活动时间为：" + startTime + " 09:00:00~" + endTime + " 09:00:00");
                    // Items are read by fixed index 0 to 16. Missing trailing items are filled
                    // with empty content, and items must come in this exact order. The "position"
                    // field is not used for placement.
                    tvMainTitle.setText(list.get(0).getPositionContent());
                    tvViceTitle.setText(list.get(1).getPositionContent());
                    // A text section uses two consecutive entries, title then content, and only
                    // the title decides visibility. An empty title at index 2 hides both views
                    // even if index 3 has text, while a non-empty title shows index 3 whatever it
                    // holds.
                    if("".equals(list.get(2).getPositionContent())){
                         tvOneTitle.setVisibility(View.GONE);
                         tvOneContext.setVisibility(View.GONE);
                    }else {
                        tvOneTitle.setText(list.get(2).getPositionContent());
                        tvOneContext.setText(list.get(3).getPositionContent());
                    }
                    if("".equals(list.get(4).getPositionContent())){
                        tvTwoTitle.setVisibility(View.GONE);
                        tvTwoContex.setVisibility(View.GONE);
                    }else {
                        tvTwoTitle.setText(list.get(4).getPositionContent());
                        tvTwoContex.setText(list.get(5).getPositionContent());
                    }
                    if("".equals(list.get(6).getPositionContent())){
                        tvThreeTitle.setVisibility(View.GONE);
                        tvThreeContex.setVisibility(View.GONE);
                    }else {
                        tvThreeTitle.setText(list.get(6).getPositionContent());
                        tvThreeContex.setText(list.get(7).getPositionContent());
                    }
                    // Indices 8 to 10 hold image URLs, not text. An empty string hides the image
                    // view; otherwise Glide shows the placeholder until the load ends and the
                    // error drawable if it fails.
                    if("".equals(list.get(8).getPositionContent())){
                        ivFive.setVisibility(View.GONE);
                    }else {
                        Glide.with(mActivity)
                                .load(list.get(8).getPositionContent())
                                .placeholder(R.drawable.ic_load_default_360_164)
                                .error(R.drawable.ic_error_default_360_164)
                                .crossFade(500) //渐变时长
                                .into(ivFive);
                    }
                    if("".equals(list.get(9).getPositionContent())){
                        ivSix.setVisibility(View.GONE);
                    }else {
                        Glide.with(mActivity)
                                .load(list.get(9).getPositionContent())
                                .placeholder(R.drawable.ic_load_default_360_164)
                                .error(R.drawable.ic_error_default_360_164)
                                .crossFade(500) //渐变时长
                                .into(ivSix);
                    }
                   if("".equals(list.get(10).getPositionContent())){
                       ivSeven.setVisibility(View.GONE);
                   }else {
                       Glide.with(mActivity)
                               .load(list.get(10).getPositionContent())
                               .placeholder(R.drawable.ic_load_default_360_164)
                               .error(R.drawable.ic_error_default_360_164)
                               .crossFade(500) //渐变时长
                               .into(ivSeven);
                   }
                   // Worked case: a reply with 12 items fills indices 0 to 11, so index 11 is a
                   // real title but its content at 12 is padding. The section then shows the title
                   // above empty content.
                   if("".equals(list.get(11).getPositionContent())){
                       tvSevenTitle.setVisibility(View.GONE);
                       tvSevenContext.setVisibility(View.GONE);
                   }else {
                       tvSevenTitle.setText(list.get(11).getPositionContent());
                       tvSevenContext.setText(list.get(12).getPositionContent());
                   }
                    if("".equals(list.get(13).getPositionContent())){
                        tvEightTitle.setVisibility(View.GONE);
                        tvEightContext.setVisibility(View.GONE);
                    }else {
                        tvEightTitle.setText(list.get(13).getPositionContent());
                        tvEightContext.setText(list.get(14).getPositionContent());
                    }
                    if("".equals(list.get(15).getPositionContent())){
                        tvNineTitle.setVisibility(View.GONE);
                        tvNineContext.setVisibility(View.GONE);
                    }else {
                        tvNineTitle.setText(list.get(15).getPositionContent());
                        tvNineContext.setText(list.get(16).getPositionContent());
                    }
                    break;
                // REQUEST_ACTIVITY_FAILURE also lands here, so a reply with success false only
                // dismisses the loading dialog and leaves the layout unfilled.
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before ButterKnife.bind, which looks each one up by id and fails on
        // a missing one.
        setContentView(R.layout.activity_promotional_event_details);
        ButterKnife.bind(this);
        // Read once here and used only to build the request query.
        salesPromotionId = getIntent().getStringExtra("salesPromotionId");

        // initView assigns mActivity, which the request uses at once, so this order must stay;
        // reversed, the loading dialog and the connection would receive null.
        initView();
        queryActivityContext();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mActivity = this;
    }

    /**
     * 事件处理
     *
     * @param view 控件
     */
    @OnClick({R.id.iv_title_back})
    public void onClick(View view) {
        // Only the back icon is registered, through the binder's debouncing listener, and
        // finishing the activity returns to the previous screen.
        switch (view.getId()) {
            case R.id.iv_title_back: //返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求热点活动详情
     */
    private void queryActivityContext() {
        // The callback dismisses this indicator first, before any branch, so every outcome closes
        // it.
        ProgressLoading.show(mActivity, getString((R.string.prompt_in_loading)));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://promo.example/index_SalesPromotionDateil.do?salesPromotionId=" + salesPromotionId, "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                // BaseConnection reports problems as marker strings, not exceptions, so each one
                // is checked before the text is treated as JSON; a null result is reported like a
                // network error.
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
                        // optBoolean yields false when the key is absent or not a boolean, so a
                        // reply without success takes the failure branch.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            // optString returns an empty string for absent keys, so missing header
                            // fields show as blank text instead of failing.
                            startTime = jsonObject.optString("startTime");
                            title = jsonObject.optString("title");
                            surfacePlot = jsonObject.optString("surfacePlot");
                            endTime = jsonObject.optString("endTime");
                            JSONArray mArray = jsonObject.optJSONArray("salesPromotionItemArray");
                            // Items are stored in array order. tempItemId and position are kept on
                            // the bean, but the handler reads only positionContent.
                            for (int i = 0; i < mArray.length(); i++) {
                                JSONObject mObject = (JSONObject) mArray.opt(i);
                                ActivtyInformationBean bean = new ActivtyInformationBean();
                                bean.setItemId(mObject.optString("tempItemId"));
                                bean.setPosition(mObject.optString("position"));
                                bean.setPositionContent(mObject.optString("positionContent"));
                                list.add(bean);
                            }
                            // When the array is shorter than 17 this makes every index the handler
                            // reads exist. A longer array keeps its extra items, which are never
                            // displayed.
                            while (list.size() < 17) {
                                ActivtyInformationBean emptyBean = new ActivtyInformationBean();
                                emptyBean.setPositionContent("");
                                list.add(emptyBean);
                            }
                            // Sent only once the list is complete, so the handler sees every
                            // parsed and padded entry.
                            handler.sendEmptyMessage(REQUEST_ACTIVITY_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(REQUEST_ACTIVITY_FAILURE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
