/*
 * Binds the six view fields of MOADownloadAttachManagerActivity to their layout views through
 * ButterKnife's Injector interface, and clears them again. inject must run after the target's
 * layout is in place, because every lookup is a required one and fails if the id is absent. reset
 * nulls the same six fields, so the activity no longer holds those views through them.
 */
package com.quaralia.mobileoa.actys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class MOADownloadAttachManagerActivity$$ViewInjector<T extends MOADownloadAttachManagerActivity> implements ButterKnife.Injector<T> {
    /**
     * Each field is filled in two steps: findRequiredView locates the view by id under source,
     * then castView converts it to the field's type. The quoted text names the field in any
     * failure message.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = finder.findRequiredView(source, R.id.moa_attach_manager_finish_tab, "field 'finishTab'");
        target.finishTab = finder.castView(view, R.id.moa_attach_manager_finish_tab, "field 'finishTab'");
        view = finder.findRequiredView(source, R.id.moa_attach_manager_download_tab, "field 'downloadTab'");
        target.downloadTab = finder.castView(view, R.id.moa_attach_manager_download_tab, "field 'downloadTab'");
        view = finder.findRequiredView(source, R.id.moa_attach_manager_listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.moa_attach_manager_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.moa_attach_manager_finish_line, "field 'finishLine'");
        target.finishLine = finder.castView(view, R.id.moa_attach_manager_finish_line, "field 'finishLine'");
        view = finder.findRequiredView(source, R.id.moa_attach_manager_finish_line1, "field 'finishLine1'");
        target.finishLine1 = finder.castView(view, R.id.moa_attach_manager_finish_line1, "field 'finishLine1'");
    }

    @Override public void reset(T target) {
        target.llTop = null;
        target.finishTab = null;
        target.downloadTab = null;
        target.listView = null;
        target.finishLine = null;
        target.finishLine1 = null;
    }
}
