/*
 * Binds the windows screen's name label, swipe-refresh container and list view by id, and sends
 * list item clicks to the activity's onItemClickLv. reset clears the three view fields, and the
 * item click listener stays on the list view. A missing id makes findRequiredView fail with the
 * quoted field or method description.
 */
package com.quaralia.wssb.actys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJBmdhWindowsActivity$$ViewInjector<T extends SMZJBmdhWindowsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmdh_dtname, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.bmdh_dtname, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.bmdh_windows_srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.bmdh_windows_srl, "field 'srl'");
    // The same list view lookup supplies both the lv field and the item click listener.
    view = finder.findRequiredView(source, R.id.bmdh_windows_lv, "field 'lv' and method 'onItemClickLv'");
    target.lv = finder.castView(view, R.id.bmdh_windows_lv, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClickLv(parent, itemView, position, id);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.srl = null;
    target.lv = null;
  }
}
