/** Stand-in for the channel's sign-in and billing SDK; its billing always answers unpaid. */
package com.zenrotor.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ZenroTorManager {
    private static ZenroTorManager instance;
    private final List<OnLoginListener> loginListeners = new ArrayList<>();
    private final List<OnLogoutListener> logoutListeners = new ArrayList<>();
    private Activity activity;
    private boolean agreed;
    private String memId;

    public static ZenroTorManager getInstance() {
        if (instance == null) {
            instance = new ZenroTorManager();
        }
        return instance;
    }

    public void applyPermissionWithInitSdk(Activity activity, OnInitSdkListener listener) {
        this.activity = activity;
        if (agreed) {
            listener.initSuccess("0", "初始化成功");
            return;
        }
        new AlertDialog.Builder(activity).setTitle("隐私协议")
                .setPositiveButton("同意", (dialog, which) -> {
                    agreed = true;
                    applyPermissionWithInitSdk(activity, listener);
                })
                .setNegativeButton("拒绝", (dialog, which) -> listener.initError("-1", "用户拒绝隐私协议"))
                .setCancelable(false).show();
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListeners.add(listener);
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListeners.add(listener);
    }

    /** The login panel; the flag is not used here. */
    public void showLogin(boolean flag) {
        EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("登录").setView(account).setPositiveButton("登录", (dialog, which) -> {
            memId = account.getText().toString().trim();
            LogincallBack back = new LogincallBack();
            back.mem_id = memId;
            back.user_token = UUID.randomUUID().toString();
            LoginErrorMsg error = new LoginErrorMsg();
            error.code = -1;
            error.msg = "账号不能为空";
            for (OnLoginListener l : loginListeners) {
                if (memId.isEmpty()) {
                    l.loginError(error);
                } else {
                    l.loginSuccess(back);
                }
            }
        }).show();
    }

    public void logout() {
        for (OnLogoutListener l : logoutListeners) {
            if (TextUtils.isEmpty(memId)) {
                l.logoutError(2, "-1", "未登录");
            } else {
                l.logoutSuccess(2, "0", "切换账号");
            }
        }
        memId = null;
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        Log.i("ZenroTorManager", "showPay " + param);
        PaymentErrorMsg error = new PaymentErrorMsg();
        error.msg = "未支付";
        listener.paymentError(error);
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        Log.i("ZenroTorManager", "setRole " + roleInfo);
        if (TextUtils.isEmpty((String) roleInfo.get("role_id")) || TextUtils.isEmpty((String) roleInfo.get("server_id"))) {
            callBack.submitFail("缺少id");
        } else {
            callBack.submitSuccess();
        }
    }

    public void recycle() {
        loginListeners.clear();
        logoutListeners.clear();
        instance = null;
    }
}
