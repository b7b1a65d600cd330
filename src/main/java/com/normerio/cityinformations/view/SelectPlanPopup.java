/*
 * A bottom popup lets the user pick one price item of a shop grade type, set a quantity from 1 to
 * 3, and confirm. The constructor inflates the layout, fills the list from the bean and wires
 * every listener. The list, the plus and minus buttons and the confirm button share
 * currentItemPrice and the count text field; the total is always recomputed from those two. The
 * host activity's window is dimmed while the popup exists and set back to full opacity on dismiss.
 */
package com.normerio.cityinformations.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.adapter.PriceStrAdapter;
import com.normerio.cityinformations.bean.ItemPrice;
import com.normerio.cityinformations.bean.NewShopGradeTypeBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 方案选择器
 *
 */
@SuppressLint("NewApi")
public class SelectPlanPopup extends PopupWindow {

	/**
	 * Host activity whose window alpha backgroundAlpha changes; it also supplies the inflater and
	 * the list adapter's context.
	 */
	private Activity mActivity;
	private View view;
	
	private ImageButton reduceIBtn, plusIBtn;// 减、加按钮
	private EditText countEt;// 数量
	private Button confrimBtn;// 确定按钮
	private MyListView priceStrLv;
	private TextView totalPriceTv;// 总价
	
	private PriceStrAdapter priceStrAdapter;
	/**
	 * This is the item that the plus and minus buttons multiply and that confirm hands to the
	 * callback. It starts as the first list entry (none for an empty list) and is replaced on
	 * every row click.
	 */
	private ItemPrice currentItemPrice;// 当前price
	
	/**
	 * Copied from the bean once and passed unchanged to the callback on confirm.
	 */
	String typeId;

	@SuppressWarnings("deprecation")
	public SelectPlanPopup(Activity context, NewShopGradeTypeBean mNewShopGradeTypeBean, final CallBackNumber callBack) {
		super(context);
		this.mActivity = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.popup_select_plan, null);

		reduceIBtn = (ImageButton) view.findViewById(R.id.i_btn_reduce);
		plusIBtn = (ImageButton) view.findViewById(R.id.i_btn_plus);
		countEt = (EditText) view.findViewById(R.id.et_count);
		confrimBtn = (Button) view.findViewById(R.id.btn_confirm);
		priceStrLv = (MyListView) view.findViewById(R.id.lv_price_str);
		totalPriceTv = (TextView) view.findViewById(R.id.tv_total_price);
		
		// 设置光标放置字符串尾部
		countEt.setSelection(countEt.getText().length());

		// -------------- 按钮、文本框初始化end -------------------------
		
		typeId = mNewShopGradeTypeBean.getTypeId();
		
		priceStrAdapter = new PriceStrAdapter(mActivity, mNewShopGradeTypeBean.getItemList());
		priceStrLv.setAdapter(priceStrAdapter);
		// With an empty item list, neither the total text nor currentItemPrice is set, so plus,
		// minus and confirm do nothing because each checks for a null item.
		if (mNewShopGradeTypeBean.getItemList().size() > 0) {
			totalPriceTv.setText("￥" + mNewShopGradeTypeBean.getItemList().get(0).getPrice());
			currentItemPrice = mNewShopGradeTypeBean.getItemList().get(0);
		}
		
		// 如果是按人头计费，数量按钮设置不可用
		if (mNewShopGradeTypeBean.getItemList().size() > 0 &&
				mNewShopGradeTypeBean.getItemList().size() == 1 &&
				"2".equals(mNewShopGradeTypeBean.getItemList().get(0).getUnit())) {
			// At start only a one-item list whose item has unit "2" disables the buttons; with
			// several items they stay enabled until a row with unit "2" is clicked.
			setImgBtn(plusIBtn, false, R.drawable.ic_plus_disabled);
			setImgBtn(reduceIBtn, false, R.drawable.ic_reduce_disabled);
		}
		
		priceStrLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, 
					int position, long id) {
				// The total is reset to this item's single price, and the count text is reset to
				// 1.
				ItemPrice item = (ItemPrice) parent.getItemAtPosition(position);
				currentItemPrice = item;
				// The checked position is stored before notifyDataSetChanged so the redraw shows
				// the new row as selected.
				priceStrAdapter.setCheckPosition(position);
				priceStrAdapter.notifyDataSetChanged();
				
				// 判断List中的元素是否属于人头计费
				if ("2".equals(item.getUnit())) {
					setImgBtn(plusIBtn, false, R.drawable.ic_plus_disabled);
					setImgBtn(reduceIBtn, false, R.drawable.ic_reduce_disabled);
				} else {
					setImgBtn(plusIBtn, true, R.drawable.ic_plus);
					setImgBtn(reduceIBtn, true, R.drawable.ic_reduce);
				}
				countEt.setText("1");
				totalPriceTv.setText("￥" + item.getPrice());
			}
			
		});
		// 加按钮监听器
		plusIBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int buyNumber = getCount();
				// Example: price 12.5 and count 2 give count 3 and total 12.5 × 3 = 37.50, kept at
				// two decimals with half-up rounding.
				if (buyNumber < 3 && currentItemPrice != null) {
					countEt.setText(String.valueOf(++buyNumber));
					BigDecimal totalPrice = new BigDecimal(currentItemPrice.getPrice());
					totalPrice = totalPrice.multiply(new BigDecimal(buyNumber))
							.setScale(2, RoundingMode.HALF_UP);
					totalPriceTv.setText("￥" + totalPrice);
				}
			}
		});

		// 剪按钮监听器
		reduceIBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int buyNumber = getCount();
				// The count never drops below 1, so the total is never set to zero here.
				if (buyNumber > 1 && currentItemPrice != null) {
					countEt.setText(String.valueOf(--buyNumber));
					BigDecimal totalPrice = new BigDecimal(currentItemPrice.getPrice());
					totalPrice = totalPrice.multiply(new BigDecimal(buyNumber))
							.setScale(2, RoundingMode.HALF_UP);
					totalPriceTv.setText("￥" + totalPrice);
				}
			}
		});
		
		// 确定按钮监听器
		confrimBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dismiss also runs popDismissListener, which restores the window alpha as well.
				dismiss();
				backgroundAlpha(1f);
				
				// With a current item, the callback receives the count (kept within 1 to 3), the
				// type id and that item.
				if (currentItemPrice != null)
					callBack.executeResult(getCount(),
							typeId,
							currentItemPrice);
				
			}
		});

		// 设置弹出窗体的View
		this.setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// Dimming happens as soon as the popup is constructed, not when it is shown; only a
		// dismiss undoes it.
		backgroundAlpha(0.5f);

		// 窗体关闭时恢复背景透明度
		setOnDismissListener(new popDismissListener());
	}

	/**
	 * 设置添加屏幕的背景透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// The alpha applies to the whole activity window; 1 is opaque and 0.5 is half transparent.
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		mActivity.getWindow().setAttributes(lp);
	}

	class popDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}

	}
	
	/**
	 * Reads the count from the text field and clamps it to 1..3: "7" gives 3, "0" gives 1, and
	 * empty or non-numeric text gives 1.
	 */
	private int getCount() {
		try {
			int n = Integer.parseInt(countEt.getText().toString().trim());
			return Math.max(1, Math.min(3, n));
		} catch (NumberFormatException e) {
			return 1;
		}
	}
	
	private void setImgBtn(ImageButton iBtn, boolean enable, int drawableId) {
		iBtn.setEnabled(enable);
		iBtn.setImageResource(drawableId);
	}
	
	/**
	 * Receives the clamped count, the type id and the chosen item; it is only called from confirm,
	 * and only when an item is selected.
	 */
	public interface CallBackNumber {

		void executeResult(int i, String typeId, ItemPrice itemPrice);

	}

}
