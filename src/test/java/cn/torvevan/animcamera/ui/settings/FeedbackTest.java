package cn.torvevan.animcamera.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import fit.moling.cameragame.R;
import server.StandInServer;

public class FeedbackTest extends UserAppTest {
    private void openFeedback() throws Exception {
        startAsNewUser();
        openSettings();
        tap("意见反馈");
        until(() -> onTop(FeedbackActivity.class));
    }

    @Test
    public void hundredCharactersAreSentAndTheScreenCloses() throws Exception {
        openFeedback();
        // phone is 11 characters and "很好用" is 3, so eight repeats give 112 characters; cutting to
        // 100 hits the limit exactly.
        String text = (phone + "很好用").repeat(8).substring(0, 100);
        type("请输入反馈内容（100字以内）", text);
        clickText("提交");
        until(() -> onTop(SettingsActivity.class));
        assertEquals("反馈成功", toast());
        assertTrue(StandInServer.feedback().contains(text));
    }

    @Test
    public void emptyAndOverLongTextAreRefused() throws Exception {
        openFeedback();
        clickText("提交");
        assertEquals("反馈内容不能为空", toast());
        // The same build cut to 101 characters, one over the limit.
        String text = (phone + "太长了").repeat(8).substring(0, 101);
        type("请输入反馈内容（100字以内）", text);
        clickText("提交");
        assertEquals("字数超过限制", toast());
        // The 300 ms run makes sure no late send closes the screen or reaches the server.
        run(300);
        assertTrue(onTop(FeedbackActivity.class));
        assertFalse(StandInServer.feedback().contains(text));
    }

    @Test
    public void serverFailureKeepsTheText() throws Exception {
        openFeedback();
        stopServer();
        type("请输入反馈内容（100字以内）", "好用");
        clickText("提交");
        until(() -> ShadowToast.getTextOfLatestToast() != null && "反馈失败".equals(toast()));
        assertEquals("反馈失败", toast());
        assertTrue(onTop(FeedbackActivity.class));
        // The failed send leaves the typed text in contentEdit.
        assertEquals("好用", ((TextView) top.findViewById(R.id.contentEdit)).getText().toString());
    }
}
