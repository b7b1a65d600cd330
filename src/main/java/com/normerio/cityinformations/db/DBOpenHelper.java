/*
 * Creates and versions the SQLite file info.db, which holds a member_info table and a
 * shopping_cart table used by the DAO classes in this package. All columns are declared TEXT
 * except last_login_time, and each table is keyed on a single id column.
 */
package com.normerio.cityinformations.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 数据库创建等操作
 */

public class DBOpenHelper extends SQLiteOpenHelper{

	private static final String NAME = "info.db";

	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade on databases created with a lower
	 * version.
	 */
	private static final int VERSION = 2;

	public DBOpenHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {  
		//创建用户信息表
		db.execSQL("create table  member_info("
				+ "member_id TEXT PRIMARY KEY, "
				+ "mobile_phone TEXT, "
				+ "member_type TEXT, "
				+ "nickname TEXT, "
				+ "head_portrait TEXT, "
				+ "sex TEXT, "
				+ "age TEXT,  "
				+ "personage_explain TEXT, "
				+ "member_grade TEXT,  "
				+ "account_balance TEXT, "
				+ "is_stop TEXT,  "
				+ "is_banned_post TEXT,  "
				+ "profession TEXT, "
				+ "token TEXT,  "
				+ "province_id TEXT, "
				+ "city_id TEXT, "
				+ "zone_id TEXT,  "
				+ "province_name TEXT, "
				+ "city_name TEXT, "
				+ "zone_name TEXT, "
				+ "last_login_time date,"
				+ "businessId TEXT)");

		//创建购物车表
		db.execSQL("create table  shopping_cart("
				+ "product_id TEXT PRIMARY KEY, "
				+ "shop_id TEXT, "
				+ "product_picture TEXT,  "
				+ "product_name TEXT,  "
				+ "product_price TEXT, "
				+ "product_number TEXT)");
	}

	@Override  
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {  
		// Upgrades drop both tables and recreate them, so all stored member and cart rows are
		// lost, whatever oldVersion was.
		db.execSQL("DROP TABLE if exists member_info");
		db.execSQL("DROP TABLE if exists shopping_cart");
		onCreate(db);  
	}

}
