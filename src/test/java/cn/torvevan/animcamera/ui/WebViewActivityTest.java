/*
 * Opens WebViewActivity with a title and a url in the intent. It checks the title, the loaded
 * page, a link tap, back navigation, and what an empty url does.
 */
package cn.torvevan.animcamera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Map;
import org.robolectric.RuntimeEnvironment;

import cn.torvevan.animcamera.AppTest;
import fit.moling.cameragame.R;

public class WebViewActivityTest extends AppTest {
    private static Intent page(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", url);
    }

    @Test
    public void showsPageUnderTitleAndBackStepsBack() throws Exception {
        // Both pages live under the server url given by the api.base.url system property.
        String policy = System.getProperty("api.base.url") + "/policy.html";
        String agreement = System.getProperty("api.base.url") + "/agreement.html";
        launch(page(policy));
        WebView web = top.findViewById(R.id.webView);
        assertEquals("隐私政策", ((TextView) top.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(policy, web.getUrl());
        // The user taps a link: the page asks the client, then the WebView loads it.
        WebResourceRequest tap = new WebResourceRequest() {
            // The link's url; with isForMainFrame and hasGesture true, the request looks like a
            // user's tap in the main frame.
            public Uri getUrl() { return Uri.parse(agreement); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // A false answer means the WebView should load the url itself, so the test loads it just
        // as the WebView would.
        if (!web.getWebViewClient().shouldOverrideUrlLoading(web, tap)) web.loadUrl(agreement);
        assertEquals(agreement, web.getUrl());
        // With history to go back to, back returns to the policy page and the activity stays open.
        top.onBackPressed();
        assertEquals(policy, web.getUrl());
        assertTrue(!top.isFinishing());
    }

    @Test
    public void emptyUrlCloses() throws Exception {
        launch(page(""));
        assertTrue(top.isFinishing());
    }
}
