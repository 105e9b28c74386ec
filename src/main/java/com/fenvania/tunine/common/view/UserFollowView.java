/*
 * Compound row that inflates its follow layout into itself and exposes the binding, so callers can
 * fill in the fields directly. setTextSize sizes the follower, followee and ip value texts, while
 * setSubSize sizes their three label texts.
 */
package com.fenvania.tunine.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvania.tunine.databinding.ViewUserFollowBinding;

public class UserFollowView extends LinearLayoutCompat {

    public ViewUserFollowBinding binding;

    public UserFollowView(Context context) {
        this(context, null);
    }

    public UserFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Attaches the inflated layout to this view, so binding is set before the constructor
        // returns.
        binding = ViewUserFollowBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setTextSize(int size) {
        binding.followerNum.setTextSize(size);
        binding.ipText.setTextSize(size);
        binding.followeeNum.setTextSize(size);
    }

    public void setSubSize(int size) {
        binding.followeeText.setTextSize(size);
        binding.ipDetail.setTextSize(size);
        binding.followerText.setTextSize(size);
    }
}
