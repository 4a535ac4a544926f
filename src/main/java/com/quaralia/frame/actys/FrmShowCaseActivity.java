/*
 * A demo catalogue: a list of named sample screens, each tied to the fully qualified class name of
 * a fragment, shown as numbered rows. Tapping a row opens FrmCaseContentActivity with that class
 * name and the title as extras, so adding a sample only means adding one CaseItem to initItemList.
 * The row position doubles as the index into itemList.
 */
package com.quaralia.frame.actys;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.util.DensityUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FrmShowCaseActivity extends MOABaseActivity implements AdapterView.OnItemClickListener{

    ListView listCase;
    /**
     * Built by initItemList; its order is the display order, and row positions index straight into
     * it.
     */
    List<CaseItem> itemList;

    /**
     * Every entry is given a null description; only title and fragment are read elsewhere in this
     * class.
     */
    public void initItemList(){
        itemList = new ArrayList<CaseItem>();
        CaseItem item1 = new CaseItem("下拉刷新与加载更多",null,"com.quaralia.frame.smp.SMPListLoadRefreshFragment");
        itemList.add(item1);
        CaseItem item2 = new CaseItem("下拉菜单（一）",null,"com.quaralia.frame.smp.SMPPullMenuFragment");
        itemList.add(item2);
        CaseItem item3 = new CaseItem("下拉菜单（二）",null,"com.quaralia.frame.smp.SMPPullMenu2Fragment");
        itemList.add(item3);
        CaseItem item4 = new CaseItem("导航栏切换按钮",null,"com.quaralia.frame.smp.SMPNavBarTabButtonFragment");
        itemList.add(item4);

        CaseItem item5 = new CaseItem("iOS风格ToggleButton",null,"com.quaralia.frame.smp.SMPIOSToggleButton");
        itemList.add(item5);

        CaseItem item6 = new CaseItem("自定义手势密码",null,"com.quaralia.frame.smp.SMPGestureViewFragment");
        itemList.add(item6);

        CaseItem item7 = new CaseItem("LockPattern",null,"com.quaralia.frame.smp.SMPLockPatternTestsFragment");
        itemList.add(item7);

        CaseItem item8 = new CaseItem("自定义Dialog",null,"com.quaralia.frame.smp.SMPCustomDialogFragment");
        itemList.add(item8);

        CaseItem item9 = new CaseItem("自定义Toast",null,"com.quaralia.frame.smp.SMPCustomToastFragment");
        itemList.add(item9);

        CaseItem item10 = new CaseItem("iOS风格ActionSheet",null,"com.quaralia.frame.smp.SMPActionSheetFragment");
        itemList.add(item10);

        CaseItem item11 = new CaseItem("侧滑菜单ListView",null,"com.quaralia.frame.smp.SMPSwipeMenuListViewFragment");
        itemList.add(item11);

        CaseItem item12 = new CaseItem("加载进度条",null,"com.quaralia.frame.smp.SMPCircleProgressbarFragment");
        itemList.add(item12);

        //SMPShapeLoading
        CaseItem item13 = new CaseItem("仿58同城loading控件",null,"com.quaralia.frame.smp.SMPShapeLoadingViewFragment");
        itemList.add(item13);

        //SMPRoundImageCaseFragment
        CaseItem item14 = new CaseItem("圆角图片控件与异步加载",null,"com.quaralia.frame.smp.SMPRoundImageCaseFragment");
        itemList.add(item14);

        CaseItem item15 = new CaseItem("弹出加载对话框",null,"com.quaralia.frame.smp.SMPEpointProgressFragment");
        itemList.add(item15);

        CaseItem item16 = new CaseItem("显示状态提示页面",null,"com.quaralia.frame.smp.SMPShowStatusFragment");
        itemList.add(item16);

        //SMPCommonSearch
        CaseItem item17 = new CaseItem("通用搜索",null,"com.quaralia.frame.smp.SMPCommonSearchFragment");
        itemList.add(item17);

        //SMPSelectPhotos
        CaseItem item18 = new CaseItem("多图片选择以及预览",null,"com.quaralia.mobileoa.utils.FrmSelectPhotosFragment");
        itemList.add(item18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.frm_showcase);
        listCase = (ListView)findViewById(R.id.listCase);
        listCase.setOnItemClickListener(this);
        // The list must be filled before the adapter is set, because the adapter's getCount and
        // getView read itemList directly.
        initItemList();
        listCase.setAdapter(new ListAdapter());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes itemList without a bounds check, which holds because getCount reports
        // itemList.size().
        Intent intent = new Intent(getActivity(), FrmCaseContentActivity.class);
        intent.putExtra("fragment",itemList.get(position).fragment);
        intent.putExtra("viewtitle",itemList.get(position).title);
        startActivity(intent);
    }

    /**
     * Holds one sample's display title, a description, and the fragment class name sent on click.
     */
    class CaseItem{
        public String title;
        public String description;
        public String fragment;

        public CaseItem(String title, String description, String fragment) {
            this.title = title;
            this.description = description;
            this.fragment = fragment;
        }
    }

    interface ClickListener{
        void click();
    }

    /**
     * Adapter over itemList that identifies rows only by position, which is what onItemClick
     * relies on.
     */
    class ListAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call and convertView is not reused, so each row
            // shown gets a freshly allocated view.
            TextView titleView = new TextView(FrmShowCaseActivity.this.getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
            // Left, top and bottom padding are converted from dp to pixels, while the right
            // padding of 10 is passed as raw pixels.
            titleView.setPadding(DensityUtil.dip2px(getContext(),10), DensityUtil.dip2px(getContext(),15),
                    10,DensityUtil.dip2px(getContext(),15));
            // Numbering is 1-based: position 0 renders as "1、" followed by the first title.
            titleView.setText(position + 1 + "、" +itemList.get(position).title);
            return titleView;
        }
    }
}
