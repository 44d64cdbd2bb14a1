/*
 * Drives GameActivity under Robolectric against a local XyServer. The tests press the activity's
 * buttons and dialog buttons, then check the text it shows, the server's last request and answer,
 * and log lines under the channel SDK tags. Network replies come back from a worker thread as
 * tasks posted to the main looper, and those tasks run only when the test idles the looper. So
 * every click and dialog press idles afterwards, and await polls until the expected output
 * appears.
 */
package com.xy.game;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xy.XYFunction;
import com.xy.fusionyhzz.MyApp;
import com.xy.mid_common.XYSdk;
import com.xy.mid_common.config.ChannelConfig;
import com.xy.mid_common.config.XyConfig;
import com.xy.server.XyServer;
import com.zenrotor.gamesdk.ZenroTorManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class XYFunctionTest {
    private XyServer server;
    private ActivityController<GameActivity> game;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. serverUrl is switched before setup() runs the
        // activity's onCreate, so every request in the test reaches this server.
        server = new XyServer(0);
        XyConfig.serverUrl = server.url();
        game = Robolectric.buildActivity(GameActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The back-key test destroys the activity itself, so destroy runs here only when the
        // activity is still alive.
        if (!game.get().isDestroyed()) {
            game.destroy(); // else the SDK stand-in stays agreed
        }
        server.stop();
    }

    /** Also the README's start. Job 1, then the agreed path of job 2. */
    @Test
    public void appStartFillsConfigAndCreatesThePlugIn() {
        assertTrue(game.get().getApplication() instanceof MyApp);
        assertEquals("1183", XyConfig.gameId);
        assertEquals("11823226", ChannelConfig.xyChannelId);
        assertEquals("leiniumoxing", ChannelConfig.appChannel);
        assertTrue(XYSdk.getInstance().getFunction() instanceof XYFunction);
        assertEquals(GameActivity.class.getName(), game.get().getPackageManager().getLaunchIntentForPackage("com.xy.fusionyhzz").getComponent().getClassName());
        // Accepting the privacy dialog that setup left open completes init, and that result is the
        // only output so far.
        dialogButton(BUTTON_POSITIVE);
        assertEquals("初始化成功\n", output());
    }

    @Test
    public void initRefusedFailsWithMinusOne() {
        // The refusal's code -1 is expected to reach the game unchanged, with the reason appended
        // after a colon.
        dialogButton(BUTTON_NEGATIVE);
        assertEquals("初始化失败 -1 用户不同意隐私协议授权：用户拒绝隐私协议\n", output());
    }

    @Test
    public void loginIsVerifiedByTheServerWhichMayRefuse() throws Exception {
        login();
        assertTrue(output().endsWith("登录成功 uid=player1 token=" + answer("token") + "\n"));
        // pgid carries ChannelConfig.xyChannelId and ly_uid carries the typed account. The token
        // is random, so only the prefix is compared.
        assertTrue(server.lastRequest.startsWith("/login/verify?gameid=1183&app_channel=leiniumoxing&pgid=11823226&ly_uid=player1&ly_token="));
        ((XYFunction) XYSdk.getInstance().getFunction()).sendLogin(game.get(), "player1", "");
        // An empty channel token is refused, and the game is expected to show code -3. The reply
        // arrives asynchronously, so the check waits for it.
        await(() -> output().endsWith("登录失败 -3 登录失败\n"));
    }

    @Test
    public void logoutSwitchesAccount() throws Exception {
        login();
        // The xyuid depends on the channel and account name, not on the token, so logging in again
        // as player1 must give the same xyuid.
        String xyuid = answer("xyuid");
        click("注销");
        // Logout both prints a line and opens a fresh login dialog, which enterAccount then fills
        // in.
        assertTrue(output().endsWith("已注销\n") && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        enterAccount();
        assertEquals(xyuid, answer("xyuid"));
    }

    @Test
    public void rechargeNeedsALoginThenSendsTheServersOrderToBilling() throws Exception {
        dialogButton(BUTTON_POSITIVE);
        click("充值");
        // Before any login, recharge fails with -101, and no showPay line is logged, since index 0
        // below is the later showPay.
        await(() -> output().endsWith("充值失败 -101 获取支付参数失败\n"));
        click("登录");
        enterAccount();
        click("充值");
        // Billing is reached only after the server's order reply arrives on another thread, so the
        // test waits for the first line under that tag.
        await(() -> !ShadowLog.getLogsForTag("ZenroTorManager").isEmpty());
        String order = answer("orderId");
        // The server's orderId is expected as both cp_order_id and ext, money "6" as the float
        // 6.0, and the role fields as the activity set them.
        assertEquals("showPay {cp_order_id=" + order + ", product_price=6.0, product_id=gem60, product_name=60钻石, product_desc=60钻石, currency=CNY, ext="
                + order + ", role={role_id=10001, role_level=12, role_name=勇者, role_vip=0, server_id=1, server_name=一区, event=5}}", log("ZenroTorManager", 0));
        // The billing result is expected as the fifth line under leiniu_moxing, reporting the
        // unpaid failure.
        assertTrue(log("leiniu_moxing", 4).startsWith("sdk支付回调：支付失败，未支付"));
    }

    @Test
    public void roleReportsReachSetRole() {
        dialogButton(BUTTON_POSITIVE);
        click("创建角色");
        click("角色升级");
        // Two reports give two setRole lines in order. The second differs only in level 13,
        // because the upgrade button raises the level before reporting.
        assertEquals("setRole {server_id=1, server_name=一区, role_name=勇者, role_id=10001, role_level=12, role_vip=1, event=1}", log("ZenroTorManager", 0));
        assertEquals(log("ZenroTorManager", 0).replace("=12", "=13"), log("ZenroTorManager", 1));
        // Indexes 2 and 3 of that tag are expected to hold the two submit successes.
        assertEquals("提交角色信息成功", log("leiniu_moxing", 2));
        assertEquals("提交角色信息成功", log("leiniu_moxing", 3));
    }

    @Test
    public void backKeyConfirmedFinishesAndDestroyRecyclesTheSdk() {
        dialogButton(BUTTON_POSITIVE);
        // The back key goes straight to the activity. Its handling is expected to open the exit
        // confirmation, whose positive button finishes the activity.
        game.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialogButton(BUTTON_POSITIVE);
        assertTrue(game.get().isFinishing());
        ZenroTorManager used = ZenroTorManager.getInstance();
        game.destroy();
        // After destroy, getInstance builds a new manager, which shows that the old one was
        // released.
        assertTrue(used != ZenroTorManager.getInstance());
    }

    private void login() {
        dialogButton(BUTTON_POSITIVE);
        click("登录");
        enterAccount();
    }

    private void enterAccount() {
        // The output is captured first, so the wait ends when the asynchronous login result is
        // appended, whether it is a success or a failure.
        String before = output();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("player1");
        dialogButton(BUTTON_POSITIVE);
        await(() -> !output().equals(before));
    }

    private String answer(String key) throws Exception {
        // Reads whatever the server answered last, so call it right after the request whose reply
        // is wanted.
        return new JSONObject(server.lastAnswer).getString(key);
    }

    private String log(String tag, int index) {
        // The index counts lines under that tag in the order they were logged.
        return ShadowLog.getLogsForTag(tag).get(index).msg;
    }

    private void dialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idling runs the tasks that the click posted to the main looper before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(String text) {
        // Buttons are found as siblings of the output view. Every child, including output, is a
        // TextView, so the cast holds.
        ViewGroup layout = (ViewGroup) game.get().output.getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child with a matching text is clicked, not only the first one.
            if (((TextView) layout.getChildAt(i)).getText().toString().equals(text)) {
                layout.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String output() {
        return game.get().output.getText().toString();
    }

    private void await(BooleanSupplier done) {
        // Each round idles the main looper so that replies posted from the network thread run,
        // then sleeps 10 ms. After 5000 ms the test fails and shows the current output.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            assertTrue("timed out; the game shows: " + output(), System.currentTimeMillis() < end);
            LockSupport.parkNanos(10_000_000);
        }
    }
}
