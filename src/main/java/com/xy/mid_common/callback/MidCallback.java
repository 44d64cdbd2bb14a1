/*
 * Generic result callback: success carries a Bundle of values, failure carries a code and message.
 */
package com.xy.mid_common.callback;

import android.os.Bundle;

public interface MidCallback {
    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}
