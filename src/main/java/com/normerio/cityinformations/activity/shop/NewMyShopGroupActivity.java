/*
 * Shows the post feed of one merchant group. On creation it reads the logged-in member and the
 * groupId extra, then requests the group's latest notice and the first page of posts. Each network
 * callback parses its reply into fields and posts a message id to mHandler. handleMessage then
 * updates the list, the notice header, toasts and the empty view. Paging uses pagec and tiaoc:
 * pull-to-refresh resets the page and load-more advances it. The public row actions (comment,
 * follow, delete, pullBlack, isGad) record the affected row or user in fields that the handler
 * reads when the reply arrives.
 */
package com.normerio.cityinformations.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.CityMessageReleaseDetailsGVAdapter;
import com.normerio.cityinformations.adapter.MyNewShopGroupAdapter;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.NewShopGroupNoticeBean;
import com.normerio.cityinformations.bean.ShopGroupBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.CustomListView;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.MyListAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的商家群
 */
public class NewMyShopGroupActivity extends BaseActivity implements CustomListView.CustomListViewListener{
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.lv_merchant_group)
	CustomListView customListView;
	 @Bind(R.id.tv_empty)
	    TextView mTvEmpty;
	 @Bind(R.id.my_shop_group_title)TextView tvTitle;//商家群名称
	  @Bind(R.id.btn_news_release)ImageView ivNewsRelease;//页面右上角发布新消息按钮
	  @Bind(R.id.btn_empty)
	    Button mBtnEmpty;
	    @Bind(R.id.ly_empty)
	    LinearLayout mLyEmpty;
	    @Bind(R.id.iv_empty)
	    ImageView mIvEmpty;
	    @Bind(R.id.iv_my_shop_group)
	    ImageView ivShopGroup;//页面右上角更多按钮
	    /**
	     * Set in initView and used as the context for every request and loading dialog, so it must
	     * be set before any fetch starts.
	     */
	    private Activity mActivity;
	    /**
	     * Backs the list adapter. Page 1 clears it, later pages append to it, and several handler
	     * cases edit or remove rows by index.
	     */
	    private List<ShopGroupBean> listData = new ArrayList<>();
	    private List<NewShopGroupNoticeBean> noticeData=new ArrayList<>();
	    /**
	     * Filled by the notice reply and read by the NOTICE_SUCCESS case.
	     */
	    private NewShopGroupNoticeBean noticeBean;	    
	    private MyNewShopGroupAdapter mAdapter;
	    private String memberId="";//当前登录用户的id
	    private String groupId="";//群id
	    private Bundle mBundle;
	    /**
	     * Starts at 1. onLoadMore raises it, and every reload path sets it back to 1 before
	     * fetching.
	     */
	    private int pagec = 1;//请求的第几页的页数
	    private int tiaoc = 10;//每次请求的条目
	    /**
	     * Counts calls to getShopGroupData.
	     */
	    private int ifFirstLoad = 0;
	    /**
	     * Set true when a first page with posts is shown and false when the placeholder row is
	     * shown. While it is false, onItemClick ignores clicks.
	     */
	    private boolean ifHasData = false;
	    /**
	     * Set by the notice reply. It decides whether an empty first page shows a placeholder row
	     * under the header or the empty view.
	     */
	    private boolean hasNotice;
	    /**
	     * Server messages that callbacks save and the handler shows as toasts. imessageNotice is
	     * kept apart for the notice request, so list and action replies do not overwrite the
	     * notice text.
	     */
	    private String imessage,imessageNotice;
	    /**
	     * Raw success field of the gag check; "1" means posting is blocked.
	     */
	    private String isGag;
	    /**
	     * The isGad value passed to the last isGad call, read on success to flip the row's flag.
	     */
	    private String isWord;
	    /**
	     * myUserId is the user from the last goPostFollow call, and backAttentionId is the id the
	     * server returned for it. FOLLOW_SUCCESS copies that id onto the user's rows.
	     */
	    private String myUserId, backAttentionId;
	    /**
	     * Message ids sent from callbacks to mHandler. The same switch also uses 504, 505, 506 and
	     * 1039 to 1041 as literals.
	     */
	    private static final int NOTICE_SUCCESS=1029;//公告获取成功
	    private static final int NOTICE_FAILURE=1030;//公告获取失败
	    private static final int NOTICE_FAILURE_ENTRY=1001;//公告获取失败
	    private static final int DEL_INFO_SUCCESS = 1031;// 删除信息成功
	    private static final int DEL_INFO_FAILURE = 1032;// 删除信息失败
	    private static final int REQUEST_SUCCESS_ClASSIFY=1033;
	    private static final int REQUEST_NO_DATA_ClASSIFY=1034;
	    private static final int ADD_COMMENT_SUCCESS=1035;
	    private static final int ADD_COMMENT_FAIL=1036;
	    private static final int FOLLOW_SUCCESS=1037;
	    private static final int FOLLOW_FAIL=1038;
	    /**
	     * Shared by delInformation, pullBlack and isGad, and read only when the reply is handled.
	     * It therefore always refers to the most recent of those calls.
	     */
	    private int itemPosition;
	    private MyGridView gvGroupNoticePicture;
	    private TextView tvGroupNotice;
	    private LinearLayout llNotice;
	    /**
	     * Null until the first notice reply. addHeader inflates it and adds it once, and
	     * onItemClick uses its presence to count the rows that come before the posts.
	     */
	    private View headerView;
	    /**
	     * At most three notice pictures, shown in the header grid.
	     */
	    private ArrayList<BannerBean> noticePicList;
	    /**
	     * Scratch list, rebuilt for each parsed post.
	     */
	    private ArrayList<BannerBean> imgBean;
	    private static final int IS_GAD_MEMBER_SUCCESS = 1010;
	    private static final int IS_GAD_MEMBER_FAILURE = 1011;
	    private static final int REQUEST_NO_GAG = 1005;// 没有禁言
	    private static final int REQUEST_HAS_GAG = 1006;// 禁言
	    /**
	     * Request code for the release screen. onActivityResult reloads page 1 when that screen
	     * returns RESULT_OK.
	     */
	    public static final int RESULT_NEWS_RELEASE = 1;//跳转到新闻发布返回结果
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_new_my_shop_group);
			ButterKnife.bind(this);
			// getMemberData and getBundle must run first because both request URLs embed memberId
			// and groupId. initView must also run before the fetches, since it sets the mActivity
			// they use.
			getMemberData();
			getBundle();
			initView();
			// Both requests are started here without waiting for each other, and each reports to
			// mHandler on its own.
			getShopGroupNoticeData();
			getShopGroupData();
	    }
	    private void getMemberData() {
	        // selectMemberInfo is called twice. With no logged-in member, memberId keeps its
	        // initial value.
	        if (selectMemberInfo() != null) {
	        	memberId = selectMemberInfo().getMemberId();
			}
		}
	    private void getBundle() {
	    	// getStringExtra yields null when the starting intent carries no groupId.
	    	groupId=getIntent().getStringExtra("groupId");
		}
		private void initView() {
			mActivity = this;
			tvTitle.setText("商家群");
			// Registers this activity for the list's pull-to-refresh and load-more callbacks.
			customListView.setCustomListViewListener(this);
		}    	    
	    @OnClick({R.id.iv_title_back,R.id.btn_news_release,R.id.iv_my_shop_group})
	    public void OnClick(View v) {
	       Intent mIntent = new Intent();
	        switch (v.getId()) {
	            case R.id.iv_title_back:
	                finish();
	                break;	         
	            case R.id.btn_news_release:
	          //发布新信息:1.判断是否禁言2.跳转到新闻发布界面
	            	  getIsGag();
			          break;
	            case R.id.iv_my_shop_group://右上角的按钮
	            	// Each of the three menu entries opens a screen with the groupId. The notice
	            	// entry also passes fromWhere "1" and an extra 1 to openActivity.
	            	new MyListAlertDialog(mActivity).builder().setCancelable(true)
	    		    .setTvOne("群资料", new View.OnClickListener() {

	    		        @Override
	    		        public void onClick(View v) {
	    		            Intent mIntent = new Intent();
	    		            mIntent.putExtra("groupId", groupId);
	    		            openActivity(NewShopGroupInfoActivity.class, mIntent);
	    		        }
	    		    }).setTvTwo("群公告", new View.OnClickListener() {

	    		        @Override
	    		        public void onClick(View v) {
	    		            Intent mIntent = new Intent();
	    		            mIntent.putExtra("groupId", groupId);
	    		            mIntent.putExtra("fromWhere", "1");
	    		            openActivity(NewShopGroupNoticeDetail.class, mIntent, 1);
	    		        }
	    		    }).setTvThree("成员信息", new View.OnClickListener() {

	    		        @Override
	    		        public void onClick(View v) {
	    		            Intent mIntent = new Intent();
	    		            mIntent.putExtra("groupId", groupId);
	    		            openActivity(NewShopGroupPersonActivity.class, mIntent);
	    		        }
	    		    }).show();	

	                break;
	            default:
	                break;
	        }
	 }
	    /**
	     * 条目点击
	     * 
	     * @param position
	     */
	    @OnItemClick(R.id.lv_merchant_group)
	    void onItemClick(int position) {
	    	// While the list holds only the placeholder row, ifHasData is false, so tapping that
	    	// row does nothing.
	    	if (ifHasData) {
				        // One list row comes before the data, plus the notice header once it has been
				        // added, so subtracting those rows gives the listData index.
				        position = position - (headerView == null ? 1 : 2);
				        // For example, with the header added, tapping list position 3 gives 3 - 2
				        // = 1, the second post in listData.
				        mBundle = new Bundle();
				        mBundle.putString("groupInforId", listData.get(position).getGroupInforId());
				        mBundle.putString("groupInfoMemberId", listData.get(position).getGroupInforMemberId());
				        mBundle.putString("id", "1");
				        // optString stores an empty string for a missing videoUrl. Posts without a
				        // video therefore open the plain detail screen, and any other value opens
				        // the video screen.
				        if ("".equals(listData.get(position).getVideoUrl())) {
				            openActivity(NewShopGroupdetailActivity.class, mBundle);
					} else {
				            openActivity(NewShopGroupVideodetailActivity.class, mBundle);
				        }
					}
	    }
	    /**
	     * 获取商家群最新公告
	     */
	    private void getShopGroupNoticeData() {
	    	BaseConnection conn =new BaseConnection(mActivity);
	    	ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
	    	conn.openConnection("http://app.example/index_selectGroupNoticeNew.do?groupId="+groupId+"&memberId="+memberId, "get", new BaseConnection.CallBack() {
			
			@Override
			public void executeResult(String result) {
				// The loading dialog is stopped first in the reply, whatever the outcome.
				ProgressLoading.stop();
				// Transport failures arrive as marker strings. null and networkError map to 505,
				// networkNone to 504, and networkTimeout to 506; the handler turns these into the
				// error or no-network empty view. Every request below repeats the same mapping.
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
	                    JSONObject jsonObject = new JSONObject(result);
	                    String ifExist=jsonObject.optString("ifExist");
	                    // ifExist "1" carries a notice, while "2" and "0" carry a message. Any
	                    // other value posts nothing.
	                    if("1".equals(ifExist)){
	                   noticeBean=new NewShopGroupNoticeBean();
	                   noticeBean.setNoticeId(jsonObject.optString("noticeId"));
	                   noticeBean.setContent(jsonObject.optString("content"));
	                   noticeBean.setCreateTime(jsonObject.optString("createTime"));
	                   JSONArray noticePic=jsonObject.optJSONArray("picList");
	                   noticePicList=new ArrayList<BannerBean>();
	                   if(noticePic.length()>0){
	                	    int noticeLenght;
	         				// Only the first three pictures are kept: five pictures in the reply
	         				// give noticeLenght = 3, and two give 2.
	         				if (noticePic.length() > 3) {
	         					noticeLenght = 3;
	         				} else {
	         					noticeLenght = noticePic.length();
	         				}
	                	   for(int i=0;i<noticeLenght;i++){
	                    	JSONObject jsonObject3 = (JSONObject) noticePic.opt(i);
	                    	  BannerBean bannerBean=new BannerBean();
	                    	  bannerBean.setBannerImg(jsonObject3.optString("picUrl"));
	                    	  bannerBean.setBannerId(jsonObject3.optString("picId"));
	                    	  noticePicList.add(bannerBean);
	                    }
	                   }
	                   mHandler.sendEmptyMessage(NOTICE_SUCCESS);
	                   hasNotice=true;
					}else if("2".equals(ifExist)){
						// Case "2" shows the message as a toast and still adds the header; case
						// "0" adds the header without a toast.
						imessageNotice = jsonObject.optString("message");
						mHandler.sendEmptyMessage(NOTICE_FAILURE_ENTRY);
						hasNotice=false;			
					}else if ("0".equals(ifExist)) {
						imessageNotice = jsonObject.optString("message");
						mHandler.sendEmptyMessage(NOTICE_FAILURE);	
						hasNotice=false;			
					}
			} catch (Exception e) {
		            // A reply that fails to parse is only logged and posts no message, so the
		            // header is not added by this reply.
		            e.printStackTrace();
		           
		        }              
		    }
			}
		});
	    
	}
	    /**
	     * 获取商家群列表
	     */
	    private void getShopGroupData() {
	    	ifFirstLoad ++;
	    	// Page 1 always starts from an empty list, so refresh, retry and the reload after a
	    	// release do not duplicate rows. The adapter is notified at once so the list drops the
	    	// old rows while the request runs.
	    	if(pagec == 1){
	    		listData.clear();
	    		if (mAdapter != null) {
	    			mAdapter.notifyDataSetChanged();
	    		}
	    	}
	    	ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
	    	BaseConnection conn =new BaseConnection(mActivity);
	    	conn.openConnection("http://app.example/index_selectGroupNewList.do?groupId="+groupId+"&memberId="+memberId+"&pagec="+String.valueOf(pagec)+"&tiaoc="+String.valueOf(tiaoc), "get", new BaseConnection.CallBack() {
	 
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
			                    JSONObject jsonObject = new JSONObject(result);
			                    // Here ifExist is read as a boolean, unlike the notice reply,
			                    // where it is a string.
			                    boolean ifExist=jsonObject.optBoolean("ifExist");
			                 if(ifExist){
			                  JSONArray jsonList=jsonObject.optJSONArray("groupInformationList");
			                  if(jsonList.length()>0){
			                  for (int j = 0; j < jsonList.length(); j++) {
				             JSONObject jsonObject2 = (JSONObject) jsonList.opt(j);                         
				             ShopGroupBean groupBean=new ShopGroupBean();
				             groupBean.setCreateTime(jsonObject2.optString("createTime"));
				             groupBean.setNickName(jsonObject2.optString("nickName"));
				             groupBean.setHideAttention(jsonObject2.optBoolean("isHideAttention"));
				             groupBean.setVideoUrl(jsonObject2.optString("videoUrl"));
				             groupBean.setGroupInforId(jsonObject2.optString("groupInforId"));
				             groupBean.setAttentionId(jsonObject2.optString("attentionId"));
				             groupBean.setHeadPortrait(jsonObject2.optString("headPortrait"));
				             groupBean.setTextContent(jsonObject2.optString("textContent"));
				             groupBean.setGroupInforMemberId(jsonObject2.optString("groupInforMemberId"));
				             groupBean.setIsWord(jsonObject2.optString("isWord"));
				             // Each post gets its own picture list. setBeans is called only when
				             // imgList is non-empty, so a post without pictures keeps whatever
				             // ShopGroupBean holds by default.
				             imgBean=new ArrayList<BannerBean>();
				             JSONArray imgJsonArray=jsonObject2.optJSONArray("imgList");
				             if(imgJsonArray.length()>0){
				            	 for(int i=0;i<imgJsonArray.length();i++){
				            		 JSONObject jsonObject3 = (JSONObject) imgJsonArray.opt(i);
				            		 BannerBean bannerBean=new BannerBean();
				            		 bannerBean.setBannerImg(jsonObject3.optString("imgUrl"));
				            		 bannerBean.setBannerId(jsonObject3.optString("imgId"));
				            		 imgBean.add(bannerBean);
				            	 }
				            	 groupBean.setBeans(imgBean);
				             }
				             listData.add(groupBean);
			                    }
			                  
							// A short page means the end. With tiaoc 10, a reply of 7 posts sends
							// 1040 and turns load-more off; a full 10 sends 1039 and keeps it on.
							if(jsonList.length()<tiaoc){
							    mHandler.sendEmptyMessage(1040);
							}else{
								mHandler.sendEmptyMessage(1039);
							}							
							// Page 1 builds a new adapter through REQUEST_SUCCESS_ClASSIFY. Later
							// pages only notify the existing adapter through 1041, since their
							// rows were appended to the same listData.
							if(pagec == 1){
								mHandler.sendEmptyMessage(REQUEST_SUCCESS_ClASSIFY);
							}else{
								mHandler.sendEmptyMessage(1041);
							}
			                  
				                         
			                  }else{
						   // An empty array is treated as no data. The handler then chooses
						   // between stopping load-more, showing a placeholder row and showing the
						   // empty view.
						   mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
					      }
	                 
	                 }else{
	                	   // When ifExist is false and rows are already shown, this only turns
	                	   // load-more off. With an empty list, the server message is kept and the
	                	   // no-data path runs.
	                	   if(listData != null && listData.size() > 0){
	                               mHandler.sendEmptyMessage(1040);
	                           }else{
	                               imessage = jsonObject.optString("message");
		                          mHandler.sendEmptyMessage(REQUEST_NO_DATA_ClASSIFY);
	                           }
	                	 }
			      } catch (Exception e) {
			            // A parse error is only logged, and no message is posted.
			            e.printStackTrace();
			        }              
			    }
				}
			});
			
		
	    }
	    /**
	     * 添加评论
	     * @param groupInforId
	     * @param commentContent
	     */
	    public void addComment(String groupInforId,String commentContent){
	    	// Reports only through a toast of the server message; listData and the list stay
	    	// unchanged.
	    	BaseConnection conn =new BaseConnection(mActivity);
	    	conn.addParameter("groupInforId", groupInforId);
	    	conn.addParameter("memberId", memberId);
	    	conn.addParameter("commentContent", commentContent);
	    	conn.openConnection("http://app.example/index_addShopGroupComment.do", "post", new BaseConnection.CallBack() {
		 
			@Override
			public void executeResult(String result) {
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
		                    JSONObject jsonObject = new JSONObject(result);
		                    boolean isSuccess = jsonObject.optBoolean("success");
		                    if (isSuccess) {
		                        imessage = jsonObject.optString("message");
		                        mHandler.sendEmptyMessage(ADD_COMMENT_SUCCESS);
		                    } else {
		                        imessage = jsonObject.optString("message");
		                        mHandler.sendEmptyMessage(ADD_COMMENT_FAIL);
		                    }
		                } catch (JSONException e) {
		                    e.printStackTrace();
		                } 
		    	}
			}
		});
	    	
	    }
	    /**
	     * 关注
	     * @param userId
	     */
	    public void goPostFollow(String userId, String follow) {
	        // Stored so FOLLOW_SUCCESS can find the rows posted by this user.
	        myUserId = userId;
	        BaseConnection connection = new BaseConnection(mActivity);
	        // memberId is the follower and userId the user being followed. follow is sent as
	        // attentionId, and on success the returned backAttentionId replaces it on that user's
	        // rows.
	        connection.addParameter("concernId", memberId);
	        connection.addParameter("concernedId", userId);
	        connection.addParameter("attentionId", follow);
	        connection.openConnection("http://app.example/index_addOrDeleteMemberAttention.do", "post", new BaseConnection.CallBack() {

	            @Override
	            public void executeResult(String result) {
	               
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
	                        JSONObject jsonObject = new JSONObject(result);
	                        boolean isSuccess = jsonObject.optBoolean("success");
	                        if (isSuccess) {
	                            imessage = jsonObject.optString("message");
	                            backAttentionId = jsonObject.optString("backAttentionId");
	                            mHandler.sendEmptyMessage(FOLLOW_SUCCESS);
	                        } else {
	                            imessage = jsonObject.optString("message");
	                            mHandler.sendEmptyMessage(FOLLOW_FAIL);
	                        }
	                    } catch (JSONException e) {
	                        e.printStackTrace();
	                    } 
	                }
	            }
	        });
	    }
	    /**
	     * 删除
	     * @param groupInfoId
	     */
	    public void delInformation(String groupInfoId,int position) {
	    	// Recorded for DEL_INFO_SUCCESS, which removes the listData row at this index.
	    	itemPosition=position;
	        ProgressLoading.show(mActivity, getString(R.string.prompt_in_delete_loading));
	        BaseConnection conn = new BaseConnection(mActivity);
	        conn.addParameter("groupInfoId", groupInfoId);
	        conn.openConnection("http://app.example/index_deleteGroupInfoByGroupIdAndMemberId.do", "post", new BaseConnection.CallBack() {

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
	                        JSONObject jsonObject = new JSONObject(result);
	                        boolean isSuccess = jsonObject.optBoolean("success");
	                        if (isSuccess) {
	                            imessage = jsonObject.optString("message");
	                            mHandler.sendEmptyMessage(DEL_INFO_SUCCESS);
	                        } else {
	                            imessage = jsonObject.optString("message");
	                            mHandler.sendEmptyMessage(DEL_INFO_FAILURE);
	                        }
	                    } catch (JSONException e) {
	                        e.printStackTrace();
	                    } 
	                }
	            }
	        });

	    }
	    /**
	     * 拉黑
	     * @param userId 用户id
	     * @param position 条目位置
	     */
	    public void pullBlack(String userId,int position){
	    	// pullBlack reports through the same DEL_INFO messages as delInformation. On success
	    	// it removes only the row at position, not that user's other rows.
	    	itemPosition=position;
	        ProgressLoading.show(mActivity, getString(R.string.prompt_in_the_black_loading));
	        BaseConnection conn = new BaseConnection(mActivity);
	        conn.addParameter("groupId", groupId);
	        conn.addParameter("memberId", userId);
	        conn.openConnection("http://app.example/index_blackPersionByGroupIdAndMemberId.do", "post", new BaseConnection.CallBack() {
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
	                        JSONObject jsonObject = new JSONObject(result);
	                        boolean isSuccess = jsonObject.optBoolean("success");
	                        if (isSuccess) {
	                            imessage = jsonObject.optString("message");
	                            mHandler.sendEmptyMessage(DEL_INFO_SUCCESS);
	                        } else {
	                            imessage = jsonObject.optString("message");
	                            mHandler.sendEmptyMessage(DEL_INFO_FAILURE);
	                        }
	                    } catch (JSONException e) {
	                        e.printStackTrace();
	                    } 
	                }
	            }
	        });
	    }
	    /**
		 * 判断自己是否已被禁言
		 */
		private void getIsGag() {
			BaseConnection conn = new BaseConnection(mActivity);
			// No loading dialog is shown here. The reply leads either to the release screen or to
			// a toast.
			conn.openConnection("http://app.example/index_selectByIdIsBannedPost.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {

				@Override
				public void executeResult(String result) {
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
							JSONObject jsonObject = new JSONObject(result);
							// success is read as a string. "1" means gagged and shows the message;
							// any other value, including a missing field, opens the release
							// screen.
							isGag = jsonObject.optString("success");
							if ("1".equals(isGag)) {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(REQUEST_HAS_GAG);
							} else {
								mHandler.sendEmptyMessage(REQUEST_NO_GAG);
							}

						} catch (Exception e) {
							e.printStackTrace();

						}
					}
				}
			});

		}
		//群成员禁言-解禁
		public void isGad(String userId, String isGad,int position){
			itemPosition=position;
			// Keeps the value from before the change, so the handler can flip the row's flag the
			// same way.
			isWord=isGad;
			BaseConnection conn = new BaseConnection(mActivity);
			conn.addParameter("groupId", groupId);
			conn.addParameter("memberId", userId);
			// The request sends the opposite flag: an isGad of "1" sends "0", and anything else
			// sends "1". On success, IS_GAD_MEMBER_SUCCESS writes that same new value into the row
			// at itemPosition.
			if("1".equals(isGad)){
				conn.addParameter("isWord", "0");
			}else{
				conn.addParameter("isWord", "1");
			}
			conn.openConnection("http://app.example/index_updateGrouoPersonIsWord.do", "post", new BaseConnection.CallBack() {

				@Override
				public void executeResult(String result) {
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
							JSONObject jsonObject = new JSONObject(result);
							boolean isSuccess = jsonObject.optBoolean("success");
							if (isSuccess) {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(IS_GAD_MEMBER_SUCCESS);
							} else {
								imessage = jsonObject.optString("message");
								mHandler.sendEmptyMessage(IS_GAD_MEMBER_FAILURE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						} 
					}
				}
			});
		}
	    private void addHeader(){
	    	// The header is inflated and added to the list only once, but its two click listeners
	    	// are set again on each call. Both open the notice detail with fromWhere "2".
	    	if (headerView == null) {
					headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_group_info_list_head, null);
				    llNotice=(LinearLayout) headerView.findViewById(R.id.ll_notice);
		            tvGroupNotice=(TextView) headerView.findViewById(R.id.tv_group_notice);
		            gvGroupNoticePicture=(MyGridView) headerView.findViewById(R.id.gv_group_notice_picture);
					customListView.addHeaderView(headerView);
				}
	    	llNotice.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent mIntent=new Intent();
					mIntent.putExtra("fromWhere", "2");
					mIntent.putExtra("groupId",groupId);
					openActivity(NewShopGroupNoticeDetail.class, mIntent);					
				}
			});
	    	gvGroupNoticePicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent mIntent=new Intent();
					mIntent.putExtra("fromWhere", "2");
					mIntent.putExtra("groupId",groupId);
					openActivity(NewShopGroupNoticeDetail.class, mIntent);					
				}
			});
	    	
	    }
	    private void onLoad() {
			// Both indicators are stopped because the same handler cases end either a refresh or a
			// load-more.
			customListView.stopRefresh();
			customListView.stopLoadMore();
	    } 
		@Override
		public void onRefresh() {
			// Load-more stays off until a full page arrives and the reply sends 1039.
			customListView.setPullLoadEnable(false);
			// 清除数据
			pagec = 1;
			listData.clear();
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			getShopGroupData();

		}
		@Override
		public void onLoadMore() {
			// Moves to the next page; getShopGroupData appends its rows without clearing listData.
			pagec ++;
			getShopGroupData();
		
		}	
		
		
	/*	UI 消息处理获取 网络请求的数据*/
		Handler mHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	            case NOTICE_FAILURE_ENTRY:
	            	// The failure cases still add the header, so onItemClick's offset becomes 2
	            	// either way.
	            	addHeader();
	            	showToastShort(imessageNotice);
	            	break;
	            case NOTICE_SUCCESS:
	            	addHeader();
	            	// Shows the notice text and up to three pictures, taken from noticeBean and
	            	// noticePicList as filled by the callback.
	            	llNotice.setVisibility(View.VISIBLE);
	            	tvGroupNotice.setText(noticeBean.getContent());
	            	CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter=new CityMessageReleaseDetailsGVAdapter(mActivity, noticePicList);
	            	gvGroupNoticePicture.setAdapter(cityMessageReleaseDetailsGVAdapter);
	            	break;
	            case NOTICE_FAILURE:
	            	addHeader();
	            	break;
	            case REQUEST_NO_DATA_ClASSIFY:
	            	// There are three outcomes. An empty later page with rows already shown stops
	            	// load-more. An empty first page with a notice shows one blank ShopGroupBean,
	            	// built with ifHasData false, under the header. Otherwise the empty view
	            	// appears.
	            	if(pagec > 1 && listData.size() > 0){
	            		onLoad();
	            		customListView.setPullLoadEnable(false);
	            	}else if(hasNotice){
	            	ShopGroupBean groupBean=new ShopGroupBean();
 					listData.add(groupBean);
 					ifHasData = false;
 					mAdapter = new MyNewShopGroupAdapter(NewMyShopGroupActivity.this, listData, ifHasData);
 					customListView.setAdapter(mAdapter);
 					onLoad();
 					customListView.setPullLoadEnable(false);
	 
	            	}else{
	            		 noData();
	            		 onLoad();
	            	}
	                break;
	            case REQUEST_SUCCESS_ClASSIFY:
	            	// A fresh adapter is set for every first page, and ifHasData true lets
	            	// onItemClick open posts.
	            	ifHasData = true;
					mAdapter = new MyNewShopGroupAdapter(NewMyShopGroupActivity.this, listData, ifHasData);
					customListView.setAdapter(mAdapter);
					onLoad();
					break;
	            case 1041://加载更多后刷新列表
					mAdapter.notifyDataSetChanged();
					onLoad();
					break;
	            case REQUEST_NO_GAG://没有禁言
	            	// Reached only after getIsGag found no gag. The result returns through
	            	// onActivityResult with RESULT_NEWS_RELEASE.
	            	Intent mIntent2 = new Intent(mActivity, NewGroupNewsReleaseActivity.class);
			    	mIntent2.putExtra("groupId",groupId);
	            	 startActivityForResult(mIntent2,RESULT_NEWS_RELEASE);//发布新闻并返回	    	
	                break;
	            case REQUEST_HAS_GAG:
				      showToastShort(imessage); 
				break;
			    case ADD_COMMENT_SUCCESS:
				     showToastShort(imessage);
					break;
				case ADD_COMMENT_FAIL:
					showToastShort(imessage);
					break;
	            case FOLLOW_SUCCESS :
	            	// Every row posted by the followed user gets the returned attentionId, so all
	            	// of that user's posts carry the new id.
	            	for (int i = 0; i < listData.size(); i++) {//更新所关注用户发布的条目
	                    if (listData.get(i).getGroupInforMemberId().equals(myUserId)) {
	                        listData.get(i).setAttentionId(backAttentionId);
	                    }
	                }
	                mAdapter.notifyDataSetChanged();
	                break;
	            case FOLLOW_FAIL :
	                showToastShort(imessage);
	                break;
				case DEL_INFO_SUCCESS ://删除成功
					// itemPosition holds the position from the last delete or block call. That row
					// is removed by index before the toast.
					listData.remove(itemPosition);
		            mAdapter.notifyDataSetChanged();			              			        
					showToastShort(imessage);	
					break;
				case DEL_INFO_FAILURE :
	                showToastShort(imessage);
	                break;
				case 1040://没有更多数据
	                customListView.setPullLoadEnable(false);
	                break;
	            case 1039://可以加载更多
	                customListView.setPullLoadEnable(true);
	                break;
	            case IS_GAD_MEMBER_SUCCESS:
         		   // The flag is flipped on the row: if isWord was "1" the row becomes "0", and
         		   // otherwise it becomes "1". This matches the value the request sent.
         		   if("1".equals(isWord)){
         			  listData.get(itemPosition).setIsWord("0");
         		   }else{
         			  listData.get(itemPosition).setIsWord("1");
         		   }
         		   mAdapter.notifyDataSetChanged();
         		   showToastShort(imessage);
         		   break;
         		case IS_GAD_MEMBER_FAILURE :
         			showToastShort(imessage);
         			break;
				case 505://网络错误
	                 // Network failures stop both list indicators and switch the empty view to the
	                 // error or no-network state.
	                 netWorkErr();
	                 onLoad();
	                break;
	            case 504://无网络
	                 newWorkNone();
	                 onLoad();
	                 break;
	            case 506://网络超时
	            	 netWorkErr();
	            	 onLoad();
	                 break;
	            }
	        }
	    };
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        switch (requestCode) {
	            case RESULT_NEWS_RELEASE:
	                // Only a RESULT_OK return reloads the list; any other result or request code
	                // is ignored.
	                if (Activity.RESULT_OK == resultCode) {
	                	// Reloads from page 1 after a successful post.
	                	pagec = 1;
	                	getShopGroupData();	
	                }
	                break;
	        }
	    }
	    /**
	     * 没有数据
	     */
	    private void noData() {
	       // setEmptyView makes the list show mLyEmpty only while its adapter is absent or empty.
	       customListView.setEmptyView(mLyEmpty);
	        mLyEmpty.setBackgroundColor(getResources().getColor(R.color.color_white));
	        mIvEmpty.setImageResource(R.drawable.ic_null_date);
	        mTvEmpty.setText(R.string.network_null_data);
	    }
	    /**
	     * 无网络连接
	     */
	    private void newWorkNone() {
	    	customListView.setEmptyView(mLyEmpty);
	        mIvEmpty.setImageResource(R.drawable.ic_null_date_none);
	        mTvEmpty.setText(R.string.network_none);
	        // Unlike noData, both network variants show a retry button. It hides the empty layout
	        // and reloads from page 1.
	        mBtnEmpty.setVisibility(View.VISIBLE);
	        mBtnEmpty.setText(R.string.btn_refresh_load);
	        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	                mLyEmpty.setVisibility(View.INVISIBLE);
	                pagec = 1;
	                getShopGroupData();

	            }
	        });

	    }

	    /**
	     * 网络连接错误
	     */
	    private void netWorkErr() {
	    	customListView.setEmptyView(mLyEmpty);
	        mIvEmpty.setImageResource(R.drawable.ic_null_date_error);
	        mTvEmpty.setText(R.string.network_error);
	        mBtnEmpty.setVisibility(View.VISIBLE);
	        mBtnEmpty.setText(R.string.btn_load);
	        mBtnEmpty.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View arg0) {
	                mLyEmpty.setVisibility(View.INVISIBLE);
	                pagec = 1;
	                getShopGroupData();
	            }
	        });
	    }
	    /*
	     * 监听事件的返回方法
	     */
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // The first back event finishes the activity directly; repeats from a held key go to
	        // the default handling.
	        if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
	            finish();
	            return false;
	        } else {
	            return super.onKeyDown(keyCode, event);
	        }

	    }
	    /**
	     * 销毁Dialog
	     */
	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // Stops any loading dialog a pending request may still have on screen when the
	        // activity is destroyed.
	        ProgressLoading.stop();
	    }
	
}
