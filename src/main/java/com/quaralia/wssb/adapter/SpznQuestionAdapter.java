/*
 * Lists a guide item's common questions by their Question text in one-line striped rows.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;

import com.quaralia.wssb.models.SMZJSpznSxQuestionModel;

import java.util.List;

/**
 * 事项常见问题列表适配器.
 */
public class SpznQuestionAdapter extends NameListAdapter<SMZJSpznSxQuestionModel> {

    /**
     * Shows Question for each item.
     */
    public SpznQuestionAdapter(List<SMZJSpznSxQuestionModel> itemList, Context context) {
        // List comes first and context second, reversed when passed to the base class.
        super(context, itemList);
    }

    @Override
    protected String nameOf(SMZJSpznSxQuestionModel model) {
        return model.Question;
    }
}
