package com.fenvania.tunine.common.listener;

/**
 * The same contract as BaseAppBarStateChangeListener, under the name the profile, album and tag
 * screens use.
 */
public abstract class AppBarStateChangeListener extends BaseAppBarStateChangeListener {
}
