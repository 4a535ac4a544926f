package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJBsrsOuListModel;

import java.util.List;

/**
 * 大厅预约办事部门适配器.
 */
public class BsrsOuAdapter extends IconCateAdapter<SMZJBsrsOuListModel> {

    /**
     * Each cell shows the icon loaded from OUUrl and OUName as the title.
     */
    public BsrsOuAdapter(List<SMZJBsrsOuListModel> itemList, Context context) {
        super(itemList, context);
    }

    @Override
    protected String iconUrlOf(SMZJBsrsOuListModel model) {
        return model.OUUrl;
    }

    @Override
    protected String titleOf(SMZJBsrsOuListModel model) {
        return model.OUName;
    }
}
