/*
 * Handles sign-in by SMS code or by QQ authorization, and opens the policy and help pages linked
 * from the consent text. The phone path is a chain of asynchronous calls: onClick validates the
 * number and fetches a captcha session, and the captcha dialog reports back through success. An
 * app secret is then fetched, the SMS is sent, and LoginSmsActivity is started with the phone
 * number, SMS id and secret. The QQ path starts Tencent login and gets its result through
 * onActivityResult into onComplete, which logs in on the server, caches the user and moves to
 * SetupActivity. lockView and unLockView bracket the phone path, and a LoginEvent received over
 * EventBus closes the activity.
 */
package com.fenvania.tunine.platform.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.device.Devices;
import com.fenvania.tunine.common.dialog.CaptchaWebFragmentDialog;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.safe.MessageDigests;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityLoginBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.app.AppCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.event.login.LoginEvent;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;
import com.fenvania.tunine.datasource.service.app.AppService;
import com.fenvania.tunine.datasource.service.captcha.CaptchaService;
import com.fenvania.tunine.datasource.service.captcha.PrepareCaptchaBody;
import com.fenvania.tunine.datasource.service.sms.LoginVerifyDTO;
import com.fenvania.tunine.datasource.service.sms.SmsAppSecretVO;
import com.fenvania.tunine.datasource.service.sms.SmsRequestVO;
import com.fenvania.tunine.datasource.service.sms.SmsService;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserOauthLoginDTO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.setup.SetupActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, CaptchaWebFragmentDialog.CaptchaVerifyInterface, IUiListener {
    /**
     * Phrases of the consent text to make clickable; filled in onCreate, each entry's text is
     * searched for in the message and given a span.
     */
    private final List<DocumentClick> documentClicks = new ArrayList<>();

    /**
     * Pairs a phrase of the consent text with the action run when that phrase is tapped.
     */
    static class DocumentClick {
        private String text;
        private View.OnClickListener clickListener;

        public DocumentClick(String text, View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    private ActivityLoginBinding binding;
    private Tencent tencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent can finish this screen
        // only while it exists.
        EventBus.getDefault().register(this);

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        // The numbers 1 and 2 select the privacy and disclaimer pages in showAg.
        documentClicks.add(new DocumentClick("《隐私政策》", v -> showAg(1)));
        documentClicks.add(new DocumentClick("《免责声明》", v -> showAg(2)));
        binding.loginPhoneNumberInputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        binding.loginPhoneNumberInputLayout.setPressed(true);
        binding.loginPhoneNumberInput.setFixedText("+86");
        String messageText = "登录使用即表示您已阅读并同意执行图九《隐私政策》及《免责声明》";
        SpannableString spannableText = new SpannableString(messageText);
        for (DocumentClick documentClick : documentClicks) {
            // The text is compiled as a regular expression; the bracket characters in these
            // phrases are not special, so they match literally, and find takes only the first
            // occurrence. A phrase missing from the message gets no span.
            Matcher matcher = Pattern.compile(documentClick.getText()).matcher(messageText);
            if (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();

                // Each loop pass has its own documentClick, so each span runs the listener of its
                // own phrase.
                spannableText.setSpan(new QMUITouchableSpan(Color.parseColor("#5F96D1"), Color.GRAY, Color.WHITE, Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {
                        // 在此处执行点击事件的逻辑
                        View.OnClickListener clickListener = documentClick.getClickListener();
                        if (clickListener != null) {
                            clickListener.onClick(widget);
                        }
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // 让点击事件有效
        binding.loginDetailText.setMovementMethod(QMUILinkTouchMovementMethod.getInstance());
        binding.loginDetailText.setText(spannableText);

        // The send-code button shares this activity's onClick, which starts the phone path.
        binding.loginSenderVerifyCodeButton.setOnClickListener(this::onClick);
        binding.loginPhoneNumberInput.setFocusable(true);
        binding.loginPhoneNumberInput.setFocusableInTouchMode(true);
        binding.loginPhoneNumberInput.requestFocus();

        binding.loginTypeQq.setOnClickListener(view -> {
            // With a still-valid QQ session the tap does nothing; otherwise the result returns
            // through onActivityResult to the IUiListener methods below.
            if (!tencent.isSessionValid()) {
                WaitDialog.show("正在唤醒QQ");
                tencent.login(this, "all", this, true);
            }
        });
        binding.loginDoubt.setOnClickListener(v -> showAg(3));
    }

    /**
     * Opens a web page for type 1 (privacy), 2 (disclaimer) or 3 (help URL) from the cached app
     * config. If no config, app or safety section is cached, it fetches the config, saves it and
     * calls itself again; even type 3 needs the safety section.
     */
    private void showAg(int type) {
        AppCache cache = AppCache.build(MMKVCache.get());
        AppConfigVO appConfigVO = cache.get();
        if (appConfigVO != null) {
            AppConfigVO.App app = appConfigVO.getApp();
            if (app != null && app.getSafety() != null) {
                AppConfigVO.App.Safety safety = app.getSafety();
                String helpURL = app.getHelpURL();
                String disclaimer = safety.getDisclaimer();
                String privacy = safety.getPrivacy();
                if (type == 1) {
                    WebViewActivity.start(LoginActivity.this, privacy);
                } else if (type == 2) {
                    WebViewActivity.start(LoginActivity.this, disclaimer);
                } else if (type == 3) {
                    WebViewActivity.start(LoginActivity.this, helpURL);
                } else {
                    Toasts.info("不支持的方式");
                }
                // Once the cached config is usable, every type ends here, valid or not, and no
                // request is made.
                return;
            }
        }
        WaitDialog.show("正在加载");
        AppService appService = Retrofit2Builder.get(AppService.class);
        appService.getConfig().enqueue(new TunineCallBack<Result<AppConfigVO>>() {
            @Override
            public void success(Result<AppConfigVO> appConfigVOResult) {
                WaitDialog.dismiss();
                // A failed result shows the server message and leaves the cache as it was.
                if (!appConfigVOResult.isSuccess()) {
                    Toasts.info(appConfigVOResult.getMessage());
                    return;
                }
                AppConfigVO config = appConfigVOResult.getData();
                // A config without the safety section is still saved; the next call then finds it
                // incomplete and fetches again.
                AppCache.build(MMKVCache.get()).save(config);
                // Shows the page only if the fetched config has it, else it would fetch forever.
                if (config != null && config.getApp() != null && config.getApp().getSafety() != null) {
                    showAg(type);
                }
            }

            @Override
            public void fail(String message) {
                Toasts.info(message);
                WaitDialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        finish();
    }

    @Override
    protected View init() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // View锁定
    private void lockView() {
        // Shows the wait dialog and disables the number field and send button, so the phone flow
        // can't be restarted while a request is pending.
        WaitDialog.show("加载中");
        binding.loginSenderVerifyCodeButton.setEnabled(false);
        binding.loginPhoneNumberInput.setEnabled(false);
    }

    // View 解锁
    private void unLockView() {
        // Reverses lockView; the failure and cancel paths call it so the user can retry.
        binding.loginSenderVerifyCodeButton.setEnabled(true);
        binding.loginPhoneNumberInput.setEnabled(true);
        WaitDialog.dismiss();
    }


    @Override
    public void onClick(View view) {
        // 第一步按钮点击
        String phoneNumber = Objects.requireNonNull(binding.loginPhoneNumberInput.getText()).toString();
        if (Strings.isBlank(phoneNumber)) {
            Toasts.info(R.drawable.ic_warn, "请输入手机号");
            return;
        }
        // Blank and malformed numbers return before lockView, so nothing needs unlocking on these
        // paths.
        if (!Strings.isValidPhoneNumber(phoneNumber)) {
            Toasts.info(R.drawable.ic_warn, "手机号错误");
            return;
        }
        // 首先进行人机交互登录
        lockView();

        long timestamp = System.currentTimeMillis();
        // The sign is the MD5 of the millisecond timestamp followed by a fixed suffix, e.g.
        // timestamp 1000 gives md5("1000tunine"); both values go to prehandle together.
        String sign = MessageDigests.md5(timestamp + "tunine");
        CaptchaService captchaService = Retrofit2Builder.get(CaptchaService.class);
        // On success the controls stay locked while the captcha dialog takes over; only the
        // failure branches unlock.
        captchaService.prehandle(timestamp, sign).enqueue(new TunineCallBack<Result<PrepareCaptchaBody>>() {
            public void success(Result<PrepareCaptchaBody> prepareCaptchaBodyResult) {
                if (!prepareCaptchaBodyResult.isSuccess()) {
                    unLockView();
                    Toasts.info(R.drawable.ic_error, prepareCaptchaBodyResult.getMessage());
                    return;
                }
                PrepareCaptchaBody prepareCaptchaBody = prepareCaptchaBodyResult.getData();
                showCaptchaDialog(prepareCaptchaBody, phoneNumber);
            }

            @Override
            public void fail(String message) {
                Toasts.info(R.drawable.ic_error, message);
                unLockView();
            }
        });
    }

    /**
     * Opens the captcha page for the session; its outcome comes back through success, fail and
     * close below.
     */
    private void showCaptchaDialog(PrepareCaptchaBody prepareCaptchaBody, String phoneNumber) {
        String captchaSession = prepareCaptchaBody.getCaptcha_session();
        // 开启人机交互
        CaptchaWebFragmentDialog captchaWebFragment = new CaptchaWebFragmentDialog(this, captchaSession, phoneNumber, this);
        // Touching outside can't close the dialog; showing it locks the controls again, and cancel
        // or dismiss unlocks them.
        captchaWebFragment.setCanceledOnTouchOutside(false);
        captchaWebFragment.setOnShowListener(dialogInterface -> lockView());
        captchaWebFragment.setOnCancelListener(dialogInterface -> unLockView());
        captchaWebFragment.setOnDismissListener(dialogInterface -> unLockView());
        captchaWebFragment.show();
    }

    /**
     * 人机交互成功
     *
     * @param captchaSession 人机交互token
     * @param phoneNumber    手机号
     */
    @Override
    public void success(CaptchaWebFragmentDialog captchaWebFragmentDialog, String captchaSession, String phoneNumber) {
        // Runs when the captcha passes: fetches the SMS app secret, then senderSms sends the code
        // along with the captcha session.
        WaitDialog.show("正在请求验证码");
        // 获取AppSecret
        SmsService smsService = Retrofit2Builder.get(SmsService.class);
        smsService.getAppSecret().enqueue(new TunineCallBack<Result<SmsAppSecretVO>>() {
            @Override
            public void success(Result<SmsAppSecretVO> appSecretVOResult) {
                if (!appSecretVOResult.isSuccess()) {
                    Toasts.info(R.drawable.ic_error, appSecretVOResult.getMessage());
                    unLockView();
                    return;
                }
                // 拿到AppSecret，请求发送短信验证码
                senderSms(smsService, captchaSession, phoneNumber, appSecretVOResult.getData());
            }

            @Override
            public void fail(String message) {
                Toasts.info(R.drawable.ic_error, message);
                unLockView();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result of the QQ login screen to the Tencent SDK, which then calls
        // onComplete, onError or onCancel on this listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    /**
     * Sends the code request; success unlocks and moves on to the code entry screen, and any
     * failure unlocks and shows the message.
     */
    private void senderSms(SmsService smsService, String captchaSession, String phoneNumber, SmsAppSecretVO appSecretVO) {
        WaitDialog.show("正在发送");
        LoginVerifyDTO loginVerifyDTO = new LoginVerifyDTO();
        loginVerifyDTO.setAuthSession(captchaSession);
        loginVerifyDTO.setPhoneNumber(phoneNumber);
        // The app secret goes as its own argument, apart from the body, which carries the captcha
        // session and the phone number.
        smsService.senderSms(appSecretVO.getAppSecret(), loginVerifyDTO).enqueue(new TunineCallBack<Result<SmsRequestVO>>() {
            @Override
            public void success(Result<SmsRequestVO> smsRequestVOResult) {
                WaitDialog.dismiss();
                if (smsRequestVOResult.isSuccess()) {
                    Toasts.info(R.drawable.ic_success, "验证码已发送至您的手机");
                    unLockView();
                    // 跳转到输入验证码页面
                    onVerifyCodeSenderSuccess(captchaSession, phoneNumber, appSecretVO.getAppSecret(), smsRequestVOResult.getData());
                } else {
                    Toasts.info(R.drawable.ic_error, smsRequestVOResult.getMessage());
                    unLockView();
                }
            }

            @Override
            public void fail(String message) {
                WaitDialog.dismiss();
                Toasts.info(R.drawable.ic_error, message);
                unLockView();
            }
        });
    }

    /**
     * The next screen receives the phone number, the SMS id from the send response and the app
     * secret as intent extras.
     */
    private void onVerifyCodeSenderSuccess(String captchaSession, String phoneNumber, String appSecret, SmsRequestVO smsRequestVO) {
        Intent intent = new Intent(this, LoginSmsActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("smsId", smsRequestVO.getSmsId());
        intent.putExtra("appSecret", appSecret);
        startActivity(intent);
    }

    @Override
    public void onWarning(int ret) {

    }

    /**
     * 人机交互失败
     *
     * @param errCount 失败的次数
     */
    @Override
    public void fail(CaptchaWebFragmentDialog captchaWebFragmentDialog, String message, int errCount) {
        // Below five failed attempts nothing happens, so the dialog stays open for another try and
        // the controls stay locked; from the fifth on the controls unlock and a limit message is
        // shown.
        if (errCount >= 5) {
            unLockView();
            Toasts.info(R.drawable.ic_error, getString(R.string.error_arrive_limit));
        }
    }

    /**
     * 人机交互被叉掉了
     */
    @Override
    public void close(CaptchaWebFragmentDialog captchaWebFragmentDialog, String message) {
        // Closing the captcha ends the phone flow, so the controls are unlocked for a new attempt.
        unLockView();
        WaitDialog.dismiss();
    }

    @Override
    public void onComplete(Object o) {
        // The SDK result is cast to JSONObject; a missing ret, openid, msg or access_token key
        // makes the getters throw JSONException, which the catch below handles.
        JSONObject jsonObject = (JSONObject) o;
        try {
            int ret = jsonObject.getInt("ret");
            String openid = jsonObject.getString("openid");
            String msg = jsonObject.getString("msg");
            String access_token = jsonObject.getString("access_token");

            // A ret of 0 means authorization succeeded; any other value shows msg and stops.
            if (ret != 0) {
                Toasts.info(R.drawable.ic_error, msg);
                WaitDialog.dismiss();
            } else {
                // The wait dialog shown when QQ login started stays up, and only its text changes.
                WaitDialog.setMessage("授权成功,正在登录");
                // 请求用户信息接口登录
                UserService userService = Retrofit2Builder.get(UserService.class);
                UserOauthLoginDTO userOauthLoginDTO = new UserOauthLoginDTO();
                // The server login carries the device's phone number from Devices, the QQ openid
                // and the access token, tagged with the channel QQ.
                userOauthLoginDTO.setMobile(Devices.getCurrentMobile(LoginActivity.this));
                userOauthLoginDTO.setAccessToken(access_token);
                userOauthLoginDTO.setOpenId(openid);
                userOauthLoginDTO.setChannel("QQ");
                userService.loginOauth2(userOauthLoginDTO).enqueue(new TunineCallBack<Result<LoginUserVO>>() {
                    @Override
                    public void success(Result<LoginUserVO> loginUserVOResult) {
                        if (!loginUserVOResult.isSuccess()) {
                            Toasts.info(R.drawable.ic_error, loginUserVOResult.getMessage());
                            WaitDialog.dismiss();
                            return;
                        }
                        // The logged-in user is stored before SetupActivity starts, and this
                        // screen finishes so that back does not return to it.
                        CurrentUserCache cache = new CurrentUserCache(MMKVCache.get());
                        cache.login(loginUserVOResult.getData());
                        start(SetupActivity.class);
                        finish();
                    }

                    @Override
                    public void fail(String message) {
                        Toasts.info(R.drawable.ic_error, message);
                        WaitDialog.dismiss();
                    }
                });
            }
        } catch (JSONException e) {
            // Parse failures show the exception message and close the wait dialog.
            Toasts.info(R.drawable.ic_error, e.getMessage());
            WaitDialog.dismiss();
        }
    }

    @Override
    public void onError(UiError uiError) {
        // Both QQ error and cancel only close the wait dialog opened by the QQ button.
        WaitDialog.dismiss();
    }

    @Override
    public void onCancel() {
        WaitDialog.dismiss();
    }
}
