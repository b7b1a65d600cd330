/*
 * Keeps the signed-in member's profile and session token in one mutable object. It is built either
 * empty or all at once from twenty-two strings, then read and updated field by field. Every value,
 * balance, age and flags included, is a string, so any numeric or yes/no meaning is worked out by
 * the caller. The long constructor assigns parameters to fields one-to-one with no checks, so
 * whatever the source supplies, null included, is stored as it is.
 */
package com.normerio.cityinformations.bean;

/**
 * 登录成功后本地保存的用户信息 (table member_info of MemberInfoDao).
 * The long constructor takes the columns in the order MemberInfoDao reads them.
 */
public class MemberInfoBean {
	private String memberId;// 会员ID
	private String mobilePhone;// 手机号
	private String memberType;// 会员类型
	private String nickName;// 昵称
	private String headPortrait;// 头像
	private String sex;// 性别
	private String age;// 年龄
	private String personageExplain;// 个人说明
	private String memberGrade;// 会员等级
	/**
	 * The balance is text, so arithmetic needs parsing first (for example "12.50" turned into a
	 * decimal before any deduction). Nothing in this class updates it.
	 */
	private String accountBalance;// 账户余额
	/**
	 * The stop and banned-post flags are strings with no values defined here, so the checks are
	 * done by whoever reads them.
	 */
	private String isStop;// 是否停用
	private String isBannedPost;// 是否禁言
	private String profession;// 职业
	/**
	 * The token is kept alongside the profile and returned unchanged by getToken; nothing in this
	 * class clears or refreshes it.
	 */
	private String token;
	/**
	 * Province, city and zone appear twice, once as ids and once as names. The two sets are
	 * assigned separately and nothing keeps an id in line with its name.
	 */
	private String provinceId;
	private String cityId;
	private String zoneId;
	private String provinceName;
	private String cityName;
	private String zoneName;
	/**
	 * Last login time as text, in whatever format it was supplied.
	 */
	private String lastLoginTime;// 最后登录时间
	private String businessId;// 商家ID

	/**
	 * Leaves all twenty-two fields null, so every getter returns null until the matching setter
	 * runs.
	 */
	public MemberInfoBean() {
	}

	/**
	 * Every parameter is a String, so swapping two neighbours, such as cityName and zoneName,
	 * still compiles and silently stores each value in the other's field. When adding a column,
	 * keep the argument order in step with the assignments below.
	 */
	public MemberInfoBean(String memberId, String mobilePhone, String memberType,
			String nickName, String headPortrait, String sex, String age,
			String personageExplain, String memberGrade, String accountBalance, String isStop,
			String isBannedPost, String profession, String token, String provinceId,
			String cityId, String zoneId, String provinceName, String cityName, String zoneName,
			String lastLoginTime, String businessId) {
		this.memberId = memberId;
		this.mobilePhone = mobilePhone;
		this.memberType = memberType;
		this.nickName = nickName;
		this.headPortrait = headPortrait;
		this.sex = sex;
		this.age = age;
		this.personageExplain = personageExplain;
		this.memberGrade = memberGrade;
		this.accountBalance = accountBalance;
		this.isStop = isStop;
		this.isBannedPost = isBannedPost;
		this.profession = profession;
		this.token = token;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.zoneId = zoneId;
		this.provinceName = provinceName;
		this.cityName = cityName;
		this.zoneName = zoneName;
		this.lastLoginTime = lastLoginTime;
		this.businessId = businessId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getPersonageExplain() {
		return personageExplain;
	}

	public void setPersonageExplain(String personageExplain) {
		this.personageExplain = personageExplain;
	}

	public String getMemberGrade() {
		return memberGrade;
	}

	public void setMemberGrade(String memberGrade) {
		this.memberGrade = memberGrade;
	}

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getIsStop() {
		return isStop;
	}

	public void setIsStop(String isStop) {
		this.isStop = isStop;
	}

	public String getIsBannedPost() {
		return isBannedPost;
	}

	public void setIsBannedPost(String isBannedPost) {
		this.isBannedPost = isBannedPost;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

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

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
}
