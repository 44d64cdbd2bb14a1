/*
 * Base class that a channel plug-in extends, so that the game can drive any channel through one
 * set of calls: activity lifecycle forwarding, login and logout, recharge, role reports and back
 * handling. Subclasses supply every abstract hook. Every other method only writes a log line
 * through LogUtil, except exitApp, which shows a confirmation dialog. Login results flow back to
 * the game through mUserListener. The game must set it with setUserListener before any result
 * arrives, because nothing here checks it for null.
 */
package com.xy.mid_common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.XYUserListener;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;
import com.xy.mid_common.utils.LogUtil;

public abstract class XYSDKInterface {
    /**
     * This is null until setUserListener runs. Each call replaces the earlier listener, so only
     * one listener at a time hears login events.
     */
    protected XYUserListener mUserListener;
    protected XYUserInfo userInfo;
    protected String newxyuid;

    public void setUserListener(XYUserListener listener) {
        mUserListener = listener;
    }

    public void initApplication(Application application) {
        LogUtil.e("initApplication " + getClass().getName());
    }

    /**
     * The default body only logs and never calls midCallback.
     */
    public void init(Activity activity, MidCallback midCallback) {
        LogUtil.e("init");
    }

    public abstract void onSplashShowUserAgreementNew(Activity activity, MidCallback midCallback);

    public abstract void onCreate(Activity activity, Bundle bundle);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onRestart(Activity activity);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        LogUtil.e("onActivityResult " + requestCode);
    }

    public abstract void onDestroy(Activity activity);

    public void onBackPressed(Activity activity) {
        LogUtil.e("onBackPressed");
    }

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void recharge(Activity activity, PayInfo payInfo, MidCallback callback);

    /**
     * The three role reports read roleInfo.roleId for their log line, so a null roleInfo throws
     * NullPointerException in these default bodies.
     */
    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        LogUtil.e("createRoleInfo " + roleInfo.roleId);
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        LogUtil.e("loadGameInfo " + roleInfo.roleId);
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        LogUtil.e("upgradeRoleInfo " + roleInfo.roleId);
    }

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onSaveInstanceState(Activity activity, Bundle bundle);

    public abstract void onConfigurationChanged(Activity activity, Configuration configuration);

    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);

    /**
     * Confirming finishes the given activity. The cancel button has no listener, so it only
     * dismisses the dialog.
     */
    public void exitApp(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("取消", null)
                .show();
    }
}
