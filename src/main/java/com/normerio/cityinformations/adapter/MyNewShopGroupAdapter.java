/*
 * Builds the rows of a merchant-circle list from ShopGroupBean entries for NewMyShopGroupActivity,
 * or an empty-state layout when the constructor flag is false. In row mode getView reuses a tagged
 * ViewHolder, fills avatar, nickname, time, emoji-parsed text, a follow label, a video marker and
 * an image grid, then attaches listeners. These listeners hand each action back to the activity:
 * opening detail or profile screens, posting a comment from a SelectPicPopupWindow, following,
 * deleting, blacklisting or muting. Handlers read listData by the captured row position at click
 * time, so that index must still be valid when the user acts.
 */
package com.normerio.cityinformations.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.PersonHomepageActivity;
import com.normerio.cityinformations.activity.shop.NewMyShopGroupActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupVideodetailActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupdetailActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.bean.ShopGroupBean;
import com.normerio.cityinformations.tools.ButtonTimeUtil;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.view.CircularImage;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.MyListAlertDialog;
import com.normerio.cityinformations.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.List;

//商家圈自适应数组处理
public class MyNewShopGroupAdapter extends BaseAdapter {

    /**
     * The adapter calls activity-specific methods such as openActivity, addComment and
     * goPostFollow, so it is tied to this one activity type.
     */
    private NewMyShopGroupActivity mActivity;
    private List<ShopGroupBean> listData;
    /**
     * Shared by all rows; each comment click replaces it, and the confirm listener reads it back
     * when pressed.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * Shared scratch field overwritten in every getView call; it is only read right after being
     * set.
     */
    private ArrayList<BannerBean> listBean;
    /**
     * Chooses the mode for every position: when false each position renders the empty-state layout
     * instead of a row, while getCount still takes its size from listData.
     */
    private boolean flag;//boolean进行true和flase的判断

    /**
     * The Boolean argument is unboxed into flag here, so passing null throws a
     * NullPointerException.
     */
    public MyNewShopGroupAdapter(NewMyShopGroupActivity mActivity, List<ShopGroupBean> listData, Boolean flag) {
        this.listData = listData;
        this.mActivity = mActivity;
        this.flag = flag;//进行判断
    }


    //处理条目的总数
    @Override
    public int getCount() {
        // A null list reports zero rows, which keeps getView from indexing a null listData.
        if (listData == null || listData.isEmpty()) {//用null判断listdata有没有值
            return 0;
        } else {
            return listData.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    //处理条目布局
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only one of the two holders is assigned per call, chosen by flag; the second flag check
        // below relies on the same choice.
        ViewHolder holder = null;
        ViewHolder3 holder3 = null;

        //用boolean进行判断，if就行判断是否进行布局
        if (flag) {
            // Recycled rows reach this branch only from this row mode, so the tag is always a
            // ViewHolder.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_merchant_group_comment, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

        } else {
            //进行布局，显示所获取到的布局
            holder3 = new ViewHolder3();
            // In empty mode convertView is ignored and a fresh include_null_layout is inflated on
            // every call, with views found by findViewById rather than cached.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.include_null_layout, null);
            holder3.mLyEmpty = (LinearLayout) convertView.findViewById(R.id.ly_empty);
            holder3.mIvEmpty = (ImageView) convertView.findViewById(R.id.iv_empty);
            holder3.mTvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
            holder3.mBtnEmpty = (Button) convertView.findViewById(R.id.btn_empty);
        }

        if (flag) {
            // isHideAttention hides the follow label with INVISIBLE, so it still takes its space
            // and the row layout does not shift.
            if (listData.get(position).isHideAttention()) {
                holder.tvAttention.setVisibility(View.INVISIBLE);
            } else {
                holder.tvAttention.setVisibility(View.VISIBLE);
                // An empty attention id shows the gray follow prompt; any other value, including
                // null, shows the followed label in the main color.
                if ("".equals(listData.get(position).getAttentionId())) {
                    holder.tvAttention.setText("关注ta");//关注你
                    holder.tvAttention.setTextColor(mActivity.getResources().getColor(R.color.color_gray2));
                } else {
                    holder.tvAttention.setText("已关注");//已关注
                    holder.tvAttention.setTextColor(mActivity.getResources().getColor(R.color.color_main));
                }
            }
            //图片加载工具
            Glide.with(mActivity).load(listData.get(position).getHeadPortrait()).
                    placeholder(mActivity.getResources().getDrawable(R.drawable.ic_default_member_portrait)).
                    crossFade().into(holder.mIvMessageLeaks);
            holder.mTvYhmLifeLeaks.setText(listData.get(position).getNickName());
            holder.mTvTimeMerchantGrop.setText(listData.get(position).getCreateTime());

            //解析表情
            SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(mActivity, listData.get(position).getTextContent());
            holder.mTvMessageContant.setText(spannableString);

            // Reset to GONE first because the holder may come from a row that had a video; a null
            // video URL also makes the marker visible.
            holder.ivVideo.setVisibility(View.GONE);
            if (!"".equals(listData.get(position).getVideoUrl())) {
                holder.ivVideo.setVisibility(View.VISIBLE);
            }

            //进行判断是否有图片数据
            holder.mGvMessageImg.setAdapter(null);
            if (listData.get(position).getBeans() != null) {
                listBean = listData.get(position).getBeans();
                //进行判断是否为空
                if (listBean.size() != 0) {
                    // A new grid adapter is built on every getView call for rows that have
                    // pictures.
                    CityMessageReleaseDetailsGVAdapter cityMessageReleaseDetailsGVAdapter = new CityMessageReleaseDetailsGVAdapter(mActivity, listBean);
                    holder.mGvMessageImg.setAdapter(cityMessageReleaseDetailsGVAdapter);
                }
            }

            // The grid callback's own position parameter shadows the row position, so the row
            // index is copied here for use inside it.
            final int itemPosition = position;

            //gridView点击时间
            holder.mGvMessageImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                //item点击的时间
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Bundle mBundle = new Bundle();
                    // Any picture tap opens the post's detail, not the tapped image; the tapped
                    // grid position is not used.
                    mBundle.putString("groupInforId", listData.get(itemPosition).getGroupInforId());
                    mBundle.putString("groupInfoMemberId", listData.get(itemPosition).getGroupInforMemberId());
                    mBundle.putString("id", "1");
                    // An empty video URL opens the plain detail screen; any other value, including
                    // null, opens the video detail screen.
                    if ("".equals(listData.get(itemPosition).getVideoUrl())) {
                        mActivity.openActivity(NewShopGroupdetailActivity.class, mBundle);

                    } else {
                        mActivity.openActivity(NewShopGroupVideodetailActivity.class, mBundle);

                    }
                }

            });

            //回复评论
            holder.mTvMessageComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup's listener runs when its button is pressed and reads the reply
                    // text from whichever popup menuWindow holds at that moment.
                    menuWindow = new SelectPicPopupWindow(mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an exact empty string is rejected with a toast; whitespace-only
                            // text is sent.
                            if (menuWindow.etMessageReply().equals("")) {
                                Toast.makeText(mActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                menuWindow.dismiss();
                                // The reply text is read after dismiss, so the popup's input must
                                // still hold it once hidden.
                                mActivity.addComment(listData.get(position).getGroupInforId(), menuWindow.etMessageReply());

                            }
                        }
                    });
                    // The popup is anchored to ll_merchant_group_wai in the activity at bottom
                    // centre with no offset, so that view must exist in the activity layout.
                    menuWindow.showAtLocation((View) mActivity.findViewById(R.id.ll_merchant_group_wai),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
            // 关注用户
            holder.tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The follow request is sent only when isClickAllowed returns true. The
                    // current attention id goes along with it.
                    if (ButtonTimeUtil.isClickAllowed(mActivity)) {
                        mActivity.goPostFollow(listData.get(position).getGroupInforMemberId(), listData.get(position).getAttentionId());
                    }
                }
            });

            // Long-pressing the post text offers deletion; the activity receives both the post id
            // and the row position.
            holder.mTvMessageContant.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //内容，确认，取消
                    MyAlertDialog alertDialog = new MyAlertDialog(mActivity)
                            .builder()
                            .setMsg("您是否确认删除此消息？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position captured when the row was bound is passed on,
                                    // so it refers to listData as it was at bind time.
                                    mActivity.delInformation(listData.get(position).getGroupInforId(), position);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    alertDialog.show();
                    // The long press is left unconsumed, unlike the avatar's long press below.
                    return false;
                }
            });
            //长按头像：拉黑或禁言
            holder.mIvMessageLeaks.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String isWord;
                    // A value of exactly "1" gives the second menu entry the cancel-mute label;
                    // any other value, including null, gives the mute label.
                    if ("1".equals(listData.get(position).getIsWord())) {
                        isWord = "取消禁言";
                    } else {
                        isWord = "禁言";
                    }
                    new MyListAlertDialog(mActivity)
                            .builder()
                            .setCancelable(true)
                            .setTvOne("拉黑", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyAlertDialog alertDialog = new MyAlertDialog(mActivity)
                                            .builder()
                                            .setMsg("您是否确认将此人拉黑？")
                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Blacklisting happens only after the second
                                                    // confirmation dialog; the member id and row
                                                    // position go to the activity.
                                                    mActivity.pullBlack(listData.get(position).getGroupInforMemberId(), position);

                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                    alertDialog.show();

                                }
                            }).setTvTwo(isWord, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The current isWord value goes to the activity unchanged together
                            // with the member id and row position.
                            mActivity.isGad(listData.get(position).getGroupInforMemberId(), listData.get(position).getIsWord(), position);
                        }

                    }).show();
                    // Consumed, so the avatar's click listener below does not also fire and open
                    // the profile after the menu.
                    return true;
                }
            });
            //进入到他人主页
            holder.mIvMessageLeaks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A plain tap on the avatar opens the author's homepage, passing the member id
                    // under the receiverId key.
                    Intent intent = new Intent(mActivity, PersonHomepageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("receiverId", listData.get(position).getGroupInforMemberId());
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            //显示空数据布局
            holder3.mLyEmpty.setVisibility(View.VISIBLE);
            // The empty state always uses the same image and no-data string; mBtnEmpty is found
            // but not configured here.
            holder3.mIvEmpty.setImageResource(R.drawable.ic_null_date);
            holder3.mTvEmpty.setText(R.string.network_null_data);
        }
        return convertView;
    }

    //条目控件缓存
    class ViewHolder {
        @Bind(R.id.tv_yhm_merchant_group)
        TextView mTvYhmLifeLeaks;
        @Bind(R.id.gv_img_merchant_group)
        MyGridView mGvMessageImg;
        @Bind(R.id.tv_attention_merchant_group)
        TextView tvAttention;
        @Bind(R.id.tv_time_merchant_group)
        TextView mTvTimeMerchantGrop;
        @Bind(R.id.iv_merchant_head)
        CircularImage mIvMessageLeaks;
        @Bind(R.id.iv_video)
        ImageView ivVideo;
        @Bind(R.id.tv_comment_merchant_group)
        TextView mTvMessageComment;
        @Bind(R.id.tv_contant_merchant_group)
        TextView mTvMessageContant;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain holder for the empty-state views; it is created per call and never stored in a view
     * tag.
     */
    class ViewHolder3 {
        public ImageView mIvEmpty;
        public TextView mTvEmpty;
        public TextView mTvEmpty1;
        public Button mBtnEmpty;
        public LinearLayout mLyEmpty;
    }
}
