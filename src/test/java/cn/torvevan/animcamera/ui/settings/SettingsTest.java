package cn.torvevan.animcamera.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.torvevan.animcamera.ui.WebViewActivity;
import cn.torvevan.animcamera.ui.login.LoginPasswordActivity;
import cn.torvevan.animcamera.ui.main.MainActivity;
import cn.torvevan.animcamera.ui.pay.PayActivity;
import com.github.authpay.pay.PayViewModel;
import fit.moling.cameragame.R;
import galbedex.lib.utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import server.StandInServer;

public class SettingsTest extends UserAppTest {
    @Test
    public void showsTheUserAndOpensEachEntry() throws Exception {
        startAsNewUser();
        openSettings();
        assertEquals(phone, ((TextView) top.findViewById(R.id.tvUserName)).getText().toString());
        assertNull("contact row is for VIP users", find("联系我们"));
        clickText("开通会员");
        // Each entry is checked by its screen coming on top, and back then returns to Settings for
        // the next one.
        back(PayActivity.class, SettingsActivity.class);
        tap("权限管理");
        back(PermissionMgrActivity.class, SettingsActivity.class);
        tap("意见反馈");
        back(FeedbackActivity.class, SettingsActivity.class);
        tap("隐私政策");
        until(() -> onTop(WebViewActivity.class));
        // Both the policy and the agreement go to WebViewActivity, with the page address in the
        // "url" extra.
        assertEquals(AppUtils.INSTANCE.getPolicyUrl(), top.getIntent().getStringExtra("url"));
        back(SettingsActivity.class);
        tap("用户协议");
        until(() -> onTop(WebViewActivity.class));
        assertEquals(AppUtils.INSTANCE.getAgreementUrl(), top.getIntent().getStringExtra("url"));
    }

    @Test
    public void vipAreaIsHiddenOutsideChargeMode() throws Exception {
        // Charge is set off before the start, so the config read during start-up already has it;
        // resetServer restores the config after the test.
        StandInServer.setAppConfigField("charge", "false");
        startAsNewUser();
        openSettings();
        assertNull(find("开通会员"));
    }

    @Test
    public void logoutAsksThenClearsTheLogin() throws Exception {
        startAsNewUser();
        openSettings();
        clickText("退出登录");
        assertNotNull(find("确认退出当前账号吗？"));
        clickText("确定");
        until(() -> onTop(LoginPasswordActivity.class));
        assertTrue(onTop(LoginPasswordActivity.class));
        // Logout must clear the stored token as well as change the screen.
        assertNull(AppUtils.INSTANCE.getToken());
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() throws Exception {
        startAsNewUser();
        openSettings();
        tap("消除账号");
        clickText("仍要消除");
        until(() -> onTop(LoginPasswordActivity.class));
        assertEquals("账号已消除", toast());
        // Both the username and the server's record of the phone must be gone.
        assertNull(AppUtils.INSTANCE.getUsername());
        assertCannotLogIn();
    }

    @Test
    public void failedDeletionIsToldAndClearsNothing() throws Exception {
        startAsNewUser();
        openSettings();
        // With the server stopped, the delete call fails as it would without network.
        stopServer();
        tap("消除账号");
        clickText("仍要消除");
        until(() -> "账号消除失败".equals(toast()));
        assertEquals("账号消除失败", toast());
        assertTrue(onTop(SettingsActivity.class));
        assertNotNull(AppUtils.INSTANCE.getToken());
        assertEquals(phone, AppUtils.INSTANCE.getUsername());
    }

    @Test
    public void vipUserCopiesTheContactEmail() throws Exception {
        // The current channel is kept so it can be restored. The replacement marks each order paid
        // at once, so paying succeeds.
        Function1<String, Unit> unpaid = PayViewModel.getPayChannel();
        PayViewModel.setPayChannel(orderId -> {
            StandInServer.markOrderPaid(orderId);
            return Unit.INSTANCE;
        });
        try {
            startAsNewUser();
            openSettings();
            clickText("开通会员");
            until(() -> onTop(PayActivity.class));
            // Waiting for "月度会员" makes sure the list has loaded; paying then uses whatever product
            // is selected by default.
            until(() -> find("月度会员") != null);
            clickText("立即支付");
            until(() -> onTop(SettingsActivity.class));
        } finally {
            // Restored even when a step fails, so later tests get the original channel back.
            PayViewModel.setPayChannel(unpaid);
        }
        assertTrue(AppUtils.INSTANCE.isVip());
        // Settings is reopened from Main so that it reads the new VIP state and shows the contact
        // row.
        back(MainActivity.class);
        openSettings();
        clickText("联系我们");
        assertNotNull(find("support@example.com"));
        clickText("确定");
        assertEquals("已复制到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read from the clipboard service itself, not only from the toast.
        assertEquals("support@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private void back(Class<? extends android.app.Activity> opened, Class<? extends android.app.Activity> below)
            throws Exception {
        // Waiting for opened first makes sure back is pressed on that screen, and not on Settings
        // while the new screen is still starting.
        until(() -> onTop(opened));
        back(below);
    }
}
