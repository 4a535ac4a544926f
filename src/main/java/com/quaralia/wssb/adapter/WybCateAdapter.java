/*
 * Lists business categories by BUSINESSNAME in one-line striped rows via NameListAdapter.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJWybCateModel;

import java.util.List;

/**
 * 业务列表适配器.
 */
public class WybCateAdapter extends NameListAdapter<SMZJWybCateModel> {

    /**
     * Shows BUSINESSNAME for each item.
     */
    public WybCateAdapter(Context context, List<SMZJWybCateModel> itemList) {
        super(context, itemList);
    }

    @Override
    protected String nameOf(SMZJWybCateModel model) {
        // Returned as is; whatever it holds, null included, reaches setText.
        return model.BUSINESSNAME;
    }
}
