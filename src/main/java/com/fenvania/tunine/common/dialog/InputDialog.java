/*
 * Bottom-aligned text input dialog with save and cancel buttons that opens with the soft keyboard
 * showing. Title, hint and starting text are only stored by their setters and are applied to the
 * views in onCreate, so they must be set before the first show. Save passes non-blank input to the
 * listener, and cancel closes the dialog.
 */
package com.fenvania.tunine.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.fenvania.tunine.R;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.databinding.ViewInputBinding;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

/**
 * 输入弹窗
 */
public class InputDialog extends AlertDialog {
    private ViewInputBinding binding;
    /**
     * Receives the dialog and the entered text. Save does not dismiss, so the listener decides
     * whether to close.
     */
    private onInputListener listener;
    private String title;
    private String hint;
    private String defaultText;

    public onInputListener getListener() {
        return listener;
    }

    public void setListener(onInputListener listener) {
        this.listener = listener;
    }

    /**
     * Because this takes a String, it overloads rather than overrides the dialog's CharSequence
     * setTitle. A String argument is only stored and applied by initViews.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null until onCreate inflates the layout, which happens on the first show.
     */
    public ViewInputBinding getBinding() {
        return binding;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 允许弹窗获取焦点并显示软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ADJUST_RESIZE shrinks the window above the keyboard so the bottom-aligned field stays
        // visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        binding = ViewInputBinding.inflate(LayoutInflater.from(getContext()));

        binding.create.setText("保存");
        binding.create.setTextColor(Color.WHITE);
        binding.cancel.setTextColor(Color.BLACK);
        binding.cancel.setText("取消");
        binding.create.setOnClickListener(v -> {
            String content = binding.viewInputEdittext.getText().toString();
            // Blank or whitespace-only input is ignored and the dialog stays open.
            if (Strings.isNotBlank(content)) {
                if (listener != null){
                    listener.onInput(this, content);
                }
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog.this.dismiss();
            }
        });
        setContentView(binding.getRoot());
        QMUIKeyboardHelper.showKeyboard(binding.viewInputEdittext, false);
        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Blank values leave the layout's own title, hint and text in place.
     */
    private void initViews() {
        if (Strings.isNotBlank(title)){
            binding.title.setTitle(title);
        }
        if (Strings.isNotBlank(hint)){
            binding.viewInputEdittext.setHint(hint);
        }
        if (Strings.isNotBlank(defaultText)){
            binding.viewInputEdittext.setText(defaultText);
        }
        // Puts the cursor after the default text; with no text the length is 0, so the cursor sits
        // at the start.
        binding.viewInputEdittext.setSelection(binding.viewInputEdittext.getText().length());
    }

    public InputDialog(@NonNull Context context) {
        super(context, R.style.FullScreenDialog);
    }

    public interface onInputListener {
        void onInput(InputDialog inputDialog, String content);
    }

}
