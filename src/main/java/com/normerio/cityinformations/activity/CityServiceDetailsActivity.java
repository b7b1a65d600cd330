/*
 * Shows one local service's detail page: header image, title, hours, address, phone, price, like
 * count, optional template sections, and a comment list with replies. It also offers popups for
 * commenting, replying and filing a complaint. onCreate loads the stored member, reads the
 * localInfoId intent extra, and fires two GET requests, one for comments and one for details.
 * Every network callback only parses JSON into fields such as cityServiceDetails, listData and
 * imessage, then posts a message code to mHandler; handleMessage does all view updates. A posted
 * comment, reply or like triggers a reload through that same handler.
 */
package com.normerio.cityinformations.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CommentAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.CityServiceDetails;
import com.normerio.cityinformations.bean.CommentBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.ReplyBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.IsCliakable;
import com.normerio.cityinformations.tools.PhoneUtil;
import com.normerio.cityinformations.tools.verificationUtil;
import com.normerio.cityinformations.view.MyListView;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.SelectPicPopupWindow;
import com.normerio.cityinformations.view.SpacingTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：服务站详情展示
 *
 */
public class CityServiceDetailsActivity extends BaseActivity {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and are null before it. Each
     * declared type must match what the layout view can be cast to, which is why mTvComment is a
     * RelativeLayout.
     */
    @Bind(R.id.tv_comment)
    RelativeLayout mTvComment;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.sv_layout)
    ScrollView mSvLayout;
    @Bind(R.id.iv_template_II)
    ImageView mIvTemplateII;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.ll_module_info)
    LinearLayout llModuleInfo;
    @Bind(R.id.iv_detail_phone)
    ImageView mIvDetailPhone;
    @Bind(R.id.iv_template_III)
    ImageView mIvTemplateIII;
    @Bind(R.id.tv_template_IV)
    SpacingTextView mTvTemplateIV;
    @Bind(R.id.ly_empty)
    LinearLayout mLyEmpty;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_template_I)
    SpacingTextView mTvTemplateI;
    @Bind(R.id.iv_detail_more)
    ImageView mIvDetailMore;
    @Bind(R.id.iv_ADImage)
    ImageView mIvADImage;
    @Bind(R.id.tv_popularity)
    TextView mTvPopularity;
    @Bind(R.id.tv_template_III)
    SpacingTextView mTvTemplateIII;
    @Bind(R.id.lv_details_comment)
    MyListView mLvDetailsComment;
    @Bind(R.id.iv_detail_message)
    ImageView mIvDetailMessage;
    @Bind(R.id.tv_service_title)
    TextView mTvServiceTitle;
    @Bind(R.id.tv_content)
    SpacingTextView mTvContent;
    @Bind(R.id.tv_feature)
    SpacingTextView mTvFeature;
    @Bind(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @Bind(R.id.iv_template_I)
    ImageView mIvTemplateI;
    @Bind(R.id.btn_empty)
    Button mBtnEmpty;
    @Bind(R.id.ll_location)
    LinearLayout mLlLcation;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_office_hours)
    TextView mTvOfficeHours;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_comment_empty)
    TextView mTvCommemtEmpty;
    @Bind(R.id.tv_template_II)
    SpacingTextView mTvTemplateII;
    /**
     * Only one popup instance is kept. Each popup's confirm listener, and the post methods it
     * calls, read the typed text through this field, so they rely on it still pointing at the
     * popup that was confirmed.
     */
    private SelectPicPopupWindow menuWindow;
    private MemberInfoDao memberInfoDao;
    /**
     * pagec and tiaoc are sent as query parameters of the comment request, and nothing here
     * changes them, so every load sends 1 and 6. The 6 also matches the threshold handleMessage
     * uses to show the more-comments row.
     */
    private int pagec = 1;
    private int tiaoc = 6;
    private Activity mActivity;
    private CityServiceDetails cityServiceDetails;
    private CommentBean commentBean;
    private List<CommentBean> listData;
    /**
     * item and myPosition are set together in the list's item click handler, to the tapped comment
     * and its index.
     */
    private CommentBean item = null;
    /**
     * Message codes for mHandler, one pair per request outcome. They lie in 1033 to 1044, so they
     * never collide with the network codes 504 to 506 that every callback may also post.
     */
    private static final int REQUEST_SUCCESS_DETAILS = 1033;
    private static final int REQUEST_NO_DATA_DETAILS = 1034;
    private static final int REQUEST_POST_COMMENT_SUCCESS = 1035;
    private static final int REQUEST_POST_COMMENT_FAILURE = 1036;
    private static final int REQUEST_POST_REPLY_SUCCESS = 1037;
    private static final int REQUEST_POST_REPLY_FAILURE = 1038;
    private static final int REQUEST_SUCCESS_COMMENT = 1039;
    private static final int REQUEST_NO_DATA_COMMENT = 1040;
    private static final int REQUEST_POST_COMPLAINTS_SUCCESS = 1041;
    private static final int REQUEST_POST_COMPLAINTS_FAILURE = 1042;
    private static final int REQUEST_POST_LIKE_SUCCESS = 1043;
    private static final int REQUEST_POST_LIKE_FAILURE = 1044;
    /**
     * localInfoId comes from the intent extra of the same name and identifies the service in every
     * request. memberId and nickName keep their null defaults when no member record is found.
     */
    private String localInfoId;
    private String memberId;
    private String nickName;
    /**
     * Filled from the positionContent values of the response array, in array order. addData reads
     * the entries as fixed slots, so their order matters.
     */
    private ArrayList<String> localServiceTempItemList;
    private ArrayList<ReplyBean> replayData;
    private MemberInfoBean memberInfoBean;
    /**
     * Server message from the latest post request. Callbacks set it before posting a code, and the
     * like outcomes show it as the toast text.
     */
    private String imessage;
    private int myPosition;
    /**
     * Created on the activity's thread without an explicit Looper, so handleMessage runs on that
     * thread. This is why the network callbacks post codes instead of touching views themselves.
     * The adapter is rebuilt on every successful comment load.
     */
    Handler mHandler = new Handler() {
        private CommentAdapter mCommentAdapter;

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 504 is posted for the networkNone result and shows the no-network state. 505 (a
                // null result or networkError) and 506 (networkTimeout) share the error state.
                case 504:
                    newWorkNone();
                    break;
                case 505:
                    netWorkErr();
                    break;
                case 506:
                    netWorkErr();
                    break;
                // The empty layout is swapped for the scroll view before filling it, because a
                // retry from either empty state comes back through this case.
                case REQUEST_SUCCESS_DETAILS :
                    mSvLayout.setVisibility(View.VISIBLE);
                    mLyEmpty.setVisibility(View.GONE);
                    addData();
                    break;
                // A response with success false leaves the screen unchanged, including any empty
                // state shown after an earlier failure.
                case REQUEST_NO_DATA_DETAILS :
                    break;
                case REQUEST_POST_COMMENT_SUCCESS :
                    Toast.makeText(mActivity,"评论提交成功",Toast.LENGTH_SHORT).show();
                    doGetAllCommentByLocalInfoId();//重新加载一次评论列表
                    break;
                case REQUEST_POST_COMMENT_FAILURE :
                    Toast.makeText(mActivity,"评论提交失败", Toast.LENGTH_SHORT).show();
                    break;
                case REQUEST_POST_REPLY_SUCCESS :
                    doGetAllCommentByLocalInfoId();
                    break;
                case REQUEST_POST_REPLY_FAILURE :
                    Toast.makeText(mActivity,"评论回复失败", Toast.LENGTH_SHORT).show();
                    break;
                // The callback replaced listData before posting this code, so the new adapter
                // shows the latest response. With tiaoc at 6, a reply of exactly 6 comments shows
                // the more-comments row, and 5 or fewer hide it.
                case REQUEST_SUCCESS_COMMENT :
                    mCommentAdapter = new CommentAdapter(listData,mActivity);
                    mLvDetailsComment.setAdapter(mCommentAdapter);
                    mTvCommemtEmpty.setVisibility(View.GONE);//评论为空时显示
                    if(listData.size()<6){//不少于6条时显示更多评论
                        mTvComment.setVisibility(View.GONE);
                    }else {
                        mTvComment.setVisibility(View.VISIBLE);
                    }
                    break;
                case REQUEST_NO_DATA_COMMENT :
                    mTvComment.setVisibility(View.GONE);
                    mTvCommemtEmpty.setVisibility(View.VISIBLE);//评论为空时显示
                    break;
                case REQUEST_POST_COMPLAINTS_SUCCESS :
                    Toast.makeText(mActivity,"投诉举报成功",Toast.LENGTH_SHORT).show();
                    break;
                case REQUEST_POST_COMPLAINTS_FAILURE :
                    Toast.makeText(mActivity,"投诉举报失败", Toast.LENGTH_SHORT).show();
                    break;
                // A successful like toggle reloads the whole detail record, so the count, the
                // likeRecordId and the icon chosen in addData all follow the server.
                case REQUEST_POST_LIKE_SUCCESS:
                    Toast.makeText(mActivity,imessage,Toast.LENGTH_SHORT).show();
                    slectLocalServiceById();
                    break;
                case REQUEST_POST_LIKE_FAILURE:
                    Toast.makeText(mActivity,imessage,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_classify_details);
        // Views must be bound before initView and addData use them.
        ButterKnife.bind(this);
        // Runs before the requests are sent so that memberId is already set when the details URL
        // is built.
        getMemberData();
        initView();
        // initView must already have read localInfoId, since both requests put it in their URLs.
        // The two requests run independently, and each reports through mHandler.
        doGetAllCommentByLocalInfoId();
        slectLocalServiceById();
    }

    /**
     * 方法描述：界面初始化
     */
    @SuppressLint("NewApi")
    private void initView() {
        // This is where mActivity is first assigned; every later toast, popup and request uses it.
        mActivity = this;
        // Spacing is applied to all six SpacingTextView fields that addData later fills.
        mTvFeature.setLetterSpacing(5);
        mTvContent.setLetterSpacing(5);
        mTvTemplateI.setLetterSpacing(5);
        mTvTemplateII.setLetterSpacing(5);
        mTvTemplateIII.setLetterSpacing(5);
        mTvTemplateIV.setLetterSpacing(5);

        // Read once here. Every request, and the comment screen opened from tv_comment, reuse this
        // value.
        localInfoId = getIntent().getStringExtra("localInfoId");


        mLvDetailsComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                // listData is the list the current adapter was built from, so position indexes the
                // comment that was tapped.
                item = listData.get(position);myPosition = position;
                // The reply popup opens with the commenter's name. Confirming with non-empty text
                // sends a reply to that comment's id; empty text shows a toast and leaves the
                // popup open.
                menuWindow = new SelectPicPopupWindow(mActivity,listData.get(position).getCommentTvName(),new View.OnClickListener() {
                    public void onClick(View v) {
                        if(verificationUtil.isNotEmpty(menuWindow.etMessageReply())){
                            menuWindow.dismiss();
                            insertLocalCommentReply(listData.get(position).getCommentId());
                        }else {
                            Toast.makeText(mActivity,"回复内容不能为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // All three popups are anchored at the bottom centre of the ll_service_Release
                // view, which is looked up in the content at click time.
                menuWindow.showAtLocation((View) findViewById(R.id.ll_service_Release), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * 方法描述：获取存储在数据库中的用户信息，并取出'会员ID'，'昵称'
     */
    private void getMemberData() {
        // When selectMemberInfo returns no member, memberId and nickName keep their null defaults.
        memberInfoDao = new MemberInfoDao(mActivity);
        memberInfoBean = selectMemberInfo();
        if(memberInfoBean!=null && !"".equals(memberInfoBean)){
            memberId = memberInfoBean.getMemberId();
            nickName = memberInfoBean.getNickName();
        }
    }

    @OnClick({R.id.tv_comment,R.id.tv_popularity,R.id.ll_location,R.id.iv_title_back,R.id.iv_detail_phone,R.id.iv_detail_message,R.id.iv_detail_more})
    public void onClick(View view) {
        // The location case reuses this intent, and the comment case replaces it with its own.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.tv_comment:
                intent = new Intent(mActivity, CityServiceDetailsCommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("localInfoId",localInfoId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_popularity:
                // The like request sends likeRecordId from the loaded details, so taps before the
                // details arrive are ignored. ButtonTimeUtil.isClickAllowed also gates repeated
                // taps.
                if (cityServiceDetails != null && ButtonTimeUtil.isClickAllowed(mActivity)) {
                    addOrDeleteLocalServiceLike();
                }
                break;
            case R.id.ll_location:
                // Coordinates and address come from the loaded details, so the map screen opens
                // only after slectLocalServiceById has succeeded.
                if(cityServiceDetails == null){
                    break;
                }
                intent.setClass(mActivity,LocationModeSourceActivity.class);
                intent.putExtra("longitude",cityServiceDetails.getLongitude());intent.putExtra("latitude",cityServiceDetails.getLatitude());
                intent.putExtra("detailAddress",cityServiceDetails.getDetailAddress());intent.putExtra("cityName",cityServiceDetails.getCityName());
                intent.putExtra("zoneName",cityServiceDetails.getZoneName());
                startActivity(intent);
                break;
            case R.id.iv_title_back:
                // Same outcome as the back key in onKeyDown: RESULT_CANCELED with an empty intent.
                Intent intent1 = new Intent();
                setResult(RESULT_CANCELED,intent1);
                finish();
                break;
            case R.id.iv_detail_phone:
                if(cityServiceDetails == null){
                    break;
                }
                // optString yields an empty string for a missing phone, so this one check covers
                // both an absent field and a blank one.
                if(cityServiceDetails.getPhone() != null && !"".equals(cityServiceDetails.getPhone())){
                    PhoneUtil.doPhone(cityServiceDetails.getPhone(),mActivity);
                }else {
                    showToastLong("暂无联系方式");
                }
                break;
            case R.id.iv_detail_message:
                // In the comment popup, insertInfoComment reads the text before the popup is
                // dismissed. An empty entry keeps the popup open and shows a toast.
                menuWindow = new SelectPicPopupWindow(mActivity,new View.OnClickListener() {
                    public void onClick(View v) {
                        if(verificationUtil.isNotEmpty(menuWindow.etMessageReply())){
                            insertInfoComment();//添加评论
                            menuWindow.dismiss();
                        }else {
                            Toast.makeText(mActivity,"评论内容不能为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_service_Release), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_detail_more:
                // The complaint popup is titled with the complaint label and applies the same
                // empty-text check before addCustomerService posts the text.
                menuWindow = new SelectPicPopupWindow(mActivity,null,"投诉举报",new View.OnClickListener() {
                    public void onClick(View v) {
                        if(verificationUtil.isNotEmpty(menuWindow.etMessageReply())){
                            addCustomerService();//添加客服投诉
                            menuWindow.dismiss();
                        }else {
                            Toast.makeText(mActivity,"投诉举报内容不能为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                menuWindow.showAtLocation((View) findViewById(R.id.ll_service_Release), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 方法描述：资讯下方的评论信息
     */
    private void insertInfoComment() {
        // Posts the popup text as a new comment on this service. On success the handler reloads
        // the comment list; on failure it shows a toast. No progress dialog is shown for this
        // request.
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("localServiceId", localInfoId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("commentContent",menuWindow.etMessageReply());
        conn.openConnection("http://service-host.example/index_insertLocalServiceComment.do","post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // Every callback in this class checks results in the same order. null comes first,
                // because calling equals on null would throw. Then come the three network strings,
                // and anything else is parsed as JSON. A JSONException posts no code, so the
                // screen stays as it was.
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        // 判断请求是否成功
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if(isSuccess){
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_SUCCESS);
                        }else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMMENT_FAILURE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * 方法描述：服务站评论回复
     */
    private void insertLocalCommentReply(String commentId) {
        // The progress dialog is shown before the request and stopped first thing in the callback,
        // whatever the outcome.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("commentId", commentId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("replyContent",menuWindow.etMessageReply());
        conn.openConnection("http://service-host.example/index_insertLocalServiceReply.do","post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        // 判断请求是否成功
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if(isSuccess){
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_REPLY_SUCCESS);
                        }else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_REPLY_FAILURE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 用户可以对本站点内容进行客服的投诉和建议的提交
     */
    private void addCustomerService() {
        // Files a complaint about this service using the popup text. generalId carries
        // localInfoId, and msgType and customerServiceType are sent as the fixed values given.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("generalId", localInfoId);
        conn.addParameter("msgType","003006");
        conn.addParameter("memberId", memberId);
        conn.addParameter("customerServiceType","1");//1:投诉举报
        conn.addParameter("content",menuWindow.etMessageReply());
        conn.openConnection("http://service-host.example/index_addCustomerService.do","post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        // 判断请求是否成功
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if(isSuccess){
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_SUCCESS);
                        }else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_COMPLAINTS_FAILURE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 服务站点赞:
     */
    private void addOrDeleteLocalServiceLike() {
        // Toggles the member's like and sends the current likeRecordId from the loaded details
        // along with it. That is why onClick requires cityServiceDetails before calling this.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.addParameter("localServiceId",localInfoId);
        conn.addParameter("memberId", memberId);
        conn.addParameter("likeRecordId",cityServiceDetails.getLikeRecordId());
        conn.openConnection("http://service-host.example/index_addOrDeleteLocalServiceLike.do","post", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        // 判断请求是否成功
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if(isSuccess){
                            // imessage is set before either code is posted, so the handler's toast
                            // shows the server's message for both outcomes.
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_LIKE_SUCCESS);
                        }else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_POST_LIKE_FAILURE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads comments and their replies into a new listData, then posts REQUEST_SUCCESS_COMMENT, or
     * REQUEST_NO_DATA_COMMENT when success is false. It is called at start, after a posted comment
     * or reply, and from the retry button.
     */
    private void doGetAllCommentByLocalInfoId() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection connection = new BaseConnection(mActivity);
        // The parameters are appended directly to the URL; with the current values the query ends
        // in &pagec=1&tiaoc=6.
        connection.openConnection("http://service-host.example/index_selectLocalServiceComment.do?localServiceId="+localInfoId+"&pagec="+String.valueOf(pagec)+"&tiaoc="+String.valueOf(tiaoc),"get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        // 判断请求是否成功
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        // 当有数据时，加载数据
                        if(isSuccess){
                            //获取评论列表数据
                            JSONArray jsonArray = jsonObject.getJSONArray("localServiceCommentReplyList");
                            // A new list is built for each response, so the adapter created
                            // earlier keeps its old list until the handler builds a fresh adapter.
                            listData = new ArrayList<>();
                            for (int i=0;i< jsonArray.length();i++){
                                JSONObject jsonObject2 =(JSONObject) jsonArray.opt(i);
                                commentBean = new CommentBean();
                                // getString throws when a key is missing. That abandons the whole
                                // response in the catch below and posts no code, so every comment
                                // must carry all six keys and a commentReplyList array.
                                commentBean.setCommentTvName(jsonObject2.getString("nickName"));
                                commentBean.setCommentId(jsonObject2.getString("commentId"));
                                commentBean.setMemberId(jsonObject2.getString("memberId"));
                                commentBean.setCommentTvTime(jsonObject2.getString("createTime"));
                                commentBean.setCommentTvContent(jsonObject2.getString("commentContent"));
                                commentBean.setCommentImgUrl(jsonObject2.getString("headProtrait"));


                                //获取评论回复数据
                                JSONArray jsonReplyArray = jsonObject2.getJSONArray("commentReplyList");
                                replayData = new ArrayList<>();
                                // setMessageReplyList is called only when there is at least one
                                // reply; a comment without replies keeps whatever CommentBean
                                // starts with.
                                if(jsonReplyArray.length()>0){
                                    for (int i2=0;i2< jsonReplyArray.length();i2++){
                                        JSONObject jsonObject3 = (JSONObject) jsonReplyArray.opt(i2);
                                        ReplyBean replayBean = new ReplyBean();
                                        replayBean.setReplierId(jsonObject3.getString("replierId"));
                                        replayBean.setRepleyNickName(jsonObject3.getString("repleyNickName"));
                                        replayBean.setReplyContent(jsonObject3.getString("replyContent"));
                                        replayData.add(replayBean);
                                    }
                                    commentBean.setMessageReplyList(replayData);
                                }
                                listData.add(commentBean);
                            }
                            // Posted only after the whole loop has finished, so the handler never
                            // receives a partly built list.
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_COMMENT);
                        }else {
                            imessage = jsonObject.optString("message");
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_COMMENT);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 方法描述：服务站根据ID进入详情界面
     */
    private void slectLocalServiceById() {
        // Loads the detail record and template items into cityServiceDetails and
        // localServiceTempItemList, then posts REQUEST_SUCCESS_DETAILS so the handler runs
        // addData. It is called at start, after a like toggle, and from the retry button.
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://service-host.example/index_slectLocalServiceById.do?localServiceId="+localInfoId+"&memberId="+memberId+"&flag=2&isPageView=1", "get",new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                ProgressLoading.stop();
                if (result == null) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    mHandler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    mHandler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    mHandler.sendEmptyMessage(506);
                } else {
                    try {
                        // 判断请求是否成功
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isSuccess = jsonObject.optBoolean("success");
                        // 当有数据时，加载数据
                        if(isSuccess){
                            //获取详情界面初始化数据
                            cityServiceDetails = new CityServiceDetails();
                            // optString returns an empty string for a missing key, so absent
                            // fields show as blank text instead of failing. Note that the server
                            // key businessHoursStart is stored through setBusinessHoursStar.
                            cityServiceDetails.setLocalServicePic(jsonObject.optString("localServicePic"));
                            cityServiceDetails.setTitle(jsonObject.optString("title"));
                            cityServiceDetails.setCreateTime(jsonObject.optString("createTime"));
                            cityServiceDetails.setLikeNum(jsonObject.optString("likeNum"));
                            cityServiceDetails.setBusinessHoursStar(jsonObject.optString("businessHoursStart"));
                            cityServiceDetails.setBusinessHoursEnd(jsonObject.optString("businessHoursEnd"));
                            cityServiceDetails.setDetailAddress(jsonObject.optString("detailAddress"));
                            cityServiceDetails.setChargingStandard(jsonObject.optString("chargingStandard"));
                            cityServiceDetails.setUnit(jsonObject.optString("unit"));
                            cityServiceDetails.setLongitude(jsonObject.optString("longitude"));
                            cityServiceDetails.setLatitude(jsonObject.optString("latitude"));
                            cityServiceDetails.setLikeRecordId(jsonObject.optString("likeRecordId"));
                            cityServiceDetails.setPhone(jsonObject.optString("phone"));
                            cityServiceDetails.setCityName(jsonObject.optString("cityName"));
                            cityServiceDetails.setZoneName(jsonObject.optString("zoneName"));

                            //获取服务模板
                            JSONArray jsonTempItemArray = jsonObject.getJSONArray("localServiceTempItemList");
                            // A missing localServiceTempItemList array makes getJSONArray throw.
                            // The catch below takes any Exception and posts nothing, so the
                            // details stay hidden.
                            localServiceTempItemList = new ArrayList<>();
                            if(jsonTempItemArray.length()>0){
                                for (int i2=0;i2< jsonTempItemArray.length();i2++){
                                    JSONObject jsonObject3 = (JSONObject) jsonTempItemArray.opt(i2);
                                    localServiceTempItemList.add(jsonObject3.optString("positionContent"));
                                }
                            }
                            // cityServiceDetails and the template list are both complete before
                            // this code is posted, which addData relies on.
                            mHandler.sendEmptyMessage(REQUEST_SUCCESS_DETAILS);
                        }else {
                            mHandler.sendEmptyMessage(REQUEST_NO_DATA_DETAILS);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 方法描述：界面加载成功后显示数据
     */
    protected void addData() {
        // This runs only from the handler after a successful detail load, so cityServiceDetails
        // and localServiceTempItemList are set here.
        mIvADImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mActivity.getApplicationContext())
                .load(cityServiceDetails.getLocalServicePic())
                .placeholder(R.drawable.ic_load_default_360_215)
                .error(R.drawable.ic_error_default_360_215)
                .crossFade(500)
                .into(mIvADImage);
        mTvServiceTitle.setText(cityServiceDetails.getTitle());
        mTvTime.setText(cityServiceDetails.getCreateTime());
        mTvPopularity.setText(cityServiceDetails.getLikeNum());
        // The hours are joined with a tilde, so a start of 08:00 and an end of 18:00 show as
        // 08:00~18:00.
        mTvOfficeHours.setText(cityServiceDetails.getBusinessHoursStar()+"~"+cityServiceDetails.getBusinessHoursEnd());
        mTvAddress.setText(cityServiceDetails.getDetailAddress());
        mTvPhone.setText(cityServiceDetails.getPhone());
        // The price is the charging standard followed directly by the unit, so 20 and /hour become
        // 20/hour.
        mTvPrice.setText(cityServiceDetails.getChargingStandard()+cityServiceDetails.getUnit());

        // Index 8 is read, so at least nine items are required. The slots are: 0 feature, 1
        // content, then text and image pairs at 2–3, 4–5 and 6–7, and a final text at 8. With
        // eight or fewer items, the module block keeps the visibility the layout gave it.
        if(localServiceTempItemList.size()>8){
            llModuleInfo.setVisibility(View.VISIBLE);
            mTvFeature.setText(localServiceTempItemList.get(0));
            mTvContent.setText(localServiceTempItemList.get(1));
            // A section is made visible only when its text slot is non-empty, and its image URL is
            // the slot that follows. For example, if slot 4 is empty, template II is not shown
            // even if slot 5 holds a URL.
            if(!"".equals(localServiceTempItemList.get(2))){
                mTvTemplateI.setVisibility(View.VISIBLE);
                mIvTemplateI.setVisibility(View.VISIBLE);
                Glide.with(mActivity.getApplicationContext())
                        .load(localServiceTempItemList.get(3))
                        .placeholder(R.drawable.ic_load_default_360_164)
                        .error(R.drawable.ic_error_default_360_164)
                        .crossFade()
                        .into(mIvTemplateI);
                mTvTemplateI.setText(localServiceTempItemList.get(2));
            }
            if(!"".equals(localServiceTempItemList.get(4))){
                mTvTemplateII.setVisibility(View.VISIBLE);
                mIvTemplateII.setVisibility(View.VISIBLE);
                Glide.with(mActivity.getApplicationContext())
                        .load(localServiceTempItemList.get(5))
                        .placeholder(R.drawable.ic_load_default_360_164)
                        .error(R.drawable.ic_error_default_360_164)
                        .crossFade()
                        .into(mIvTemplateII);
                mTvTemplateII.setText(localServiceTempItemList.get(4));
            }
            if(!"".equals(localServiceTempItemList.get(6))){
                mTvTemplateIII.setVisibility(View.VISIBLE);
                mIvTemplateIII.setVisibility(View.VISIBLE);
                Glide.with(mActivity.getApplicationContext())
                        .load(localServiceTempItemList.get(7))
                        .placeholder(R.drawable.ic_load_default_360_164)
                        .error(R.drawable.ic_error_default_360_164)
                        .crossFade()
                        .into(mIvTemplateIII);
                mTvTemplateIII.setText(localServiceTempItemList.get(6));
            }
            // Slot 8 is set without an empty check, so template IV always gets its text once the
            // module is shown.
            mTvTemplateIV.setText(localServiceTempItemList.get(8));
        }

        // An empty likeRecordId selects ic_zambia_pressed, and any other value selects
        // ic_zambia_normal. setCompoundDrawables needs explicit bounds, so each drawable is sized
        // to its minimum width and height before it is placed left of the count.
        if(cityServiceDetails.getLikeRecordId().equals("")){
            Drawable drawable= mActivity.getResources().getDrawable(R.drawable.ic_zambia_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvPopularity.setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable= mActivity.getResources().getDrawable(R.drawable.ic_zambia_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvPopularity.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * -----网络异常------
     */
    private void newWorkNone() {
        // No-network state: hides the content, disables the three action icons through
        // IsCliakable, and shows a refresh button that reloads both requests and re-enables those
        // icons.
        mSvLayout.setVisibility(View.GONE);
        IsCliakable.viewHide(mIvDetailMessage);
        IsCliakable.viewHide(mIvDetailPhone);
        IsCliakable.viewHide(mIvDetailMore);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
        mTvEmpty.setText(R.string.network_none);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_refresh_load);
        // The icons are re-enabled as soon as the requests start, before any result arrives. If a
        // request fails again, the handler runs this method or netWorkErr once more, which hides
        // them again.
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slectLocalServiceById();
                doGetAllCommentByLocalInfoId();
                IsCliakable.viewShow(mIvDetailMessage);
                IsCliakable.viewShow(mIvDetailPhone);
                IsCliakable.viewShow(mIvDetailMore);
            }
        });
    }

    /**
     * -----网络错误------
     */
    private void netWorkErr() {
        // Same flow as newWorkNone; only the image, the message and the button text differ. It
        // handles codes 505 and 506.
        mSvLayout.setVisibility(View.GONE);
        IsCliakable.viewHide(mIvDetailMessage);
        IsCliakable.viewHide(mIvDetailPhone);
        IsCliakable.viewHide(mIvDetailMore);
        mLyEmpty.setVisibility(View.VISIBLE);
        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
        mTvEmpty.setText(R.string.network_error);
        mBtnEmpty.setVisibility(View.VISIBLE);
        mBtnEmpty.setText(R.string.btn_load);
        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slectLocalServiceById();
                doGetAllCommentByLocalInfoId();
                IsCliakable.viewShow(mIvDetailMessage);
                IsCliakable.viewShow(mIvDetailPhone);
                IsCliakable.viewShow(mIvDetailMore);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first back press (repeat count 0) sets RESULT_CANCELED and finishes the activity;
        // every key event is still passed on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            mActivity.setResult(RESULT_CANCELED, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
