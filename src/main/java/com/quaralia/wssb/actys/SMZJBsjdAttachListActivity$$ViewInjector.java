/*
 * Binds the required list view into the activity's attachLv field on inject, and sets that field
 * back to null on reset.
 */
package com.quaralia.wssb.actys;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJBsjdAttachListActivity$$ViewInjector<T extends SMZJBsjdAttachListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.attachLv = finder.castView(finder.findRequiredView(source, R.id.msb_attach_lv, "field 'attachLv'"), R.id.msb_attach_lv, "field 'attachLv'");
  }

  @Override public void reset(T target) {
    target.attachLv = null;
  }
}
