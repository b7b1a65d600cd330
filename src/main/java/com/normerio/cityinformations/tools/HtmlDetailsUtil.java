/*
 * Wraps a content fragment in a full HTML page for a details web view. The page's viewport fits
 * the device width and disables zoom, images are stretched to full width, span text is 12px,
 * backgrounds are transparent and body text is grey.
 */
package com.normerio.cityinformations.tools;

/**
 * 详情网页所要的HTML数据
 * */
public class HtmlDetailsUtil {


	/**
	 * 将内容包裹成详情页的HTML
	 * */
	public static String getNewsDetails(String date) {
		// The argument is inserted as-is without escaping, so it must already be HTML markup.
		return "<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.0 Transitional//EN'><html>\n" +
				"<head>\n" +
				"<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />\n" +
				"<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no' >\n" +
				"<style type='text/css'>\n" +
				"img{display:block;width:100%;}\n" +
				"span img{display:block;width:100%;}\n" +
				"span{font-size:12px !important;background-color:transparent !important;}\n" +
				"strong{font-weight:normal;}\n" +
				"b{font-weight:bold;}\n" +
				"body{color:#909090; background-color:transparent !important;}\n" +
				"p{background-color:transparent !important;}\n" +
				"</style>\n" +
				"</head>\n" +
				"<body>\n" + date +
				"\n</body>\n" +
				"</html>";
	}



}
