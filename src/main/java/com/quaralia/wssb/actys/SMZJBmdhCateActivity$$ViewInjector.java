/*
 * Binds the GridView with id spzn_gv to the target's gv field and forwards its item clicks to
 * onItemClickGv, passing the same four arguments. reset clears only the field.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJBmdhCateActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJBmdhCateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spzn_gv, "field 'gv' and method 'onItemClickGv'");
    target.gv = finder.<GridView>castView(view, R.id.spzn_gv, "field 'gv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClickGv(p0, p1, p2, p3);
        }
      });
  }

  @Override public void reset(T target) {
    target.gv = null;
  }
}
