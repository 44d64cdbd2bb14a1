/*
 * On startup, copies build-time constants from BuildConfig into the static XyConfig and
 * ChannelConfig holders that the rest of the SDK layer reads, for example xyChannelId in
 * XYFunction.sendLogin. Soul and XYSdk are started only after all assignments. The SDK also
 * receives base-context attachment and configuration changes.
 */
package com.xy.fusionyhzz;

import android.content.Context;
import android.content.res.Configuration;

import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.mid_common.ui.CommonApplication;
import com.ys.soul.Soul;

public class MyApp extends CommonApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        ////////////////////// 游戏配置 begin ////////////////////////////
        XyConfig.gameId = BuildConfig.gameId;
        XyConfig.gameFlag = BuildConfig.gameFlag;
        XyConfig.isInit = BuildConfig.isInit;
        XyConfig.isFaInit = BuildConfig.isFaInit; // facebook打点
        XyConfig.payPackageName = BuildConfig.payPackageName; // 支付包名
        ////////////////////// 游戏配置 end ////////////////////////////



        ////////////////////// 渠道配置 begin ////////////////////////////
        ChannelConfig.appChannel = BuildConfig.appChannel;
        // Channel keys, ids and flags come from build constants, so each build flavor sets them
        // without code changes here.
        ChannelConfig.cAppId = BuildConfig.cAppId;
        ChannelConfig.cAppKey = BuildConfig.cAppKey;
        ChannelConfig.cAppSecret = BuildConfig.cAppSecret; // OPPO/VIVO的APP_SECRET OR 华为支付的key
        ChannelConfig.cAppPublKey = BuildConfig.cAppPublKey; // 小米公钥
        ChannelConfig.xyChannelId = BuildConfig.channelId;
        ChannelConfig.productUnit = BuildConfig.product_unit;
        ChannelConfig.huawei_fenbao = BuildConfig.fenbao; // 华为分包
        ChannelConfig.isHWNewGame = BuildConfig.isHWNewGame; // 华为新游
        ChannelConfig.isYYBNewKey = BuildConfig.isYYBNewKey;
        ChannelConfig.game_channel = BuildConfig.game_channel;
        ChannelConfig.cpMerchNo = BuildConfig.cpMerchNo; // 商户号
        ChannelConfig.cpPublishKey = BuildConfig.cpPublishKey; // 游戏公钥
        ChannelConfig.screenOrientation = 0;
        ////////////////////// 渠道配置 end ////////////////////////////
        Soul.litBonfire(this, false);
        // Runs after every static config value above has been assigned, so the SDK initialises
        // with this build's settings.
        XYSdk.getInstance().initApplication(this);
    }

    @Override
    public void attachBaseContext(Context cxt) {
        super.attachBaseContext(cxt);
        // Forwards both the application and the base context to the SDK once the framework has
        // attached it.
        XYSdk.getInstance().attachBaseContext(MyApp.this, cxt);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes on to the SDK after the base Application has handled them.
        XYSdk.getInstance().onConfigurationChanged(MyApp.this, newConfig);
    }
}
