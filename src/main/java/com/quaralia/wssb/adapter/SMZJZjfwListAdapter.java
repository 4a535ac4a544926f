/*
 * Lists agency organisations by ORG_NAME in one-line striped rows.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJZjfwListModel;

import java.util.List;

/**
 * 中介服务机构列表适配器.
 */
public class SMZJZjfwListAdapter extends NameListAdapter<SMZJZjfwListModel> {

    /**
     * Shows ORG_NAME for each item.
     */
    public SMZJZjfwListAdapter(List<SMZJZjfwListModel> itemList, Context context) {
        // The argument order here is list, then context, the reverse of the base constructor.
        super(context, itemList);
    }

    @Override
    protected String nameOf(SMZJZjfwListModel model) {
        return model.ORG_NAME;
    }
}
