package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.AboutAttachModel;

import java.util.List;

/**
 * 公告、动态等详情的附件列表适配器.
 */
public class AboutAttachAdapter extends AttachNameAdapter<AboutAttachModel> {

    /**
     * Each row shows the file-type icon and the name AttachName.
     */
    public AboutAttachAdapter(Context context, List<AboutAttachModel> itemList) {
        super(context, itemList);
    }

    @Override
    protected String nameOf(AboutAttachModel model) {
        return model.AttachName;
    }
}
