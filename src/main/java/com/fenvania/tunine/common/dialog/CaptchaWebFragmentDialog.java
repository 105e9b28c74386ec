/*
 * Shows a dialog filling the bottom half of the screen, with an AgentWeb WebView that loads a
 * captcha page for one session and a randomly chosen captcha type. The page calls back into this
 * object through the JavaScript bridge named tunineClient (success, fail, close), and each call is
 * passed on to the CaptchaVerifyInterface. The WebViewClient leaves http and https navigation to
 * the WebView. Any other scheme becomes a prompt that can launch a matching app. Back, cancel and
 * dismiss report close with the session code and clear the WebView disk cache.
 */
package com.fenvania.tunine.common.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.kongzue.dialogx.dialogs.PopTip;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.DialogFragmentWebviewBinding;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Random;

public class CaptchaWebFragmentDialog extends BaseAlertDialog {

    private DialogFragmentWebviewBinding webBinding;
    private AgentWeb agentWeb;
    /**
     * Counts fail calls from the page. It is pre-incremented, so the first failure reports 1.
     */
    private int errorCount = 0;
    private final String sessionCode;
    private CaptchaVerifyInterface verifyInterface;

    /**
     * Not sent to the page; it is handed back to the listener on success.
     */
    private String phoneNumber;

    /**
     * AgentWeb is built from this activity rather than from the dialog's context.
     */
    private Activity activity;

    /**
     * The possible captcha_type values; one is picked at random each time onCreate runs.
     */
    private static final String[] CAPTCHA_TYPE = new String[]{
            "rotate",
            "concat",
            "slider",
            "wordclick"
    };

    private final static String CAPTCHA_URL = "v1/view/examine?captcha_session=%s&captcha_type=%s";

    public CaptchaWebFragmentDialog(Activity activity, String sessionCode, String phoneNumber, CaptchaVerifyInterface verifyInterface) {
        super(activity);
        this.sessionCode = sessionCode;
        this.verifyInterface = verifyInterface;
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Half the screen height, for example 1000 px on a 2000 px screen. The WebView's parent
        // params below use the same height.
        int windowHeight = QMUIDisplayHelper.getScreenHeight(getContext()) / 2;
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                windowHeight
        );
        window.setGravity(Gravity.BOTTOM);

        webBinding = DialogFragmentWebviewBinding.inflate(getLayoutInflater());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The MATCH_PARENT height is replaced with the window height, so the WebView is sized to
        // the half-screen dialog.
        params.height = windowHeight;

        // The session code and random type fill the two %s slots in CAPTCHA_URL (under the API address) in that order.
        String url = Retrofit2Builder.getBaseUrl() + String.format(CAPTCHA_URL, sessionCode, CAPTCHA_TYPE[new Random().nextInt(CAPTCHA_TYPE.length)]);
        agentWeb = AgentWeb.with(activity)
                .setAgentWebParent(this.webBinding.webviewRoot, params)
                .useDefaultIndicator(Color.BLACK)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
        // Registers this dialog under the name tunineClient, so the page's script can call the
        // @JavascriptInterface methods success, fail and close.
        agentWeb.getJsInterfaceHolder().addJavaObject("tunineClient", this);
        setContentView(webBinding.getRoot());
    }


    private final WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                final String url = request.getUrl().toString();
                if (url.startsWith("intent://")) {
                    try {
                        PackageManager packageManager = getContext().getPackageManager();
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);

                        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                        if (list.size() > 0) {
                            PopTip.show(R.drawable.ic_warn, "是否打开" + list.get(0).loadLabel(packageManager) + "?")
                                    .setTintIcon(false)
                                    .setButton("打开")
                                    .setButton((popTip, v) -> {
                                        getContext().startActivity(intent);
                                        return false;
                                    });
                        }
                        // Returns true even when no app matches, so the WebView never loads the
                        // intent URL. A malformed URI instead falls through to the scheme checks
                        // below.
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                }
                // The prefix check also matches https, so secure pages load in the WebView too.
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    PackageManager packageManager = getContext().getPackageManager();
                    // Any other scheme becomes an ACTION_VIEW intent for whichever app handles
                    // that URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    try {
                        // When an app resolves, its label names it in the prompt. Otherwise a
                        // generic prompt is shown, and if startActivity then fails, the catch
                        // turns it into a toast.
                        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                        if (resolveInfo != null) {
                            CharSequence label = resolveInfo.activityInfo.loadLabel(packageManager);
                            PopTip.show(R.drawable.ic_warn, "当前网页尝试唤醒"
                                            + label + ",是否立即打开打开" + label + "?")
                                    .setTintIcon(false)
                                    .setButton("打开")
                                    .setButton((popTip, v) -> {
                                        try {
                                            getContext().startActivity(intent);
                                        } catch (Exception e) {
                                            Toasts.info("唤醒失败");
                                        }
                                        return false;
                                    });
                        } else {
                            PopTip.show(R.drawable.ic_warn, "当前网页尝试唤醒三方应用,是否立即打开打开三方应用?")
                                    .setTintIcon(false)
                                    .setButton("打开")
                                    .setButton((popTip, v) -> {
                                        try {
                                            getContext().startActivity(intent);
                                        } catch (Exception e) {
                                            Toasts.info("唤醒失败");
                                        }
                                        return false;
                                    });
                        }
                        return true;
                    } catch (Exception ignored) {
                        // A failure while resolving still returns true, so the WebView does not
                        // try to load the URL.
                        return true;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toasts.info("您所打开的第三方App未安装");
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // If reading the request fails, the WebView handles the URL itself.
                return false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load, so a page with a certificate error is not shown.
            handler.cancel();
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        //监听进度加载条
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };


    /**
     * The page calls this when the check passes. It hides the dialog with super.dismiss, which
     * skips the close callback sent by this class's dismiss. It then passes the message and phone
     * number to the listener.
     */
    @JavascriptInterface
    public void success(String message) {
        super.dismiss();
        AgentWebConfig.clearDiskCache(getContext());
        verifyInterface.success(this, message, phoneNumber);
    }

    /**
     * The count rises before each report, so the listener sees 1, 2, 3 and so on. The dialog stays
     * open for another try.
     */
    @JavascriptInterface
    public void fail(String message) {
        verifyInterface.fail(this, message, ++errorCount);
    }

    /**
     * The page can call this directly. dismiss also calls it, with the session code as the
     * message.
     */
    @JavascriptInterface
    public void close(String message) {
        verifyInterface.close(this, message);
    }

    /**
     * Back, cancel and dismiss all report close with the session code and clear the WebView disk
     * cache; cancel reports it through dismiss, which super.cancel calls.
     */
    @Override
    public void cancel() {
        super.cancel();
        AgentWebConfig.clearDiskCache(getContext());
    }

    @Override
    public void dismiss() {
        // The listener hears close only after the dialog is hidden, with the session code as the
        // message.
        super.dismiss();
        close(sessionCode);
        AgentWebConfig.clearDiskCache(getContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through dismiss, so it sends the close callback and clears
        // the cache.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The caller implements this. The times argument of fail is the running failure count for this
     * dialog.
     */
    public interface CaptchaVerifyInterface {
        void success(CaptchaWebFragmentDialog fragmentDialog, String message, String phoneNumber);

        void fail(CaptchaWebFragmentDialog fragmentDialog, String message, int times);

        void close(CaptchaWebFragmentDialog fragmentDialog, String message);
    }

}
