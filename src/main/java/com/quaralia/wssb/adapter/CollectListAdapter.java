/*
 * Lists saved favourites of type SMZJCollectModel, each row showing ClientTitle and ouname plus a
 * delete control, with rows striped by position parity. The adapter removes nothing itself: the
 * constructor takes the Context as an ItemDeleteListener, and a tap on a row's delete control
 * passes that row's position to it. Removing the item and refreshing the list is left to that
 * host.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJCollectModel;

import java.util.List;

/**
 * 我的收藏列表适配器.
 */

public class CollectListAdapter extends BaseAdapter {

    private Context context;
    private List<SMZJCollectModel> collectList;
    private ItemDeleteListener deleteHandler;

    public CollectListAdapter(Context context, List<SMZJCollectModel> collectList) {
        this.context = context;
        this.collectList = collectList;
        // The context has to implement ItemDeleteListener; if it does not, this cast throws
        // ClassCastException while the adapter is being constructed.
        this.deleteHandler = (ItemDeleteListener) context;
    }

    @Override
    public int getCount() {
        return this.collectList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CollectViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.smzj_collectlistitem, null);
            holder = new CollectViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.collect_titile);
            holder.ouView = (TextView) view.findViewById(R.id.collect_ou);
            holder.deleteView = (TextView) view.findViewById(R.id.collect_delete);
            view.setTag(holder);
        } else {
            holder = (CollectViewHolder) view.getTag();
        }

        holder.titleView.setText(this.collectList.get(position).ClientTitle);
        holder.ouView.setText(this.collectList.get(position).ouname);
        // A new listener is attached on every bind and captures this call's position, so a
        // recycled delete control reports the row it currently shows rather than the one it showed
        // before.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteHandler.deleteItem(position);
            }
        });

        //行条纹
        if (position%2==0){
            // Stripes are reapplied on each bind because a recycled row keeps the background of
            // its previous position.
            view.setBackgroundResource(R.drawable.smzj_item_selector);
        } else {
            view.setBackgroundResource(R.drawable.smzj_item_selector1);
        }

        return view;
    }

    /**
     * Implemented by the hosting context; deleteItem receives the adapter position of the tapped
     * row, for example 2 for the third row.
     */
    public interface ItemDeleteListener {
        void deleteItem(int position);
    }

    static class CollectViewHolder {
        private TextView titleView, ouView, deleteView;
    }
}
