/*
 * Base class for the app's activities: on create it logs the concrete class, makes the status bar
 * transparent with dark text, and registers the activity with ActivityManager.
 */
package com.ixnenor.hapjia.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixnenor.hapjia.utils.ActivityManager;


/**
 * Activity父类, 存放公用方法
 */
public class BaseActivity extends AppCompatActivity {
    public static int themeStyle = 1;
    private Class<? extends BaseActivity> mClassName;

    public BaseActivity() {
        // getClass here yields the runtime subclass, so the log names the actual screen, for
        // example AreaActivity.
        mClassName = this.getClass();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.e("==============类" + mClassName);
        super.onCreate(savedInstanceState);
        //使状态栏透明
        BarUtils.transparentStatusBar(this);
        //设置状态栏字体颜色为深色
        BarUtils.setStatusBarLightMode(this, true);
        ActivityManager.push(this);
    }

    public void toBack(View v) {
        finish();
    }


}
