/*
 * A RoundImageView that is fixed at construction to the rounded-rectangle clip.
 */
package com.normerio.cityinformations.tools;

import android.content.Context;
import android.util.AttributeSet;

import com.normerio.cityinformations.util.RoundImageView;

/**
 * 圆角矩形图片（首页Banner），即圆角类型的 RoundImageView。
 */
public class XCRoundRectImageView extends RoundImageView {

    public XCRoundRectImageView(Context context) {
        super(context);
        // 1 is RoundImageView's rounded-rectangle type.
        setType(1);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(1);
    }
}
