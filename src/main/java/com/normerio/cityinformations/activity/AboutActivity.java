/*
 * Shows the about screen. onCreate inflates the layout, binds the views, then sets the title and
 * the installed version name. A single onClick dispatcher opens statistics, opens HtmlActivity
 * with a flag of 1, 2 or 3 to choose the page, finishes, or runs the version check. The version
 * check fetches JSON asynchronously, and when the server reports a newer versionCode it offers a
 * dialog whose confirm button starts the APK download service.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.service.DownloadAPKService;
import com.normerio.cityinformations.tools.AppUtils;
import com.normerio.cityinformations.util.AsyncHttpUtil;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 关于
 *
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AboutActivity.class.getSimpleName();

    @Bind(R.id.btn_disclaimer)
    TextView btnDisclaimer;
    @Bind(R.id.btn_statistics)
    TextView btnStatistics;
    @Bind(R.id.btn_law)
    TextView btnLaw;
    @Bind(R.id.tv_app_version)
    TextView tvAppVersion;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_update)
    TextView btnUpdate;
    @Bind(R.id.btn_permit)
    TextView btnPermit;

    @Bind(R.id.iv_title_back)
    ImageView ivTitleBack;

    /**
     * Kept as this activity so the anonymous HTTP and dialog callbacks can use it as their
     * Context. It is set in onCreate, before any click can arrive.
     */
    private Activity mActivity;

    /**
     * Holds the server's message from the last unsuccessful version query.
     */
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The bound fields are null until then.
        ButterKnife.bind(this);

        mActivity = this;

        tvTitle.setText("关于");

        tvAppVersion.setText(AppUtils.getVersionName(this));
    }

    @OnClick({R.id.btn_update, R.id.btn_statistics, R.id.btn_law, R.id.btn_disclaimer, R.id.btn_permit, R.id.iv_title_back})
    @Override
    public void onClick(View v) {
        // One Intent is built per click, but only the HtmlActivity branches put an extra in it.
        Intent mIntent = new Intent();
        switch (v.getId()) {
            // 检查版本更新
            case R.id.btn_update:
                selectLatestVersionNumber();
                break;

            // 统计
            case R.id.btn_statistics:
                openActivity(StatisticsActivity.class);
                break;

            case R.id.btn_law:
                // The flag extra is passed as a string, so HtmlActivity receives "1", "2" or "3"
                // rather than an int.
                mIntent.putExtra("flag", "1");
                openActivity(HtmlActivity.class, mIntent);
                break;
            // 免责声明
            case R.id.btn_disclaimer:
                mIntent.putExtra("flag", "2");
                openActivity(HtmlActivity.class, mIntent);
                break;
            case R.id.btn_permit:
                mIntent.putExtra("flag", "3");
                openActivity(HtmlActivity.class, mIntent);
                break;
            // 返回
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 查询最新版本号
     */
    private void selectLatestVersionNumber() {
        String url = "http://cityinfo.example/index_getLatestVersionNumber.do";
        // The callback runs after the request completes, so this method returns at once and the
        // result appears only as a dialog or a toast.
        AsyncHttpUtil.get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // If success is true and the versionCode is newer, the update dialog shows. If
                    // success is true otherwise, an up-to-date toast shows. If success is false,
                    // the server message is toasted. Any exception while reading the reply or
                    // building the dialog falls back to the query-failed toast.
                    if (statusCode == 200) {
                        boolean success = response.optBoolean("success");
                        if (success) {
                            // 版本更新信息
                            String content = response.optString("uploadContent");
                            // 检查版本更新
                            if (AppUtils.checkUpdate((int) response.optLong("versionCode"))) {
                                // 弹出对话框提示更新
                                MyAlertDialog alertDialog = new MyAlertDialog(mActivity, true).builder().setTitle("版本更新）")
                                        .setMsg(content)
                                        .setPositiveButton(getResources().getString(R.string.activity_update_now_str), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The download URL is handed to DownloadAPKService
                                                // under the apk_url extra. This listener only starts
                                                // the service and shows a toast.
                                                Intent intent = new Intent(mActivity, DownloadAPKService.class);
                                                intent.putExtra("apk_url", "http://cityinfo.example/index_downloadLatestAPK.do");
                                                startService(intent);
                                                Toast.makeText(mActivity, R.string.activity_download_str, Toast.LENGTH_SHORT).show();
                                            }
                                        }).setNegativeButton(getResources().getString(R.string.btn_no), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });
                                alertDialog.show();
                            } else {
                                showToastShort("您当前已是最新版本");
                            }
                        } else {
                            message = response.optString("message");
                            showToastShort(message);
                        }
                    } else {
                        showToastShort("查询失败");
                    }
                } catch (Exception e) {
                    showToastShort("查询失败");
                }
            }

            // Both failure overloads only defer to the base handler and add no toast of their own.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A first back press finishes the activity and returns false. Repeated events from a held
        // key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
