/*
 * Process-wide entry point that owns the current channel plug-in. initApplication builds a new
 * XYFunction and passes the Application to it. getFunction returns that object, is null until
 * initApplication has run, and returns a fresh instance after each later initApplication call. The
 * other two hooks only log.
 */
package com.xy.mid_common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.xy.XYFunction;
import com.xy.mid_common.utils.LogUtil;

public class XYSdk {
    private static XYSdk instance;
    private XYSDKInterface function;

    public static synchronized XYSdk getInstance() {
        if (instance == null) {
            instance = new XYSdk();
        }
        return instance;
    }

    public void attachBaseContext(Application application, Context context) {
        LogUtil.e("attachBaseContext");
    }

    public void initApplication(Application application) {
        function = new XYFunction();
        function.initApplication(application);
    }

    public void onConfigurationChanged(Application application, Configuration configuration) {
        LogUtil.e("onConfigurationChanged " + configuration);
    }

    public XYSDKInterface getFunction() {
        return function;
    }
}
