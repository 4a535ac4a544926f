package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJBmdhCateModel;

import java.util.List;

/**
 * 便民导航分类适配器.
 */
public class BmdhCateAdapter extends IconCateAdapter<SMZJBmdhCateModel> {

    /**
     * Each cell shows the icon loaded from imgUrl and Name as the title.
     */
    public BmdhCateAdapter(List<SMZJBmdhCateModel> itemList, Context context) {
        super(itemList, context);
    }

    @Override
    protected String iconUrlOf(SMZJBmdhCateModel model) {
        return model.imgUrl;
    }

    @Override
    protected String titleOf(SMZJBmdhCateModel model) {
        return model.Name;
    }
}
