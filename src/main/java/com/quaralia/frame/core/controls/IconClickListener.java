/*
 * which is the zero-based position of the tapped title in the titles array.
 */
package com.quaralia.frame.core.controls;

/**
 * 弹出菜单（HorizontalPopup / VerticalPopup）的点击回调
 */
public interface IconClickListener {
    void iconClick(int which);
}
