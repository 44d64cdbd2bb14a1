/*
 * Sends HTTP GET requests to the server at XyConfig.serverUrl. get runs each request on a new
 * thread, parses the body as JSON, and copies the requested keys into a Bundle. It then posts the
 * outcome to the activity's UI thread, where a code of 0 means success. loginVerify builds the
 * login query on top of get and turns the Bundle into a LoginUserInfo. No state is kept between
 * calls.
 */
package com.xy.mid_common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.xy.mid_common.bean.LoginUserInfo;
import com.xy.mid_common.callback.LoginVerifyCallback;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.XyConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class ChannelLoginUtil {
    /** A GET off the main thread; on it, the callback gets the reply's keys, or the failure. */
    static void get(Activity activity, String pathAndQuery, MidCallback callback, String... keys) {
        new Thread(() -> {
            try (InputStream in = new URL(XyConfig.serverUrl + pathAndQuery).openStream()) {
                // The "\\A" delimiter makes the whole body a single token. An empty body makes
                // next() throw, which ends in the catch with code -1.
                JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                Bundle bundle = new Bundle();
                for (String key : keys) {
                    // optString gives an empty string for a missing key, so a requested key never
                    // maps to null.
                    bundle.putString(key, json.optString(key));
                }
                activity.runOnUiThread(() -> {
                    // A reply without a code counts as -1, so it fails. For example,
                    // {"code":1,"msg":"x"} becomes onFail(1, "x").
                    if (json.optInt("code", -1) == 0) {
                        callback.onSuccess(bundle);
                    } else {
                        callback.onFail(json.optInt("code", -1), json.optString("msg"));
                    }
                });
            } catch (Exception e) {
                // Any exception, such as a failed connection, an error status from openStream or
                // malformed JSON, gives code -1 and the message "network request failed:" followed
                // by the exception's message.
                activity.runOnUiThread(() -> callback.onFail(-1, "网络请求失败：" + e.getMessage()));
            }
        }).start();
    }

    /**
     * param is appended raw after app_channel, so it must begin with '&' and hold values that are
     * already encoded. For example, "&ly_uid=a" gives
     * "/login/verify?gameid=G&app_channel=C&ly_uid=a".
     */
    public static void loginVerify(Activity activity, String appChannel, StringBuilder param, LoginVerifyCallback callback) {
        get(activity, "/login/verify?gameid=" + XyConfig.gameId + "&app_channel=" + appChannel + param, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LoginUserInfo u = new LoginUserInfo();
                // These values are empty strings, not null, when the server's reply leaves the
                // keys out.
                u.xyuid = bundle.getString("xyuid");
                u.token = bundle.getString("token");
                u.overtime = bundle.getString("overtime");
                callback.onSuccess(u);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        }, "xyuid", "token", "overtime");
    }
}
