/*
 * Checks for an app update by fetching an XML config over HTTP and reading its fields into a
 * VersionInfo. Returns null when the fetch returns null or when the version field is empty.
 */
package com.quaralia.frame.tasks;

import com.quaralia.frame.bean.VersionInfo;
import com.quaralia.frame.core.net.HttpUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.xml.XmlUtil;
import com.quaralia.frame.util.UpdateManager;

/**
 * 程序更新检测的异步任务
 */
public class VersionCheckTask extends BaseTask {

    @Override
    public Object execute() {
        String configUrl = UpdateManager.getUpdateConfigUrl();
        String data = HttpUtil.get(configUrl);
        // A null response from HttpUtil.get is treated as a failed check.
        if (data == null) {
            return null;
        }
        VersionInfo versionInfo = new VersionInfo();
        // Each field is read by its lowercase node name, and each one is copied into VersionInfo
        // as text.
        versionInfo.version = XmlUtil.getNodeText(data, "version");
        versionInfo.updateTitle = XmlUtil.getNodeText(data, "updatetitle");
        versionInfo.confirmTitle = XmlUtil.getNodeText(data, "confirmtitle");
        versionInfo.updateTime = XmlUtil.getNodeText(data, "updatetime");
        versionInfo.must = XmlUtil.getNodeText(data, "must");
        versionInfo.updateUrl = XmlUtil.getNodeText(data, "updateurl");
        versionInfo.updateInfo = XmlUtil.getNodeText(data, "updateinfo");
        // An empty version string means the config has no usable update data, so the result is
        // null just as for a failed fetch.
        if (!versionInfo.version.equals("")) {
            return versionInfo;
        } else {
            return null;
        }
    }
}
