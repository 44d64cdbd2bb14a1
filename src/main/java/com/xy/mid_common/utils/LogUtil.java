/*
 * Writes every message at error level under the fixed tag xy_mid, whatever its actual severity.
 */
package com.xy.mid_common.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("xy_mid", msg);
    }
}
