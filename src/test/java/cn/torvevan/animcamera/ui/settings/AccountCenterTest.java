/*
 * Covers deleting the account from the account center. Confirming deletes it on the server, and a
 * deletion made while the server is stopped shows a failure toast and keeps the login. Both tests
 * open the center through ActivityRouter and stop at the confirmation dialog.
 */
package cn.torvevan.animcamera.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.torvevan.animcamera.helper.ActivityRouter;
import galbedex.lib.utils.AppUtils;

public class AccountCenterTest extends UserAppTest {
    private void openAccountCenter() throws Exception {
        startAsNewUser();
        ActivityRouter.INSTANCE.openAccountCenter(top);
        until(() -> onTop(AccountCenterActivity.class));
        clickText("消除账号");
        assertNotNull(find("确认消除账号及你在本应用中的所有数据吗？"));
    }

    @Test
    public void deletesTheAccountAfterConfirming() throws Exception {
        openAccountCenter();
        clickText("仍要消除");
        // assertCannotLogIn first waits for the login screen, so the deletion itself must lead
        // there.
        assertCannotLogIn();
    }

    @Test
    public void failedDeletionIsToldAndClearsNothing() throws Exception {
        openAccountCenter();
        stopServer();
        clickText("仍要消除");
        until(() -> "账号消除失败".equals(toast()));
        assertEquals("账号消除失败", toast());
        assertTrue(onTop(AccountCenterActivity.class));
        // The failed call must leave the stored login as startAsNewUser made it: a token is still
        // present and the username is the same phone.
        assertNotNull(AppUtils.INSTANCE.getToken());
        assertEquals(phone, AppUtils.INSTANCE.getUsername());
    }
}
