package com.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the swipe-menu list view library, which no registry serves: the buttons of one
 * row's menu, in the order they were added (the index passed to the menu-item click listener).
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
