/*
 * Fills in the two hooks of the inherited category picker: its screen title and the type flag
 * string "1".
 */
package com.normerio.cityinformations.activity;

/**
 * 发布热点话题--选择资讯分类；选中后以结果码5203返回 infoTypeId 和 inforName，
 * 同生活百科的分类选择，只是列出热点话题的分类。
 */
public class PublishHotspotInforChooseType extends PublishLifeEncyclopediasChooseType {

	@Override
	protected String typeTitle() {
		return "热点话题分类";
	}

	@Override
	protected String infoTypeFlag() {
		return "1";
	}
}
