package com.quaralia.frame.core.controls;

/**
 * 侧滑菜单（页面持有其引用，销毁时释放）
 */
public class SideMenu {
}
