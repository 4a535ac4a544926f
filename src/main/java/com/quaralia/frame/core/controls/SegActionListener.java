/*
 * ActionBarSeg passes the tapped segment's zero-based index after updating the selection.
 */
package com.quaralia.frame.core.controls;

/**
 * 导航条分段选择（ActionBarSeg）的切换回调
 */
public interface SegActionListener {
    void segAction(int index);
}
