package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.AttachFileModel;

import java.util.List;

/**
 * 办件附件列表适配器.
 */
public class AttachFileAdapter extends AttachNameAdapter<AttachFileModel> {

    /**
     * Each row shows the file-type icon and the name AttachFileName.
     */
    public AttachFileAdapter(Context context, List<AttachFileModel> itemList) {
        super(context, itemList);
    }

    @Override
    protected String nameOf(AttachFileModel model) {
        return model.AttachFileName;
    }
}
