/*
 * Inflates a layout holding a box container and an input, adds six square TextViews to the
 * container, and mirrors the input's text into them after every edit. The input is made invisible
 * but keeps focus and the keyboard, so typing changes its text, the watcher redraws the boxes and
 * then tells the listener. The boxes hold no state of their own; getInputValue reads the input.
 */
package com.fenvania.tunine.common.view.edittext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvania.tunine.R;
import com.fenvania.tunine.databinding.ViewVerifyCodeBinding;

/**
 * A row of digit boxes for a verification code. The digits go into a hidden input laid over the
 * boxes; each box shows one digit, and the box of the next digit is highlighted.
 */
public class VerifyCodeEditText extends FrameLayout {

    /**
     * Sets the box count, the input's maximum length and the length that counts as complete.
     */
    private static final int NUMBER = 6;

    private final ViewVerifyCodeBinding binding;
    private OnInputListener onInputListener;

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewVerifyCodeBinding.inflate(LayoutInflater.from(context), this, true);
        int width = getResources().getDimensionPixelSize(R.dimen.default_vcet_width);
        binding.llContainer.setDividerDrawable(getContext().getDrawable(R.drawable.vcet_shape_divider));
        // The divider goes only between boxes, not before the first or after the last.
        binding.llContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        for (int i = 0; i < NUMBER; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.default_vcet_text_size));
            binding.llContainer.addView(box, new LinearLayout.LayoutParams(width, width));
        }
        binding.etInput.setBackground(null);
        binding.etInput.setCursorVisible(false);
        // Transparent text, no cursor and no background leave only the boxes visible while the
        // input still takes touches and keys.
        binding.etInput.setTextColor(Color.TRANSPARENT);
        binding.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at six digits, so onComplete fires at length six and longer pasted text is
        // cut.
        binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showInput();
                // Boxes are refreshed even when no listener is set.
                if (onInputListener == null) return;
                String text = s.toString();
                onInputListener.onChange(text);
                // onChange comes first on every edit; onComplete and onClear follow at six digits
                // or at empty text.
                if (text.length() == NUMBER) onInputListener.onComplete(text);
                if (text.isEmpty()) onInputListener.onClear();
            }
        });
        showInput();
    }

    private void showInput() {
        String text = getInputValue();
        for (int i = 0; i < NUMBER; i++) {
            TextView box = (TextView) binding.llContainer.getChildAt(i);
            box.setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
            // The box at index text.length() is highlighted: with "12" box 2 is; with six digits
            // no index matches, so none is.
            box.setBackgroundResource(i == text.length() ? R.drawable.vcet_shape_bg_focus : R.drawable.vcet_shape_bg_normal);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public String getInputValue() {
        return binding.etInput.getText().toString();
    }

    public interface OnInputListener {
        void onComplete(String content);

        void onChange(String text);

        void onClear();
    }
}
