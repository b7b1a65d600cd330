/*
 * Converts between "[名称]" text and emoji images. getExpressionString puts an ImageSpan over each
 * known bracketed name and keeps that name as the span's source. convertToMsg later reads the
 * sources back to rebuild plain text. Names that are not in the table stay as plain text.
 */
package com.normerio.cityinformations.tools.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.normerio.cityinformations.tools.DensityUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * "[名称]"形式的表情文字与表情图片之间的转换
 */
public class ParseEmojiMsgUtil {

    /**
     * Matches one bracketed name that has no brackets inside it; group 1 is the name.
     */
    private static final Pattern FACE = Pattern.compile("\\[([^\\[\\]]+)\\]");

    /**
     * 把文字中的"[名称]"显示为表情图片
     */
    public static SpannableString getExpressionString(Context context, String str) {
        SpannableString spannableString = new SpannableString(str);
        // All emoji are drawn at 20dp square, whatever the drawable's own size.
        int size = DensityUtils.dp2px(context, 20);
        Matcher matcher = FACE.matcher(str);
        while (matcher.find()) {
            int index = EmojiParser.indexOfName(matcher.group(1));
            if (index >= 0) {
                Drawable drawable = context.getResources().getDrawable(EmojiParser.IMAGES[index]);
                drawable.setBounds(0, 0, size, size);
                // Storing the matched "[名称]" as the span source lets convertToMsg restore it
                // exactly.
                spannableString.setSpan(new ImageSpan(drawable, matcher.group()), matcher.start(),
                        matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 把输入框中的表情图片转回"[名称]"文字
     */
    public static String convertToMsg(CharSequence text, Context context) {
        // Plain, unspanned text is returned unchanged.
        StringBuilder msg = new StringBuilder(text);
        if (text instanceof Spanned) {
            final Spanned spanned = (Spanned) text;
            ImageSpan[] spans = spanned.getSpans(0, text.length(), ImageSpan.class);
            // 从后往前替换，前面的位置不变
            Arrays.sort(spans, new Comparator<ImageSpan>() {
                @Override
                public int compare(ImageSpan a, ImageSpan b) {
                    // Sorting by start, last first, means each replacement changes only text after
                    // the spans still to be handled. For spans at 2 and 8, 8 is replaced first, so
                    // 2 stays valid.
                    return spanned.getSpanStart(b) - spanned.getSpanStart(a);
                }
            });
            for (ImageSpan span : spans) {
                // Spans without a source are left as whatever characters they cover.
                if (span.getSource() != null) {
                    msg.replace(spanned.getSpanStart(span), spanned.getSpanEnd(span), span.getSource());
                }
            }
        }
        return msg.toString();
    }
}
