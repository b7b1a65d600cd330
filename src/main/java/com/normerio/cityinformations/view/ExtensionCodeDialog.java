/*
 * Shows a title, a hint and a code image. The image is loaded from codeUrl with Glide, or a
 * default image is shown when codeUrl is null. Each onCreate stores the image view in a static
 * field, so other code reaches the view of the dialog created most recently. Tapping the hint asks
 * NewBusinessQrCodeActivity to update the code, but only for type "2" shown over that activity.
 */
package com.normerio.cityinformations.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.shop.NewBusinessQrCodeActivity;

/**
 * 推广二维码对话框：标题、二维码图片和提示。
 * type "1" 为下载APP的二维码；type "2" 为商家推广二维码，点提示即刷新二维码，
 * 刷新后的图片由 NewBusinessQrCodeActivity 直接载入 ivCodeUrl。
 */
public class ExtensionCodeDialog extends Dialog {

    public static ImageView ivCodeUrl;

    private Context mContext;
    private String title;
    private String hint;
    private String codeUrl;
    private String type;

    public ExtensionCodeDialog(Context context, int theme, String title, String hint, String codeUrl, String type) {
        super(context, theme);
        this.mContext = context;
        this.title = title;
        this.hint = hint;
        this.codeUrl = codeUrl;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_extension_code);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_code_title)).setText(title);
        TextView tvCodeHint = (TextView) findViewById(R.id.tv_code_hint);
        tvCodeHint.setText(hint);
        ivCodeUrl = (ImageView) findViewById(R.id.iv_code_url);
        // Skips Glide for a null address and sets the default image directly. The same image also
        // serves as the placeholder and the error image.
        if (codeUrl == null) {
            ivCodeUrl.setImageResource(R.drawable.ic_load_default_110_110);
        } else {
            Glide.with(mContext).load(codeUrl).placeholder(R.drawable.ic_load_default_110_110)
                    .error(R.drawable.ic_load_default_110_110).into(ivCodeUrl);
        }
        // Calling equals on the literal means a null type simply gives false. The instanceof check
        // guarantees the cast inside the listener.
        if ("2".equals(type) && mContext instanceof NewBusinessQrCodeActivity) {
            tvCodeHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NewBusinessQrCodeActivity) mContext).updateBusinessCode();
                }
            });
        }
    }
}
