/*
 * Binds the children of the inflated video layout to the fields of an SMZJVideoView and sends
 * clicks on five of them to its single onClick method. inject looks up each view by resource id
 * under source, casts it to the field's type and stores it in target. Each clickable view gets a
 * debouncing listener that passes the clicked view on. reset sets the same eleven fields back to
 * null.
 */
package com.quaralia.wssb.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJVideoView$$ViewInjector<T extends SMZJVideoView> implements ButterKnife.Injector<T> {

  /**
   * target is final because each anonymous listener captures it. Every lookup is required: the
   * quoted text only names the field and method in the error raised when an id is missing or the
   * view has the wrong type, so a layout lacking any of these ids makes injection fail at that
   * view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all lookups. Each listener is attached right after its cast, so it
    // always lands on the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.fl_video_layout, "field 'flVideoLayout' and method 'onClick'");
    target.flVideoLayout = finder.castView(view, R.id.fl_video_layout, "field 'flVideoLayout'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until the next
    // frame, so a double tap cannot toggle the controller or the pause state twice. onClick tells
    // the views apart by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mvv_video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.mvv_video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.btn_video_pause, "field 'btnVideoPause' and method 'onClick'");
    target.btnVideoPause = finder.castView(view, R.id.btn_video_pause, "field 'btnVideoPause'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_video_screen, "field 'btnScreenSwitch' and method 'onClick'");
    target.btnScreenSwitch = finder.castView(view, R.id.btn_video_screen, "field 'btnScreenSwitch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.screen_status_img, "field 'ivScreenStatus'");
    target.ivScreenStatus = finder.castView(view, R.id.screen_status_img, "field 'ivScreenStatus'");
    view = finder.findRequiredView(source, R.id.ll_videoController, "field 'llVideoController'");
    target.llVideoController = finder.castView(view, R.id.ll_videoController, "field 'llVideoController'");
    view = finder.findRequiredView(source, R.id.img_video_play, "field 'imgVideoPlay' and method 'onClick'");
    target.imgVideoPlay = finder.castView(view, R.id.img_video_play, "field 'imgVideoPlay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_video_pause, "field 'imgVideoPause'");
    target.imgVideoPause = finder.castView(view, R.id.img_video_pause, "field 'imgVideoPause'");
    view = finder.findRequiredView(source, R.id.seekbar_video, "field 'seekBarVideo'");
    target.seekBarVideo = finder.castView(view, R.id.seekbar_video, "field 'seekBarVideo'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_netremind, "field 'tvNetRemind' and method 'onClick'");
    target.tvNetRemind = finder.castView(view, R.id.tv_netremind, "field 'tvNetRemind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only clears the field references. The click listeners set in inject stay on the views, still
   * holding target.
   */
  @Override public void reset(T target) {
    target.flVideoLayout = null;
    target.videoView = null;
    target.btnVideoPause = null;
    target.btnScreenSwitch = null;
    target.ivScreenStatus = null;
    target.llVideoController = null;
    target.imgVideoPlay = null;
    target.imgVideoPause = null;
    target.seekBarVideo = null;
    target.progressBar = null;
    target.tvNetRemind = null;
  }
}
