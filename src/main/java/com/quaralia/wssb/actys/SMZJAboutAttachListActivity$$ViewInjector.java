/*
 * Binds the attachment list view into SMZJAboutAttachListActivity.attachLv and clears it on reset.
 * No click handler is bound here, because the activity sets its own item listener.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJAboutAttachListActivity$$ViewInjector<T extends SMZJAboutAttachListActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msb_attach_lv, "field 'attachLv'");
    target.attachLv = finder.castView(view, R.id.msb_attach_lv, "field 'attachLv'");
  }

  @Override public void reset(T target) {
    target.attachLv = null;
  }
}
