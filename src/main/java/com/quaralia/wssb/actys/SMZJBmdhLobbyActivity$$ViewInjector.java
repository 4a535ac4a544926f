/*
 * Binds the ListView with id bmdh_lobby_lv to the target's lv field and forwards its item clicks
 * to onItemClickLv with the same arguments. reset clears only the field.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quaralia.frame.R;

public class SMZJBmdhLobbyActivity$$ViewInjector<T extends com.quaralia.wssb.actys.SMZJBmdhLobbyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmdh_lobby_lv, "field 'lv' and method 'onItemClickLv'");
    target.lv = finder.<ListView>castView(view, R.id.bmdh_lobby_lv, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClickLv(p0, p1, p2, p3);
        }
      });
  }

  @Override public void reset(T target) {
    target.lv = null;
  }
}
