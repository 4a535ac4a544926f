/*
 * Binds the list activity's swipe-refresh layout and list view for ButterKnife, and routes item
 * clicks to onItemClickLv with all four arguments unchanged. reset clears both fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJSpznSXListActivity$$ViewInjector<T extends SMZJSpznSXListActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spzn_sx_srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.spzn_sx_srl, "field 'srl'");
    view = finder.findRequiredView(source, R.id.spzn_sx_lv, "field 'lv' and method 'onItemClickLv'");
    target.lv = finder.castView(view, R.id.spzn_sx_lv, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClickLv(
          p0,
          p1,
          p2,
          p3
        );
      }
    });
  }

  @Override public void reset(T target) {
    target.srl = null;
    target.lv = null;
  }
}
