/*
 * Lists the materials required for one item. The JSON 'detail' argument is parsed once in
 * onActivityCreated, after the list view is found, and its entries are bound to the list through
 * SpznMaterialAdapter.
 */
package com.quaralia.wssb.frags;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.wssb.adapter.SpznMaterialAdapter;
import com.quaralia.wssb.models.SMZJSpznSxMatericalModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public class SMZJSpznSxMatericalFragment extends MOABaseFragment implements View.OnClickListener {

    private ListView lv;
    private String detail = "";
    private List<SMZJSpznSxMatericalModel> list;
    private SpznMaterialAdapter adapter;

    private void setContent() {
        JsonObject obj = new JsonParser().parse(detail).getAsJsonObject();
        // Entries are read under the MatericalList and MatericalInfo keys, which must match the
        // field names in the JSON.
        list = ApiClient.getUserAreaList(obj, SMZJSpznSxMatericalModel.class, "MatericalList", "MatericalInfo");
        adapter = new SpznMaterialAdapter(list, getActivity());
        lv.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setTheme acts on the whole host activity, not only this fragment.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        setLayout(R.layout.smzj_spzn_sxmatericalfragment);
        getNbBar().hide();
        Bundle bundle = getArguments();
        detail = bundle.getString("detail");
        lv = (ListView) findViewById(R.id.sx_material_lv);
        setContent();
    }

    @Override
    public void onClick(View view) {

    }
}
