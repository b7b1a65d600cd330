/*
 * Reads and writes the member_info table through a DBOpenHelper. Each method opens the database
 * with getWritableDatabase, keeps it in the public db field, runs one query or change and closes
 * it before returning. After any call the field therefore refers to a closed database. Values are
 * stored and returned as strings, matching the TEXT columns, and single rows are matched by
 * member_id.
 */
package com.normerio.cityinformations.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.normerio.cityinformations.bean.MemberInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数据库操作
 */
public class MemberInfoDao {
	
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
	public MemberInfoDao(Context context){
		// Builds the helper only; the file and tables are created on the first getWritableDatabase
		// call.
		helper = new DBOpenHelper(context);
	}
	
	/**
	 * 用户信息是否存在
	 * @return true 存在  false 不存在
	 */
	public boolean selectMemberExist(String memberId, String mobilePhone){
		boolean flag = false;
		//创建或者得到连接对象
		db = helper.getWritableDatabase();
		// The column array holds one string with both names, which SQLite reads as a normal column
		// list. Only whether a row exists is used, so the selected columns do not affect the
		// result.
		Cursor cursor = db
		        .query("member_info",
		        		new String[]{"member_id, mobile_phone"},
		        		"member_id =? and mobile_phone =?",
		        		new String[]{memberId, mobilePhone},
		        		null, null, null);
		
		//里面用moveToNext
		if(cursor.moveToNext()){
			flag = true;
			cursor.close();
		    db.close();
	    }else{
	    	flag = false;
	    	cursor.close();
		    db.close();
	    }
		return flag;
	}
	
	/**
	 * 查询一条用户数据
	 */
	public MemberInfoBean selectByMemberInfo() {
		MemberInfoBean entity = null;
		//创建或者得到连接对象
		db = helper.getWritableDatabase();
		// With no selection the query returns every row and only the first is read, so this
		// expects the table to hold at most one member; with several, no ORDER BY fixes which one
		// comes back.
		Cursor cursor = db.query("member_info", new String[]{
        		"member_id", "mobile_phone", "member_type", "nickname", "head_portrait", "sex", "age",
        		"personage_explain", "member_grade", "account_balance", "is_stop", "is_banned_post",
        		"profession", "token", "province_id", "city_id", "zone_id", "province_name", "city_name",
        		"zone_name", "last_login_time", "businessId"},
        		null,null,null,null,null,null);
		//里面用moveToNext
		if(cursor.moveToNext()){
			// Column indexes are looked up by name, so the argument order here has to follow
			// MemberInfoBean's constructor, not the table's column order.
			entity = new MemberInfoBean(
					cursor.getString(cursor.getColumnIndex("member_id")),
					cursor.getString(cursor.getColumnIndex("mobile_phone")),
					cursor.getString(cursor.getColumnIndex("member_type")),
					cursor.getString(cursor.getColumnIndex("nickname")),
					cursor.getString(cursor.getColumnIndex("head_portrait")), 
					cursor.getString(cursor.getColumnIndex("sex")),
					cursor.getString(cursor.getColumnIndex("age")),
					cursor.getString(cursor.getColumnIndex("personage_explain")),
					cursor.getString(cursor.getColumnIndex("member_grade")),
					cursor.getString(cursor.getColumnIndex("account_balance")),
					cursor.getString(cursor.getColumnIndex("is_stop")),
					cursor.getString(cursor.getColumnIndex("is_banned_post")),
					cursor.getString(cursor.getColumnIndex("profession")),
					cursor.getString(cursor.getColumnIndex("token")),
					cursor.getString(cursor.getColumnIndex("province_id")),
					cursor.getString(cursor.getColumnIndex("city_id")),
					cursor.getString(cursor.getColumnIndex("zone_id")),
					cursor.getString(cursor.getColumnIndex("province_name")),
					cursor.getString(cursor.getColumnIndex("city_name")),
					cursor.getString(cursor.getColumnIndex("zone_name")),
					cursor.getString(cursor.getColumnIndex("last_login_time")),
					cursor.getString(cursor.getColumnIndex("businessId")));
	     cursor.close();
	     db.close();
	    }else{
		    cursor.close();
	        db.close();
        }
		// null when the table is empty.
		return entity;
	}
	
	/**
	 * 添加一条用户记录里面多个字段
	 */
	public void addMemberInfo(MemberInfoBean memberInfo) {
		//得到连接对象
		db = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("member_id", memberInfo.getMemberId());
		contentValues.put("mobile_phone", memberInfo.getMobilePhone());
		contentValues.put("member_type", memberInfo.getMemberType());
		contentValues.put("nickname", memberInfo.getNickName());
		contentValues.put("head_portrait", memberInfo.getHeadPortrait());
		contentValues.put("sex", memberInfo.getSex());
		contentValues.put("age", memberInfo.getAge());
		contentValues.put("personage_explain", memberInfo.getPersonageExplain());
		contentValues.put("member_grade", memberInfo.getMemberGrade());
		contentValues.put("account_balance", memberInfo.getAccountBalance());
		contentValues.put("is_stop", memberInfo.getIsStop());
		contentValues.put("is_banned_post", memberInfo.getIsBannedPost());
		contentValues.put("profession", memberInfo.getProfession());
		contentValues.put("token", memberInfo.getToken());
		contentValues.put("province_id", memberInfo.getProvinceId());
		contentValues.put("city_id", memberInfo.getCityId());
		contentValues.put("zone_id", memberInfo.getZoneId());
		contentValues.put("province_name", memberInfo.getProvinceName());
		contentValues.put("city_name", memberInfo.getCityName());
		contentValues.put("zone_name", memberInfo.getZoneName());
		// last_login_time is set to the current device time as year-month-day hour:minute:second;
		// any value in the bean is not used.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		contentValues.put("last_login_time", format.format(new Date()));
		contentValues.put("businessId", memberInfo.getBusinessId());
		// member_id is the primary key, so inserting an existing id adds no row and insert returns
		// -1 rather than throwing; the result is not checked. The second argument lets a row with
		// no values be inserted with a NULL member_id.
		db.insert("member_info", "member_id", contentValues);
		db.close();
	}
	
	/**
	 * 根据用户ID删除一条用户记录
	 */
	public void deleteMemberInfoById(String id) {
		//得到连接对象
		db = helper.getWritableDatabase();
		// Removes at most one row, since member_id is the key.
		db.delete("member_info", "member_id = ? ", new String[]{id});
		db.close();
	}

	/**
	 * 删除用户信息所有内容
	 */
	public void deleteMemberInfo() {
		//得到连接对象
		db = helper.getWritableDatabase();
		// Empties the table but keeps it, unlike onUpgrade.
		db.execSQL("delete from member_info");
		db.close();
	}
	/**
	 * 修改用户个人信息
	 */
	public void updateMemberInfo(MemberInfoBean memberInfoBean) {
		//获取连接对象
		db = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		// Null or empty fields are left out, so this method cannot clear a column; only fields
		// that have a value are overwritten.
		if(null != memberInfoBean.getNickName() && !"".equals(memberInfoBean.getNickName())){
			contentValues.put("nickname", memberInfoBean.getNickName());
		}
		if(null != memberInfoBean.getSex() && !"".equals(memberInfoBean.getSex())){
			contentValues.put("sex", memberInfoBean.getSex());
		}
		if(null != memberInfoBean.getAge() && !"".equals(memberInfoBean.getAge())){
			contentValues.put("age", memberInfoBean.getAge());
		}
		if(null != memberInfoBean.getProfession() && !"".equals(memberInfoBean.getProfession())){
			contentValues.put("profession", memberInfoBean.getProfession());
		}
		if(null != memberInfoBean.getPersonageExplain() && !"".equals(memberInfoBean.getPersonageExplain())){
			contentValues.put("personage_explain", memberInfoBean.getPersonageExplain());
		}
		if(null != memberInfoBean.getMemberType() && !"".equals(memberInfoBean.getMemberType())){
			contentValues.put("member_type", memberInfoBean.getMemberType());
		}
		if(null != memberInfoBean.getLastLoginTime() && !"".equals(memberInfoBean.getLastLoginTime())){
			contentValues.put("last_login_time", memberInfoBean.getLastLoginTime());
		}
		// If none of the seven fields has a value, contentValues is empty and
		// SQLiteDatabase.update throws IllegalArgumentException. A memberId with no row updates
		// nothing.
		db.update("member_info", contentValues, "member_id=?", new String[]{memberInfoBean.getMemberId()});
		db.close();
	}
	
	/**
	 * 修改用户的头像
	 */
	public void modifyPortraitUrl(MemberInfoBean memberInfoBean) {
		//获取连接对象
		db = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		// Put without a check, so a null portrait sets the column to NULL.
		contentValues.put("head_portrait", memberInfoBean.getHeadPortrait());
		db.update("member_info", contentValues, "member_id=?", new String[]{memberInfoBean.getMemberId()});
		db.close();
	}
}
