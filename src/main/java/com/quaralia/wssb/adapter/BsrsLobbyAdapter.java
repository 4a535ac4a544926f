/*
 * Gives NameListAdapter the hall name to show for each entry.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJBsrsLobbyModel;

import java.util.List;

/**
 * 大厅列表适配器.
 */
public class BsrsLobbyAdapter extends NameListAdapter<SMZJBsrsLobbyModel> {

    /**
     * Shows LobbyName for each item.
     */
    public BsrsLobbyAdapter(List<SMZJBsrsLobbyModel> itemList, Context context) {
        // This constructor takes (list, context) while the base takes (context, list), so the
        // order is swapped here.
        super(context, itemList);
    }

    @Override
    protected String nameOf(SMZJBsrsLobbyModel model) {
        return model.LobbyName;
    }
}
