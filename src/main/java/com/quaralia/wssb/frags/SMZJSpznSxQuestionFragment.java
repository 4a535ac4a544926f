/*
 * Lists the FAQs of one item from the JSON 'detail' argument and opens a detail screen for a
 * tapped question. setContent binds the TaskFAQList entries. onItemClick reads the same list by
 * position and passes the question as 'name' and its answer as 'answer'.
 */
package com.quaralia.wssb.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.actys.SMZJSpznSxQusetionActivity;
import com.quaralia.wssb.adapter.SpznQuestionAdapter;
import com.quaralia.wssb.models.SMZJSpznSxQuestionModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public class SMZJSpznSxQuestionFragment extends MOABaseFragment implements AdapterView.OnItemClickListener {

    private ListView lv;
    private String detail = "";
    private List<SMZJSpznSxQuestionModel> list;
    private SpznQuestionAdapter adapter;

    private void setContent() {
        JsonObject obj = new JsonParser().parse(detail).getAsJsonObject();
        // This list is the object given to the adapter, so row positions map straight onto it.
        list = ApiClient.getUserAreaList(obj, SMZJSpznSxQuestionModel.class, "TaskFAQList", "TaskFAQInfo");
        adapter = new SpznQuestionAdapter(list, getActivity());
        lv.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLayout(R.layout.smzj_spzn_sxquestionfragment);
        getNbBar().hide();
        Bundle bundle = getArguments();
        detail = bundle.getString("detail");
        lv = (ListView) findViewById(R.id.sx_question_lv);
        // The listener is attached before setContent fills the list, but taps can only arrive once
        // rows exist.
        lv.setOnItemClickListener(this);
        setContent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SMZJSpznSxQusetionActivity.class);
        intent.putExtra("name", list.get(position).Question);
        intent.putExtra("answer", list.get(position).Answer);
        startActivity(intent);
    }
}
