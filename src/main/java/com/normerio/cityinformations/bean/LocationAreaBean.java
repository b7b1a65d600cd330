/*
 * Bundles a city and zone with the user's longitude and latitude as four independent strings, with
 * no parsing or checks.
 */
package com.normerio.cityinformations.bean;

/**
 * 当前所在（或切换的）城市、区，用户的经度、纬度 (BaseActivity.getLocationArea).
 */
public class LocationAreaBean {
	private String cityName;// 城市
	private String zoneName;// 区
	/**
	 * The coordinates are set separately from the city and zone, so a switched city can sit beside
	 * the user's actual position; nothing here keeps the two consistent.
	 */
	private String userLongitude;// 用户经度
	private String userLatitude;// 用户纬度

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getUserLongitude() {
		return userLongitude;
	}

	public void setUserLongitude(String userLongitude) {
		this.userLongitude = userLongitude;
	}

	public String getUserLatitude() {
		return userLatitude;
	}

	public void setUserLatitude(String userLatitude) {
		this.userLatitude = userLatitude;
	}
}
