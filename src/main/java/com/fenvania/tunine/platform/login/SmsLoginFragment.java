/*
 * Shows SMS-code login as a bottom sheet instead of a full activity. The phone number, SMS id and
 * app secret travel through the fragment arguments and are copied into fields in onCreate. The
 * view only wires the code input and the submit button. Tapping the button validates the code,
 * sends the login request and, on success, posts a LoginEvent, saves the user, starts
 * SetupActivity and finishes the host activity. Any failure closes the wait dialog, shows a toast
 * and re-enables the button.
 */
package com.fenvania.tunine.platform.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.device.Devices;
import com.fenvania.tunine.common.retrofit2.callback.TunineCallBack;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.common.view.edittext.VerifyCodeEditText;
import com.fenvania.tunine.databinding.FragmentLoginSmsBinding;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.event.login.LoginEvent;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.datasource.service.user.UserSmsLoginDTO;
import com.fenvania.tunine.platform.setup.SetupActivity;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Bottom-sheet variant of the SMS login. The constructor puts its values into the fragment's
 * arguments, which onCreate reads back, so a re-created sheet keeps them.
 */
public class SmsLoginFragment extends BottomSheetDialogFragment implements VerifyCodeEditText.OnInputListener, View.OnClickListener {

    /**
     * These three fields are filled from the arguments in onCreate, and onClick copies them into
     * the request.
     */
    private String phoneNumber;
    private String smsId;
    private String appSecret;
    private FragmentLoginSmsBinding binding;

    /**
     * The no-argument constructor lets the framework re-create the sheet. The values then come
     * only from the saved arguments.
     */
    public SmsLoginFragment() {
    }

    /**
     * The values are stored as arguments rather than set on fields, because fields set here would
     * be lost if the fragment is re-created.
     */
    public SmsLoginFragment(String phoneNumber, String smsId, String appSecret) {
        Bundle arguments = new Bundle();
        arguments.putString("phoneNumber", phoneNumber);
        arguments.putString("smsId", smsId);
        arguments.putString("appSecret", appSecret);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, so a sheet built with the empty
        // constructor and never given arguments fails here.
        phoneNumber = requireArguments().getString("phoneNumber");
        smsId = requireArguments().getString("smsId");
        appSecret = requireArguments().getString("appSecret");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached (false), because the dialog fragment adds it to its own
        // container.
        binding = FragmentLoginSmsBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The input listener is registered, but its three callbacks below do nothing. A login
        // starts only from the button.
        binding.verifyCodeText.setOnInputListener(this);
        binding.loginSenderVerifyCodeButton.setOnClickListener(this);
    }

    @Override
    public void onComplete(String content) {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onChange(String text) {

    }

    @Override
    public void onClick(View v) {

        // The code is read through VerifyCodeEditText.getInputValue. It must be non-blank and at
        // least 4 characters, or a warning toast is shown and nothing is sent.
        String verifyCode = binding.verifyCodeText.getInputValue();
        //验证码为空或过短
        if (Strings.isBlank(verifyCode) || verifyCode.length() < 4) {
            Toasts.info(R.drawable.ic_warn, getString(R.string.enter_verify_code));
            return;
        }

        final UserService service = Retrofit2Builder.get(UserService.class);

        final UserSmsLoginDTO dto = new UserSmsLoginDTO();

        dto.setSmsId(this.smsId);
        dto.setPhoneNumber(this.phoneNumber);
        dto.setVerifyCode(verifyCode);
        // getContext() gives the host context that Devices.getCurrentMobile uses to describe the
        // device.
        dto.setMobile(Devices.getCurrentMobile(this.getContext()));

        final Call<Result<LoginUserVO>> call = service.loginSms(appSecret, dto);

        // The button is disabled until a callback runs, so a second tap cannot start a parallel
        // login.
        binding.loginSenderVerifyCodeButton.setEnabled(false);

        final WaitDialog waitDialog = WaitDialog.show("正在加载");

        call.enqueue(new TunineCallBack<Result<LoginUserVO>>() {
            @Override
            public void success(Result<LoginUserVO> result) {

                // The server answered but rejected the login. The same cleanup as fail() runs,
                // using the server's message.
                if (!result.isSuccess()) {
                    waitDialog.doDismiss();
                    Toasts.info(R.drawable.ic_error, result.getMessage());
                    binding.loginSenderVerifyCodeButton.setEnabled(true);
                    return;
                }
                waitDialog.doDismiss();
                EventBus.getDefault().post(new LoginEvent());
                new CurrentUserCache(MMKVCache.get()).login(result.getData());

                // The setup screen is launched from this fragment's context.
                // requireActivity().finish() then closes the activity hosting the sheet, so back
                // does not return to the login.
                Intent intent = new Intent(getContext(), SetupActivity.class);
                startActivity(intent);
                requireActivity().finish();
            }

            @Override
            public void fail(String message) {
                // Transport-level failures land here. The wait dialog is dismissed first so it
                // never stays on screen behind the toast.
                waitDialog.doDismiss();
                Toasts.info(R.drawable.ic_error, message);
                binding.loginSenderVerifyCodeButton.setEnabled(true);
            }
        });
    }

}
