/*
 * Application subclass that adds nothing and inherits all behavior from android.app.Application.
 */
package com.xy.mid_common.ui;

import android.app.Application;

public class CommonApplication extends Application {
}
