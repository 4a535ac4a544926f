/*
 * Binds the title text and the grid into the activity and routes grid item taps to onItemClickGv,
 * passing all four arguments through. The grid is looked up once under a description naming both
 * its field and its method, then cast for the field and used for the listener. reset clears both
 * fields.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJBsrsOuListActivity$$ViewInjector<T extends SMZJBsrsOuListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvDtName = finder.castView(finder.findRequiredView(source, R.id.oulist_dtname, "field 'tvDtName'"), R.id.oulist_dtname, "field 'tvDtName'");
    view = finder.findRequiredView(source, R.id.oulist_gv, "field 'gv' and method 'onItemClickGv'");
    target.gv = finder.castView(view, R.id.oulist_gv, "field 'gv'");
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
    target.tvDtName = null;
    target.gv = null;
  }
}
