/*
 * Shows the web page whose address arrives in the "url" extra, titled from the "title" extra, and
 * finishes at once if that address is missing or empty. Both the start address and the page
 * currently shown are kept with one trailing slash removed. This lets the back key compare them
 * directly: it steps back through WebView history until the current page equals the start page,
 * and only then leaves. The WebView client keeps currentUrl in step as links are followed. The
 * companion's initWebView holds the WebView setup and can also be called from elsewhere with other
 * clients.
 */
package cn.torvevan.animcamera.ui

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.torvevan.animcamera.databinding.WebViewActivityBinding
import fit.moling.cameragame.R
import galbedex.lib.ui.BaseSimpleBindingActivity

class WebViewActivity : BaseSimpleBindingActivity<WebViewActivityBinding>() {

    private var url: String = ""
    private var currentUrl: String = ""
    private val webViewClient = WebViewClientImpl()
    private val chromeClient = WebChromeClientImpl()

    private inner class WebViewClientImpl : WebViewClient() {
        // Records the trimmed request URL, then calls the base class's String overload directly
        // rather than this class's, so it returns false and the WebView loads the link itself.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentUrl = request?.url.toString()
                if (currentUrl.endsWith("/")) {
                    currentUrl = currentUrl.substring(0, currentUrl.length - 1)
                }
            }
            return super.shouldOverrideUrlLoading(view, request?.url.toString())
        }

        // Older path: stores the trimmed URL, loads that trimmed form into the same view itself
        // and returns true to mark the navigation as handled.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            currentUrl = url ?: ""
            if (currentUrl.endsWith("/")) {
                currentUrl = currentUrl.substring(0, currentUrl.length - 1)
            }
            view?.loadUrl(currentUrl)
            return true
        }
    }

    private class WebChromeClientImpl : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    }

    override fun getLayoutId(): Int = R.layout.web_view_activity

    override fun useFullScreenMode(): Boolean = true

    override fun useLightMode(): Boolean = true

    override fun onBackPressed() {
        if (currentUrl != url) {
            if (binding.webView.canGoBack()) {
                val history = binding.webView.copyBackForwardList()
                // The previous entry's URL is read before goBack so currentUrl already matches the
                // page about to show; index - 1 is valid because canGoBack returned true.
                currentUrl = history.getItemAtIndex(history.currentIndex - 1).url.removeSuffix("/")
                binding.webView.goBack()
            } else {
                // With no history left but a different page shown, the start page is reloaded
                // instead of closing.
                currentUrl = url
                binding.webView.loadUrl(currentUrl)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        url = intent.getStringExtra("url") ?: ""
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        if (url.endsWith("/")) {
            // Only one trailing slash is removed, matching the trimming done elsewhere.
            url = url.substring(0, url.length - 1)
        }
        currentUrl = url

        binding.tvTitle.text = intent.getStringExtra("title")
        initWebView(binding.webView, webViewClient, chromeClient)
        binding.webView.loadUrl(url)

        // The on-screen back button closes directly, skipping the history walk done for the back
        // key.
        binding.back.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {

        @SuppressLint("SetJavaScriptEnabled")
        fun initWebView(webView: WebView, webViewClient: WebViewClient, webChromeClient: WebChromeClient) {
            webView.settings.javaScriptEnabled = true // 可用Js
            webView.settings.allowFileAccess = true //是否可访问Assets等文件
            // File URLs may not read other file or web content, even though file access itself is
            // on.
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存
            webView.settings.setSupportZoom(true) //支持缩放

            // 自适应屏幕
            webView.settings.useWideViewPort = true // 将图片调整到适合webview的大小
            webView.settings.domStorageEnabled = true
            webView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false

            webView.settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
            // Pages served over https may still load http resources.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // 支持多窗口
            webView.settings.setSupportMultipleWindows(true)

            webView.webChromeClient = webChromeClient
            webView.webViewClient = webViewClient
        }
    }
}
