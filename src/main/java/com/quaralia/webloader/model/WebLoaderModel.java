/*
 * Carries the options for one web loader screen, including which parts of the navigation and
 * search UI appear, the page to load and its title. Defaults show the navigation bar, back button
 * and load progress, and hide the search bar.
 */
package com.quaralia.webloader.model;

public class WebLoaderModel {

    public String customAPIPath;

    public boolean showNavigation = true;
    public String nbRightText;
    public String nbRightImage;
    public boolean showBackButton = true;

    public boolean showLoadProgress = true;
    public boolean showSearchBar = false;

    public String pageTitle;
    public String pageUrl;
    public boolean hrefEnable = false;

    /**
     * Field-by-field copy; every field is a String or boolean, so changes to the copy never reach
     * this model, and any new field must be added here too.
     */
    public WebLoaderModel copy() {
        WebLoaderModel model = new WebLoaderModel();
        model.customAPIPath = customAPIPath;
        model.showNavigation = showNavigation;
        model.nbRightText = nbRightText;
        model.nbRightImage = nbRightImage;
        model.showBackButton = showBackButton;
        model.showLoadProgress = showLoadProgress;
        model.showSearchBar = showSearchBar;
        model.pageTitle = pageTitle;
        model.pageUrl = pageUrl;
        model.hrefEnable = hrefEnable;
        return model;
    }
}
