/*
 * Keeps its own list of NoticeModel items, filled through addNotices and emptied through
 * clearNotices, so callers never hand it a list. Each row shows the notice title and its start and
 * end values joined by a hyphen, with rows striped by position parity. Rows are recycled through a
 * holder, and the inflater comes from the parent's context, so no Context is stored.
 */
package com.quaralia.wssb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.NoticeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告列表适配器.
 */

public class NoticeListAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and never exposed; only the two methods below change it.
     */
    private List<NoticeModel> noticeList = new ArrayList<>();


    /**
     * Does not notify the list view, so a clear followed by addNotices causes a single refresh
     * that shows only the new items.
     */
    public void clearNotices() {
        noticeList.clear();
    }

    /**
     * Appends after any existing notices in the given order, then notifies so the list view asks
     * again for counts and rows.
     */
    public void addNotices(List<NoticeModel> notices) {
        noticeList.addAll(notices);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return noticeList.size();
    }

    @Override
    public Object getItem(int i) {
        return noticeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;

        if (convertView == null) {
            holder = new NoticeViewHolder();
            // The parent's context is used because the adapter holds no Context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_work_news, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);

            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        //行条纹
        if (i % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            convertView.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        NoticeModel model = noticeList.get(i);
        holder.nameView.setText(model.NoticeTitle);
        // Start and end are shown exactly as stored, joined by a hyphen, with no date formatting
        // applied.
        holder.timeView.setText(model.NoticeStartDate + "-" + model.NoticeEndDate);

        return convertView;
    }


    static class NoticeViewHolder {
        TextView nameView;
        TextView timeView;
    }
}
