/*
 * Binds the required layout into the activity's lcGroup field on inject, and sets that field to
 * null on reset.
 */
package com.quaralia.wssb.actys;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJBsrsLobbyActivity$$ViewInjector<T extends SMZJBsrsLobbyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.lcGroup = finder.castView(finder.findRequiredView(source, R.id.bsrs_dt_ll, "field 'lcGroup'"), R.id.bsrs_dt_ll, "field 'lcGroup'");
  }

  @Override public void reset(T target) {
    target.lcGroup = null;
  }
}
