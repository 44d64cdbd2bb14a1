/*
 * Turns a PayInfo into a /pay/order query and sends it through ChannelLoginUtil.get. The callback
 * therefore runs on the UI thread with a Bundle holding orderId and notifyUrl, or gets a failure
 * code. The eagerly created singleton holds no state.
 */
package com.xy.mid_common.utils;

import android.app.Activity;
import android.net.Uri;

import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.XyConfig;

public class ChannelPayUtil {
    private static final ChannelPayUtil instance = new ChannelPayUtil();

    public static ChannelPayUtil getInstance() {
        return instance;
    }

    /** Asks the xy server for an order; the callback gets orderId and notifyUrl. */
    public void startPay(Activity activity, PayInfo payInfo, MidCallback callback) {
        // Names sit at even indexes and their values at the next odd index, so the loop below
        // steps by two and relies on this even length.
        String[] fields = {"sdkUid", payInfo.sdkUid, "gameUid", payInfo.gameUid, "money", payInfo.money,
                "productId", payInfo.productId, "productName", payInfo.productName, "roleId", payInfo.roleId,
                "roleName", payInfo.roleName, "roleLevel", payInfo.roleLevel, "serverId", payInfo.serverId,
                "serverName", payInfo.serverName};
        StringBuilder query = new StringBuilder("/pay/order?gameid=" + XyConfig.gameId + "&app_channel=" + ChannelConfig.appChannel);
        for (int i = 0; i < fields.length; i += 2) {
            // Null fields are left out entirely, while empty ones are still sent. For example,
            // money "" gives "&money=".
            if (fields[i + 1] != null) {
                // Only values are encoded, and gameid and app_channel go in unencoded. For
                // example, productName "a b" becomes "&productName=a%20b".
                query.append('&').append(fields[i]).append('=').append(Uri.encode(fields[i + 1]));
            }
        }
        ChannelLoginUtil.get(activity, query.toString(), callback, "orderId", "notifyUrl");
    }
}
