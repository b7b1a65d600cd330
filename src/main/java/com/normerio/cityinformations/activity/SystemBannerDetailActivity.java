/*
 * Shows one banner in detail. initView reads bannerId from the intent, and doGetSystemBannerById
 * requests the banner with bannerType fixed at 1. The network callback fills bannerBean or
 * imessage and posts a code to mHandler. mHandler either fills the title, the publisher and time,
 * and the web view, or shows a toast; 504, 505 and 506 mean no network, error and timeout.
 * onCreate must run initView before the request, since the URL uses bannerId.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.BannerBean;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.tools.HtmlDetailsUtil;
import com.normerio.cityinformations.view.ProgressLoading;
import com.normerio.cityinformations.view.ProgressWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告详情界面
 *
 */
public class SystemBannerDetailActivity extends BaseActivity
{
	@Bind(R.id.tv_banner_title)
	TextView tv_banner_title;

	@Bind(R.id.tv_title)
	TextView tv_title;

	@Bind(R.id.wv_banner_content)
	ProgressWebView wv_banner_content;

	@Bind(R.id.tv_publish_name_and_time)
	TextView tv_publish_name_and_time;
	@Bind(R.id.iv_title_back)
	ImageView ivTitleBack;

	private Activity mActivity;

	private BannerBean bannerBean;

	// 接收消息码
	private static final int REQUEST_SUCCESS = 1001;
	private static final int REQUEST_NO_DATA = 1002;

	// 广告id
	private String bannerId;

	// 接收后台message
	private String imessage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_banner_details);
		ButterKnife.bind(this);
		initView();
		doGetSystemBannerById();
	}

	private void initView()
	{
		mActivity = this;
		tv_title.setText("广告详情");

		// If the extra is missing, bannerId is null and concatenation puts the text null into the
		// query.
		bannerId = getIntent().getStringExtra("bannerId");
	}

	@OnClick(R.id.iv_title_back)
	public void onClick(View v)
	{

		switch (v.getId())
		{
		case R.id.iv_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 根据广告id获取广告详情
	 */
	private void doGetSystemBannerById()
	{
		ProgressLoading.show(mActivity, getString(R.string.prompt_in_loading));
		BaseConnection connection = new BaseConnection(mActivity);
		// bannerId is joined into the query string without encoding, and the type is always 1.
		connection.openConnection("http://app.example/index_selectBannerDetailsByIdAndType.do?bannerId="
				+ bannerId + "&bannerType=" + 1, "get",
				new BaseConnection.CallBack()
				{
					@Override
					public void executeResult(String result)
					{
						// The loading dialog is stopped before any branch, so every outcome
						// dismisses it.
						ProgressLoading.stop();
						if (result == null)
						{
							// A null result is treated like networkError and shows the error
							// toast.
							mHandler.sendEmptyMessage(505);
						} else
						{
							if (result.equals("networkNone"))
							{
								mHandler.sendEmptyMessage(504);
							} else if (result.equals("networkError"))
							{
								mHandler.sendEmptyMessage(505);
							} else if (result
									.equals("networkTimeout"))
							{
								mHandler.sendEmptyMessage(506);
							} else
							{
								try
								{
									JSONObject jsonObject = new JSONObject(
											result);
									// A missing success key reads as false, so the reply's message
									// is shown instead.
									boolean isSuccess = jsonObject
											.optBoolean("success");
									if (isSuccess)
									{
										// Only the title, description, nickname and creation time
										// are read; any other keys in the reply are ignored.
										bannerBean = new BannerBean();

										bannerBean.setBannerTitle(jsonObject
												.optString("bannerTitle"));
										bannerBean
												.setBannerDescription(jsonObject
														.optString("bannerDescription"));
										bannerBean.setNickName(jsonObject
												.optString("nickName"));
										bannerBean
												.setCreateTime(jsonObject
														.optString("createTime"));

										mHandler.sendEmptyMessage(REQUEST_SUCCESS);

									} else
									{
										imessage = jsonObject
												.optString("message");
										mHandler.sendEmptyMessage(REQUEST_NO_DATA);
									}
								} catch (JSONException e)
								{
									// A parse failure only prints the stack trace and posts
									// nothing, so the screen stays as laid out.
									e.printStackTrace();
								}
							}
						}
					}
				});
	}

	/**
	 * Built on the main thread with the activity, so the callback's messages are handled where
	 * views may be changed.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 504:
				showToastShort(getString(R.string.network_none_str));
				break;

			case 505:
				showToastShort(getString(R.string.network_error_str));
				break;

			case 506:
				showToastShort(getString(R.string.network_timeout_str));
				break;

			case REQUEST_SUCCESS:
				tv_banner_title.setText(bannerBean.getBannerTitle());
				// The nickname and creation time are joined by a tab into one label.
				tv_publish_name_and_time.setText(bannerBean.getNickName()
						+ "\t" + bannerBean.getCreateTime());

				// The web view settings are applied on each success, just before loading.
				WebSettings ws = wv_banner_content.getSettings();
				// 设置字符编码
				ws.setDefaultTextEncodingName("UTF-8");
				// 禁用缓存
				ws.setAppCacheEnabled(false);
				ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
				// LOAD_CACHE_ELSE_NETWORK uses cached resources when present, even expired ones,
				// and the network otherwise.
				ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				// The description goes through HtmlDetailsUtil.getNewsDetails and is loaded as
				// UTF-8 HTML with no base or history URL.
				wv_banner_content.loadDataWithBaseURL(null,
					HtmlDetailsUtil.getNewsDetails(bannerBean
						.getBannerDescription()), "text/html", "UTF-8",
						null);
				break;

			case REQUEST_NO_DATA:
				showToastShort(imessage);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		/* 获取系统按下的按键 */
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
