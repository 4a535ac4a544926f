/*
 * Shows the settings screen: a list of SetItem rows built by SettingsItemsBuilder, and a quit
 * button labelled with the current login id. Each row shows the item's title and tips, and a row
 * click runs that item's own listener, so the actions live with the items. The button logs out
 * through ApiClient.
 */
package com.quaralia.mobileoa.actys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.common.SettingsItemsBuilder;
import com.quaralia.mobileoa.model.SetItem;
import com.quaralia.wssb.api.UserSession;

import java.util.List;

/**
 * 设置
 */
public class MOASettingActivity extends MOABaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    ListView setListView;
    Button quitButton;
    /**
     * Built once in onCreate; both the adapter and onItemClick index into it.
     */
    List<SetItem> itemList;

    @Override
    public void onClick(View view) {
        if (view == quitButton) {
            quitLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getNbBar().setNBTitle("设置");
        // The layout must be set before the findViewById lookups below. itemList is built before
        // the adapter is attached, because getCount reads it.
        setLayout(R.layout.moa_setting);

        setListView = (ListView) findViewById(R.id.setListView);
        setListView.setOnItemClickListener(this);
        itemList = new SettingsItemsBuilder(this).buildSetItems();
        setListView.setAdapter(new SetListAdapter());

        quitButton = (Button) findViewById(R.id.quitButton);
        String userAccount = UserSession.getLoginId();
        quitButton.setText("退出当前账号(" + userAccount + ")");
        quitButton.setOnClickListener(this);
    }

    class SetListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; onItemClick works from the position instead.
            return 0;
        }

        /**
         * Inflates a row and caches its views in a ViewHolder tag only when no recycled view is
         * given, then writes the title and tips from the item at that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.moa_setlist_adapter, null);
                holder.titleItem = (TextView) convertView.findViewById(R.id.titleItem);
                holder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
                holder.tipsItem = (TextView) convertView.findViewById(R.id.tipsItem);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            SetItem item = itemList.get(position);
            holder.titleItem.setText(item.title);
            holder.tipsItem.setText(item.tips);
            return convertView;
        }
    }

    public class ViewHolder {
        public TextView titleItem;
        public ImageView ivArrow;
        public TextView tipsItem;
    }

    /**
     * The position indexes itemList directly, which holds because the adapter shows itemList in
     * order with no rows added.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SetItem item = itemList.get(position);
        item.listener.click();
    }

    /**
     * 退出登录
     */
    void quitLogin() {
        ApiClient.logout(getActivity());
    }
}
