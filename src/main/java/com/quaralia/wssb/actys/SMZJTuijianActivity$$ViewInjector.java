/*
 * Binds the share screen's QR image, intro text and copy button into the activity. The copy button
 * is both stored as a field and given a debouncing click listener that calls onClick() without the
 * clicked view. Lookups are required and fail with the quoted description if an id is absent.
 */
package com.quaralia.wssb.actys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJTuijianActivity$$ViewInjector<T extends SMZJTuijianActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.shareEwn = finder.castView(finder.findRequiredView(source, R.id.share_ewn, "field 'shareEwn'"), R.id.share_ewn, "field 'shareEwn'");
    target.shareGnzs = finder.castView(finder.findRequiredView(source, R.id.share_gnzs, "field 'shareGnzs'"), R.id.share_gnzs, "field 'shareGnzs'");
    View view;
    view = finder.findRequiredView(source, R.id.share_copy, "field 'shareCopy' and method 'onClick'");
    target.shareCopy = finder.castView(view, R.id.share_copy, "field 'shareCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * reset nulls the three fields but leaves the copy button's listener in place.
   */
  @Override public void reset(T target) {
    target.shareEwn = null;
    target.shareGnzs = null;
    target.shareCopy = null;
  }
}
