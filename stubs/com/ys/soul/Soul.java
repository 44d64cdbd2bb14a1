/** Stand-in for the outside library com.ys.soul, of which nothing is known: it does nothing. */
package com.ys.soul;

import android.content.Context;

public class Soul {
    public static void litBonfire(Context context, boolean flag) {
    }
}
