/*
 * Hosts the app's four main tabs in a ViewPager tied to a bottom tab bar, and runs the start-up
 * work. onCreate registers this activity as App.instance, builds the pages and tabs, and sets
 * dialog styling. It then registers the device, refreshes the login, updates the stored date,
 * checks for an update and requests a screen ad. Back presses ask for confirmation before ending
 * the process, and activity results are passed on to the share SDK and the login helper.
 */
package com.zaltevio.books.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.zaltevio.books.App;
import com.zaltevio.books.R;
import com.zaltevio.books.base.BottomTabView;
import com.zaltevio.books.base.DeviceUtils;
import com.zaltevio.books.base.system.StatusBarUtil;
import com.zaltevio.books.bean.ResponseUtils;
import com.zaltevio.books.ui.fragment.ClassFragment;
import com.zaltevio.books.ui.fragment.ImageFragment;
import com.zaltevio.books.ui.fragment.IndexFragment;
import com.zaltevio.books.ui.fragment.MyFragment;
import com.zaltevio.books.util.DateUtils;
import com.zaltevio.books.util.LoginUtils;
import com.zaltevio.books.util.PlatFormAdUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.util.UpdateChecker;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity{
    private static final String TAG = MainActivity.class.getSimpleName();


    private BottomTabView bottomTabView;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private Context context;
    private Activity activity;
    private ImageView mImageTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so App.instance refers to the MainActivity most recently
        // created or resumed.
        App.instance = this;
        setContentView(R.layout.activity_main);
        initView();

        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this,R.color.color_FFFFFF);//背景白色

        // These are static settings of the dialog library, so they also apply to dialogs opened
        // elsewhere after this point.
        DialogSettings.use_blur = true;//使用虚化背景
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
        context = this;
        activity = this;
        // onCreate runs on the UI thread, so runOnUiThread executes this block at once rather than
        // queueing it. An exception at any step is swallowed and skips the steps after it,
        // including the update check.
        runOnUiThread(() -> {
            try {
                DeviceUtils.addDevice(MainActivity.this);
                //刷新token
                ResponseUtils.updateLogin();
                //获取日期
                DateUtils dateUtils = new DateUtils();
                // On the first date result ever received, the date is stored and isDateFirst
                // cleared. Whenever ResponseUtils.isUpload reports true for the date, the stored
                // "frequency" value is removed and the date is stored again.
                dateUtils.getDate(date -> {
                    if (SPUtils.getInstance().getBoolean("isDateFirst", true)) {
                        ResponseUtils.setTodayDate(date);
                        SPUtils.getInstance().put("isDateFirst", false);
                    }
                    if (ResponseUtils.isUpload(date)) {
                        SPUtils.getInstance().remove("frequency");
                        ResponseUtils.setTodayDate(date);
                    }
                });
                // The update check runs only if no earlier step in this block threw.
                checkUpdate();
            } catch (Exception e) {
            }
        });



        //获取广告
        PlatFormAdUtil.getScreenAd(this,"",false);
    }
    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        bottomTabView = findViewById(R.id.bottomTabView);
        fragments = new ArrayList<>();
        if(fragments.isEmpty()) {
            // The four pages are added in the same order as the four tabs below: index, class,
            // image, then my.
            fragments.add(new IndexFragment());
            fragments.add(new ClassFragment());
            fragments.add(new ImageFragment());
            fragments.add(new MyFragment());
        }
        // getItem hands back the prebuilt fragments, so each position always shows the same
        // instance.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) { //简单的ViewPager适配器
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        // A limit of 4 pages on each side covers all four pages from any position, so no page is
        // torn down when switching tabs.
        viewPager.setOffscreenPageLimit(4);//预加载界面
        viewPager.setAdapter(adapter);
        //初始化底部导航
        tabItemViews.add(
                new BottomTabView.TabItemView(this, getResources().getString(R.string.tab_index_name),R.color.color_tabTitle,R.color.color_tabTitle_selected,
                        R.mipmap.home_n, R.mipmap.home_s));
        tabItemViews.add(
                new BottomTabView.TabItemView(this, getResources().getString(R.string.tab_class_name), R.color.color_tabTitle,R.color.color_tabTitle_selected,
                        R.mipmap.medicine_n, R.mipmap.medicine_s));
        tabItemViews.add(
                new BottomTabView.TabItemView(this, getResources().getString(R.string.tab_doTask_name), R.color.color_tabTitle,R.color.color_tabTitle_selected,
                        R.mipmap.pic_n, R.mipmap.pic_s));
        tabItemViews.add(
                new BottomTabView.TabItemView(this, getResources().getString(R.string.tab_my_name), R.color.color_tabTitle,R.color.color_tabTitle_selected,
                        R.mipmap.my_n, R.mipmap.my_s));

        bottomTabView.setTabItemViews(tabItemViews);//添加底部导航
        bottomTabView.setUpWithViewPager(viewPager);//关联ViewPager
        // The launching Intent can pick the starting tab with the "tab" extra; without it, 0 opens
        // the first page.
        int bottomTabNum = getIntent().getIntExtra("tab", 0);
        setTab(bottomTabNum);
    }

    public void setTab(int num) {
        viewPager.setCurrentItem(num);//跳转ViewPager的界面以切换Tab状态
    }

    @Override
    public void onBackPressed() {
        // Confirming runs the normal back handling and then System.exit(0), ending the whole
        // process. Cancelling does nothing, and setCanCancel(true) lets the user dismiss the
        // dialog.
        SelectDialog.show(this, "温馨提示", "您确定退出应用吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.super.onBackPressed();
                System.exit(0);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCanCancel(true);
    }

    private void checkUpdate() {
        ReqVersion reqVersion = new ReqVersion();
        reqVersion.setAppId("books");
        // The channel comes from SharedPreferences under "app_channel_no", with "Umeng" when none
        // is stored; the version code and package name are fixed strings.
        String channelNumber = SPUtils.getInstance().getString("app_channel_no","Umeng");
        reqVersion.setChannelNumber(channelNumber);
        reqVersion.setAppCode("1.0.5");//版本
        reqVersion.setPackageName("com.zaltevio.books");

        UpdateChecker updateChecker = UpdateChecker.getInstance(this,reqVersion);
        updateChecker.checkForUpdates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go first to the Umeng share API and then to the login helper, which receives the
        // request code and data.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        LoginUtils.onLoginResult(requestCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        App.instance = this;
        // Paired with MobclickAgent.onPause below, so analytics can measure time spent in this
        // activity.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
