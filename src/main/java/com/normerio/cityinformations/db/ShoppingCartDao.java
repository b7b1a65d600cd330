/*
 * Stores cart lines in the shopping_cart table, one row per product_id, and reads them back per
 * shop. Like MemberInfoDao, it opens the database for each call through the public db field and
 * closes it afterwards on the paths that reach close. All values, including price and quantity,
 * are kept as strings.
 */
package com.normerio.cityinformations.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.normerio.cityinformations.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车表数据库操作
 */
public class ShoppingCartDao {
	/**声明数据库*/
	private DBOpenHelper helper; 
	/**声明SQLiteDatabase对象*/
	public SQLiteDatabase db;
	
	public DBOpenHelper getHelper() {
		return helper;
	}
	public void setHelper(DBOpenHelper helper) {
		this.helper = helper;
	}
	public SQLiteDatabase getDb() {
		return db;
	}
	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}
	/**
	 * 构造函数创建数据库
	 */
	public ShoppingCartDao(Context context){
		helper = new DBOpenHelper(context);
	}
	
	/**
	 * 添加商品到购物车
	 */
	public void insertShoppingCart(ShoppingCartBean shoppingCartBean) {
		//得到连接对象
		db = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("product_id", shoppingCartBean.getProductId());
		contentValues.put("shop_id", shoppingCartBean.getShopId());
		contentValues.put("product_picture", shoppingCartBean.getProductPicture());
		contentValues.put("product_name", shoppingCartBean.getProductName());
		contentValues.put("product_price", shoppingCartBean.getProductPrice());
		contentValues.put("product_number", shoppingCartBean.getProductNumber());
		// product_id is the primary key, so adding a product already in the cart inserts nothing
		// and returns -1; quantity changes go through updateShoppingCartNumber instead.
		db.insert("shopping_cart", "product_id", contentValues);
		db.close();
	}
	
	/**
	 * 查询该店铺的商品
	 */
	public List<ShoppingCartBean> selectShoppingCartByShopId(String shopId) {
		List<ShoppingCartBean> shoppingCartList = new ArrayList<ShoppingCartBean>();
		//创建或者得到连接对象
		db = helper.getWritableDatabase();
		// As in MemberInfoDao.selectMemberExist, one string carries all six column names, which
		// SQLite reads as an ordinary column list.
		Cursor cursor = db.query("shopping_cart", new String[]{
        		"product_id, shop_id, product_picture,  product_name,  product_price, product_number"},
        		"shop_id = ?", new String[]{shopId},
        		null,null,null);
		// moveToFirst before the do-while means an empty result skips the loop; each pass builds
		// one bean from the current row, so two rows for a shop give a list of two beans in cursor
		// order.
		if(cursor.moveToFirst()){
			do {
				ShoppingCartBean shoppingCartBean = new ShoppingCartBean();
				shoppingCartBean.setShopId(cursor.getString(cursor.getColumnIndex("shop_id")));
				shoppingCartBean.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
				shoppingCartBean.setProductPicture(cursor.getString(cursor.getColumnIndex("product_picture")));
				shoppingCartBean.setProductName(cursor.getString(cursor.getColumnIndex("product_name")));
				shoppingCartBean.setProductPrice(cursor.getString(cursor.getColumnIndex("product_price")));
				shoppingCartBean.setProductNumber(cursor.getString(cursor.getColumnIndex("product_number")));
				shoppingCartList.add(shoppingCartBean);
			} while (cursor.moveToNext());
		    cursor.close();
		    db.close();
	    }else{
	    	// No match gives an empty list, never null.
	    	return shoppingCartList;
	    }
		return shoppingCartList;
	}

	/**
	 * 修改购物车中商品的数量
	 */
	public void updateShoppingCartNumber(String productId, String productNumber) {
		db = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("product_number", productNumber);
		// Matched by product_id only, so the shop is not checked; an unknown id changes nothing.
		db.update("shopping_cart", contentValues, "product_id = ?", new String[]{productId});
		db.close();
	}

	/**
	 * 从购物车中删除商品
	 */
	public void deleteShoppingCart(String productId) {
		db = helper.getWritableDatabase();
		// Same rule as the update: the row is removed whatever shop it belongs to.
		db.delete("shopping_cart", "product_id = ?", new String[]{productId});
		db.close();
	}
}
