package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.AppointmentListModel;

import java.util.List;

/**
 * 我的预约列表适配器：每行可取消预约，取消交给实现DeleteItemListener的context.
 */
public class AppointmentListAdapter extends BaseAdapter {

    private Context context;
    private List<AppointmentListModel> itemList;
    private DeleteItemListener deleteHandler;

    /**
     * The context must implement DeleteItemListener, or this cast throws ClassCastException.
     */
    public AppointmentListAdapter(Context context, List<AppointmentListModel> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.deleteHandler = (DeleteItemListener) context;
    }

    @Override
    public int getCount() {
        return this.itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        RecordViewHolder holder;
        if (view == null) {
            holder = new RecordViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.wssb_item_record, null);
            holder.titleView = (TextView) view.findViewById(R.id.wssb_item_title);
            holder.subView = (TextView) view.findViewById(R.id.wssb_item_sub);
            holder.dateView = (TextView) view.findViewById(R.id.wssb_item_date);
            holder.statusView = (TextView) view.findViewById(R.id.wssb_item_status);
            holder.actionView = (TextView) view.findViewById(R.id.wssb_item_action);
            view.setTag(holder);
        } else {
            holder = (RecordViewHolder) view.getTag();
        }

        //行条纹
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        AppointmentListModel model = this.itemList.get(position);
        holder.titleView.setText(model.TaskName);
        holder.subView.setText(model.AppointmentTime);
        holder.statusView.setText(model.YuYueStatus);
        holder.actionView.setVisibility(View.VISIBLE);
        // Rebound on every bind, so a recycled row cancels the appointment it now shows.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHandler.deleteItem(position);
            }
        });
        return view;
    }

    /**
     * Implemented by the hosting context. It receives the position of the row whose cancel link
     * was tapped; the adapter does not remove the row itself.
     */
    public interface DeleteItemListener {
        void deleteItem(int position);
    }

    static class RecordViewHolder {
        TextView titleView, subView, dateView, statusView, actionView;
    }
}
