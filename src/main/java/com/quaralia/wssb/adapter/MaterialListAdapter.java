/*
 * Lists the materials an application needs, one MatericalDetailModel per row, showing a numbered
 * name and an attachment label that includes the count when there is one. A tap on a row's upload
 * area starts MSBUpLoadActivity with that material and the adapter's fromTag as extras. A tap on
 * the name opens a message dialog holding the row's full label. The context is used both to
 * inflate rows and to start the activity, so it needs to be one that can start activities.
 */
package com.quaralia.wssb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.utils.DialogUtil;
import com.quaralia.wssb.actys.MSBUpLoadActivity;
import com.quaralia.wssb.models.MatericalDetailModel;

import java.util.List;

/**
 * 申请时-需要的材料列表适配器.
 */

public class MaterialListAdapter extends BaseAdapter {

    private List<MatericalDetailModel> materialList;
    private Context context;
    /**
     * Not read here; passed unchanged to the upload screen as the "from" extra.
     */
    private String fromTag;

    public MaterialListAdapter(List<MatericalDetailModel> materialList,
                               Context context, String fromTag) {
        this.materialList = materialList;
        this.context = context;
        this.fromTag = fromTag;
    }

    @Override
    public int getCount() {
        return materialList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.materialList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        MaterialViewHolder holder;
        if (view == null) {
            holder = new MaterialViewHolder();
            view = inflater.inflate(R.layout.smzj_spzn_sxapplynextitem, null);
            holder.nameView = (TextView) view.findViewById(R.id.msb_sb_material_name);

            holder.uploadHintView = (TextView) view.findViewById(R.id.msb_material_uploadtx);
            holder.uploadLayout = (LinearLayout) view.findViewById(R.id.msb_material_upload);
            view.setTag(holder);
        } else {
            holder = (MaterialViewHolder) view.getTag();
        }

        final MatericalDetailModel material = this.materialList.get(i);
        // Numbering is one-based; the parentheses make i + 1 an integer sum before it is joined to
        // text, so position 2 gives "3" followed by the separator and the name.
        holder.nameView.setText((i + 1) + "" + "、" + material.MaterialName);

        if (material.AttachCount.isEmpty() || material.AttachCount.equals("0")) {
            // The bare label is used when AttachCount is empty or "0". Any other value is shown in
            // parentheses, so "2" gives the label followed by "(2)". AttachCount must not be null,
            // or isEmpty throws.
            holder.uploadHintView.setText("附件");
        } else {
            holder.uploadHintView.setText("附件(" + material.AttachCount + ")");
        }
        //附件上传点击事件
        holder.uploadLayout.setOnClickListener(new View.OnClickListener() {
            // The listener is replaced on each bind and captures this position's material, so a
            // recycled row opens the material it currently shows.
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MaterialListAdapter.this.context, MSBUpLoadActivity.class);
                // putExtra accepts only Serializable or Parcelable objects, so the model crosses
                // to the upload screen in that form.
                intent.putExtra("model", material);
                intent.putExtra("from", fromTag);
                MaterialListAdapter.this.context.startActivity(intent);
            }
        });

        //材料名称-点击事件
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            // The text is read from the clicked view itself, so no model needs capturing and the
            // dialog shows exactly the numbered label. The dialog title is empty.
            @Override
            public void onClick(View view) {
                DialogUtil.showMessageDialog(MaterialListAdapter.this.context, "", ((TextView) view).getText().toString());
            }
        });

        return view;
    }

    public class MaterialViewHolder {
        public TextView nameView;
        public TextView uploadHintView;
        public LinearLayout uploadLayout;
    }
}
