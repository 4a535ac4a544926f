/*
 * Adds load-more to SwipeRefreshLayout: it watches the first direct ListView child and, when the
 * last row is visible and the finger has moved up by at least touchSlop, calls onLoad. The check
 * runs on finger lift and when a scroll settles; isLoading, set before onLoad, blocks further
 * calls until the caller clears it.
 */
package com.quaralia.wssb.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的布局：子视图中的ListView滑到最后一行并且手指上拉时，调用OnLoadListener.onLoad()
 * 加载下一页；加载期间不再触发，直到调用方setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * 上拉至少这么远才算加载更多的手势.
     */
    private final int touchSlop;
    /**
     * Found in onLayout, so it is null until the first layout and isBottom is false till then.
     */
    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean isLoading = false;
    // 按下时与最后一次移动时的纵坐标
    private float yDown, yLast;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 布局中的ListView是本布局的直接子视图，第一次布局时找到它并监听其滚动
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    listView = (ListView) getChildAt(i);
                    // An AbsListView has a single scroll listener, so this replaces any set
                    // earlier on the list.
                    listView.setOnScrollListener(this);
                    break;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay comparable while the list moves
                // under the finger.
                yDown = event.getRawY();
                yLast = yDown;
                break;
            case MotionEvent.ACTION_MOVE:
                yLast = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 列表放不满一屏时不会滚动，抬起手指时判断
                if (canLoad()) {
                    loadData();
                }
                break;
            default:
                break;
        }
        // The event is only observed; passing it on keeps normal scrolling and pull-to-refresh
        // working.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 快速滑动停在底部时判断
        if (scrollState == SCROLL_STATE_IDLE && canLoad()) {
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private boolean canLoad() {
        // Example: yDown 900, yLast 860, touchSlop 24 gives 40 ≥ 24, an upward swipe; a downward
        // swipe gives a negative gap and never loads.
        return onLoadListener != null && !isLoading && !isRefreshing() && isBottom()
                && yDown - yLast >= touchSlop;
    }

    private boolean isBottom() {
        // An empty list never counts as bottom, so an empty page never asks for more.
        return listView != null && listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getCount() - 1;
    }

    private void loadData() {
        // 下一页需要新的上拉手势
        yDown = 0;
        yLast = 0;
        setLoading(true);
        // Loading is flagged before onLoad runs, so a second trigger during it is refused.
        onLoadListener.onLoad();
    }

    /**
     * 加载结束后由调用方置为false，才能再次加载.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        onLoadListener = loadListener;
    }

    /**
     * 加载更多的监听.
     */
    public interface OnLoadListener {
        void onLoad();
    }
}
