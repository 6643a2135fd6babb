/*
 * Gives every screen one fixed creation order. The layout is set first, so its views exist when
 * initView runs. activity and promptDialog are ready before either hook, the bars are coloured,
 * and initData always runs after initView.
 */
package com.zaltevio.books;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltevio.books.base.system.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Base screen: sets the layout from initLayout, white bars, then calls initView and initData in
 * that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity activity;
    protected PromptDialog promptDialog;
    /**
     * Read from the runtime class, so each subclass gets its own simple name rather than
     * BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        activity = this;
        promptDialog = new PromptDialog(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_FFFFFF);
        initView();
        initData();
    }

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();
}
