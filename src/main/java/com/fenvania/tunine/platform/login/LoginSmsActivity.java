/*
 * Runs the second step of SMS login: the user enters the code they received and the activity sends
 * it to the server. The phone number, SMS id and app secret come from the launching intent. A
 * background thread counts down from 60 seconds and updates a hint on the UI thread. When the
 * count ends, the hint becomes a tappable link that closes this screen. On a successful login it
 * posts a LoginEvent, stores the user in CurrentUserCache, opens SetupActivity and finishes
 * itself.
 */
package com.fenvania.tunine.platform.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.device.Devices;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivityLoginSmsBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.event.login.LoginEvent;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.datasource.service.user.UserSmsLoginDTO;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.setup.SetupActivity;
import com.qmuiteam.qmui.link.QMUILinkTouchMovementMethod;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LoginSmsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLoginSmsBinding binding;
    /**
     * Seconds left before a new code may be requested. The countdown thread decrements it, and
     * runnables posted to the UI thread read it, so each one shows the value the field holds when
     * it runs.
     */
    private int countdown = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding is assigned only in init() and is used just below, so the base class must have
        // called init() by the time this returns.
        super.onCreate(savedInstanceState);

        binding.loginSenderVerifyCodeButton.setOnClickListener(this);
        // Trace: the check 60 > 0 passes and the field drops to 59, so the first text shows 59.
        // After 60 passes, the check 0 > 0 fails and leaves the field at -1. The loop then ends
        // and the retry link replaces the text. An interrupt only cuts one sleep short.
        new Thread(() -> {
            while (countdown-- > 0) {
                try {
                    runOnUiThread(() -> {
                        binding.loginCountdown.setText("没有收到短信请在" + countdown + "秒后重新发送");
                        // While counting down, a tap on the hint only shows a toast asking the
                        // user to wait.
                        binding.loginCountdown.setOnClickListener(v -> Toasts.info("请稍后再重新发送"));
                    });
                    Thread.sleep(1000L);
                } catch (InterruptedException ignored) {
                }
            }
            runOnUiThread(() -> {
                SpannableString ss = new SpannableString("没有收到短信点击重新发送验证码");
                // The span covers characters 10 to 14, the last five of the message, in a blue
                // colour. Tapping it finishes this activity.
                ss.setSpan(new QMUITouchableSpan(Color.parseColor("#5F96D1"), Color.GRAY, Color.WHITE, Color.WHITE) {
                    @Override
                    public void onSpanClick(View widget) {
                        LoginSmsActivity.this.finish();
                    }
                }, 10, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.loginCountdown.setText(ss);
                // Without this movement method the span would not receive touches. The plain click
                // listener is removed so the old toast no longer fires.
                binding.loginCountdown.setMovementMethod(QMUILinkTouchMovementMethod.getInstance());
                binding.loginCountdown.setOnClickListener(null);
            });
        }).start();
        binding.loginDetailText.setText("未登录的手机号登录后将自动创建账号");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen, as back would.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected View init() {
        binding = ActivityLoginSmsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {

        // A code that is blank or shorter than 4 characters is rejected with a warning before any
        // request is made.
        String verifyCode = binding.verifyCodeText.getText().toString();
        //验证码为空或过短
        if (Strings.isBlank(verifyCode) || verifyCode.length() < 4) {
            Toasts.info(R.drawable.ic_warn, getString(R.string.enter_verify_code));
            return;
        }

        final UserService service = Retrofit2Builder.get(UserService.class);

        final UserSmsLoginDTO dto = new UserSmsLoginDTO();

        final Intent intent = getIntent();

        // These extras are put there by whoever launched this activity; any that is missing reads
        // as null.
        final String phoneNumber = intent.getStringExtra("phoneNumber");
        final String smsId = intent.getStringExtra("smsId");
        final String appSecret = intent.getStringExtra("appSecret");

        dto.setSmsId(smsId);
        dto.setPhoneNumber(phoneNumber);
        dto.setVerifyCode(verifyCode);
        dto.setMobile(Devices.getCurrentMobile(this));

        // The appSecret extra goes as a separate argument to loginSms, apart from the DTO.
        final Call<Result<LoginUserVO>> call = service.loginSms(appSecret, dto);

        // The button stays disabled while the request is pending, so repeated taps cannot send
        // duplicate logins. Every callback path below either re-enables it or finishes the
        // activity.
        binding.loginSenderVerifyCodeButton.setEnabled(false);

        final WaitDialog waitDialog = WaitDialog.show("正在加载");

        call.enqueue(new TunineCallBack<Result<LoginUserVO>>() {
            @Override
            public void success(Result<LoginUserVO> result) {

                // A response that arrives but is not marked successful is handled like a failure:
                // the dialog closes, the server message is shown and the button is enabled again.
                if (!result.isSuccess()) {
                    waitDialog.doDismiss();
                    Toasts.info(R.drawable.ic_error, result.getMessage());
                    binding.loginSenderVerifyCodeButton.setEnabled(true);
                    return;
                }
                waitDialog.doDismiss();
                // Listeners are notified first, then the user is saved, then setup opens and this
                // screen closes.
                EventBus.getDefault().post(new LoginEvent());
                new CurrentUserCache(MMKVCache.get()).login(result.getData());
                start(SetupActivity.class);
                finish();
            }

            @Override
            public void fail(String message) {
                // Network or parse failures reach here with a message. This path undoes the same
                // UI state as the unsuccessful-result branch.
                waitDialog.doDismiss();
                Toasts.info(R.drawable.ic_error, message);
                binding.loginSenderVerifyCodeButton.setEnabled(true);
            }
        });
    }
}
