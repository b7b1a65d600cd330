/*
 * Hosts the app's main screen: a bottom RadioGroup switches between tab fragments, and a release
 * button opens the requirement-publishing page. onCreate sets things up in order: it restores the
 * tab index, wires the views, reads the stored member, then starts two background requests. One
 * request fetches the member's publishing status, which the release button checks later. The other
 * fetches the latest version number, and its result goes through a Handler that shows an update
 * dialog. Fragment switching relies on the tags in fragmentTags; a tab's position in that list is
 * also its currIndex.
 */
package com.normerio.cityinformations.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.normerio.cityinformations.R;
import com.normerio.cityinformations.base.BaseFragmentActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.fragment.HomePageFragment;
import com.normerio.cityinformations.fragment.InformationFragment;
import com.normerio.cityinformations.fragment.NewPersonCenterFragment;
import com.normerio.cityinformations.fragment.SurpriseRedPackagesFragment;
import com.normerio.cityinformations.service.DownloadAPKService;
import com.normerio.cityinformations.tools.ActivityCollector;
import com.normerio.cityinformations.tools.AppUtils;
import com.normerio.cityinformations.tools.BaseConnection;
import com.normerio.cityinformations.view.MyAlertDialog;
import com.normerio.cityinformations.view.ProgressLoading;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：首页
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means the first
     * press always shows the toast.
     */
    private long exitTime = 0;

    /**
     * Message codes sent by updateAPK's callback and handled by handler.
     */
    private static final int DOWNLOAD_SUCCESS = 1052;
    private static final int DOWNLOAD_FAILED = 1053;

    private Activity mActivity;
    /**
     * Server message from the last status or version request, shown in toasts.
     */
    private String imessage;
    /**
     * Raw "success" value from insertLocalInfo; it stays null until that request returns a
     * parsable body.
     */
    private String isSuccess;

    private static final String CURR_INDEX = "currIndex";
    /**
     * Static, so every instance of this activity shares one value. It also survives in the
     * saved-state Bundle under CURR_INDEX.
     */
    private static int currIndex = 0;
    private FragmentManager fragmentManager;
    private ArrayList<String> fragmentTags;

    private RadioGroup group;
    private ImageView ivReleased;
    private String memberType;
    private String memberId;
    private Map<String, String> map;
    private MemberInfoBean memberInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityCollector.getInstance().addActivity(this);
        fragmentManager = getSupportFragmentManager();
        // The steps must run in this order. initData needs fragmentManager. initView assigns
        // mActivity, which both network calls pass to BaseConnection. getMemberData must set
        // memberId before insertLocalInfo builds its query.
        initData(savedInstanceState);
        initView();
        getMemberData();//获取memberId和memberType
        insertLocalInfo();
        updateAPK();
    }

    /**
     * 方法功能：获取memberId和memberType
     */
    private void getMemberData() {
        memberInfoBean = selectMemberInfo();
        // The fields are copied only when a member record exists; otherwise memberId and
        // memberType stay null.
        if (memberInfoBean != null && !"".equals(memberInfoBean)) {
            memberId = memberInfoBean.getMemberId();
            memberType = memberInfoBean.getMemberType();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURR_INDEX, currIndex);
    }

    /**
     * 方法功能：参数初始化
     *
     * @param savedInstanceState
     */
    private void initData(Bundle savedInstanceState) {
        // Each tag's position in the list is the tab index. Position 2 is an empty placeholder
        // that no radio button selects and instantFragment has no case for.
        fragmentTags = new ArrayList<>(Arrays.asList("HomePageFragment", "InformationFragment", "", "SurpriseFragment", "PersonCenterFragment"));
        currIndex = 0;
        if (savedInstanceState != null) {
            currIndex = savedInstanceState.getInt(CURR_INDEX);
            // After recreation the fragment for the restored tab is hidden here. showFragment,
            // called later from initView, then hides every added tab and shows or adds that one
            // again.
            hideSavedFragment();
        }
    }

    /**
     * 方法功能：隐藏Fragment栈中已保存的Fragment
     */
    private void hideSavedFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags.get(currIndex));
        if (fragment != null) {
            fragmentManager.beginTransaction().hide(fragment).commit();
        }
    }

    private void initView() {
        mActivity = this;
        group = (RadioGroup) this.findViewById(R.id.rdoGroup_view);
        ivReleased = (ImageView) findViewById(R.id.iv_released);
        //设置RadionButton的监听事件
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Indices skip 2 to match the placeholder in fragmentTags. An unknown id leaves
                // currIndex unchanged, so the current tab is shown again.
                switch (checkedId) {
                    case R.id.rdoBtn_home://首页
                        currIndex = 0;
                        break;
                    case R.id.rdoBtn_info://资讯
                        currIndex = 1;
                        break;
                    case R.id.rdoBtn_surprise://惊喜
                        currIndex = 3;
                        break;
                    case R.id.rdoBtn_person_center://个人中心
                        currIndex = 4;
                        break;
                    default:
                        break;
                }
                showFragment();
            }
        });
        ivReleased.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Member type "3" always goes straight to the release page. Other members are
                // stopped only when the status request answered "0" or "-1". Any other value,
                // including null before that request returns, lets them through.
                if ("3".equals(memberType)) {
                    Intent intent = new Intent(mActivity, RequirementsReleaseActivity.class);
                    // Request code 1 lets onActivityResult tell when this page returns result 6.
                    startActivityForResult(intent, 1);
                } else {
                    if ("0".equals(isSuccess)) {
                        Toast.makeText(getApplicationContext(), imessage, Toast.LENGTH_SHORT).show();
                        return;
                    } else if ("-1".equals(isSuccess)) {
                        Toast.makeText(getApplicationContext(), imessage, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        Intent intent = new Intent(mActivity, RequirementsReleaseActivity.class);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });
        showFragment();

    }

    /**
     * 方法功能：显示fragment
     */
    private void showFragment() {

        // Hides every tab that is already added, then shows, adds, or for tab 4 rebuilds the
        // selected one, all in a single transaction.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags.get(currIndex));
        // If no fragment carries the tag yet, a new one is built, then added below because isAdded
        // is false.
        if (fragment == null) {
            fragment = instantFragment(currIndex);
        }
        for (int i = 0; i < fragmentTags.size(); i++) {
            Fragment f = fragmentManager.findFragmentByTag(fragmentTags.get(i));
            if (f != null && f.isAdded()) {
                fragmentTransaction.hide(f);
            }
        }
        if (fragment.isAdded()) {
            // Tab 4 is removed and replaced by a new instance on every visit, so its content is
            // rebuilt from scratch each time.
            if (currIndex == 4) {// 个人中心每次重新创建
                fragmentTransaction.remove(fragment);
                fragment = instantFragment(currIndex);
                fragmentTransaction.add(R.id.fragment_container, fragment, fragmentTags.get
                        (currIndex));
            } else {
                fragmentTransaction.show(fragment);
            }
        } else {
            fragmentTransaction.add(R.id.fragment_container, fragment,
                    fragmentTags.get(currIndex));
        }
        // commitAllowingStateLoss lets the switch happen even after state is saved.
        // executePendingTransactions applies it at once, so the next findFragmentByTag sees the
        // new fragment.
        fragmentTransaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Maps a tab index to a new fragment instance. Indices 0, 1, 3 and 4 match the radio buttons;
     * any other index yields null.
     */
    private Fragment instantFragment(int currIndex) {
        Fragment fragment;
        switch (currIndex) {
            case 0:// 首页
                fragment = new HomePageFragment();
                break;
            case 1:// 资讯
                fragment = new InformationFragment();
                break;
            case 3:// 惊喜
                fragment = new SurpriseRedPackagesFragment();
                break;
            case 4:// 个人中心
                fragment = new NewPersonCenterFragment();
                break;
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    private void insertLocalInfo() {
        //注册接口（请求路径、请求方式：get|post、回调函数）
        BaseConnection conn = new BaseConnection(mActivity);
        // Runs with whatever memberId getMemberData found; a missing member sends the literal text
        // "null".
        conn.openConnection("http://cityinfo.example/index_countMsgGroundRequirement.do?memberId=" + memberId, "get", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                //关闭网络请求进度条
                ProgressLoading.stop();
                //判断请求结果
                if (result != null && !result.equals("networkNone") && !result.equals("networkError")
                        && !result.equals("networkTimeout")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString returns an empty string when the key is missing, so isSuccess
                        // is never null after a parsable reply. Only "1", "-1" and "0" store the
                        // message.
                        isSuccess = jsonObject.optString("success");
                        if (isSuccess.equals("1")) {
                            imessage = jsonObject.optString("message");
                        } else if (isSuccess.equals("-1")) {
                            imessage = jsonObject.optString("message");
                        } else if (isSuccess.equals("0")) {
                            imessage = jsonObject.optString("message");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void updateAPK() {
        //注册接口（请求路径、请求方式：get|post、回调函数）
        BaseConnection conn = new BaseConnection(mActivity);
        conn.openConnection("http://cityinfo.example/index_getLatestVersionNumber.do", "post", new BaseConnection.CallBack() {

            @Override
            public void executeResult(String result) {
                //关闭网络请求进度条
                ProgressLoading.stop();
                //判断请求结果
                if (result == null) {
                    // Codes 504, 505 and 506 reach the handler's default branch, where nothing is
                    // shown.
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkNone")) {
                    handler.sendEmptyMessage(504);
                } else if (result.equals("networkError")) {
                    handler.sendEmptyMessage(505);
                } else if (result.equals("networkTimeout")) {
                    handler.sendEmptyMessage(506);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // On success, the version data travels through the map field rather than
                        // the Message. DOWNLOAD_SUCCESS must therefore only be sent after the map
                        // is filled.
                        boolean isSuccess = jsonObject.optBoolean("success");
                        if (isSuccess) {
                            map = new HashMap<String, String>();
                            map.put("versionCode", jsonObject.optString("versionCode"));
                            map.put("uploadContent", jsonObject.optString("uploadContent"));
                            handler.sendEmptyMessage(DOWNLOAD_SUCCESS);
                        } else {
                            imessage = jsonObject.optString("message");
                            handler.sendEmptyMessage(DOWNLOAD_FAILED);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * 方法功能：处理子页面返回结果（3：跳转登录；6：刷新发布信息）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3 from any child opens the login page and closes this activity, whatever the
        // request code.
        if (resultCode == 3) {
            Intent intent = new Intent();
            intent.setClass(mActivity, LoginActivity.class);
            startActivity(intent);
            mActivity.finish();
        }

        if (requestCode == 1 && resultCode == 6) {
            // Re-fetches the publishing status after a release, so the next button press uses
            // fresh limits.
            insertLocalInfo();
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so dialogs and toasts from the
     * network callbacks run on the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_SUCCESS:
                    // Integer.valueOf throws if the server's versionCode is empty or not numeric.
                    // The dialog appears only when AppUtils.checkUpdate returns true for that
                    // value.
                    if (AppUtils.checkUpdate(Integer.valueOf(map.get("versionCode")))) {
                        MyAlertDialog alertDialog = new MyAlertDialog(mActivity, true).builder().setTitle("版本更新").
                                setMsg(map.get("uploadContent")).
                                setPositiveButton(getResources().getString(R.string.activity_update_now_str), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The update itself runs in DownloadAPKService, which
                                        // receives the download address through the "apk_url"
                                        // extra.
                                        Intent intent = new Intent(mActivity, DownloadAPKService.class);
                                        intent.putExtra("apk_url", "http://cityinfo.example/index_downloadLatestAPK.do");
                                        startService(intent);
                                        //启动下载服务并提示
                                        Toast.makeText(mActivity, R.string.activity_download_str, Toast.LENGTH_SHORT).show();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.btn_no), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        alertDialog.show();
                    } else {
                        Toast.makeText(mActivity, "您当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case DOWNLOAD_FAILED:
                    Toast.makeText(mActivity, imessage, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so the default back handling does not run. exit decides
        // whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // A second press within 2000 ms exits. For example, a press at t=5000 shows the toast, and
        // a press at t=6500 finishes. A press at t=7500 instead shows the toast again and resets
        // the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(mActivity, getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // Ends the whole process, not just this activity, after finish.
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps ActivityCollector's list in step with the addActivity call in onCreate.
        ActivityCollector.getInstance().removeActivity(this);
    }
}
