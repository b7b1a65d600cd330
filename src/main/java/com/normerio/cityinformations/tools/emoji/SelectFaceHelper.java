/*
 * Builds a 7-column emoji grid inside the given container and reports clicks to a listener. The
 * emoji cells come from EmojiParser's tables, each selection is turned into a spanned image by
 * ParseEmojiMsgUtil, and an extra last cell acts as delete. The listener can be set after
 * construction because it is read on every click; until then clicks are ignored.
 */
package com.normerio.cityinformations.tools.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerio.cityinformations.tools.DensityUtils;

/**
 * 表情面板：在容器中显示表情，点击表情或删除时通知监听
 */
public class SelectFaceHelper {

    private final Context context;
    private OnFaceOprateListener mFaceOpreateListener;

    public SelectFaceHelper(Context context, View toolView) {
        this.context = context;
        GridView gridView = new GridView(context);
        // The eight emoji plus delete make 9 cells, filling one row of 7 and 2 on the next.
        gridView.setNumColumns(7);
        gridView.setAdapter(new FaceAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mFaceOpreateListener == null) {
                    return;
                }
                // Positions below the table size are emoji; the one extra position is delete.
                if (position < EmojiParser.NAMES.length) {
                    mFaceOpreateListener.onFaceSelected(ParseEmojiMsgUtil.getExpressionString(
                            SelectFaceHelper.this.context, "[" + EmojiParser.NAMES[position] + "]"));
                } else {
                    mFaceOpreateListener.onFaceDeleted();
                }
            }
        });
        ((ViewGroup) toolView).addView(gridView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces any earlier listener; null turns click handling off.
     */
    public void setFaceOpreateListener(OnFaceOprateListener listener) {
        mFaceOpreateListener = listener;
    }

    public interface OnFaceOprateListener {
        void onFaceSelected(SpannableString spanEmojiStr);

        void onFaceDeleted();
    }

    /** 表情，最后一格为删除 */
    private class FaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One more than the emoji count for the delete cell.
            return EmojiParser.NAMES.length + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh 40dp view is built for every call; convertView is not reused.
            int size = DensityUtils.dp2px(context, 40);
            if (position < EmojiParser.NAMES.length) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(EmojiParser.IMAGES[position]);
                // Gives each image the emoji name as its content description.
                imageView.setContentDescription(EmojiParser.NAMES[position]);
                imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                return imageView;
            }
            TextView delete = new TextView(context);
            delete.setText("删除");
            delete.setGravity(Gravity.CENTER);
            delete.setLayoutParams(new GridView.LayoutParams(size, size));
            return delete;
        }
    }
}
