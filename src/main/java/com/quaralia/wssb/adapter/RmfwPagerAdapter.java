/*
 * Pages a caller-built list of views in a ViewPager. When a page is instantiated, it walks the
 * tiles inside the page's rmfw_item_ll container. For each tile it reads the SMZJMainRmfwModel
 * stored as the tag of the tile's rmfw_ll view, picks a background by tile index, loads the icon
 * from TaskPicUrl and sets TaskShortName, and then adds the page to the container. destroyItem
 * detaches the page, and the page view itself serves as the key that isViewFromObject compares.
 */
package com.quaralia.wssb.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.wssb.models.SMZJMainRmfwModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页热门服务适配器.
 */

public class RmfwPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    /**
     * The page views are held by reference. Tile icons load with the image loader's default options.
     */
    public RmfwPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return this.viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = this.viewList.get(position);
        LinearLayout rmfwLayout = (LinearLayout) view.findViewById(R.id.rmfw_item_ll);
        // Every tile must already carry its model as the tag of its rmfw_ll view; a tile without
        // one gives a null model and fails at the image call below.
        for (int i = 0; i < rmfwLayout.getChildCount(); i++) {
            View childView = rmfwLayout.getChildAt(i);
            LinearLayout bgLayout = (LinearLayout) childView.findViewById(R.id.rmfw_bg);
            LinearLayout rLayout = (LinearLayout) childView.findViewById(R.id.rmfw_ll);
            ImageView iconView = (ImageView) childView.findViewById(R.id.rmfw_iv);
            TextView nameView = (TextView) childView.findViewById(R.id.rmfw_tv);

            SMZJMainRmfwModel model = (SMZJMainRmfwModel) rLayout.getTag();

            // Indices 0 to 3 each get their own background, and every tile from index 4 on shares
            // the last one; with six tiles, tiles 4 and 5 look the same.
            if (i == 0) {
                bgLayout.setBackgroundResource(R.drawable.smzj_main_shui_bg);
            } else if (i == 1) {
                bgLayout.setBackgroundResource(R.drawable.smzj_main_dian_bg);
            } else if (i == 2) {
                bgLayout.setBackgroundResource(R.drawable.smzj_main_qi_bg);
            } else if (i == 3) {
                bgLayout.setBackgroundResource(R.drawable.smzj_main_kd_bg);
            } else {
                bgLayout.setBackgroundResource(R.drawable.smzj_main_gywm_bg);
            }
            this.imageLoader.displayImage(model.TaskPicUrl, iconView, this.displayOptions);
            nameView.setText(model.TaskShortName);
        }

        // The same view objects are reused for every instantiation, and addView throws if the view
        // still has a parent, so destroyItem must have removed it first.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the page is what lets a later instantiateItem add the same view again.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }
}
