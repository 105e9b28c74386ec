/*
 * Adds nothing to AppCompatEditText beyond its own type.
 */
package com.fenvania.tunine.common.view.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The hidden input of VerifyCodeEditText.
 */
public class PwdEditText extends AppCompatEditText {

    /**
     * Only the two-argument constructor exists, so it can be inflated from XML.
     */
    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
