/*
 * Backs a two-level ExpandableListView of a shopping cart. Each group row shows one shop from
 * groupArray, and its child rows are the products stored in childArray under that shop's id. Child
 * rows have decrease, increase, select and delete controls. Count and selection changes go to the
 * ModifyCountInterface and CheckInterface the host sets. Deletion is handled here: the product is
 * removed from the local database through ShoppingCartDao and from the in-memory list, then the
 * view refreshes. Both row kinds keep their holder in the view's tag, so recycled rows skip the
 * findViewById lookups.
 */
package com.normerio.cityinformations.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.normerio.cityinformations.R;
import com.normerio.cityinformations.bean.ShoppingChildBean;
import com.normerio.cityinformations.bean.ShoppingGroupBean;
import com.normerio.cityinformations.db.ShoppingCartDao;
import com.normerio.cityinformations.view.MyAlertDialog;

import java.util.List;
import java.util.Map;

/**
 * ExpandableListView多级列表的适配器
 */
public class ShoppingCartActivityExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Shops in display order; a group position is an index into this list.
     */
    private List<ShoppingGroupBean> groupArray;
    /**
     * Products keyed by shop id. Every shop id in groupArray needs an entry here, because
     * getChildrenCount and getChild call size() and get() on the looked-up list without a null
     * check.
     */
    private Map<String, List<ShoppingChildBean>> childArray;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private Context mContext;

    /**
     * The constructor stores these references as given. Edits made through them by the host or by
     * the delete handler below appear after notifyDataSetChanged.
     */
    public ShoppingCartActivityExpandAdapter(List<ShoppingGroupBean> groupArray,
                              Map<String, List<ShoppingChildBean>> childArray, Context context) {
        this.groupArray = groupArray;
        this.childArray = childArray;
        this.mContext = context;
    }

    /*
     * 委托接口实现事件
     * @param modifyCountInterface
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    /**
     * Both callbacks must be set before the user taps a row, because the click listeners in
     * getChildView call them without checking for null.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public int getGroupCount() {
        return groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group position is turned into a shop id, and that id selects the product list;
        // getChild follows the same two-step lookup.
        String shopId = groupArray.get(groupPosition).getShopId();
        return childArray.get(shopId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<ShoppingChildBean> childList = childArray.get(groupArray.get(groupPosition).getShopId());
        return childList.get(childPosition);
    }

    /**
     * Ids are plain positions, which shift when a product is deleted; hasStableIds returning false
     * matches that.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = View.inflate(mContext, R.layout.item_shopping_cart_shop, null);
            groupViewHolder.tvShopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
            groupViewHolder.tvShopReturnRate = (TextView) convertView.findViewById(R.id.tv_shop_return_rate);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tvShopName.setText(groupArray.get(groupPosition).getShopName());
        // The rate is placed between a label and a percent sign; for example, a rate of 5 is shown
        // as 返现率5%.
        groupViewHolder.tvShopReturnRate.setText("返现率" + groupArray.get(groupPosition).getShopReturnRate() + "%");

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = View.inflate(mContext, R.layout.item_shopping_cart_product, null);
            childViewHolder.selectedLayout = (LinearLayout) convertView.findViewById(R.id.selected_layout);
            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            childViewHolder.ivProductPicture = (ImageView) convertView.findViewById(R.id.iv_product_picture);
            childViewHolder.tvProductName = (TextView) convertView.findViewById(R.id.tv_product_name);
            childViewHolder.tvProductPice = (TextView) convertView.findViewById(R.id.tv_product_price);
            childViewHolder.btnDecrease = (Button) convertView.findViewById(R.id.btnDecrease);
            childViewHolder.btnIncrease = (Button) convertView.findViewById(R.id.btnIncrease);
            childViewHolder.editNumber = (EditText) convertView.findViewById(R.id.editNumber);
            childViewHolder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete_product);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Looked up on every bind, because a recycled view may have shown a different product
        // before.
        final ShoppingChildBean product = (ShoppingChildBean) getChild(groupPosition, childPosition);
        if (product != null) {
            Glide.with(mContext).load(product.getProductPicture())
                    .placeholder(R.drawable.ic_load_default_118_118) //预加载显示的图片
                    .error(R.drawable.ic_error_default_118_118) //加载出错显示的图片
                    .crossFade(500) //默认与DrawableCrossFadeFactory
                    .into(childViewHolder.ivProductPicture);

            childViewHolder.tvProductName.setText(product.getProductName());
            childViewHolder.tvProductPice.setText(product.getProductPrice());
            childViewHolder.editNumber.setText(product.getProductNum());
            childViewHolder.checkBox.setChecked(product.isSelected());
            // Final copy of the holder, so the anonymous listeners below can reach this row's
            // views.
            final ChildViewHolder holder = childViewHolder;
            // Listeners are replaced on every bind, so a recycled row reports its current group
            // and child positions rather than those of the row it last showed. The adapter does
            // not change the count itself; it hands over the EditText so the callback can update
            // the number shown.
            childViewHolder.btnDecrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doDecrease(groupPosition, childPosition, holder.editNumber
                            , holder.checkBox.isChecked());
                }
            });

            childViewHolder.btnIncrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doIncrease(groupPosition, childPosition, holder.editNumber
                            , holder.checkBox.isChecked());
                }
            });

            childViewHolder.selectedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean's flag and the CheckBox are toggled together, based on the bean's
                    // current state, so model and view stay in step.
                    if (!product.isSelected()) {
                        ((ShoppingChildBean) getChild(groupPosition, childPosition)).setSelected(true);
                        holder.checkBox.setChecked(true);
                    } else {
                        ((ShoppingChildBean) getChild(groupPosition, childPosition)).setSelected(false);
                        holder.checkBox.setChecked(false);
                    }
                    // The CheckBox state just set is what the host receives through checkChild.
                    checkInterface.checkChild(groupPosition, childPosition, holder.checkBox.isChecked());
                }
            });

            childViewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is deleted until the user confirms; the negative button's listener
                    // does nothing.
                    new MyAlertDialog(mContext).builder()
                            .setMsg("确认要删除该商品吗？").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The product is removed from storage by its id, and the same bean
                            // that was bound is removed from its shop's in-memory list.
                            new ShoppingCartDao(mContext).deleteShoppingCart(product.getProductId());
                            childArray.get(groupArray.get(groupPosition).getShopId()).remove(product);
                            // Rows are rebuilt from the shortened list. The shop stays in
                            // groupArray even if this empties its list, so a shop header with no
                            // products can remain.
                            notifyDataSetChanged();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /*
     * 增加，减少点击事件
     */
    public interface ModifyCountInterface {
        /**
         * showCountView is the row's EditText, and isChecked is the row's CheckBox state at the
         * moment of the tap.
         */
        void doIncrease(int groupItem, int childItem, View showCountView
                , boolean isChecked);// 增加

        void doDecrease(int groupItem, int childItem, View showCountView, boolean isChecked);// 减少
    }

    /*
     * 复选框接口
     */
    public interface CheckInterface {
        /**
         * isChecked is the CheckBox state after the toggle in getChildView.
         */
        void checkChild(int groupItem, int childItem, boolean isChecked);// 判断复选框是否选中
    }

    /**
     * Created on first inflation and stored as the row's tag; later binds read it back instead of
     * looking the views up again.
     */
    private class GroupViewHolder {
        TextView tvShopName, tvShopReturnRate;
    }

    private class ChildViewHolder {
        LinearLayout selectedLayout;
        CheckBox checkBox;
        ImageView ivProductPicture;
        TextView tvProductName, tvProductPice;
        Button btnDecrease, btnIncrease;
        EditText editNumber;
        TextView tvDelete;
    }
}
