/*
 * Binds the required list view into the activity's materialLv field on inject, and sets that field
 * back to null on reset.
 */
package com.quaralia.wssb.actys;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJBsjdMaterialActivity$$ViewInjector<T extends SMZJBsjdMaterialActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.materialLv = finder.castView(finder.findRequiredView(source, R.id.msb_material_lv, "field 'materialLv'"), R.id.msb_material_lv, "field 'materialLv'");
  }

  @Override public void reset(T target) {
    target.materialLv = null;
  }
}
