/*
 * Runs once per process before any activity, starting ARouter routing and the toast helper with
 * the application context.
 */
package com.example.module.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module.common.utils.ToastUtils;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        ToastUtils.init(this);
    }
}
