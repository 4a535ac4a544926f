/*
 * Binds the department list screen's name label and list view by id, and sends each list item
 * click to the activity's onItemClickLv. reset clears both view fields, and the item click
 * listener stays on the list view. If a view id is absent, findRequiredView fails with the quoted
 * text, which names the field or method that needed it.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJBmdhOUListActivity$$ViewInjector<T extends SMZJBmdhOUListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmdh_dtname, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.bmdh_dtname, "field 'tvName'");
    // One lookup of the list view serves both the lv field and the item click listener.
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
    target.lv = null;
  }
}
