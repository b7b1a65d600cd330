/*
 * Lets the user pick a shop type or a hot search term and opens SearchResultActivity with it.
 * onCreate binds views and fires two GET requests, whose callbacks parse JSON into listData and
 * hot and then signal mHandler, which builds the filterable type list or the hot-term grid. Each
 * edit of the search box posts eChanged, which refills mData with the known titles containing the
 * typed text and shows or hides the list and its header. A result returning for request code 1
 * makes this screen return result code 2 and close.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ShopTypeBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyGridView;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MerchantShopSearchActivity extends BaseActivity {

    @Bind(R.id.tv_title_search)
    TextView tvTitleSearch;
    @Bind(R.id.gv_hot)
    MyGridView gvHot;
    @Bind(R.id.tv_hot)
    TextView tvHot;
    @Bind(R.id.lv_search_list)
    ListView lvSearchList;
    @Bind(R.id.ed_title_search)
    EditText autoCompleteTv;
    @Bind(R.id.tv_search_product_type)
    TextView tvSearchProductType;
    /**
     * Hot search terms in server order; null until the hot request succeeds, and both HotAdapter
     * and the grid click handler index into it by position.
     */
    private String[] hot;
    private Activity mActivity;
    /**
     * Message codes for mHandler; only REQUEST_SUCCESS and REQUEST_HOT_SUCCESS have cases there,
     * so REQUEST_HOT_FAIL and the codes 504 to 506 reach the default branch and do nothing.
     */
    private static final int REQUEST_SUCCESS = 1036;
    private List<ShopTypeBean> listData = new ArrayList<>();
    private static final int REQUEST_HOT_SUCCESS = 1037;
    private static final int REQUEST_HOT_FAIL = 1038;
    /**
     * Created only when the shop-type list arrives, which is why eChanged checks it for null.
     */
    SimpleAdapter adapter;
    /**
     * Rows shown by the type list, each a map with one "title" key; eChanged clears and refills
     * this same list object, so notifying the adapter is enough to show the new rows.
     */
    ArrayList<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
    /**
     * Every shop-type name, the unfiltered source that each filter pass searches.
     */
    ArrayList<String> mListTitle = new ArrayList<String>();
    Handler myhandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_shop_search);
        ButterKnife.bind(this);
        mActivity = this;
        // Until the shop types arrive mListTitle is empty, so typing finds nothing and the list
        // stays hidden.
        queryShopType();
        queryHotType();
        tvHot.setText("热门搜索");
        tvSearchProductType.setText("商品类型");
        tvSearchProductType.setBackgroundResource(R.color.color_bg_main);
        // The header starts hidden; only eChanged shows it, when the filtered list has rows.
        tvSearchProductType.setVisibility(View.GONE);
        set_eSearch_TextChanged();

        lvSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The row is cast to LinearLayout, so the root of item_search_text must be one;
                // the chosen type is read back from the row's visible text.
                LinearLayout layout = (LinearLayout) view;
                TextView tvRText = (TextView) layout.findViewById(R.id.search_text_name);
                String shopType = tvRText.getText().toString().trim();
                bundle.putString("shopType", shopType);
                intent.putExtras(bundle);
                intent.setClass(mActivity, SearchResultActivity.class);
                // Request code 1 is what onActivityResult checks to close this screen when the
                // result screen returns.
                startActivityForResult(intent, 1);
            }
        });
        gvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes straight into hot, matching HotAdapter, which shows
                // hot[position] in the same cell.
                intent.putExtra("shopType", hot[position]);
                intent.setClass(mActivity, SearchResultActivity.class);
                startActivityForResult(intent, 1);
            }
        });
    }


    @OnClick({R.id.tv_title_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_search:
                // A tap on the title search view just closes the screen.
                finish();
                break;
        }
    }

    /**
     * On a true success flag, fills hot with each entry's productTypeName and sends
     * REQUEST_HOT_SUCCESS, otherwise REQUEST_HOT_FAIL; a null result or a network marker string
     * maps to codes 504 to 506 instead.
     */
    private void queryHotType() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://app.example/index_selectHotSearch.do", "get", new BaseConnection.CallBack() {
            @Override
            public void executeResult(String result) {
                // The spinner is stopped on every outcome, before the result is examined.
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
                            // If productTypeList is absent this is null and length() throws; the
                            // catch only prints it, so no message is sent and the grid stays
                            // empty.
                            JSONArray jsonArray = jsonObject.optJSONArray("productTypeList");
                            hot = new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject mObject = (JSONObject) jsonArray.opt(i);
                                hot[i] = mObject.optString("productTypeName");
                            }
                            mHandler.sendEmptyMessage(REQUEST_HOT_SUCCESS);
                        }else{
                            mHandler.sendEmptyMessage(REQUEST_HOT_FAIL);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void queryShopType() {
        ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
        BaseConnection conn = new BaseConnection(mActivity);
        // Appends one ShopTypeBean per entry of shopTypeList to listData and sends
        // REQUEST_SUCCESS; unlike the hot request, no success flag is checked.
        conn.openConnection("http://app.example/index_searchShopType.do?shopType=", "get", new BaseConnection.CallBack() {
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
                        JSONObject mJsonObject = new JSONObject(result);
                        JSONArray shopTypeJsonArray = mJsonObject.optJSONArray("shopTypeList");
                        for (int i = 0; i < shopTypeJsonArray.length(); i++) {
                            JSONObject object = shopTypeJsonArray.optJSONObject(i);
                            ShopTypeBean bean = new ShopTypeBean();
                            bean.setShopTypeName(object.optString("shopTypeName"));
                            bean.setShopTypeId(object.optString("shopTypeId"));
                            listData.add(bean);
                        }
                        mHandler.sendEmptyMessage(REQUEST_SUCCESS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Created on the main thread with the activity, so result handling and all view changes run
     * there.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    set_mListView_adapter();
                    break;
                case REQUEST_HOT_SUCCESS:
                    // No break: this case falls into default, which does nothing.
                    initView();
                default:
                    break;
            }
        }

    };

    private void set_eSearch_TextChanged() {

        autoCompleteTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int count, int after) {

            }
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the list and header here, because eChanged leaves
                // visibility alone for empty text.
                if (autoCompleteTv.getText().toString().equals("")) {
                    tvSearchProductType.setVisibility(View.GONE);
                    lvSearchList.setVisibility(View.GONE);
                }
                // Posting defers the filter until the current text-change dispatch has returned.
                myhandler.post(eChanged);
            }
        });
    }

    /**
     * Example: with titles Fresh food, Fast food and Books, typing "food" refills mData with the
     * first two, the list count becomes 2 and list and header are shown; typing "xyz" leaves mData
     * empty and hides both.
     */
    Runnable eChanged = new Runnable() {
        public void run() {
            String data = autoCompleteTv.getText().toString();
            mData.clear();
            // For empty text every title matches, since any string contains the empty string, but
            // nothing is then notified or shown.
            getmDataSub(mData, data);
            if (data.length() != 0) {
                if (adapter != null) {
                    // Notifying first makes the ListView re-read the adapter's count, so the
                    // getCount check below sees the filtered size.
                    adapter.notifyDataSetChanged();
                }
                if (lvSearchList.getCount() == 0) {
                    tvSearchProductType.setVisibility(View.GONE);
                    lvSearchList.setVisibility(View.GONE);
                } else {
                    tvSearchProductType.setVisibility(View.VISIBLE);
                    lvSearchList.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    // 获取数据源
    private void getmDataSub(ArrayList<Map<String, Object>> mDataSubs,
                             String data) {
        // Keeps mListTitle order and matches case-sensitively as a plain substring; rows are
        // appended to the list passed in, which the caller has already cleared.
        int lenth = mListTitle.size();
        for (int i = 0; i < lenth; i++) {
            if (mListTitle.get(i).contains(data)) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("title", mListTitle.get(i));
                mDataSubs.add(item);
            }
        }
    }

    // 设置列表适配器
    private void set_mListView_adapter() {
        // mData first holds every shop type, so the list starts complete but hidden until a search
        // shows it; the adapter puts each row's "title" into search_text_name, which the row click
        // handler reads back.
        getmData(mData);
        adapter = new SimpleAdapter(this, mData,
                R.layout.item_search_text, new String[]{"title"},
                new int[]{R.id.search_text_name});
        lvSearchList.setAdapter(adapter);
    }

    // 获取数据源
    private void getmData(ArrayList<Map<String, Object>> mDatas) {
        for (int i = 0; i < listData.size(); i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            // The name is read back at index i, which matches only while mListTitle started empty.
            mListTitle.add(listData.get(i).getShopTypeName());
            item.put("title", mListTitle.get(i));
            mDatas.add(item);
        }
    }

    private void initView() {
        // A new adapter is set each time the hot terms arrive, reading the current hot array.
        MerchantShopSearchActivity.HotAdapter adapter = new MerchantShopSearchActivity.HotAdapter();
        gvHot.setAdapter(adapter);
    }

    /**
     * getItem and getItemId both return the position itself; each inflated cell keeps in its tag
     * the ViewHolder made for it.
     */
    class HotAdapter extends BaseAdapter {
        MerchantShopSearchActivity.HotAdapter.ViewHolder holder;

        @Override
        public int getCount() {
            return hot.length;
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
            // A cell is inflated only when there is no view to recycle; a recycled one already
            // carries its holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(
                        R.layout.item_hot_text, null);
                holder = new MerchantShopSearchActivity.HotAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MerchantShopSearchActivity.HotAdapter.ViewHolder) convertView.getTag();
            }
            holder.tvHot.setText(hot[position]);
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_hot)
            TextView tvHot;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return for request code 1, whatever its result code, makes this screen give its
        // caller result code 2 with an intent naming MerchantShopActivity, then close.
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.setClass(mActivity, MerchantShopActivity.class);
            setResult(2, intent);
            finish();
        }
    }
}
