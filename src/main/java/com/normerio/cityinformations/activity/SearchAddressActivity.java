/*
 * Lets the user search for places by keyword and return one to the calling activity. Tapping the
 * publish view hides the keyboard. Blank input posts the no-data code; otherwise an asynchronous
 * AMap POI search starts for the first page of 15 results in the fixed city. onPoiSearched turns
 * each PoiItem into a string map in mListData and posts a code that makes the handler either
 * attach a fresh adapter or clear the list or show a toast. Tapping a row packs that map's address
 * and coordinates into the result intent and finishes.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.KeyBoardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：地址搜索
 */
public class SearchAddressActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {

    //CONST
    private static final int REQUEST_SUCCESS = 1089;
    /**
     * Sent both for blank input and for a search with no usable results; the handler clears any
     * list already shown, or toasts when the list is already empty.
     */
    private static final int REQUEST_NO_DATA = 1090;

    //view
    private ListView mListView;
    private ImageView mIvTitleBack;
    private EditText searchEdittext;
    private TextView mIvTitlePublish;

    //data
    private Activity mActivity;

    //data
    private AddressAdapter mAdapter;
    /**
     * Holds the last result whose query matched the current one.
     */
    private PoiResult poiResult; // poi返回的结果
    /**
     * Reset to 0 on every search, so only the first page is ever requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    /**
     * Kept so that onPoiSearched can ignore results whose query is not the latest one.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Each map holds the string keys written in onPoiSearched. It is read by the adapter, by the
     * handler and, through getItemAtPosition, by onItemClick.
     */
    private List<Map<String, String>> mListData = new ArrayList<Map<String, String>>();
    private Bundle mBundle;
    private String ctiytName;
    //Handler
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_SUCCESS:
                    // A new adapter is attached on each success; it reads mListData directly
                    // rather than a copy.
                    mAdapter = new AddressAdapter(mActivity);
                    mListView.setAdapter(mAdapter);
                    break;
                case REQUEST_NO_DATA:
                    // Previous results are cleared and the list is redrawn. The toast appears only
                    // when nothing was shown before; for example, an empty search result first
                    // clears mListData, so it reaches the toast branch.
                    if (mListData.size() > 0) {
                        mListData.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mActivity, "对不起，没有搜索到相关数据", Toast.LENGTH_SHORT).show();
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        initView();
        initOnclickListener();
    }

    /**
     * 功能描述：初始化View.
     */
    private void initView() {
        mActivity = this;
        mIvTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        searchEdittext = (EditText) findViewById(R.id.search_edittext);
        mListView = (ListView) findViewById(R.id.search_listview);
        mIvTitlePublish = (TextView) findViewById(R.id.iv_title_publish);
    }

    /**
     * 功能描述：给控件加监听器.
     */
    private void initOnclickListener() {
        mIvTitleBack.setOnClickListener(this);
        mIvTitlePublish.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //关闭软键盘
        KeyBoardUtil.closeKeybord(searchEdittext, mActivity);
        // The row object is one of the HashMaps built in onPoiSearched, which is why the cast
        // holds.
        HashMap<String, String> map = (HashMap<String, String>) mListView.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClass(mActivity, POILatLngActivity.class);
        mBundle = new Bundle();
        // The three parts are joined with no separator: province "A", city "B" and snippet "C"
        // give "ABC".
        mBundle.putString("address", map.get("proviceName") + map.get("cityName") + map.get("address"));
        mBundle.putString("provinceName", map.get("proviceName"));
        mBundle.putString("cityName", map.get("cityName"));
        // The coordinates were stored as strings from the LatLonPoint and are parsed back to
        // doubles here.
        mBundle.putDouble("latitude", Double.valueOf(map.get("latitude")));
        mBundle.putDouble("longitude", Double.valueOf(map.get("longitude")));
        intent.putExtras(mBundle);
        // The bundle goes back to the caller with result code 0, and the activity closes.
        setResult(0, intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_title_publish:
                //关闭软键盘
                KeyBoardUtil.closeKeybord(searchEdittext, mActivity);
                // The text is trimmed, so input made only of spaces also counts as blank.
                if (searchEdittext.getText().toString() == null || searchEdittext.getText().toString().trim().equals("")) {
                    handler.sendEmptyMessage(REQUEST_NO_DATA);
                } else {
                    // 搜索城市固定为太原市
                    doSearchQuery(searchEdittext.getText().toString().trim(), "太原市");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 开始搜索
     */
    protected void doSearchQuery(String keyName, String cityName) {
        currentPage = 0;
        query = new PoiSearch.Query(keyName, "", cityName);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(15);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously; its outcome arrives in onPoiSearched on this listener.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Code 1000 is treated as success; 27 and 32 show the network and key messages in the
        // toasts below, and any other code is shown in the toast text.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results for a query other than the latest are dropped, so a slower earlier
                // search cannot replace newer results.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItemList = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    // The list is cleared before it is refilled, so it only ever holds the rows of
                    // this one result page.
                    mListData.clear();
                    if (poiItemList != null && !poiItemList.isEmpty() && poiItemList.size() > 0) {
                        for (int i = 0; i < poiItemList.size(); i++) {
                            PoiItem poiItem = poiItemList.get(i);
                            Map<String, String> map = new HashMap<String, String>();
                            // City and district are joined with two spaces to form the row's upper
                            // label.
                            map.put("cityNameAndzoneName", poiItem.getCityName() + "  " + poiItem.getAdName());
                            map.put("address", poiItem.getSnippet());
                            map.put("proviceName", poiItem.getProvinceName());
                            map.put("cityName", poiItem.getCityName());
                            map.put("latitude", String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                            map.put("longitude", String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                            mListData.add(map);
                        }
                        handler.sendEmptyMessage(REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(REQUEST_NO_DATA);
                    }
                }
            } else {
                // A null result or query sends the no-data code and also toasts immediately, so a
                // second toast can follow from the handler.
                handler.sendEmptyMessage(REQUEST_NO_DATA);
                Toast.makeText(mActivity, "对不起，没有搜索到相关数据", Toast.LENGTH_SHORT).show();
            }
        } else if (rCode == 27) {
            Toast.makeText(mActivity, "搜索失败,请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (rCode == 32) {
            Toast.makeText(mActivity, "key验证无效！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mActivity, "未知错误，请稍后重试!错误码为" + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and is still passed to super, unlike the exchange result
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能描述：地址列表适配器
     */
    class AddressAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public AddressAdapter(Context mContext) {
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Reports 0 rows when the list is null or empty.
            return mListData == null || mListData.isEmpty() ? 0 : mListData.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            //底部内容为空时不显示
            ViewHolder holder = null;
            // A row layout is inflated only when no recycled view is given; its holder is kept as
            // the view's tag for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_search_address, null);
                holder = new ViewHolder();
                holder.tvCityZone = (TextView) convertView.findViewById(R.id.tv_city_zone);
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvCityZone.setText(mListData.get(position).get("cityNameAndzoneName"));
            // A blank snippet after trimming hides the address line. Visibility is set in both
            // branches because recycled rows keep their old state.
            if (mListData.get(position).get("address").trim().equals("")) {
                holder.tvAddress.setVisibility(View.GONE);
            } else {
                holder.tvAddress.setVisibility(View.VISIBLE);
                holder.tvAddress.setText(mListData.get(position).get("address"));
            }
            return convertView;
        }

        /**
         * Caches the two text views of a row so getView skips findViewById on recycled views.
         */
        class ViewHolder {
            public TextView tvCityZone;
            public TextView tvAddress;
        }

    }

}
