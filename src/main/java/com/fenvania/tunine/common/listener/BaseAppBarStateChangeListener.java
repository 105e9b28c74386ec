package com.fenvania.tunine.common.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns each offset change of an AppBarLayout into a state: EXPANDED at offset 0, COLLAPSED once
 * the whole scroll range is used, IDLE in between. Every change is reported, with its offset.
 */
public abstract class BaseAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets are 0 when fully expanded and grow negative as the bar collapses.
        if (verticalOffset == 0) {
            onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
        } else {
            onStateChanged(appBarLayout, State.IDLE, verticalOffset);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);
}
