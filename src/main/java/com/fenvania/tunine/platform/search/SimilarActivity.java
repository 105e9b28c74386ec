/*
 * Shows images related to one image: it reads fingerprint and primaryColor from the intent, moves
 * the toolbar below the status bar, and hosts a single SimilarFragment whose callback writes the
 * found count into the header.
 */
package com.fenvania.tunine.platform.search;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvania.tunine.adapter.viewpager.TunineViewPagerAdapter;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.databinding.ActivitySimilarBinding;
import com.fenvania.tunine.platform.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class SimilarActivity extends BaseActivity {
    private ActivitySimilarBinding binding;

    @Override
    protected View init() {
        binding = ActivitySimilarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.similarInfoToolbar.setTitle("相关图像");
        String fingerprint = getIntentString("fingerprint");
        String primaryColor = getIntentString("primaryColor");
        // Only fingerprint is required; when it is blank a toast appears and the title stays set,
        // but no pager is built. primaryColor is passed on as read.
        if (Strings.isBlank(fingerprint)) {
            Toasts.info("参数丢失");
            return;
        }
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        FrameLayout.LayoutParams infoToolbarLayout = (FrameLayout.LayoutParams) binding.similarInfoToolbar.getLayoutParams();
        // The top margin equals the status bar height, so the toolbar is not drawn under it.
        infoToolbarLayout.topMargin = statusbarHeight;
        binding.similarInfoToolbar.setLayoutParams(infoToolbarLayout);
        TunineViewPagerAdapter adapter = new TunineViewPagerAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.addFragment(new SimilarFragment(fingerprint,primaryColor, result -> {
            // For a total of 12 the header reads 共找到12张相关图像.
            binding.similarInfoDetail.setText("共找到" + result.getTotal() + "张相关图像");
        }));
        binding.similarInfoViewpager.setAdapter(adapter);
    }
}
