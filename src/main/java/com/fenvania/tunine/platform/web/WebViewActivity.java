/*
 * Shows a web page inside the app and routes links that leave the web to other apps. A caller
 * passes the address through start(), and onCreate reads it back. Plain http(s) addresses load in
 * an AgentWeb view whose two clients keep the toolbar title in step with the page and give each
 * request a login header. Other schemes go to openInstallApp or openSystemApp. These either launch
 * an app at once or ask first with a PopTip. The disk cache is cleared on every pause and on
 * destroy.
 */
package com.fenvania.tunine.platform.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.kongzue.dialogx.dialogs.PopTip;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ViewWebviewBinding;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.platform.BaseActivity;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浏览器
 */
public class WebViewActivity extends BaseActivity {
    /**
     * 启动器
     *
     * @param context 上下文
     * @param webUrl  网页地址
     */
    public static void start(final Context context, final String webUrl) {
        // A blank address only shows a toast, and no activity is started.
        if (Strings.isBlank(webUrl)) {
            Toasts.info("指向地址为空");
            return;
        }
        final Intent intent = new Intent(context, WebViewActivity.class);
        // The key "web-url" must match the one onCreate reads.
        intent.putExtra("web-url", webUrl);
        context.startActivity(intent);
    }

    /**
     * onCreate uses binding right after super.onCreate, so init() must have run by then.
     */
    private ViewWebviewBinding binding;

    @Override
    protected View init() {
        binding = ViewWebviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String webUrl = getIntent().getStringExtra("web-url");
        if (Strings.isBlank(webUrl)) {
            Toasts.info("指向的地址为空");
            return;
        }
        if (!webUrl.startsWith("http") && webUrl.contains("://")) {
            openInstallApp(webUrl, true);
            return;
        }

        binding.toolbar.setTitle(webUrl);
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.toolbar.setTitleTextColor(Color.BLACK);

        // AgentWeb初始化
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.rooView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.BLACK)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(webUrl);

        // 下载监听
        agentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Offers each download to the system as a browsable ACTION_VIEW of the URL; if nothing
            // can handle it, startActivity throws and a toast is shown instead.
            PopTip.show(R.drawable.ic_warn, "是否开始下载文件?")
                    .setTintIcon(false)
                    .setButton("下载")
                    .setButton((dialog, v) -> {
                        try {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (final Exception e) {
                            Toasts.info("唤醒系统下载失败");
                        }
                        return false;
                    });
        });
    }

    /**
     * Built when the activity is constructed, so it already exists when onCreate passes it to
     * AgentWeb.
     */
    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
            // Wraps the request so that its accessors pass through to the original, except
            // getRequestHeaders, which adds the cached user's session token.
            return super.shouldInterceptRequest(view, new WebResourceRequest() {
                @Override
                public Uri getUrl() {
                    return request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request.isForMainFrame();
                }

                @TargetApi(Build.VERSION_CODES.N)
                @Override
                public boolean isRedirect() {
                    // isRedirect exists only from API 24 (N), so older devices report false.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        return request.isRedirect();
                    }
                    return false;
                }

                @Override
                public boolean hasGesture() {
                    return request.hasGesture();
                }

                @Override
                public String getMethod() {
                    return request.getMethod();
                }

                @Override
                public Map<String, String> getRequestHeaders() {
                    Map<String, String> headers = request.getRequestHeaders();
                    // Starts from an empty map when the request has no headers, so the put below
                    // cannot hit null.
                    if (headers == null) {
                        headers = new HashMap<>();
                    }
                    final LoginUserVO userVO = new CurrentUserCache(MMKVCache.get()).getCurrent();
                    if (userVO != null) {
                        Toasts.info("添加authorization");
                        // The header is added only when a user is cached; with no login the
                        // headers are returned unchanged.
                        headers.put("authorization", userVO.getSession_token());
                    }
                    return headers;
                }
            });
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // Only non-blank titles replace the toolbar text, so the last good title stays on
            // screen.
            if (Strings.isNotBlank(view.getTitle())) {
                binding.toolbar.setTitle(view.getTitle());
            }

            // 开启 Cookie 并写入当前地址
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.acceptCookie();
            cookieManager.setCookie(url, "");
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            if (Strings.isNotBlank(view.getTitle())) {
                binding.toolbar.setTitle(view.getTitle());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            try {
                final String url = request.getUrl().toString();
                if (url.startsWith("intent://")) {
                    return openSystemApp(url, false);
                }
                if (!url.startsWith("http")) {
                    return openInstallApp(url, false);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Any certificate error cancels the load, so the page never proceeds over a failed TLS
            // check.
            handler.cancel();
        }
    };

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(final WebView view, final int progress) {
        }

        @Override
        public void onReceivedTitle(final WebView view, final String title) {
            super.onReceivedTitle(view, title);
            // Blank titles are ignored, as in the page callbacks above.
            if (Strings.isNotBlank(title)) {
                binding.toolbar.setTitle(title);
            }
        }
    };

    /**
     * Stays null when onCreate returned early for a blank or app-scheme address, so every use must
     * check it.
     */
    private AgentWeb agentWeb;

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (agentWeb != null) {
                // When the web view can go back in its history, the default back handling is
                // skipped, so the key moves back one page instead of closing the activity.
                if (agentWeb.back()) {
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开三方 App
     *
     * @param url 跳转地址
     */
    private boolean openInstallApp(final String url, final boolean launch) {
        final PackageManager packageManager;
        final Intent intent;
        try {
            packageManager = getPackageManager();
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the target app open in its own task rather than on top of this one.
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (final Exception e) {
            e.printStackTrace();
            // Reached only when getting the package manager or parsing the URL throws, not when
            // the app is missing.
            Toasts.info("您所打开的第三方App未安装");
            return true;
        }
        try {
            // A match gives the app's label for the prompt. With no match, a general prompt is
            // still shown, and starting the intent may then fail into the "唤醒失败" toast.
            final ResolveInfo info = packageManager.resolveActivity(intent, 0);
            if (info != null) {
                final CharSequence sequence = info.activityInfo.loadLabel(packageManager);
                // launch true comes from onCreate: the app opens at once and this activity closes.
                // launch false comes from link clicks and asks the user first.
                if (launch) {
                    try {
                        startActivity(intent);
                        finish();
                    } catch (final Exception e) {
                        Toasts.info("唤醒失败");
                        return true;
                    }
                } else {
                    PopTip.show(R.drawable.ic_warn, "当前网页尝试唤醒" + sequence + ",是否立即打开打开" + sequence + "?")
                            .setTintIcon(false)
                            .setButton("打开")
                            .setButton((dialog, v) -> {
                                try {
                                    startActivity(intent);
                                } catch (final Exception e) {
                                    Toasts.info("唤醒失败");
                                }
                                return false;
                            });
                }
            } else {
                PopTip.show(R.drawable.ic_warn, "当前网页尝试唤醒三方应用,是否立即打开打开三方应用?")
                        .setTintIcon(false)
                        .setButton("打开")
                        .setButton((dialog, v) -> {
                            try {
                                startActivity(intent);
                            } catch (final Exception e) {
                                Toasts.info("唤醒失败");
                            }
                            return false;
                        });
            }
        } catch (final Exception e) {
            // Every path returns true, so the WebView never loads a non-http URL that reaches this
            // method.
            return true;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so cached web content does not outlive leaving the screen.
        AgentWebConfig.clearDiskCache(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AgentWebConfig.clearDiskCache(this);
    }

    /**
     * 打开系统已存在的App
     *
     * @param url URL
     */
    private boolean openSystemApp(final String url, final boolean launch) {
        try {
            final PackageManager packageManager = getPackageManager();
            final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);

            // 清除组件与选择器，防止 Intent 重定向
            intent.setComponent(null);
            // Clearing the component and selector leaves only the action, data and categories, so
            // the system picks the handler from what is installed rather than from the page.
            intent.setSelector(null);

            final List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
            // With no match nothing is shown, yet true is still returned, so the link is dropped
            // silently. With matches, the first one's label names the app in the prompt.
            if (list.size() > 0) {
                final ResolveInfo info = list.get(0);
                // The only call here passes false, so link clicks always ask before opening.
                if (launch) {
                    startActivity(intent);
                    finish();
                } else {
                    PopTip.show(R.drawable.ic_warn, "是否打开" + info.loadLabel(packageManager) + "?")
                            .setTintIcon(false)
                            .setButton("打开")
                            .setButton((dialog, v) -> {
                                startActivity(intent);
                                return false;
                            });
                }
            }
            return true;
        } catch (final URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
    }
}
