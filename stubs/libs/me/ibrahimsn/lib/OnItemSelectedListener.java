package me.ibrahimsn.lib;

/**
 * Stand-in for SmoothBottomBar's OnItemSelectedListener (me.ibrahimsn.lib, not served by Maven
 * Central).
 */
public interface OnItemSelectedListener {
    boolean onItemSelect(int pos);
}
