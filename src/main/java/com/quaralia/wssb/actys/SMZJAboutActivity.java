/*
 * Shows a grid of entries from SMZJModuleInfo.getAboutModule. A tap opens the entry's activity,
 * passing the entry's name as "viewtitle" and its guid as "Guid" when it has one.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.AboutCateAdapter;
import com.quaralia.wssb.models.SMZJAboutCateModel;
import com.quaralia.wssb.utils.SMZJModuleInfo;

import java.util.List;

public class SMZJAboutActivity extends MOABaseActivity {
    
    @InjectView(R.id.spzn_gv)
    GridView gv;
    private AboutCateAdapter adapter;
    private List<SMZJAboutCateModel> list;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_spzn_categoryactivity);
        list = SMZJModuleInfo.getAboutModule();
        // The adapter gets the same list that onItemClickGv indexes, so a grid position maps
        // straight to an entry.
        adapter = new AboutCateAdapter(list, this); // 传值给AboutCateAdapter
        gv.setAdapter(adapter);
        findViewById(R.id.search).setVisibility(View.GONE);
    }
    
    @OnItemClick(R.id.spzn_gv)
    public void onItemClickGv(AdapterView<?> parent,
            View view,
            int position,
            long id) {
        SMZJAboutCateModel model = list.get(position);
        // Entries without a class are shown but do nothing when tapped.
        if (model.cls != null) {
            Intent intent = new Intent(this, model.cls);
            intent.putExtra("viewtitle", model.name);
            if (model.guid != null)
                intent.putExtra("Guid", model.guid);
            startActivity(intent);
        }
    }
    
}
