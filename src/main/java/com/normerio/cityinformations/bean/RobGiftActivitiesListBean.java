/*
 * Describes one gift activity: id, start and end time as Strings, a gift count, a String flag
 * isNow and a time difference, each with plain accessors.
 */
package com.normerio.cityinformations.bean;

public class RobGiftActivitiesListBean {
	
	private String  robGiftActivityId;//活动ID
	private String  startTime;
	private String  endTime;
	/**
	 * chanceNum and timeDiff are boxed Longs that start null, so unboxing either before it is set
	 * throws NullPointerException.
	 */
	private Long  chanceNum;//"giftCount": 礼品数量
	/**
	 * isNow is a String, not a boolean, so checks on it must compare its text.
	 */
	private String isNow;
	private Long timeDiff;//时间差
	
	public String getRobGiftActivityId() {
		return robGiftActivityId;
	}
	public void setRobGiftActivityId(String robGiftActivityId) {
		this.robGiftActivityId = robGiftActivityId;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public Long getChanceNum() {
		return chanceNum;
	}
	public void setChanceNum(Long chanceNum) {
		this.chanceNum = chanceNum;
	}
	public String getIsNow() {
		return isNow;
	}
	public void setIsNow(String isNow) {
		this.isNow = isNow;
	}
	public Long getTimeDiff() {
		return timeDiff;
	}
	public void setTimeDiff(Long timeDiff) {
		this.timeDiff = timeDiff;
	}
	
}
