/*
 * Collects a product name, a price and one picture, then uploads them in a multipart request along
 * with the shop, business and type ids from the launching intent. onCreate binds the views, sets
 * up the price filter and reads the extras. Tapping the picture opens AlbumActivity, and the
 * chosen image comes back through the shared Bimp.tempSelectBitmap list in onActivityResult.
 * Publish checks the three inputs and calls addProduct. The upload callback turns the reply into
 * message codes, and the handler shows a toast or, on success, returns result code 3 with the shop
 * id.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.util.Bimp;
import com.normerio.cityinformations.util.CashierInputFilter;
import com.normerio.cityinformations.util.PublicWay;
import com.normerio.cityinformations.view.ClearEditText;
import com.normerio.cityinformations.view.ProgressLoading;

import java.io.File;

import org.json.JSONObject;

public class AddProductActivity extends BaseActivity {
	
	/**
	 * Message codes for a parsed server reply; network problems use the literal codes 504 to 506
	 * instead.
	 */
	private final static int ADD_PRODUCT_SUCCESS = 1030;
	private final static int ADD_PRODUCT_FAILURE = 1031;
	
	public final static int CHOOSE_PRODUCT_PIC = 1;
	
	@Bind(R.id.et_product_name)
	ClearEditText editProductName;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_product_picture)
	ImageView ivProductPicture;
	@Bind(R.id.iv_title_publish)
	ImageView ivTitlePublish;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;
	@Bind(R.id.et_product_price)
	ClearEditText editProductPrice;
	
	private Activity mActivity;
	private Bundle mBundle;
	
	private String businessId;
	private String shopId;
	private String shopTypeId;
	
	private String productPicPath;
	private String imessage;
	
	/**
	 * Cleared after the first network-problem toast and never set back, so only one such toast
	 * appears while this activity lives.
	 */
	private boolean canPrompt = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_produt);
		ButterKnife.bind(this);
		
		initView();
		doGetIntentData();
	}
	
	private void initView() {
		mActivity = this;
		
		// This single filter replaces any filters the price field already had.
		InputFilter[] filters = {new CashierInputFilter()};
		editProductPrice.setFilters(filters);
		
		tvTitle.setText("上传商品");
		ivTitlePublish.setImageResource(R.drawable.ic_actionbar_ok);
	}
	
	/**
	 * Bundle.getString returns null for a missing key, and addProduct sends these ids unchanged.
	 */
	private void doGetIntentData() {
		mBundle = this.getIntent().getExtras();
		businessId = mBundle.getString("businessId");
		shopTypeId = mBundle.getString("shopTypeId");
		shopId = mBundle.getString("shopId");
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event finishes the screen; repeated events from a held key go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@OnClick({R.id.iv_product_picture, R.id.iv_title_back, R.id.iv_title_publish})
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_title_back:
			AddProductActivity.this.finish();
			break;
		case R.id.iv_title_publish:
			// The checks run in the order name, price, picture, and only the first one that fails
			// is reported.
			if ("".equals(editProductName.getText().toString())) {
				showToastShort("请填写商品名称");
			} else if ("".equals(editProductPrice.getText().toString())) {
				showToastShort("请填写商品价格");
			} else if (productPicPath == null) {
				showToastShort("请选择商品图");
			} else {
				addProduct();
			}
			break;
		// 商品图片
		case R.id.iv_product_picture:
			PublicWay.setNum(1);
			// The shared list is cleared so that onActivityResult sees only what the album returns
			// this time.
			Bimp.tempSelectBitmap.clear();
			intent.setClass(mActivity, AlbumActivity.class);
			AddProductActivity.this.startActivityForResult(intent, CHOOSE_PRODUCT_PIC);
			break;
		default:
			break;
		}
	}
	
	private void addProduct() {
		// The callback stops this progress indicator first, whatever the outcome.
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_upload_loading));
		BaseConnection conn = new BaseConnection(mActivity);
		conn.addParameter("shopId", shopId);
		conn.addParameter("businessId", businessId);
		conn.addParameter("productType", shopTypeId);
		conn.addParameter("productName", editProductName.getText().toString().trim());
		conn.addParameter("nowPrice", editProductPrice.getText().toString());
		conn.addFile("productPicture", new File(productPicPath));
		conn.openConnectionWithFiles("http://shop-service.example/index_addShopProduct.do", new BaseConnection.CallBack() {
			
			@Override
			public void executeResult(String result) {
				ProgressLoading.stop();
				// A null result and "networkError" both map to 505; any other string is parsed as
				// JSON.
				if (result == null) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkNone")) {
					handler.sendEmptyMessage(504);
				} else if (result.equals("networkError")) {
					handler.sendEmptyMessage(505);
				} else if (result.equals("networkTimeout")) {
					handler.sendEmptyMessage(506);
				} else {
					try {
						JSONObject jsonObject = new JSONObject(result);

						// A missing "success" key reads as false. For example,
						// {"success":false,"message":"x"} stores "x" and sends
						// ADD_PRODUCT_FAILURE.
						boolean isSuccess = jsonObject.optBoolean("success");
						if (isSuccess) {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(ADD_PRODUCT_SUCCESS);
						} else {
							imessage = jsonObject.optString("message");
							handler.sendEmptyMessage(ADD_PRODUCT_FAILURE);
						}
					} catch (Exception e) {
						// A reply that is not JSON is only printed: no message is sent, so the
						// user gets no toast.
						e.printStackTrace();
					}
				}
			}
		});
	}
			
	/**
	 * Created during field initialization on the main thread, so handleMessage runs there and can
	 * show toasts whatever thread the upload callback used.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 504:
				if(canPrompt){
					showToastLong(getResources().getString(R.string.network_none_str));
					canPrompt = false;
				}
				break;
			case 505:
				if(canPrompt){
					showToastLong(getResources().getString(R.string.network_error_str));
					canPrompt = false;
				}
				break;
			case 506:
				if(canPrompt){
					showToastLong(getResources().getString(R.string.network_timeout_str));
					canPrompt = false;
				}
				break;
			case ADD_PRODUCT_SUCCESS:
				Intent intent = new Intent();
				intent.putExtra("shopId", shopId);
				// The caller receives result code 3, with the shop id the product was added to.
				AddProductActivity.this.setResult(3, intent);
				AddProductActivity.this.finish();
				break;
			case ADD_PRODUCT_FAILURE:
				// Shows the server's message, which the callback stored before it sent this code.
				showToastShort(imessage);
				break;
			}
		};
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		
		case CHOOSE_PRODUCT_PIC:
			// An empty list, for example after the album returns with nothing picked, keeps the
			// previous picture and path. Only the first selected image is used.
			if (Bimp.tempSelectBitmap.size() != 0) {
				ivProductPicture.setImageBitmap(Bimp.tempSelectBitmap.get(0).getBitmap());
				productPicPath = Bimp.tempSelectBitmap.get(0).getImagePath();
			}
			
			break;

		default:
			break;
		}
	}
}
