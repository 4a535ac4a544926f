/*
 * Reads the user GUID and display name from ConfigUtil and returns fixed values for the rest. The
 * platform address falls back to the built-in default when the stored value is an empty string.
 * The WSDL URL is then built on whichever address results.
 */
package com.quaralia.mobileoa.utils;

import com.quaralia.frame.core.config.store.ConfigUtil;

public class AppConfig {
    public static String getUserGuid() {
        return ConfigUtil.getConfigValue("MSBConfigKeys_userGuid");
    }

    public static String getDisplayName() {
        return ConfigUtil.getConfigValue("MOAConfigKeys_DisplayName");
    }

    public static String getPlatformAddress() {
        String configUrl = ConfigUtil.getConfigValue("MOAConfigKeys_SAVED_PLATFORM_ADDRESS");
        // An empty stored address means none was saved. Any non-empty value replaces the default.
        if (configUrl.equals(""))
            configUrl = getDefaultAddress();
        return configUrl;
    }

    public static String getDefaultAddress() {
        return "http://203.0.113.10:8080/MobilePlatform";
    }

    public static String getWsdlUrl() {
        return String.format("%s/services/MobileOaManageNew?wsdl", getPlatformAddress());
    }

    public static String getAppCode() {
        return "APP_CODE_PLACEHOLDER";
    }

    public static String getClientType() {
        return "1";
    }
}
