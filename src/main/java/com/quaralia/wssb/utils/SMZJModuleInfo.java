/*
 * Builds a new list of the about-page modules in display order on each call; each entry pairs a
 * title and icon with the activity that opens it, and only 中心章程 also carries a Guid.
 */
package com.quaralia.wssb.utils;

import com.quaralia.frame.R;
import com.quaralia.wssb.actys.SMZJAboutCateActivity;
import com.quaralia.wssb.actys.SMZJAboutDetailActivity;
import com.quaralia.wssb.actys.SMZJAboutGggsListActivity;
import com.quaralia.wssb.actys.SMZJAboutGzdtListActivity;
import com.quaralia.wssb.actys.SMZJAboutTzzslistActivity;
import com.quaralia.wssb.actys.SMZJAboutZdjsListActivity;
import com.quaralia.wssb.actys.SMZJTuijianActivity;
import com.quaralia.wssb.actys.SMZJVideoViewActivity;
import com.quaralia.wssb.actys.SMZJ_detailActivity;
import com.quaralia.wssb.models.SMZJAboutCateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于双流的模块列表. SMZJAboutActivity以名称作为viewtitle打开各模块，有guid的再传Guid.
 */
public class SMZJModuleInfo {

    public static List<SMZJAboutCateModel> getAboutModule() {
        // All entries share this one default icon.
        int icon = R.drawable.smzj_spzn_default_icon;
        // A fresh list per call, so a caller may change it without affecting later calls.
        List<SMZJAboutCateModel> list = new ArrayList<SMZJAboutCateModel>();
        // 没有type和Guid时，详情页加载中心简介
        list.add(new SMZJAboutCateModel("中心简介", icon, SMZJAboutDetailActivity.class));
        // SMZJ_detailActivity按标题选择简介，名称须与其中的标题一致
        list.add(new SMZJAboutCateModel("审批局简介", icon, SMZJ_detailActivity.class));
        // Renaming either of these titles breaks the title match the comment above requires.
        list.add(new SMZJAboutCateModel("双流区简介", icon, SMZJ_detailActivity.class));
        list.add(new SMZJAboutCateModel("双流区投资环境推介", icon, SMZJ_detailActivity.class));
        // 有Guid、没有type时，详情页加载章程
        list.add(new SMZJAboutCateModel("中心章程", icon, SMZJAboutDetailActivity.class,
                "c39da5bc-0d62-485c-9af6-94155dbb9f72"));
        // From here on each module opens its own activity without a Guid.
        list.add(new SMZJAboutCateModel("政策法规", icon, SMZJAboutCateActivity.class));
        list.add(new SMZJAboutCateModel("公示公告", icon, SMZJAboutGggsListActivity.class));
        list.add(new SMZJAboutCateModel("工作动态", icon, SMZJAboutGzdtListActivity.class));
        list.add(new SMZJAboutCateModel("团队展示", icon, SMZJAboutTzzslistActivity.class));
        list.add(new SMZJAboutCateModel("制度建设", icon, SMZJAboutZdjsListActivity.class));
        list.add(new SMZJAboutCateModel("宣传视频", icon, SMZJVideoViewActivity.class));
        list.add(new SMZJAboutCateModel("推荐给好友", icon, SMZJTuijianActivity.class));
        return list;
    }
}
