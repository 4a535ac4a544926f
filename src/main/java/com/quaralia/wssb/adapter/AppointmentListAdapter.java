package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.View;

import com.quaralia.wssb.models.AppointmentListModel;

import java.util.List;

/**
 * 我的预约列表适配器：每行可取消预约，取消交给实现DeleteItemListener的context.
 */
public class AppointmentListAdapter extends RecordListAdapter<AppointmentListModel> {

    private DeleteItemListener deleteHandler;

    /**
     * The context must implement DeleteItemListener, or this cast throws ClassCastException.
     */
    public AppointmentListAdapter(Context context, List<AppointmentListModel> itemList) {
        super(context, itemList);
        this.deleteHandler = (DeleteItemListener) context;
    }

    @Override
    protected void bind(RecordViewHolder holder, AppointmentListModel model, final int position) {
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
    }

    /**
     * Implemented by the hosting context. It receives the position of the row whose cancel link
     * was tapped; the adapter does not remove the row itself.
     */
    public interface DeleteItemListener {
        void deleteItem(int position);
    }
}
