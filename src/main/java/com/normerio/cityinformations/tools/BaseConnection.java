/*
 * One instance collects parameters and files. One of the two entry points then builds a Request
 * that opens and writes the connection; request runs it on a new thread, and deliver posts the
 * body or an error code to the main looper. openConnection sends the parameters as a query string
 * or a urlencoded form; openConnectionWithFiles sends parameters and files as multipart parts. The
 * lists are never cleared, so reusing an instance resends earlier entries. Add everything before
 * calling, since the worker thread reads the lists later.
 */
package com.normerio.cityinformations.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求：收集参数与文件，在后台线程请求服务器，在主线程把结果交给回调。
 * 结果是服务器返回的内容，或 "networkNone"（无网络）、"networkError"（请求失败）、
 * "networkTimeout"（请求超时）。
 */
public class BaseConnection {

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;
	/**
	 * Separates the parts of a multipart body; per the multipart format, it must not occur inside
	 * any part, file bytes included.
	 */
	private static final String BOUNDARY = "----BaseConnectionBoundary7d4a6d158c9";

	private Context context;
	/**
	 * Each entry is {name, value}. A null value is sent as an empty string, and duplicate names
	 * are all sent in insertion order.
	 */
	private List<String[]> parameters = new ArrayList<String[]>();
	/**
	 * Each entry is {name, File}. The file is read only when the request runs, so it must still
	 * exist at that point.
	 */
	private List<Object[]> files = new ArrayList<Object[]>();

	public interface CallBack {
		void executeResult(String result);
	}

	public BaseConnection(Context context) {
		this.context = context;
	}

	public void addParameter(String name, String value) {
		parameters.add(new String[] { name, value });
	}

	public void addFile(String name, File file) {
		files.add(new Object[] { name, file });
	}

	/**
	 * 按 method（"get" 或 "post"）请求 url，参数放在查询串或表单里。
	 */
	public void openConnection(final String url, final String method, final CallBack callBack) {
		// Any method other than post, matched without regard to case, falls back to GET.
		final boolean post = "post".equalsIgnoreCase(method);
		request(callBack, new Request() {
			@Override
			public HttpURLConnection open() throws IOException {
				// Built on the worker thread each time the request opens, from whatever parameters
				// the list holds at that moment.
				String query = encodeParameters();
				if (post) {
					HttpURLConnection connection = connect(url);
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = connection.getOutputStream();
					out.write(query.getBytes("UTF-8"));
					out.close();
					return connection;
				}
				String fullUrl = url;
				if (query.length() > 0) {
					// Joins with & when the url already has a query: list.do?type=2 plus page=1
					// gives list.do?type=2&page=1. With no parameters, the url is used unchanged.
					fullUrl = url + (url.contains("?") ? "&" : "?") + query;
				}
				HttpURLConnection connection = connect(fullUrl);
				connection.setRequestMethod("GET");
				return connection;
			}
		});
	}

	/**
	 * 以 multipart/form-data 提交参数和文件。
	 */
	public void openConnectionWithFiles(final String url, final CallBack callBack) {
		request(callBack, new Request() {
			@Override
			public HttpURLConnection open() throws IOException {
				HttpURLConnection connection = connect(url);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// Chunked mode streams the body without first computing its total length, so large
				// files are not buffered in memory; 0 selects the default chunk size.
				connection.setChunkedStreamingMode(0);
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				OutputStream out = connection.getOutputStream();
				for (String[] parameter : parameters) {
					// Each text part is a delimiter line, its headers, a blank line, the value and
					// a CRLF. That CRLF belongs to the next delimiter, not to the value.
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + parameter[0]
							+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
					out.write(valueOf(parameter[1]).getBytes("UTF-8"));
					out.write("\r\n".getBytes("UTF-8"));
				}
				for (Object[] file : files) {
					File f = (File) file[1];
					// The part's file name comes from the File, and every file is labelled
					// application/octet-stream whatever its content.
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file[0]
							+ "\"; filename=\"" + f.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					InputStream in = new FileInputStream(f);
					copy(in, out);
					in.close();
					out.write("\r\n".getBytes("UTF-8"));
				}
				// The closing delimiter is the boundary followed by --. With no parameters and no
				// files, this line is the whole body.
				out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
				out.close();
				return connection;
			}
		});
	}

	private interface Request {
		HttpURLConnection open() throws IOException;
	}

	private void request(final CallBack callBack, final Request request) {
		// Checked on the calling thread before any thread starts. Even with no network, the
		// callback runs later on the main thread, never synchronously.
		if (!isNetworkAvailable()) {
			deliver(callBack, "networkNone");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				HttpURLConnection connection = null;
				try {
					connection = request.open();
					// Only status 200 returns the body. Every other code, including other 2xx
					// codes, becomes networkError and the body is discarded.
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						InputStream in = connection.getInputStream();
						copy(in, body);
						in.close();
						result = body.toString("UTF-8");
					} else {
						result = "networkError";
					}
				} catch (SocketTimeoutException e) {
					result = "networkTimeout";
				} catch (IOException e) {
					result = "networkError";
				} finally {
					// Disconnects after success or failure; connection is still null if open threw
					// before returning.
					if (connection != null) {
						connection.disconnect();
					}
				}
				deliver(callBack, result);
			}
		}, "BaseConnection").start();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null service and a missing active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private static void deliver(final CallBack callBack, final String result) {
		// Posts to a new main-looper Handler each time. callBack must be non-null, because it is
		// called without a check.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callBack.executeResult(result);
			}
		});
	}

	private static HttpURLConnection connect(String url) throws IOException {
		// Every URL passes through escape first. That includes GET URLs whose query
		// encodeParameters already encoded, but that text is pure ASCII with no spaces, so escape
		// leaves it as it is.
		HttpURLConnection connection = (HttpURLConnection) new URL(escape(url)).openConnection();
		connection.setConnectTimeout(CONNECT_TIMEOUT);
		connection.setReadTimeout(READ_TIMEOUT);
		// With caches off, every call goes to the server.
		connection.setUseCaches(false);
		return connection;
	}

	/**
	 * Percent-encodes what a URL cannot carry as it is (non-ASCII text such as a city name put
	 * into the query, spaces), as Android's HttpURLConnection does.
	 */
	private static String escape(String url) throws IOException {
		StringBuilder escaped = new StringBuilder();
		for (byte b : url.getBytes("UTF-8")) {
			// A negative byte belongs to a multi-byte UTF-8 character. Example: é is C3 A9, both
			// negative as Java bytes, giving %C3%A9, and a space gives %20. All other ASCII,
			// including %, is copied unchanged, so text that is already encoded is not encoded
			// twice.
			if (b < 0 || b == ' ') {
				escaped.append(String.format("%%%02X", b & 0xff));
			} else {
				escaped.append((char) b);
			}
		}
		return escaped.toString();
	}

	/**
	 * Keys and values go through URLEncoder, so a space becomes + and an & or = inside a value
	 * cannot split pairs. Example: (name, a b) and (page, 1) give name=a+b&page=1.
	 */
	private String encodeParameters() throws IOException {
		StringBuilder query = new StringBuilder();
		for (String[] parameter : parameters) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(parameter[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(valueOf(parameter[1]), "UTF-8"));
		}
		return query.toString();
	}

	private static String valueOf(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Copies until end of stream and closes neither stream; the caller closes both.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}
