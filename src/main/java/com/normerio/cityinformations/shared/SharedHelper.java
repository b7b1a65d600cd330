/*
 * Saves app state and form input as string pairs in Android SharedPreferences, and deletes files
 * or directories recursively. Each save method opens one named preferences file in private mode,
 * queues its fields on a single Editor and commits them at once. Files are the only shared state:
 * aroundActivitySave and aroundActivityModuleSave both write "publicSp", and JoinUsSave and
 * joinUsModuleSave both write "publicJoinUsSp", with no key overlap between the two calls of a
 * pair, so each pair fills one record. Every method except deleteFile reads mContext, so they need
 * an instance built with a Context.
 */
package com.normerio.cityinformations.shared;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.normerio.cityinformations.bean.ShopCommodityBean;

import java.io.File;
import java.util.List;

/**
 * 
 * @ClassName: SharedHelper
 * @Description: SharedPreference相关的管理帮助类
 * 
 */
public class SharedHelper {

	public static final String DATA_URL = "/data/data/";

	/**
	 * Context used to open every preferences file; it is set only by the one-argument constructor
	 * and held for the object's lifetime.
	 */
	private Context mContext;

	/**
	 * Leaves mContext null, so on such an instance only deleteFile can run; every preferences
	 * method would throw NullPointerException at getSharedPreferences.
	 */
	public SharedHelper() {

	}

	public SharedHelper(Context mContext) {
		this.mContext = mContext;
	}

	/*************************** 存储切换 文件 *****************************/

	/**
	 * 存储我的切换城市
	 */
	public void switchAreaSave(String switchCityName, String switchZoneName) {
		// Both names go into "switch_area"; a later call overwrites both keys, and MODE_PRIVATE
		// limits the file to this app's own user ID.
		SharedPreferences sp = mContext.getSharedPreferences("switch_area",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("switchCityName", switchCityName);
		editor.putString("switchZoneName", switchZoneName);
		// commit writes the queued puts to disk synchronously before returning, so a read right
		// after this call sees both names together.
		editor.commit();
	}

	/** 存储付款方式 */
	public void paymentFlagSave(String paymentFlag) {
		SharedPreferences sp = mContext.getSharedPreferences(
				"SP_PAYMENT_FLAG", Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("paymentFlag", paymentFlag);
		editor.commit();
	}

	/** 存储定位信息 */
	public void locationAreaSave(String userLatitude, String userLongitude,
			String provinceName, String cityName, String zoneName,
			String address) {
		// Coordinates are kept as the caller's text, not as numbers, so readers must parse them;
		// each call replaces all six keys in "location_area".
		SharedPreferences sp = mContext.getSharedPreferences("location_area",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("userLatitude", userLatitude);
		editor.putString("userLongitude", userLongitude);
		editor.putString("provinceName", provinceName);
		editor.putString("cityName", cityName);
		editor.putString("zoneName", zoneName);
		editor.putString("address", address);
		editor.commit();
	}

	/** 存储商圈信息 */
	public void shopSave(String shopId, String businessId, String shopLogo,
			String shopName, String shopPhone, String shopGroupCategory,
			String shopAddress, String provinceName, String cityName,
			String zoneName, String longitude, String latitude) {
		// The shop record in "myShop" is one set of fixed keys, so saving a second shop replaces
		// the first rather than adding to it.
		SharedPreferences sp = mContext.getSharedPreferences("myShop",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("shopId", shopId);
		editor.putString("businessId", businessId);
		editor.putString("shopLogo", shopLogo);
		editor.putString("shopName", shopName);
		editor.putString("shopPhone", shopPhone);
		editor.putString("shopGroupCategory", shopGroupCategory);
		editor.putString("shopAddress", shopAddress);
		editor.putString("provinceName", provinceName);
		editor.putString("cityName", cityName);
		editor.putString("zoneName", zoneName);
		editor.putString("longitude", longitude);
		editor.putString("latitude", latitude);
		editor.commit();
	}

	/** 存储我的商圈商品信息 */
	public void shopCommoditySave(List<ShopCommodityBean> listData) {
		// Nothing is cleared first: saving 3 items after an earlier save of 5 leaves the index 3
		// and 4 keys from that earlier save in the file. A null list throws at size(); an empty
		// list commits no changes.
		SharedPreferences sp = mContext.getSharedPreferences("myShopCommodity",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		for (int i = 0; i < listData.size(); i++) {
			// Each list element becomes 17 keys ending in its index: for element 0 these run from
			// "groupOne0" through "commodityFourPosition0", one group key plus image, name, money
			// and position for each of four commodities.
			editor.putString("groupOne" + i, listData.get(i).getGroupOne());

			editor.putString("commodityOneImg" + i, listData.get(i)
					.getCommodityOneImg());
			editor.putString("commodityOneName" + i, listData.get(i)
					.getCommodityOneName());
			editor.putString("commodityOneMoney" + i, listData.get(i)
					.getCommodityOneMoney());
			editor.putString("commodityOnePosition" + i, listData.get(i)
					.getCommodityOnePosition());

			editor.putString("commodityTwoImg" + i, listData.get(i)
					.getCommodityTwoImg());
			editor.putString("commodityTwoName" + i, listData.get(i)
					.getCommodityTwoName());
			editor.putString("commodityTwoMoney" + i, listData.get(i)
					.getCommodityTwoMoney());
			editor.putString("commodityTwoPosition" + i, listData.get(i)
					.getCommodityTwoPosition());

			editor.putString("commodityThreeImg" + i, listData.get(i)
					.getCommodityThreeImg());
			editor.putString("commodityThreeName" + i, listData.get(i)
					.getCommodityThreeName());
			editor.putString("commodityThreeMoney" + i, listData.get(i)
					.getCommodityThreeMoney());
			editor.putString("commodityThreePosition" + i, listData.get(i)
					.getCommodityThreePosition());

			editor.putString("commodityFourImg" + i, listData.get(i)
					.getCommodityFourImg());
			editor.putString("commodityFourName" + i, listData.get(i)
					.getCommodityFourName());
			editor.putString("commodityFourMoney" + i, listData.get(i)
					.getCommodityFourMoney());
			editor.putString("commodityFourPosition" + i, listData.get(i)
					.getCommodityFourPosition());
		}
		// One commit after the loop stores the whole list in a single write instead of one write
		// per element.
		editor.commit();
	}

	/** 存储购买信息 */
	public void buySave(String businessId, String payStandardId,
			String payName, String payType, String cost, String payNum,
			String totalPrice, String nickName) {
		SharedPreferences sp = mContext.getSharedPreferences("buyActivity",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("businessId", businessId);
		editor.putString("payStandardId", payStandardId);
		editor.putString("payName", payName);
		editor.putString("payType", payType);
		editor.putString("cost", cost);
		editor.putString("payNum", payNum);
		editor.putString("totalPrice", totalPrice);
		editor.putString("nickName", nickName);
		editor.commit();
	}

	/** 存储商圈活动信息 */
	public void activitySave(String businessId, String logoPath, String title,
			String startTime, String endTime) {
		// Keys "businessId", "title" and the rest live in "myActivity", so they do not clash with
		// same-named keys in "buyActivity" or other files.
		SharedPreferences sp = mContext.getSharedPreferences("myActivity",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("businessId", businessId);
		editor.putString("logoPath", logoPath);
		editor.putString("title", title);
		// A fixed time is appended to both dates: any startTime X is stored as "X 09:00:00", and
		// endTime the same way, so callers pass the date part only.
		editor.putString("startTime", startTime + " " + "09:00:00");
		editor.putString("endTime", endTime + " " + "09:00:00");
		editor.commit();
	}

	/** 存储商圈活动信息 */
	public void activityContextSave(String mainTitle, String viceTitle,
			String oneTitle, String oneContext, String twoTitle,
			String twoContext, String threeTitle, String threeContext,
			String fourPath, String fivePath, String sixPath,
			String sevenTitle, String sevenContext, String eightTitle,
			String eightContext, String nineTitle, String nineContext) {
		// Each of the 17 parameters maps to one fixed key in "myActivityContext"; there are no
		// lists or loops here, unlike newActivityContextSave.
		SharedPreferences sp = mContext.getSharedPreferences(
				"myActivityContext", Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("mainTitle", mainTitle);
		editor.putString("viceTitle", viceTitle);

		editor.putString("oneTitle", oneTitle);
		editor.putString("oneContext", oneContext);

		editor.putString("twoTitle", twoTitle);
		editor.putString("twoContext", twoContext);

		editor.putString("threeTitle", threeTitle);
		editor.putString("threeContext", threeContext);

		editor.putString("fourPath", fourPath);
		editor.putString("fivePath", fivePath);
		editor.putString("sixPath", sixPath);

		editor.putString("sevenTitle", sevenTitle);
		editor.putString("sevenContext", sevenContext);

		editor.putString("eightTitle", eightTitle);
		editor.putString("eightContext", eightContext);

		editor.putString("nineTitle", nineTitle);
		editor.putString("nineContext", nineContext);
		editor.commit();
	}

	/** 存储商圈活动信息 */
	public void newActivityContextSave(String mainTitle, String viceTitle,
			String oneTitle, List<String> oneList, String oneContext,
			String twoTitle, String twoContext, List<String> twoList,
			String threeTitle, List<String> threeList, String threeContext) {
		// The parameter order differs between sections: oneList comes before oneContext, but
		// twoContext comes before twoList, and threeList before threeContext, so callers must
		// match positions carefully.
		SharedPreferences sp = mContext.getSharedPreferences(
				"newMyActivityContext", Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("mainTitle", mainTitle);
		editor.putString("viceTitle", viceTitle);

		editor.putString("oneTitle", oneTitle);
		for (int i = 0; i < oneList.size(); i++) {
			// Pictures are numbered from 1, unlike the 0-based keys in shopCommoditySave and
			// myAdverModeContext: a two-item oneList gives "onePic1" and "onePic2".
			editor.putString("onePic" + (i + 1), oneList.get(i));
		}
		editor.putString("oneContext", oneContext);

		editor.putString("twoTitle", twoTitle);
		for (int j = 0; j < twoList.size(); j++) {
			editor.putString("twoPic" + (j + 1), twoList.get(j));
		}
		editor.putString("twoContext", twoContext);

		editor.putString("threeTitle", threeTitle);
		for (int k = 0; k < threeList.size(); k++) {
			editor.putString("threePic" + (k + 1), threeList.get(k));
		}
		editor.putString("threeContext", threeContext);
		editor.commit();
	}

	/** 存储周边活动信息 */
	public void aroundActivitySave(String coverPicture, String title,
			String telphone, String startTime, String endTime,
			String enRollEndTime, String price, String unit, String personNum,
			String areaProvinceName, String areaCityName, String areaZoneName,
			String address, String userLongitude, String userLatitude) {
		// Writes the basic fields of the record in "publicSp"; aroundActivityModuleSave adds the
		// detail fields to the same file, and either call can come first because their keys are
		// distinct.
		SharedPreferences publicSp = mContext.getSharedPreferences("publicSp",
				Activity.MODE_PRIVATE);
		Editor publicEd = publicSp.edit();
		publicEd.putString("coverPicture", coverPicture);
		publicEd.putString("title", title);
		publicEd.putString("telphone", telphone);
		publicEd.putString("startTime", startTime);
		publicEd.putString("endTime", endTime);
		publicEd.putString("enRollEndTime", enRollEndTime);
		publicEd.putString("price", price);
		publicEd.putString("unit", unit);
		publicEd.putString("personNum", personNum);
		publicEd.putString("areaProvinceName", areaProvinceName);
		publicEd.putString("areaCityName", areaCityName);
		publicEd.putString("areaZoneName", areaZoneName);
		publicEd.putString("address", address);
		publicEd.putString("userLongitude", userLongitude);
		publicEd.putString("userLatitude", userLatitude);
		publicEd.commit();
	}

	/** 存储周边活动信息 */
	public void aroundActivityModuleSave(String activityProfile,
			String title2, String content2, String activityPicture2,
			String title3, String content3, String activityPicture3,
			String contentInfor, String itineraryTitle,
			String itineraryContent, String equipmentTitle,
			String equipmentContent, String hintContent, String reliefContent,
			String safeContent) {
		// Opens the same "publicSp" file as aroundActivitySave, so this commit adds to that record
		// instead of replacing it.
		SharedPreferences publicSp = mContext.getSharedPreferences("publicSp",
				Activity.MODE_PRIVATE);
		Editor publicEd = publicSp.edit();
		publicEd.putString("activityProfile", activityProfile);

		publicEd.putString("title2", title2);
		publicEd.putString("content2", content2);
		publicEd.putString("activityPicture2", activityPicture2);

		publicEd.putString("title3", title3);
		publicEd.putString("content3", content3);
		publicEd.putString("activityPicture3", activityPicture3);

		publicEd.putString("contentInfor", contentInfor);

		// Both branches store the title as passed; a null title is stored as null because
		// "".equals(null) is false.
		if ("".equals(itineraryTitle)) {
			publicEd.putString("itineraryTitle", "");
		} else {
			publicEd.putString("itineraryTitle", itineraryTitle);
		}
		// Content is kept only when both title and content are non-empty: title "" with content
		// "walk" stores content "", so a section never keeps text without a heading. A null title
		// counts as non-empty here.
		if (!"".equals(itineraryTitle) && !"".equals(itineraryContent)) {
			publicEd.putString("itineraryContent", itineraryContent);
		} else {
			publicEd.putString("itineraryContent", "");
		}

		// Same rule as the itinerary title: the equipment title is stored unchanged in either
		// branch.
		if ("".equals(equipmentTitle)) {
			publicEd.putString("equipmentTitle", "");
		} else {
			publicEd.putString("equipmentTitle", equipmentTitle);
		}
		// Equipment content follows the itinerary rule: it is cleared to "" whenever the title or
		// the content is empty.
		if (!"".equals(equipmentTitle) && !"".equals(equipmentContent)) {
			publicEd.putString("equipmentContent", equipmentContent);
		} else {
			publicEd.putString("equipmentContent", "");
		}
		publicEd.putString("hintContent", hintContent);
		publicEd.putString("reliefContent", reliefContent);
		publicEd.putString("safeContent", safeContent);

		publicEd.commit();
	}

	/** Join Us存储基本信息 */
	public void JoinUsSave(String coverPicture, String title, String telphone,
			String publicType, String areaProvinceName, String areaCityName,
			String areaZoneName, String address, String userLongitude,
			String userLatitude) {
		// Writes the basic fields of "publicJoinUsSp"; joinUsModuleSave fills the module keys of
		// the same file without overlap.
		SharedPreferences publicSp = mContext.getSharedPreferences(
				"publicJoinUsSp", Activity.MODE_PRIVATE);
		Editor publicEd = publicSp.edit();
		publicEd.putString("coverPicture", coverPicture);
		publicEd.putString("title", title);
		publicEd.putString("telphone", telphone);
		publicEd.putString("publicType", publicType);
		publicEd.putString("areaProvinceName", areaProvinceName);
		publicEd.putString("areaCityName", areaCityName);
		publicEd.putString("areaZoneName", areaZoneName);
		publicEd.putString("address", address);
		publicEd.putString("userLongitude", userLongitude);
		publicEd.putString("userLatitude", userLatitude);
		publicEd.commit();

	}

	/** Join Us存储活动信息 */
	public void joinUsModuleSave(String mainTitle, String subTitle,
			String brief, String title1, String content1,
			String activityPicture1, String title2, String content2,
			String activityPicture2, String title3, String content3,
			String activityPicture3) {
		// Module fields go into the same "publicJoinUsSp" file as JoinUsSave, and title1 to
		// activityPicture3 are three fixed sections rather than a list.
		SharedPreferences publicSp = mContext.getSharedPreferences(
				"publicJoinUsSp", Activity.MODE_PRIVATE);
		Editor publicEd = publicSp.edit();
		publicEd.putString("mainTitle", mainTitle);
		publicEd.putString("subTitle", subTitle);
		publicEd.putString("brief", brief);
		publicEd.putString("title1", title1);
		publicEd.putString("content1", content1);
		publicEd.putString("activityPicture1", activityPicture1);
		publicEd.putString("title2", title2);
		publicEd.putString("content2", content2);
		publicEd.putString("activityPicture2", activityPicture2);
		publicEd.putString("title3", title3);
		publicEd.putString("content3", content3);
		publicEd.putString("activityPicture3", activityPicture3);
		publicEd.commit();
	}

	/** 我的广告存储 */
	public void myAdverAreaSave(String bannerAreaId, String bannerAreaName,
			String bannerPositionId, String bannerAreaPositionId) {
		// Stores the chosen banner area and position IDs in "AdverArea", replacing any earlier
		// choice.
		SharedPreferences sp = mContext.getSharedPreferences("AdverArea",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("bannerAreaId", bannerAreaId);
		editor.putString("bannerAreaName", bannerAreaName);
		editor.putString("bannerPositionId", bannerPositionId);
		editor.putString("bannerAreaPositionId", bannerAreaPositionId);
		editor.commit();
	}

	/** 我的广告存储 */
	public void myAdverModeSave(String modeType, String modeName,
			String modeUnitPrice, String modeDes, String modeCount,
			String modeTotalPrice, String modeId) {
		// Price, count and total are strings, so any math on them happens in the calling code
		// after parsing.
		SharedPreferences sp = mContext.getSharedPreferences("AdverMode",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("modeType", modeType);
		editor.putString("modeName", modeName);
		editor.putString("modeUnitPrice", modeUnitPrice);
		editor.putString("modeDes", modeDes);
		editor.putString("modeCount", modeCount);
		editor.putString("modeTotalPrice", modeTotalPrice);
		editor.putString("modeId", modeId);
		editor.commit();
	}

	/** 我的广告存储 */
	public void myAdverModeContext(String title, String bannerDescription,
			String bannerImg, List<String> list) {
		// Description and picture list go into "AdverContext"; as in shopCommoditySave, nothing is
		// removed first, so a shorter list leaves higher-index keys in place.
		SharedPreferences sp = mContext.getSharedPreferences("AdverContext",
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("title", title);
		editor.putString("bannerDescription", bannerDescription);
		editor.putString("bannerImg", bannerImg);
		for (int i = 0; i < list.size(); i++) {
			// Keys are 0-based: a list of three gives "bannerPicList0" to "bannerPicList2".
			editor.putString("bannerPicList" + i, list.get(i));
		}
		editor.commit();
	}

	/** 记录已设置极光推送别名 */
	public void setJPushAlias() {
		// Only sets the flag to true; no method in this class sets it back to false, so it stays
		// set until the app data is cleared.
		SharedPreferences jpushSp = mContext.getSharedPreferences("jpush_sp",
				Activity.MODE_PRIVATE);
		Editor jpushEditor = jpushSp.edit();
		jpushEditor.putBoolean("hasAlias", true);
		jpushEditor.commit();
	}

	/** 获取是否设置过别名 */
	public boolean getJPushAlias() {
		SharedPreferences jpushSp = mContext.getSharedPreferences("jpush_sp",
				Activity.MODE_PRIVATE);
		// Returns false when the file or key does not exist yet, so it reports true only after
		// setJPushAlias has committed at least once.
		return jpushSp.getBoolean("hasAlias", false);
	}

	/**
	 * 递归删除文件或目录
	 */
	public void deleteFile(File file) {
		// A missing path is skipped without error, and return values are not checked, so a failed
		// delete is silent.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				// listFiles returns null on an I/O error or denied access; the loop is then
				// skipped and the directory keeps its contents.
				File files[] = file.listFiles();
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						// Children are removed depth-first so the directory is empty by the final
						// delete, since File.delete removes only empty directories.
						deleteFile(files[i]);
					}
				}
			}
			// Runs for both branches: it removes the emptied directory, and for a plain file,
			// already removed just above, it simply returns false.
			file.delete();
		}
	}

}
