/*
 * Lists the guide services by their HallName as one-line striped rows, through NameListAdapter.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJYdListModel;

import java.util.List;

/**
 * 引导服务列表适配器.
 */
public class SMZJYdListAdapter extends NameListAdapter<SMZJYdListModel> {

    /**
     * Shows HallName for each item.
     */
    public SMZJYdListAdapter(Context context, List<SMZJYdListModel> itemList) {
        super(context, itemList);
    }

    @Override
    protected String nameOf(SMZJYdListModel model) {
        // Returned as is; a null name reaches setText unchanged.
        return model.HallName;
    }
}
