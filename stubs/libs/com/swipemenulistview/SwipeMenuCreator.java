package com.swipemenulistview;

/*
 * Stand-in for the swipe-menu list view library, which no registry serves: the callback through
 * which a SwipeMenuListView asks its owner for the buttons of a row's menu.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
