/*
 * Follows a first start from the splash. Agreeing to the policy leads through start-up to the
 * login screen and is remembered; the policy's two links open their pages, and disagreeing closes
 * the splash; a refused storage permission is explained before start-up goes on. Only the first
 * test grants the start permissions, and the third answers the request as refused.
 */
package cn.torvevan.animcamera.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.torvevan.animcamera.AppTest;
import cn.torvevan.animcamera.MyApplication;
import cn.torvevan.animcamera.ui.WebViewActivity;
import cn.torvevan.animcamera.ui.login.LoginPasswordActivity;
import fit.moling.cameragame.R;
import host.Launcher;

public class FirstStartTest extends AppTest {
    @Test
    public void agreeingLeadsThroughStartUpToLogin() throws Exception {
        grantStartPermissions();
        launch(SplashActivity.class);
        assertTrue(texts().contains("正在初始化..."));
        until(() -> find("同意") != null);
        clickText("同意");
        // The agreement is stored at once, before start-up reaches login.
        assertTrue(MyApplication.getInstance().isPolicyAgreed());
        until(() -> onTop(LoginPasswordActivity.class));
        assertTrue(onTop(LoginPasswordActivity.class));
        // The closed splash let go of the location service.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        // The next start asks no more.
        Launcher.closeAll();
        // After closeAll, this launch is a fresh start that relies on the stored agreement, so no
        // policy dialog may show.
        launch(SplashActivity.class);
        until(() -> onTop(LoginPasswordActivity.class));
        assertTrue(onTop(LoginPasswordActivity.class));
        assertNull(dialog());
    }

    @Test
    public void policyLinksOpenPagesAndDisagreeingCloses() throws Exception {
        launch(SplashActivity.class);
        until(() -> find("同意") != null);
        TextView content = dialog().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        for (String title : new String[]{"用户协议", "隐私政策"}) {
            // Each link is found by its title in book-title marks, and the span at its first
            // character is clicked directly.
            int at = text.toString().indexOf("《" + title + "》");
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
            until(() -> onTop(WebViewActivity.class));
            // The page shows the link's title, which ties each span to its page.
            assertEquals(title, ((TextView) top.findViewById(R.id.tvTitle)).getText().toString());
            top.findViewById(R.id.back).performClick();
            until(() -> onTop(SplashActivity.class));
        }
        clickText("不同意");
        // Disagreeing finishes the splash and leaves the agreement unset.
        assertTrue(top.isFinishing());
        assertFalse(MyApplication.getInstance().isPolicyAgreed());
    }

    @Test
    public void refusedStorageIsExplainedThenStartGoesOn() throws Exception {
        launch(SplashActivity.class);
        until(() -> find("同意") != null);
        clickText("同意");
        // Refusing storage brings up the explanation dialog, and keeping the refusal with "保持拒绝"
        // still lets start-up reach login.
        answerPermissions(false);
        assertNotNull(find("申请权限"));
        clickText("保持拒绝");
        until(() -> onTop(LoginPasswordActivity.class));
        assertTrue(onTop(LoginPasswordActivity.class));
    }
}
