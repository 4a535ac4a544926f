/*
 * Gives NameListAdapter the law name to show for each policy entry.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJAboutZcfgListModel;

import java.util.List;

/**
 * 政策法规列表适配器.
 */
public class AboutZcfgAdapter extends NameListAdapter<SMZJAboutZcfgListModel> {

    /**
     * Shows LawName for each item.
     */
    public AboutZcfgAdapter(List<SMZJAboutZcfgListModel> itemList, Context context) {
        // This constructor takes (list, context) while the base takes (context, list), so the
        // order is swapped here.
        super(context, itemList);
    }

    @Override
    protected String nameOf(SMZJAboutZcfgListModel model) {
        return model.LawName;
    }
}
