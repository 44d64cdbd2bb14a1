/** Stand-in for the game (the engine's activity), with example values. */
package com.xy.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.mid_common.XYSDKInterface;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.bean.XYUserInfo;
import com.xy.mid_common.callback.MidCallback;
import com.xy.mid_common.callback.XYUserListener;
import com.xy.mid_common.config.PayInfo;
import com.xy.mid_common.config.RoleInfo;

public class GameActivity extends Activity implements XYUserListener {
    private final RoleInfo role = new RoleInfo();
    private LinearLayout layout;
    private XYSDKInterface sdk;
    TextView output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        role.roleId = "10001";
        role.roleName = "勇者";
        role.level = "12";
        role.serverId = "1";
        role.serverName = "一区";
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton("登录", () -> sdk.login(this));
        addButton("充值", () -> {
            PayInfo payInfo = new PayInfo();
            payInfo.money = "6";
            payInfo.productId = "gem60";
            payInfo.productName = "60钻石";
            payInfo.roleId = role.roleId;
            payInfo.roleName = role.roleName;
            payInfo.roleLevel = role.level;
            payInfo.serverId = role.serverId;
            payInfo.serverName = role.serverName;
            sdk.recharge(this, payInfo, callback("充值", () -> { }));
        });
        addButton("创建角色", () -> sdk.createRoleInfo(this, role));
        addButton("角色升级", () -> {
            role.level = String.valueOf(Integer.parseInt(role.level) + 1);
            sdk.upgradeRoleInfo(this, role);
        });
        addButton("注销", () -> sdk.logout(this));
        output = new TextView(this);
        layout.addView(output);
        setContentView(layout);

        sdk = XYSdk.getInstance().getFunction();
        sdk.setUserListener(this);
        MidCallback initCallback = callback("初始化", () -> sdk.onCreate(this, savedInstanceState));
        sdk.init(this, initCallback);
        sdk.onSplashShowUserAgreementNew(this, initCallback);
    }

    private void addButton(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        layout.addView(button);
    }

    private MidCallback callback(String what, Runnable next) {
        return new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                show(what + "成功");
                next.run();
            }

            @Override
            public void onFail(int code, String msg) {
                show(what + "失败 " + code + " " + msg);
            }
        };
    }

    private void show(String text) {
        output.append(text + "\n");
    }

    @Override
    public void loginSuccess(XYUserInfo userInfo) {
        show("登录成功 uid=" + userInfo.uid + " token=" + userInfo.token);
    }

    @Override
    public void loginFail(int code, String msg) {
        show("登录失败 " + code + " " + msg);
    }

    @Override
    public void logout() {
        show("已注销");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sdk.onKeyDown(this, keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        sdk.onDestroy(this);
        super.onDestroy();
    }
}
