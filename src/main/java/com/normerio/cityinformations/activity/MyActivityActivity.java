/*
 * Shows one sales promotion. onCreate reads a promotion id from the launching intent and requests
 * its details over HTTP. The response callback copies the top-level title, cover image and start
 * and end times into fields and turns each entry of the promotion array into a bean in list. It
 * then signals the handler by message code, and the handler fills the screen from those fields.
 * Network problems become codes 504 to 506, which show at most one toast per screen, and the back
 * arrow closes the screen.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.normerio.cityinformations.view.SpacingTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *  查看活动
 */
public class MyActivityActivity extends BaseActivity {
    /**
     * Filled by the generated binder in onCreate; each id must exist in activity_my_activity or
     * binding fails.
     */
    @Bind(R.id.iv_title_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_look_details_picture)
    ImageView ivMainPic;
    @Bind(R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(R.id.tv_vice_title)
    TextView tvViceTitle;
    @Bind(R.id.tv_activity_one_title)
    TextView tvOneTitle;
    @Bind(R.id.tv_activity_two_title)
    TextView tvTwoTitle;
    @Bind(R.id.tv_activity_three_title)
    TextView tvThreeTitle;
    @Bind(R.id.rl_activity_one_context)
    RelativeLayout rlOneContext;
    @Bind(R.id.rl_activity_two_context)
    RelativeLayout rlTwoContext;
    @Bind(R.id.rl_activity_three_context)
    RelativeLayout rlThreeContext;
    @Bind(R.id.tv_activity_one_context)
    SpacingTextView tvOneContext;
    @Bind(R.id.tv_activity_two_context)
    SpacingTextView tvTwoContext;
    @Bind(R.id.tv_activity_three_context)
    SpacingTextView tvThreeContext;
    @Bind(R.id.lv_one_list_pic)
    LinearLayout lvOnePic;
    @Bind(R.id.lv_two_list_pic)
    LinearLayout lvTwoPic;
    @Bind(R.id.lv_three_list_pic)
    LinearLayout lvThreePic;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * Taken from the intent extra; if the extra is absent this is null, and string concatenation
     * then puts the text "null" into the request URL.
     */
    private String salesPromotionId;
    /**
     * Written by the response callback before the success message is sent and read only by the
     * handler, which relies on that order.
     */
    private String startTime;
    private String endTime;
    private String title;
    private String surfacePlot;
    /**
     * The same object as this, set in onCreate before the request starts because the request, the
     * inflater and every Glide call use it.
     */
    private Activity mActivity;
    /**
     * Set false after the first network toast and never set back, so later failures on the same
     * screen stay silent.
     */
    private boolean canPrompt = true;
    /**
     * Sent by the callback once a reply parses; a reply with success false leaves the loading
     * indicator stopped and the screen unfilled.
     */
    private static final int REQUEST_ACTIVITY_SUCCESS = 1034;
    private static final int REQUEST_ACTIVITY_FAILURE = 1035;

    /**
     * Holds the items in the order of the reply's array, and the handler reads them by that index
     * only; the bean's own position value is not consulted.
     */
    private List<ActivtyInformationBean> list = new ArrayList<ActivtyInformationBean>();
    /**
     * URL lists for the picture rows of the three sections, built up by the handler.
     */
    private List<String> oneList = new ArrayList<String>();
    private List<String> twoList = new ArrayList<String>();
    private List<String> threeList = new ArrayList<String>();
    private String imessage;

    /**
     * Created as a field of the activity, so it is bound to the main thread's looper and every
     * case below runs on the UI thread, where the views may be touched.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Reads the list by fixed index: 0 main title, 1 vice title, 2/7/12 section
                // titles, 3-5 and 13-15 picture URLs, 6/11/16 section texts. With fewer than 17
                // items the item views are left unfilled.
                case REQUEST_ACTIVITY_SUCCESS:
                    // A screen left before the answer fills nothing: Glide refuses a destroyed activity.
                    if (isFinishing()) {
                        break;
                    }
                    // tvTitle is the bar title, taken from the reply's top-level title, not from
                    // an item.
                    tvTitle.setText(title);
                    // The cover fades in over 500 ms; the placeholder shows until it loads, and
                    // the error drawable shows if loading fails.
                    Glide.with(mActivity).load(surfacePlot).placeholder(R.drawable.ic_load_default_360_164).
                            error(R.drawable.ic_error_default_360_164).crossFade(500).into(ivMainPic);
                    tvStartTime.setText("开始时间："+startTime);
                    tvEndTime.setText("结束时间："+endTime);
                    if (list.size() < 17) {
                        break;
                    }
                    tvMainTitle.setText(list.get(0).getPositionContent());
                    tvViceTitle.setText(list.get(1).getPositionContent());
                    // A section's title and body are hidden only when its title item's content
                    // equals the empty string; a null title leaves the section shown.
                    if ("".equals(list.get(2).getPositionContent())) {
                        tvOneTitle.setVisibility(View.GONE);
                        rlOneContext.setVisibility(View.GONE);
                    } else {
                        tvOneTitle.setText(list.get(2).getPositionContent());
                        tvOneContext.setText(list.get(6).getPositionContent());
                        tvOneContext.setLetterSpacing(5);
                    }
                    // These null checks keep nulls out of the URL lists; empty strings still get
                    // in and are filtered out when the rows are built.
                    if (list.get(3).getPositionContent() != null) {
                        oneList.add(list.get(3).getPositionContent());
                    }
                    if (list.get(4).getPositionContent() != null) {
                        oneList.add(list.get(4).getPositionContent());
                    }
                    if (list.get(5).getPositionContent() != null) {
                        oneList.add(list.get(5).getPositionContent());
                    }
                    if ("".equals(list.get(7).getPositionContent())) {
                        tvTwoTitle.setVisibility(View.GONE);
                        rlTwoContext.setVisibility(View.GONE);
                    } else {
                        tvTwoTitle.setText(list.get(7).getPositionContent());
                        tvTwoContext.setText(list.get(11).getPositionContent());
                        tvTwoContext.setLetterSpacing(5);
                    }
                    if (list.get(9).getPositionContent() != null) {
                        twoList.add(list.get(8).getPositionContent());
                    }
                    if (list.get(10).getPositionContent() != null) {
                        twoList.add(list.get(9).getPositionContent());
                    }
                    if (list.get(11).getPositionContent() != null) {
                        twoList.add(list.get(10).getPositionContent());
                    }
                    if ("".equals(list.get(12).getPositionContent())) {
                        tvThreeTitle.setVisibility(View.GONE);
                        rlThreeContext.setVisibility(View.GONE);
                    } else {
                        tvThreeTitle.setText(list.get(12).getPositionContent());
                        tvThreeContext.setText(list.get(16).getPositionContent());
                        tvThreeContext.setLetterSpacing(5);
                    }
                    if (list.get(13).getPositionContent() != null) {
                        threeList.add(list.get(13).getPositionContent());
                    }
                    if (list.get(14).getPositionContent() != null) {
                        threeList.add(list.get(14).getPositionContent());
                    }
                    if (list.get(15).getPositionContent() != null) {
                        threeList.add(list.get(15).getPositionContent());
                    }
                    // Each URL gets a freshly inflated item, but the item is added to the row only
                    // when the URL is non-empty. For example, oneList ["a", "", "b"] inflates
                    // three items and adds two pictures.
                    for(int i=0; i<oneList.size(); i++){
                        // Inflated with a null parent, so the layout parameters on the item's root
                        // in XML are not applied and the row gives the item defaults.
                        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
                        ImageView iv = (ImageView) v.findViewById(R.id.iv_promotion_pic);
                        if(!"".equals(oneList.get(i))){
                            Glide.with(mActivity).load(oneList.get(i)).placeholder(R.drawable.ic_load_default_360_164)
                                    .error(R.drawable.ic_error_default_360_164).into(iv);
                            lvOnePic.addView(v);
                        }
                    }
                    // Builds the second section's row the same way as the first.
                    for (int i=0; i<twoList.size(); i++){
                        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
                        ImageView iv = (ImageView) v.findViewById(R.id.iv_promotion_pic);
                        if(!"".equals(twoList.get(i))){
                            Glide.with(mActivity).load(twoList.get(i)).placeholder(R.drawable.ic_load_default_360_164)
                                    .error(R.drawable.ic_error_default_360_164).into(iv);
                            lvTwoPic.addView(v);
                        }
                    }
                    // Builds the third section's row the same way.
                    for (int i=0; i<threeList.size(); i++){
                        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_promotion_pic_look, null);
                        ImageView iv = (ImageView) v.findViewById(R.id.iv_promotion_pic);
                        if(!"".equals(threeList.get(i))){
                            Glide.with(mActivity).load(threeList.get(i)).placeholder(R.drawable.ic_load_default_360_164).
                                    error(R.drawable.ic_error_default_360_164).into(iv);
                            lvThreePic.addView(v);
                        }
                    }
                    break;

                // Codes 504 to 506 come from the callback's network results: 504 no network, 505 a
                // network error or a null result, 506 a timeout. canPrompt makes whichever arrives
                // first the only toast.
                case 506:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_timeout_str));
                        canPrompt = false;
                    }
                    break;
                case 505:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_error_str));
                        canPrompt = false;
                    }
                    break;
                case 504:
                    if (canPrompt) {
                        showToastShort(getResources().getString(R.string.network_none_str));
                        canPrompt = false;
                    }
                    break;

            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activity);
        // Binding must follow setContentView, which supplies the views, and come before the
        // request, whose handler writes to the bound fields.
        ButterKnife.bind(this);
        mActivity = this;
        salesPromotionId = getIntent().getStringExtra("salesPromotionId");
        queryActivityContext();
    }

    /**
     * Reached through the binder's debounced listener. Only the back arrow is routed here, and it
     * closes the screen.
     */
    @OnClick({R.id.iv_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    /**
     * 查询活动内容
     */
    private void queryActivityContext() {
        // The indicator shown here is stopped at the top of the callback, before any branch, so
        // every outcome, including a parse failure, dismisses it.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // A plain GET; the id is appended as is, without encoding.
        conn.openConnection("http://promo-service.example/" + "index_SalesPromotionDateil.do" + "?salesPromotionId=" + salesPromotionId, "get",
                new BaseConnection.CallBack() {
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
                                // optBoolean yields false when "success" is missing, so such a
                                // reply takes the failure branch.
                                boolean isSuccess = jsonObject.optBoolean("success");
                                if (isSuccess) {
                                    startTime = jsonObject.optString("startTime");
                                    title = jsonObject.optString("title");
                                    surfacePlot = jsonObject.optString("surfacePlot");
                                    endTime = jsonObject.optString("endTime");
                                    // optJSONArray returns null for a missing or non-array key,
                                    // and the cast of opt(i) fails for a non-object entry. Either
                                    // way the exception is caught below and no message is sent,
                                    // though the top-level fields and any items read before the
                                    // failure stay set.
                                    JSONArray mArray = jsonObject.optJSONArray("salesPromotionItemArray");
                                    for (int i = 0; i < mArray.length(); i++) {
                                        JSONObject mObject = (JSONObject) mArray.opt(i);
                                        ActivtyInformationBean bean = new ActivtyInformationBean();
                                        // optString turns missing keys into empty strings, so
                                        // every value passed to the setters is non-null.
                                        bean.setItemId(mObject.optString("tempItemId"));
                                        bean.setPosition(mObject.optString("position"));
                                        bean.setPositionContent(mObject.optString("positionContent"));
                                        list.add(bean);
                                    }
                                    // Sent only after list is complete, so the handler sees all
                                    // the items along with the top-level fields.
                                    handler.sendEmptyMessage(REQUEST_ACTIVITY_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(REQUEST_ACTIVITY_FAILURE);
                                }
                            } catch (Exception e) {
                                // Parse errors are only logged; no message reaches the handler, so
                                // the user sees no toast and the screen stays unfilled.
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }
}
