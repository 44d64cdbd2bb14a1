/*
 * Adapts the channel SDK manager to the XYSDKInterface hooks: lifecycle, login, logout, payment
 * and role reporting are forwarded to ZenroTorManager, and its listener results become calls on
 * the inherited mUserListener or on a MidCallback. Login runs in two stages. First the SDK login
 * listener stores the member id and token in qduid and qdnewtoken. Then sendLogin verifies them
 * through ChannelLoginUtil and publishes an XYUserInfo. Recharge also runs in two stages: it first
 * fetches an order id from ChannelPayUtil into xyOrder, then opens the SDK payment view with it.
 * sdkManager is assigned only in onSplashShowUserAgreementNew, so that method must run before any
 * other method that uses it.
 */
package com.xy;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.xy.mid_common.XYSDKInterface;
import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.utils.ChannelLoginUtil;
import com.xy.mid_common.utils.ChannelPayUtil;
import com.xy.mid_common.utils.LogUtil;

public class XYFunction extends XYSDKInterface {
    /**
     * Holds the activity passed to init or onCreate; the login listener hands it to sendLogin for
     * verification.
     */
    private Activity activity;
    private String extra_param;
    private String qduid;
    private String fausername;
    private String qdnewtoken;
    private String sdkUid;
    private String plat_gid;
    private String plat_id;
    /**
     * Set only in onSplashShowUserAgreementNew; every later SDK call in this class goes through
     * this reference.
     */
    private ZenroTorManager sdkManager;
    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
    }

    @Override
    public void init(Activity activity, MidCallback midCallback) {
        super.init(activity, midCallback);
        this.activity = activity;
    }

    @Override
    public void onSplashShowUserAgreementNew(Activity activity, MidCallback midCallback) {
        // Takes the SDK's shared instance and starts the permission request with initialisation;
        // the MidCallback is answered with null on success, or with code -1 plus the SDK message
        // on error.
        sdkManager = ZenroTorManager.getInstance();
        sdkManager.applyPermissionWithInitSdk(activity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                Log.e("leiniu_moxing", "initSdk="+msg);
                midCallback.onSuccess(null);
            }

            @Override
            public void initError(String code, String msg) {
                Log.e("leiniu_moxing", "initSdk Error="+msg);
                midCallback.onFail(-1,"用户不同意隐私协议授权："+ msg);
            }
        });
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        this.activity =activity;
        // Runs the permission-and-init request again for this activity, with results only logged;
        // the listeners registered afterwards are the only route by which SDK login and logout
        // results reach this class.
        sdkManager.applyPermissionWithInitSdk(activity, new OnInitSdkListener() {
            @Override
            public void initSuccess(String code, String msg) {
                Log.e("leiniu_moxing", "initSdk="+msg);

            }

            @Override
            public void initError(String code, String msg) {
                Log.e("leiniu_moxing", "initSdk Error="+msg);
            }
        });
        //添加登录回调
        sdkManager.addLoginListener(loginCallback);
        //添加登出回调
        sdkManager.addLogoutListener(logoutCallback);
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(activity, requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Releases the SDK manager when the host activity is destroyed.
        sdkManager.recycle();
    }

    @Override
    public void onBackPressed(Activity activity) {
        super.onBackPressed(activity);

    }

    @Override
    public void login(Activity activity) {
        // Opens the SDK login panel; the result arrives asynchronously in loginCallback, not as a
        // return value here.
        sdkManager.showLogin(true);
    }

    //登录回调
    private OnLoginListener loginCallback = new OnLoginListener() {
        // Stores the SDK member id and token before verifying; qduid is reused later as the user
        // id of XYUserInfo and as sdkUid in recharge.
        @Override
        public void loginSuccess(LogincallBack logincallBack) {
            Log.e("leiniu_moxing", "登录成功！");
            Log.e("leiniu_moxing", "登陆memId="+logincallBack.mem_id);
            qduid=logincallBack.mem_id;
            qdnewtoken=logincallBack.user_token;
           sendLogin(activity,qduid,qdnewtoken);
        }

        // Only logs the code and message; mUserListener is not called for an SDK-side login
        // failure.
        @Override
        public void loginError(LoginErrorMsg loginErrorMsg) {
            Log.e("leiniu_moxing", "登录失败 code="+loginErrorMsg.code+" msg="+loginErrorMsg.msg);
        }
    };

    /**
     * Builds the verification parameters, each pair prefixed with '&'. For uid "123" and token
     * "abc" it reads "&pgid=<xyChannelId>&ly_uid=123&ly_token=abc", where MyApp fills xyChannelId
     * from BuildConfig.channelId.
     */
    public void sendLogin(Activity activity,String uid,String token){
        StringBuilder param = new StringBuilder();
        param.append("&pgid=" + ChannelConfig.xyChannelId)
                .append("&ly_uid=" + uid)
                .append("&ly_token=" + token);
        ChannelLoginUtil.loginVerify(activity, ChannelConfig.appChannel, param, new LoginVerifyCallback() {
            @Override
            public void onSuccess(LoginUserInfo u) {
                // The verified xyuid goes into the inherited newxyuid, which recharge later sends
                // as gameUid. The user info pairs the SDK id qduid with the returned token and
                // overtime. If any of these steps throws, the exception is printed and
                // mUserListener is not told of the login.
                try {
                    newxyuid = u.xyuid;
                    userInfo = new XYUserInfo(qduid, "", "0", "", u.token, u.overtime);
                    mUserListener.loginSuccess(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every verification failure reaches the listener as code -3, whatever code and
            // message were received.
            @Override
            public void onFail(int code, String msg) {
                mUserListener.loginFail(-3, "登录失败");
            }
        });
    }

    //登出回调
    private OnLogoutListener logoutCallback = new OnLogoutListener() {
        // Only type 2 tells the game of the logout and reopens the login panel, passing false
        // where login passes true; other successful types are only logged.
        @Override
        public void logoutSuccess(int type, String code, String msg) {
            Log.e("leiniu_moxing", "登出成功，类型type="+type+" code="+code+" msg="+msg);
            if (type == 2) {//切换账号，要展示登录面板
                mUserListener.logout();
                sdkManager.showLogin(false);
            }
        }

        @Override
        public void logoutError(int type, String code, String msg) {
            Log.e("leiniu_moxing", "登出失败，类型type="+type+" code="+code+" msg="+msg);
        }
    };


    @Override
    public void logout(Activity activity) {
        // Asks the SDK to log out; the game side learns of it only through logoutCallback.
        sdkManager.logout();
    }

    /**
     * 内购 充值
     */

    String xyOrder;
    /**
     * Holds the order id and notify URL from the last startPay success; recharge and pay share
     * them, so a newer recharge overwrites them.
     */
    String notify_url;
    @Override
    public void recharge(Activity activity, PayInfo payInfo, MidCallback callback) {
        // Attaches the ids gathered at login; qduid stays null until loginSuccess has run.
        payInfo.sdkUid = qduid;
        payInfo.gameUid = newxyuid;
        ChannelPayUtil.getInstance().startPay(activity, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // Reads orderId and notifyUrl from the bundle; pay takes xyOrder from the field,
                // so it is called only after the field is stored.
                xyOrder = bundle.getString("orderId");
                notify_url = bundle.getString("notifyUrl");
                LogUtil.e("========" + xyOrder +"notify_url"+notify_url);
                pay(activity, payInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure to obtain order parameters reaches the caller as -101, with the original
                // code and message dropped.
                callback.onFail(-101, "获取支付参数失败");
            }
        });
    }

    /**
     * Maps PayInfo onto the SDK payment request, using the order id both as the cp order id and as
     * ext.
     */
    private void pay(Activity activity, PayInfo payInfo) {
        CustomPayParam param = new CustomPayParam();
        param.setCp_order_id(xyOrder);
        // money and roleLevel arrive as strings: "6" becomes 6.0f and "30" becomes 30. A
        // non-numeric value throws NumberFormatException before the payment view opens.
        param.setProduct_price(Float.parseFloat(payInfo.money));
        param.setProduct_id(payInfo.productId);
        param.setProduct_name(payInfo.productName);
        param.setProduct_desc(payInfo.productName);
        param.setCurrency("CNY");
        param.setExt(xyOrder);
        com.zenrotor.gamesdk.model.RoleInfo roleInfo = new com.zenrotor.gamesdk.model.RoleInfo();
        roleInfo.setRole_id(payInfo.roleId);
        roleInfo.setRole_level(Integer.parseInt( payInfo.roleLevel));
        roleInfo.setRole_name(payInfo.roleName);
        roleInfo.setRole_vip(0);
        roleInfo.setServer_id(payInfo.serverId);
        roleInfo.setServer_name(payInfo.serverName);
        roleInfo.setEvent(5);
        param.setRole(roleInfo);
        // Opens the SDK payment view with the request built above; the listener logs the outcome.
        sdkManager.showPay(param, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                Log.i("leiniu_moxing", "sdk支付回调：支付成功");
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                Log.e("leiniu_moxing", "sdk支付回调：支付失败，"+paymentErrorMsg.msg);
            }
        });
    }

    @Override
    public void createRoleInfo(Activity activity, com.xy.mid_common.config.RoleInfo roleInfo) {
        // Base handling runs first. The role is then copied into the SDK's RoleInfo, and level
        // must parse as an int, for example "1" gives 1.
        super.createRoleInfo(activity, roleInfo);
        com.zenrotor.gamesdk.model.RoleInfo sdkRole = new com.zenrotor.gamesdk.model.RoleInfo();
        sdkRole.setServer_id(roleInfo.serverId);
        sdkRole.setServer_name(roleInfo.serverName);
        sdkRole.setRole_name(roleInfo.roleName);
        sdkRole.setRole_id(roleInfo.roleId);
        sdkRole.setRole_level(Integer.parseInt(roleInfo.level));
        sdkRole.setRole_vip(1);
        sdkRole.setEvent(1);
        sdkManager.setRole(sdkRole, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                Log.i("leiniu_moxing", "提交角色信息成功");
            }

            @Override
            public void submitFail(String msg) {
                Log.i("leiniu_moxing", "提交角色信息失败："+msg);
            }
        });
    }

    @Override
    public void loadGameInfo(Activity activity, com.xy.mid_common.config.RoleInfo roleInfo) {
        super.loadGameInfo(activity, roleInfo);
    }

    @Override
    public void upgradeRoleInfo(Activity activity, com.xy.mid_common.config.RoleInfo roleInfo) {
        // Sends the same fields, vip value and event code as createRoleInfo; only the base-class
        // call differs.
        super.upgradeRoleInfo(activity, roleInfo);
        com.zenrotor.gamesdk.model.RoleInfo sdkRole = new com.zenrotor.gamesdk.model.RoleInfo();
        sdkRole.setServer_id(roleInfo.serverId);
        sdkRole.setServer_name(roleInfo.serverName);
        sdkRole.setRole_name(roleInfo.roleName);
        sdkRole.setRole_id(roleInfo.roleId);
        sdkRole.setRole_level(Integer.parseInt(roleInfo.level));
        sdkRole.setRole_vip(1);
        sdkRole.setEvent(1);
        sdkManager.setRole(sdkRole, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                Log.i("leiniu_moxing", "提交角色信息成功");
            }

            @Override
            public void submitFail(String msg) {
                Log.i("leiniu_moxing", "提交角色信息失败："+msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Every key code, not only back, leads to exitApp, and false is returned to the caller.
        exitApp(activity);
        return false;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }
}
