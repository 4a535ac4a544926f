/*
 * Lists the items of a business by their taskname in one-line striped rows via NameListAdapter.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJWybSxModel;

import java.util.List;

/**
 * 业务事项列表适配器.
 */
public class WybSxAdapter extends NameListAdapter<SMZJWybSxModel> {

    /**
     * Shows taskname for each item.
     */
    public WybSxAdapter(Context context, List<SMZJWybSxModel> itemList) {
        // Context first, then list, matching the base constructor.
        super(context, itemList);
    }

    @Override
    protected String nameOf(SMZJWybSxModel model) {
        return model.taskname;
    }
}
