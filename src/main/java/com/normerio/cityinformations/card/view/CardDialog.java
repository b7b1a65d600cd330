/*
 * Shows a dialog holding a stack of swipeable advertisement cards built from a list of
 * PropagateAdvertisingBean. onCreate inflates the layout and sizes the cards from the screen. It
 * then wires the swipe view to a new InnerAdapter kept in a static field, converts the list to
 * InnerAdapter.Talent items on a background thread and adds them to that adapter. Swiping removes
 * the front card and tapping opens the detail activity for the front card. When three cards
 * remain, the same list is converted again and appended.
 */
package com.normerio.cityinformations.card.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.activity.HomePageAdvertisementDetaActivity;
import com.normerio.cityinformations.bean.PropagateAdvertisingBean;

import java.util.ArrayList;
import java.util.List;

public class CardDialog extends Dialog implements SwipeFlingAdapterView.onFlingListener,
        SwipeFlingAdapterView.OnItemClickListener {

    /**
     * Read by InnerAdapter.getView to size each card; set in init, so the values are only valid
     * after a dialog has been created.
     */
    public static int cardWidth;
    public static int cardHeight;
    private Context mContext;
    private Dialog mDialog;
    private ImageView iv_close;
    private LinearLayout ll_click;
    /**
     * Static so that InnerAdapter can call notifyDataSetChanged through it; each init replaces it
     * with a fresh adapter.
     */
    public static InnerAdapter adapter;
    private SwipeFlingAdapterView swipeView;
    private List<PropagateAdvertisingBean> mListData;

    /**
     * Only this constructor sets mListData and mDialog, which loadData and the close button use.
     */
    public CardDialog(Context context, int themeResId,List<PropagateAdvertisingBean> list) {
        super(context, themeResId);
        mContext = context;
        mDialog = this;
        mListData = list;
    }

    protected CardDialog(Context context, boolean cancelable,
                         OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    public CardDialog(Context context) {
        super(context);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.card_dialog, null);
        setContentView(contentView);
        // 屏幕宽高
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float density = dm.density;
        // Both sizes subtract fixed dp margins: on a 1080x1920 screen with density 3, cardWidth =
        // 1080 - 108 = 972 and cardHeight = 1920 - 1014 = 906.
        cardWidth = (int) (dm.widthPixels - 36 * density);
        cardHeight = (int) (dm.heightPixels - 338 * density);

        swipeView = (SwipeFlingAdapterView) findViewById(R.id.swipe_view);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ll_click = (LinearLayout)findViewById(R.id.ll_click);
        // initData must run first because loadData hands its result to the adapter that initData
        // creates.
        initData();
        loadData();
    }

    private void initData() {
        swipeView.setFlingListener(this);
        swipeView.setOnItemClickListener(this);
        adapter = new InnerAdapter();
        swipeView.setAdapter(adapter);
        iv_close.setOnClickListener(new clickListener());
    }

    private class clickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_close:
                    // cancel rather than dismiss, so any OnCancelListener set on the dialog is
                    // also notified.
                    mDialog.cancel();
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // The front card is dropped by index 0, so the adapter's first item is treated as the card
        // on top; ll_click is hidden on the first swipe or tap.
        ll_click.setVisibility(View.GONE);
        adapter.remove(0);
    }

    @Override
    public void onLeftCardExit(Object dataObject) {

    }

    @Override
    public void onRightCardExit(Object dataObject) {
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // Refills by appending the whole source list again, so cards repeat: with 5 ads, when 3
        // are left the adapter grows to 8.
        if (itemsInAdapter == 3) {
            loadData();
        }
    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollXProgress) {

    }

    @Override
    public void onItemClicked(MotionEvent e, View v, Object dataObject) {
        ll_click.setVisibility(View.GONE);
        Intent mIntent = new Intent(mContext, HomePageAdvertisementDetaActivity.class);
        // The id comes from adapter item 0, the front card, not from dataObject.
        Log.e("-----------","===="+adapter.getItem(0).id.toString());
        mIntent.putExtra("adId",adapter.getItem(0).id.toString());
        mContext.startActivity(mIntent);
    }


    private void loadData() {
        new AsyncTask<Void, Void, List<InnerAdapter.Talent>>() {
            @Override
            protected List<InnerAdapter.Talent> doInBackground(Void... params) {
                ArrayList<InnerAdapter.Talent> arr = new ArrayList<>();
                for(int i = 0;i<mListData.size();i++){
                    InnerAdapter.Talent talent = new InnerAdapter.Talent();
                    talent.id = mListData.get(i).getPpaId();
                    talent.headerIcon = mListData.get(i).getPageaAdPricture();
                    talent.shopName = mListData.get(i).getShopName();
                    talent.time = mListData.get(i).getActivityTime();
                    arr.add(talent);
                }
                return arr;
            }

            @Override
            protected void onPostExecute(List<InnerAdapter.Talent> result) {
                super.onPostExecute(result);
                // onPostExecute runs on the main thread, so the adapter's list is only changed
                // there.
                adapter.addAll(result,mContext);
            }
        }.execute();
    }
}
