package cn.torvevan.animcamera.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.torvevan.animcamera.ui.settings.FeedbackActivity;
import cn.torvevan.animcamera.ui.settings.SettingsActivity;
import cn.torvevan.animcamera.ui.settings.UserAppTest;
import com.github.router.ad.Ad;
import com.github.router.ad.AdProvider;
import com.github.router.ad.InstlAd;
import fit.moling.cameragame.R;
import galbedex.lib.utils.AppUtils;
import server.StandInServer;

public class PayTest extends UserAppTest {
    /**
     * JUnit makes a new instance per test, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String action) {
        events.add(action);
    }

    private void openPay() throws Exception {
        startAsNewUser();
        openSettings();
        clickText("开通会员");
        until(() -> onTop(PayActivity.class));
        // The products load after the screen does, so the wait is for the "年度会员" item and not only
        // for the activity.
        until(() -> find("年度会员") != null);
    }

    @Test
    public void payAnsweredUnpaidLeavesTheUserNonVip() throws Exception {
        openPay();
        RecyclerView list = top.findViewById(R.id.goodsList);
        // There are two products and the first is selected at the start. Clicking the row that
        // holds "年度会员" must move the selection to the second.
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0).isSelected());
        ((View) find("年度会员").getParent()).performClick();
        // The 100 ms run lets the list redraw its selection before it is read.
        run(100);
        assertFalse(list.getChildAt(0).isSelected());
        assertTrue(list.getChildAt(1).isSelected());
        // The order count before paying: paying must create one order even though it ends unpaid.
        int orders = StandInServer.orderIds().size();
        clickText("立即支付");
        until(() -> "支付未完成".equals(toast()));
        assertEquals("支付未完成", toast());
        assertEquals(orders + 1, StandInServer.orderIds().size());
        assertFalse(AppUtils.INSTANCE.isVip());
        // No pay dialog may remain once the unpaid answer has been shown.
        assertNull("pay dialogs closed", dialog());
        assertTrue(onTop(PayActivity.class));
    }

    @Test
    public void backCancelsThePaymentAndSettingsShowsOneInterstitial() throws Exception {
        // The flags are set before openPay, so the app fetches them during the new user's start;
        // resetServer restores the data file's values after the test.
        StandInServer.setAppInfoField("ad", "{\"canShow\":true}");
        StandInServer.setAppConfigField("showAd", "true");
        openPay();
        AdProvider.setFill(true);
        EventBus.getDefault().register(this);
        try {
            Ad before = AdProvider.getLastShown();
            back(SettingsActivity.class);
            run(300);
            // The cancel action must have been posted within the 300 ms run after back.
            assertTrue(events.contains("cn.torvevan.animcamera.ACTION_ON_CANCEL_PAY"));
            Ad shown = AdProvider.getLastShown();
            assertNotSame(before, shown);
            assertTrue(shown instanceof InstlAd);
            tap("意见反馈");
            until(() -> onTop(FeedbackActivity.class));
            back(SettingsActivity.class);
            run(300);
            // Leaving feedback by back is not a pay cancel, so the last-shown ad must still be the
            // first interstitial.
            assertSame("one interstitial per cancel", shown, AdProvider.getLastShown());
        } finally {
            AdProvider.setFill(false);
            EventBus.getDefault().unregister(this);
        }
    }
}
