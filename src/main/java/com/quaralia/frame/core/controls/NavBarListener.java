/*
 * BaseActivity and BaseFragment implement it; BaseNavigationBar calls it from its buttons.
 */
package com.quaralia.frame.core.controls;

/**
 * 导航条按钮的点击回调
 */
public interface NavBarListener {
    void onNBBack();

    void onNBRight();
}
