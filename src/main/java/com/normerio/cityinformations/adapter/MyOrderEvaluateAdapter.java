/*
 * Shows one evaluation row per ordered product and writes what the user enters straight back into
 * a static EvaluateBean list. getView reuses row views through a ViewHolder. It restores each
 * row's text, picture grid and grade from its bean, then installs listeners that copy edits back
 * into that bean. Tapping the grid cell after the last picture records the row in the static item
 * and starts AlbumActivity for a result. Tapping a picture removes it and refreshes through
 * MyOrderEvaluateActivity.mAdapter.
 */
package com.normerio.cityinformations.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.AlbumActivity;
import com.normerio.cityinformations.activity.MyOrderEvaluateActivity;
import com.normerio.cityinformations.bean.EvaluateBean;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MyOrderEvaluateAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Static, so other classes can read the rows without holding this adapter. Each constructor
     * call replaces it, so the last adapter created decides what every reader sees.
     */
    public static List<EvaluateBean> mListData = new ArrayList<>();

    public MyOrderEvaluateAdapter(Context context, List<EvaluateBean> list) {
        this.mContext = context;
        mListData = list;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_order_evaluate_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // Added once per row view, not on each bind, so a recycled row keeps a single watcher.
            // The watcher finds the row to update from the position stored in the text view's tag.
            holder.tvEvaluateContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Object tag = holder.tvEvaluateContent.getTag();
                    // A null tag means getView is loading text into the view, so that setText is
                    // not copied back into any bean.
                    if (tag != null) {
                        mListData.get((Integer) tag).setCommentContent(s.toString());
                    }
                }
            });
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvProductName.setText(mListData.get(position).getProductName());
        // The tag is cleared before setText and set after it. Otherwise the watcher would write
        // this row's text into the bean the view showed before; for example, a view moving from
        // row 2 to row 5 would copy row 5's text into row 2.
        holder.tvEvaluateContent.setTag(null);
        holder.tvEvaluateContent.setText(mListData.get(position).getCommentContent());
        holder.tvEvaluateContent.setTag(position);

        // A transparent selector keeps pressed grid cells from showing the default highlight.
        holder.myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        holder.myGridView.setVisibility(View.GONE);

        // A new grid adapter is built on every bind from this row's path list.
        final UploadProductGridAdapter adapter = new UploadProductGridAdapter(mContext, mListData.get(position).getListPath());
        holder.myGridView.setVisibility(View.VISIBLE);
        holder.myGridView.setAdapter(adapter);

        holder.myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int clickedIndex, long id) {
                // Kept in the static item before either branch runs, so the row's position stays
                // readable after AlbumActivity returns.
                item = position;
                // The cell after the last picture opens the album; any other cell removes its picture
                if (clickedIndex == mListData.get(position).getListPath().size()) {
                    // The shared selection is emptied, then given the count left out of six. With
                    // 2 paths attached, PublicWay.setNum receives 4.
                    Bimp.tempSelectBitmap.clear();
                    PublicWay.setNum(6 - mListData.get(position).getListPath().size());
                    Intent intent = new Intent();
                    intent.setClass(mContext, AlbumActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, MyOrderEvaluateActivity.LIST_IMG);
                } else {
                    // Removes by value, using the path at the clicked index, so with two equal
                    // paths the first match goes. The picture count is then stored as a string of
                    // the new size, and the whole evaluation list is redrawn.
                    mListData.get(position).getListPath().remove(mListData.get(position).getListPath().get(clickedIndex));
                    mListData.get(position).setPicNum(mListData.get(position).getListPath().size() + "");
                    MyOrderEvaluateActivity.mAdapter.notifyDataSetChanged();
                }
            }
        });

        holder.tvEvaluateContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus. Typed text is also copied as it changes by
                // the watcher added when the row view is created.
                mListData.get(position).setCommentContent(holder.tvEvaluateContent.getText().toString());
            }
        });

        // The old listener is removed first, because it captured the row this view showed before.
        // Restoring the saved grade would otherwise fire it and write the grade into that other
        // bean.
        holder.radioGroup.setOnCheckedChangeListener(null);
        String grade = mListData.get(position).getCommentGrade();
        // Grade "1" checks button 0, "2" checks button 1 and "3" checks button 2. Any other value,
        // null included, clears the group.
        if ("1".equals(grade)) {
            holder.radioGroup.check(holder.radioGroupButton0.getId());
        } else if ("2".equals(grade)) {
            holder.radioGroup.check(holder.radioGroupButton1.getId());
        } else if ("3".equals(grade)) {
            holder.radioGroup.check(holder.radioGroupButton2.getId());
        } else {
            holder.radioGroup.clearCheck();
        }
        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than buttons 0 and 1 is stored as grade "3".
                if (checkedId == holder.radioGroupButton0.getId()) {
                    mListData.get(position).setCommentGrade("1");
                } else if (checkedId == holder.radioGroupButton1.getId()) {
                    mListData.get(position).setCommentGrade("2");
                } else {
                    mListData.get(position).setCommentGrade("3");
                }
            }
        });


        return view;
    }

    class ViewHolder {

        @Bind(R.id.gv_product_picture)
        MyGridView myGridView;

        @Bind(R.id.tv_evaluate_content)
        TextView tvEvaluateContent;

        @Bind(R.id.tv_product_name)
        TextView tvProductName;

        @Bind(R.id.radioGroupButton2)
        RadioButton radioGroupButton2;

        @Bind(R.id.radioGroupButton1)
        RadioButton radioGroupButton1;

        @Bind(R.id.radioGroupButton0)
        RadioButton radioGroupButton0;

        @Bind(R.id.radioGroup)
        RadioGroup radioGroup;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Position of the row whose album cell was last tapped, set by the grid click handler. Being
     * static, it is shared by all instances.
     */
    public static int item;

}
