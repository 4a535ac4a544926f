/*
 * Gives NameListAdapter the department name to show for each entry.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJBmdhOUListModel;

import java.util.List;

/**
 * 部门电话-部门列表适配器.
 */
public class BmdhOuAdapter extends NameListAdapter<SMZJBmdhOUListModel> {

    /**
     * Shows Ouname for each item.
     */
    public BmdhOuAdapter(List<SMZJBmdhOUListModel> itemList, Context context) {
        // This constructor takes (list, context) while the base takes (context, list), so the
        // order is swapped here.
        super(context, itemList);
    }

    @Override
    protected String nameOf(SMZJBmdhOUListModel model) {
        return model.Ouname;
    }
}
