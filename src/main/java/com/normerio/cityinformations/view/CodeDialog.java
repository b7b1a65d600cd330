/*
 * Shows one order's redemption code together with the member's avatar and nickname. The
 * constructor only stores the values. onCreate inflates the layout, loads the avatar with Glide
 * and writes the code after a fixed label. Glide shows the default portrait while loading and if
 * loading fails.
 */
package com.normerio.cityinformations.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;

/**
 * 订单兑换码对话框：下单会员的头像、昵称和兑换码，到店时出示给商家。
 */
public class CodeDialog extends Dialog {

    private Context mContext;
    private String headPortrait;
    private String nickName;
    private String orderCode;

    public CodeDialog(Context context, int theme, String headPortrait, String nickName, String orderCode) {
        super(context, theme);
        this.mContext = context;
        this.headPortrait = headPortrait;
        this.nickName = nickName;
        this.orderCode = orderCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_code);
        setCanceledOnTouchOutside(true);
        // The layout's avatar view must be a CircularImage, or this cast throws.
        Glide.with(mContext).load(headPortrait).placeholder(R.drawable.ic_default_member_portrait)
                .error(R.drawable.ic_default_member_portrait).into((CircularImage) findViewById(R.id.iv_code_head_portrait));
        ((TextView) findViewById(R.id.tv_code_nick_name)).setText(nickName);
        ((TextView) findViewById(R.id.tv_code_order_code)).setText("兑换码：" + orderCode);
    }
}
