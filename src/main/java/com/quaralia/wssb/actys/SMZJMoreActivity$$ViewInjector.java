/*
 * Binds the grid of SMZJMoreActivity to its gv field and forwards item taps to onItemClickGv.
 * reset clears gv.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJMoreActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJMoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This screen shares the spzn_gv grid layout with SMZJFwsxBmListActivity, and the lookup fails
    // with this description if the grid is missing.
    view = finder.findRequiredView(source, R.id.spzn_gv, "field 'gv' and method 'onItemClickGv'");
    target.gv = finder.castView(view, R.id.spzn_gv, "field 'gv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClickGv(parent, itemView, position, id);
        }
      });
  }

  @Override public void reset(T target) {
    target.gv = null;
  }
}
