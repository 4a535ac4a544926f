/*
 * Hosts one EJSFragment in the content area, hides the native navigation bar, and passes page
 * settings read from intent extras through a WebLoaderModel. Missing boolean extras take the
 * defaults given here, and missing string extras stay null. onResume resets PhotoSelection each
 * time the screen comes back to the front.
 */
package com.quaralia.webloader;

import android.os.Bundle;

import com.quaralia.frame.R;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.webloader.model.WebLoaderModel;
import com.quaralia.webloader.view.EJSFragment;
import com.selectphotos.util.PhotoSelection;

public class BaseWebLoader extends MOABaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().hide();
        setLayout(R.layout.frm_ejs_webloader);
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
        // hrefEnable 可能以Boolean或String的形式传入
        Object hrefEnableExtra = getActivity().getIntent().getExtras().get("hrefEnable");
        // Boolean.valueOf(String) gives true only for "true" in any letter case, and false for
        // every other string. An absent extra, or one of another type, leaves the model's own
        // value.
        if (hrefEnableExtra instanceof Boolean)
            model.hrefEnable = (Boolean) hrefEnableExtra;
        else if (hrefEnableExtra instanceof String)
            model.hrefEnable = Boolean.valueOf(String.valueOf(hrefEnableExtra));
        // When the activity is recreated (e.g. rotation), the restored page gets the model; no second one is added.
        EJSFragment restored = (EJSFragment) getFragmentManager().findFragmentById(R.id.frgContent);
        EJSFragment ejs = restored != null ? restored : new EJSFragment();
        // Assigned on every create, so a restored fragment also gets the settings just read from
        // the intent.
        ejs.model = model;
        if (restored == null) {
            // Only a new fragment is added, because a restored one is already attached to
            // frgContent.
            getFragmentManager().beginTransaction().add(R.id.frgContent, ejs).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PhotoSelection.reset();
    }
}
