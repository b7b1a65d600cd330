/*
 * Dialog that shows the caller's adapter in a list anchored top-right, sized to its content. The
 * adapter and listener are stored at construction and wired up only in onCreate, which runs when
 * the dialog is first shown or created. The content view and the list exist only from then on.
 */
package com.normerio.cityinformations.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.OrderSelectListAdapter;

/**
 * 筛选对话框：列出 OrderSelectListAdapter 的选项，点一项先交给调用方的监听，再关闭。
 */
public class OrderDialog extends Dialog {

    private OrderSelectListAdapter adapter;
    private AdapterView.OnItemClickListener listener;

    public OrderDialog(Context context, int theme, OrderSelectListAdapter adapter,
                       AdapterView.OnItemClickListener listener) {
        super(context, theme);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_select);
        // A tap outside the window closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lvSelect = (ListView) findViewById(R.id.lv_order_select);
        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener gets the original position and id before dismiss. It is
                // called without a null check, so one must be passed.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }
}
