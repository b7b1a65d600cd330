/*
 * Sends GET and POST requests through one shared AsyncHttpClient. Before each request the JVM
 * proxy properties are read again and applied to that client. Responses arrive through the handler
 * given by the caller.
 */
package com.normerio.cityinformations.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 异步网络请求（android-async-http）。系统设置了 http.proxyHost/http.proxyPort 时，
 * 请求同样经过该代理。
 */
public class AsyncHttpUtil {

	/**
	 * Shared by all requests, so a proxy set once stays on it until set again.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		useProxy();
		client.get(url, params, responseHandler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		useProxy();
		client.post(url, params, responseHandler);
	}

	private static void useProxy() {
		String proxyHost = System.getProperty("http.proxyHost");
		String proxyPort = System.getProperty("http.proxyPort");
		// The proxy is applied only when both host and port are non-empty.
		if (proxyHost != null && proxyHost.length() > 0 && proxyPort != null && proxyPort.length() > 0) {
			client.setProxy(proxyHost, Integer.parseInt(proxyPort));
		}
	}
}
