/*
 * Shows several web pages as tabs on one screen. The URLs and tab titles come from the PAGE_URLS
 * and PAGE_TITLES array extras, and a segmented control added to the navigation bar switches
 * between them. Each tab is an EJSFragment in webLoaders, and each gets a model from model.copy()
 * whose pageUrl is set to that tab's URL. segAction calls showWhich and records the index in
 * which, and onNBRight uses that index to call the onClickNBRightEJS script in the page.
 */
package com.quaralia.webloader;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ActionBarSeg;
import com.quaralia.frame.core.controls.SegActionListener;
import com.quaralia.frame.core.resource.ResourceUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.webloader.model.WebLoaderModel;
import com.quaralia.webloader.view.EJSFragment;
import com.selectphotos.util.PhotoSelection;

public class BaseWebLoaders extends MOABaseActivity implements SegActionListener {
    public static final String PAGE_TITLES = "PAGE_TITLES";
    public static final String PAGE_URLS = "PAGE_URLS";
    /**
     * One entry per URL, and the index matches the tag suffix used in showWhich. Left null when
     * PAGE_URLS is empty.
     */
    private EJSFragment[] webLoaders;
    /**
     * Index of the tab last chosen through segAction. It starts at 0, the tab shown first.
     */
    private int which;

    /**
     * Tags are the class name plus the index, for example the EJSFragment class name followed by
     * 2. The first visit to a tab adds it, and later visits only show it. Every other tab already
     * added is hidden in the same transaction, so only the chosen tab stays visible after the
     * commit.
     */
    private void showWhich(int which) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        EJSFragment fragment = webLoaders[which];
        if (getFragmentManager()
                .findFragmentByTag(fragment.getClass().getName() + which) == null) {
            ft.add(R.id.frgContent, fragment, fragment.getClass().getName() + which);
        } else {
            ft.show(fragment);
        }
        for (int i = 0; i < webLoaders.length; i++) {
            if (i != which) {
                Fragment f = getFragmentManager()
                        .findFragmentByTag(webLoaders[i].getClass().getName() + i);
                if (f != null) {
                    ft.hide(f);
                }
            }
        }
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.frm_ejs_webloader);
        String[] titles = getIntent().getStringArrayExtra(PAGE_TITLES);
        String[] urls = getIntent().getStringArrayExtra(PAGE_URLS);
        WebLoaderModel model = new WebLoaderModel();
        model.customAPIPath = getActivity().getIntent().getStringExtra("customAPIPath");
        model.showNavigation = getActivity().getIntent().getBooleanExtra("showNavigation", true);
        model.pageTitle = getActivity().getIntent().getStringExtra("PAGE_TITLE");
        model.showBackButton = getActivity().getIntent().getBooleanExtra("showBackButton", true);
        model.nbRightText = getActivity().getIntent().getStringExtra("nbRightText");
        model.nbRightImage = getActivity().getIntent().getStringExtra("nbRightImage");
        model.showSearchBar = getActivity().getIntent().getBooleanExtra("showSearchBar", false);
        model.pageUrl = getActivity().getIntent().getStringExtra("PAGE_URL");
        model.showLoadProgress = getActivity().getIntent().getBooleanExtra("showLoadProgress", true);
        // The native bar stays unless showNavigation is false. The title, back button and
        // right-hand text or image from the extras are applied to it here.
        if (!model.showNavigation) getNbBar().hide();
        if (!TextUtils.isEmpty(model.pageTitle)) getNbBar().setNBTitle(model.pageTitle);
        if (!model.showBackButton) getNbBar().nbBack.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(model.nbRightText)) {
            getNbBar().nbRightText.setVisibility(View.VISIBLE);
            getNbBar().nbRightText.setText(model.nbRightText);
        }
        if (!TextUtils.isEmpty(model.nbRightImage)) {
            getNbBar().nbRight.setVisibility(View.VISIBLE);
            getNbBar().nbRight.setImageResource(ResourceUtil.getDrawableId(model.nbRightImage));
        }
        // With no URLs, no control or tabs are added and webLoaders stays null, which segAction
        // checks for.
        if (urls.length > 0) {
            getNbBar().addNBCustomView(new ActionBarSeg(getActivity(), this, titles, R.drawable.frm_nav_tab_bg, 0).getView());
            webLoaders = new EJSFragment[urls.length];
            for (int i = 0; i < urls.length; i++) {
                // When the activity is recreated (e.g. rotation), the restored tab is reused.
                Fragment restored = getFragmentManager().findFragmentByTag(EJSFragment.class.getName() + i);
                webLoaders[i] = restored != null ? (EJSFragment) restored : new EJSFragment();
                WebLoaderModel tabModel = model.copy();
                tabModel.pageUrl = urls[i];
                // Forced off for every tab, whatever the showNavigation extra held.
                tabModel.showNavigation = false;
                webLoaders[i].model = tabModel;
            }
            // The first tab is shown at start, which matches the initial value 0 of which.
            showWhich(0);
        }
    }

    @Override
    public void onNBRight() {
        super.onNBRight();
        // Runs the page function onClickNBRightEJS in the tab last picked through segAction.
        webLoaders[which].wv.loadUrl("javascript:onClickNBRightEJS()");
    }

    @Override
    public void onResume() {
        super.onResume();
        PhotoSelection.reset();
    }

    @Override
    public void segAction(int which) {
        if (webLoaders != null) {
            showWhich(which);
            // Recorded after showWhich, and only when tabs exist.
            this.which = which;
        }
    }
}
