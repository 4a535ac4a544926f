package com.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/*
 * Stand-in for the swipe-menu list view library, which no registry serves: a ListView whose rows
 * carry a menu built by the SwipeMenuCreator. A swipe to the left on a row shows its menu buttons
 * beside the row, a swipe to the right hides them. A tap on a button runs
 * performMenuItemClick(position, index), which calls the OnMenuItemClickListener with (position,
 * menu, index) and hides the menu. While a swipe is under way the SwipeRefreshLayout given to
 * setSwipeRefreshLayout is disabled, so the gesture does not start a refresh.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean refreshWasEnabled;
    /** Adapter position of the row whose menu is shown, -1 for none. */
    private int openPosition = -1;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = -1;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * What a tap on button index of the menu of the row at position does: hides the menu and
     * calls the menu-item click listener. Returns false when no listener is set.
     */
    public boolean performMenuItemClick(int position, int index) {
        MenuRow row = findRow(position);
        SwipeMenu menu = row != null && row.menu != null ? row.menu : createMenu();
        showMenu(-1);
        if (menuItemClickListener == null) {
            return false;
        }
        menuItemClickListener.onMenuItemClick(position, menu, index);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            if (!swiping && Math.abs(dx) > touchSlop
                    && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                // left opens the touched row's menu, right closes it
                showMenu(dx < 0 ? rowPositionAt((int) downX, (int) downY) : -1);
                if (swipeRefreshLayout != null) {
                    refreshWasEnabled = swipeRefreshLayout.isEnabled();
                    swipeRefreshLayout.setEnabled(false);
                }
                // the rows and the list drop the press, so the swipe is not taken as a click
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (swiping) {
                swiping = false;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(refreshWasEnabled);
                }
                return true;
            }
            break;
        }
        return swiping || super.dispatchTouchEvent(ev);
    }

    private int rowPositionAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return -1;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? ((MenuRow) child).position : -1;
    }

    private MenuRow findRow(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow && ((MenuRow) child).position == position) {
                return (MenuRow) child;
            }
        }
        return null;
    }

    /**
     * Unlike the library, where the touched row slides with the finger and its menu eases open or
     * shut, this stub only switches the button strip between shown and gone at once, and the row's
     * content narrows beside the buttons instead of moving aside.
     */
    private void showMenu(int position) {
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow) {
                ((MenuRow) child).setOpen(((MenuRow) child).position == openPosition);
            }
        }
    }

    private SwipeMenu createMenu() {
        SwipeMenu menu = new SwipeMenu();
        if (menuCreator != null) {
            menuCreator.create(menu);
        }
        return menu;
    }

    /** A row: the adapter's view, then its menu buttons, shown only while the menu is open. */
    private class MenuRow extends LinearLayout {
        View content;
        final LinearLayout menuView;
        SwipeMenu menu;
        int position;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            menuView = new LinearLayout(context);
            menuView.setOrientation(HORIZONTAL);
            menuView.setVisibility(GONE);
        }

        void setContent(View view) {
            if (view == content) {
                return;
            }
            removeAllViews();
            content = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(view, new LinearLayout.LayoutParams(0, height, 1f));
            addView(menuView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void setMenu(SwipeMenu menu) {
            this.menu = menu;
            menuView.removeAllViews();
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView button = new ImageView(getContext());
                button.setBackgroundDrawable(item.getBackground());
                button.setImageDrawable(item.getIcon());
                button.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performMenuItemClick(position, index);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(
                        item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        void setOpen(boolean open) {
            menuView.setVisibility(open ? VISIBLE : GONE);
        }
    }

    /** Puts each of the wrapped adapter's views into a MenuRow; everything else is passed on. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView
                    : new MenuRow(getContext());
            row.setContent(adapter.getView(position, row.content, parent));
            row.position = position;
            if (row.menu == null && menuCreator != null) {
                row.setMenu(createMenu());
            }
            row.setOpen(position == openPosition);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
