/*
 * Defines the selectable navigation-bar themes and applies the current one. Each ThemeItem names
 * resources by string; the chosen theme key is stored in config under a key that includes the user
 * guid, so each signed-in user can have a different theme. getCurrentTheme resolves that key
 * against getThemes, and applyTheme uses only the resolved theme's text color. It also supplies
 * the icons and text for the no-network and server status pages shown by ResponseHandler.
 */
package com.quaralia.frame.util.theme;

import android.app.Activity;

import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseNavigationBar;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.resource.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class ThemeManager {
    /**
     * A fresh list is built on every call; index 0, theme_default_blue, is the fallback
     * getCurrentTheme uses. Values are resource names, not ids, resolved later through
     * ResourceUtil.
     */
    public static List<ThemeItem> getThemes() {
        List<ThemeItem> list = new ArrayList<ThemeItem>();
        ThemeItem item1 = new ThemeItem();
        item1.key = "theme_default_blue";
        item1.navBarBackground = "moa_nb_blue";
        item1.titleBarBackground = "moa_nb_blue";
        item1.backIcon = "moa_nav_back_1";
        item1.leftMenuBackground = "moa_left_menu_bg";
        item1.textColor = "white";
        list.add(item1);

        ThemeItem item2 = new ThemeItem();
        item2.key = "theme_black";
        item2.navBarBackground = "img_navbar_black_bg";
        item2.titleBarBackground = "img_navbar_black_bg";
        item2.backIcon = "ico_back_style_2";
        item2.leftMenuBackground = "moa_menu_black_bg";
        item2.textColor = "white";
        list.add(item2);

        ThemeItem item3 = new ThemeItem();
        item3.key = "theme_red";
        item3.navBarBackground = "nav_bar1";
        item3.titleBarBackground = "nav_bar1";
        item3.backIcon = "ico_back_style_2";
        item3.leftMenuBackground = "theme_left_menu_1";
        item3.textColor = "white";
        list.add(item3);

        ThemeItem item4 = new ThemeItem();
        item4.key = "theme_sky";
        item4.navBarBackground = "nav_bar2";
        item4.titleBarBackground = "nav_bar2";
        item4.backIcon = "ico_back_style_2";
        item4.leftMenuBackground = "theme_left_menu_2";
        item4.textColor = "white";
        list.add(item4);

        ThemeItem item5 = new ThemeItem();
        item5.key = "theme_water";
        item5.navBarBackground = "nav_bar3";
        item5.titleBarBackground = "nav_bar3";
        item5.backIcon = "ico_back_style_2";
        item5.leftMenuBackground = "theme_left_menu_3";
        item5.textColor = "white";
        list.add(item5);

        ThemeItem item6 = new ThemeItem();
        item6.key = "theme_mount";
        item6.navBarBackground = "nav_bar4";
        item6.titleBarBackground = "nav_bar4";
        item6.backIcon = "ico_back_style_2";
        item6.leftMenuBackground = "theme_left_menu_4";
        item6.textColor = "white";
        list.add(item6);

        return list;
    }

    public static void applyTheme(BaseNavigationBar navigationBar, Activity activity) {
        // The back icon and background are fixed resources whatever the theme; only the theme's
        // textColor is applied, tinting both icons and both text views.
        navigationBar.nbBack.setImageResource(R.drawable.msb_nav_back);
        navigationBar.setNBBackground(R.color.nav_bg);
        // Each listed theme uses the color name white, so this resolves the same color whichever
        // theme is active.
        int textColor = activity.getResources().getColor(ResourceUtil.getColorId(getCurrentTheme().textColor));
        navigationBar.nbRight.setColorFilter(textColor);
        navigationBar.nbBack.setColorFilter(textColor);
        navigationBar.nbRightText.setTextColor(textColor);
        navigationBar.nbTitle.setTextColor(textColor);
    }

    public static String getThemeKey() {
        // For example, a stored user guid of abc gives the key FrmConfigKeys_ThemeId:abc.
        return "FrmConfigKeys_ThemeId:" + ConfigUtil.getConfigValue("MSBConfigKeys_userGuid");
    }

    public static ThemeItem getCurrentTheme() {
        String themeKey = ConfigUtil.getConfigValue(getThemeKey());
        // The loop builds the list a second time; since all six keys differ, at most one item can
        // match, and an unknown or missing key keeps the default.
        ThemeItem currentTheme = getThemes().get(0);
        // 取最后一个匹配的主题，没有匹配时使用默认主题
        for (ThemeItem item : getThemes()) {
            if (item.key.equals(themeKey)) {
                currentTheme = item;
            }
        }
        return currentTheme;
    }

    public static String getNoNetworkMessage() {
        return "网络不给力啊";
    }

    public static int getWifiIcon() {
        return ResourceUtil.getDrawableId("ico_wifi_round");
    }

    public static int getServerIcon() {
        return ResourceUtil.getDrawableId("ico_server");
    }
}
