/*
 * A self-contained video player widget. After inflation it fills itself from its own layout, binds
 * the children, and registers itself for player preparation, completion and errors, seek-bar drags
 * and controller-bar animations. Callers pass a URL to play, optionally behind a mobile-data
 * confirmation. onPrepared sets the seek-bar range and starts a one-second Timer; its task posts
 * to videoHandler, which moves the seek bar and shows the buffering spinner on the handler's
 * thread. Taps on the surface slide the controller bar, and the buttons go through start and
 * pause, which keep the icons in step with the player.
 */
package com.quaralia.wssb.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;

import java.util.Timer;
import java.util.TimerTask;

public class SMZJVideoView extends LinearLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        SeekBar.OnSeekBarChangeListener,
        Animator.AnimatorListener {
    /**
     * Used only as msg.what for the tick messages. The tick period is the 1000 ms given in
     * onPrepared.
     */
    private final int UPDATE_VIDEO_SEEKBAR = 500;
    private Timer timer;
    /**
     * True while the controller bar is in its shown position. It flips in onAnimationEnd, not when
     * the slide begins.
     */
    private boolean videoControllerShow = true;
    /**
     * Position in ms seen at the previous tick. It starts at 0.
     */
    private int oldposition;

    @InjectView(R.id.fl_video_layout)
    FrameLayout flVideoLayout;
    @InjectView(R.id.mvv_video)
    MyVideoView videoView;
    @InjectView(R.id.btn_video_pause)
    LinearLayout btnVideoPause;
    @InjectView(R.id.btn_video_screen)
    LinearLayout btnScreenSwitch;
    @InjectView(R.id.screen_status_img)
    ImageView ivScreenStatus;

    @InjectView(R.id.ll_videoController)
    LinearLayout llVideoController;
    @InjectView(R.id.img_video_play)
    ImageView imgVideoPlay;
    @InjectView(R.id.img_video_pause)
    ImageView imgVideoPause;
    @InjectView(R.id.seekbar_video)
    SeekBar seekBarVideo;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.tv_netremind)
    TextView tvNetRemind;

    /**
     * Milliseconds. It is also the seek bar's max, so progress and playback position share units.
     */
    private int duration;

    /**
     * Rewinds and shows the play icons, so the next tap plays from the start. Ticks keep arriving,
     * but the handler sees no playback and hides the spinner.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        videoView.seekTo(0);
        seekBarVideo.setProgress(0);
        imgVideoPause.setImageResource(R.drawable.smzj_video_play);
        imgVideoPlay.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // false reports the error as not handled, leaving the player's default error handling in
        // effect.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        duration = videoView.getDuration();
        seekBarVideo.setMax(duration);
        progressBar.setVisibility(View.GONE);
        // On mobile data it plays only once started (the prompt's 确定, or play without the check);
        // VideoView carries out a start asked before preparation by itself.
        if (!GetNetworkType().equals("MOBILE")) {
            mp.start();
        }
        // These were disabled in play, so seeking and pausing stay blocked until the media is
        // prepared.
        btnVideoPause.setEnabled(true);
        seekBarVideo.setEnabled(true);
        imgVideoPause.setImageResource(R.drawable.smzj_video_pause);
        // Starts the progress ticks immediately and repeats them every 1000 ms. A later preparation
        // (a new URL, the surface made again) keeps the ticks already running.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, 1000);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing stops the ticks from moving the thumb under the user's finger, because the
        // handler only updates progress while playing.
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is already in ms because max equals duration. With a 120000 ms video and the
        // thumb at the middle, this seeks to 60000. Playback resumes even if it was paused before
        // the drag.
        videoView.seekTo(seekBarVideo.getProgress());
        videoView.start();
        imgVideoPlay.setVisibility(View.INVISIBLE);
        imgVideoPause.setImageResource(R.drawable.smzj_video_pause);
    }

    /**
     * True while a slide animation runs. Surface taps are ignored until onAnimationEnd clears it.
     */
    private boolean animation = false;

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //控制工具条视图隐藏与显示
        this.animation = false;
        videoControllerShow = !videoControllerShow;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Runs on the Timer's own thread, so it only posts a message and leaves all view changes to
     * videoHandler.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
        }
    };
    /**
     * Created without a looper, it binds to the thread that constructs the view, normally the main
     * thread, so seek bar and spinner updates run there.
     */
    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIDEO_SEEKBAR:
                    if (videoView.isPlaying()) {
                        // Ticks are 1000 ms apart. Readings 3000 then 3000 show the spinner, and
                        // 3000 then 4000 hide it.
                        int position = videoView.getCurrentPosition();
                        seekBarVideo.setProgress(position);
                        // position unchanged since the last tick means the video is buffering
                        if (oldposition == position) {
                            progressBar.setVisibility(VISIBLE);
                        } else {
                            progressBar.setVisibility(GONE);
                        }
                        oldposition = position;
                    } else {
                        progressBar.setVisibility(GONE);
                    }
                    break;
            }
        }
    };

    public SMZJVideoView(Context context) {
        this(context, null);
    }

    public SMZJVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No setup happens here. The children and all listeners exist only after onFinishInflate,
     * which runs on inflation from XML, so every injected field stays null until then.
     */
    public SMZJVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


    }

    private void initview() {
        // The big play overlay stays hidden until the first pause or completion.
        imgVideoPlay.setVisibility(View.GONE);
        seekBarVideo.setOnSeekBarChangeListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attaching to this puts the layout's children inside this LinearLayout. This must come
        // before inject, which finds them by id, and initview needs the injected fields.
        LayoutInflater.from(getContext()).inflate(R.layout.smzj_videoview, this, true);
        ButterKnife.inject(this);
        initview();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The ticks end with the view, so the timer thread no longer holds it and its handler.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick({R.id.img_video_play, R.id.fl_video_layout, R.id.btn_video_pause, R.id.btn_video_screen, R.id.tv_netremind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_video_layout:

                // Each tap slides the bar by its own height over 200 ms. With y 500 and height
                // 120, a shown bar moves to 620 and the next tap brings it back to 500.
                float y = llVideoController.getY();
                if (!animation) {
                    if (videoControllerShow) {
                        animation = true;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(llVideoController, "y", y, y + llVideoController.getHeight());
                        animator.setDuration(200);
                        animator.start();
                        animator.addListener(this);
                    } else {
                        animation = true;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(llVideoController, "y", y, y - llVideoController.getHeight());
                        animator.setDuration(200);
                        animator.start();
                        animator.addListener(this);
                    }
                }

                break;
            case R.id.img_video_play:

                start();
                break;
            case R.id.btn_video_pause:
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
                break;
            case R.id.btn_video_screen: {
                // Only requests the new orientation, and the context must be an Activity. Icon and
                // size change in setFullScreen and setNormalScreen, not here. An orientation that
                // is neither portrait nor landscape does nothing.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            }
            case R.id.tv_netremind: {
                checkPlay();
                break;
            }
        }
    }

    /**
     * Only a connected mobile network asks first. Wi-Fi, no connection and other network types
     * start at once. Cancel hides the video and shows tvNetRemind, whose tap calls this method
     * again.
     */
    private void checkPlay() {
        if (GetNetworkType().equals("MOBILE")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("当前为移动网络，是否确认播放？");
            builder.setTitle("提醒");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    start();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    if (videoView.isPlaying()) {
                        pause();
                    }
                    progressBar.setVisibility(GONE);
                    videoView.setVisibility(GONE);
                    tvNetRemind.setVisibility(VISIBLE);
                }
            });
            builder.create().show();
        } else {
            start();
        }
    }

    /**
     * Makes the video visible and hides the reminder, since this may follow a cancel in checkPlay.
     */
    public void start() {
        videoView.setVisibility(VISIBLE);
        tvNetRemind.setVisibility(GONE);
        videoView.start();
        imgVideoPause.setImageResource(R.drawable.smzj_video_pause);
        imgVideoPlay.setVisibility(View.INVISIBLE);
    }

    public void pause() {
        videoView.pause();
        imgVideoPause.setImageResource(R.drawable.smzj_video_play);
        imgVideoPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Returns "WIFI", "MOBILE", or an empty string when there is no connected network or its type
     * is neither. Callers only test for "MOBILE".
     */
    private String GetNetworkType() {
        String type = "";

        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = "MOBILE";
            }
        }
        return type;

    }

    /**
     * Disables pause and seeking until onPrepared re-enables them. With checkNetwork false,
     * playback is asked for on any network without a prompt.
     */
    public void play(String url, boolean checkNetwork) {
        btnVideoPause.setEnabled(false);
        seekBarVideo.setEnabled(false);
        videoView.setVideoURI(Uri.parse(url));
        if (checkNetwork) {
            checkPlay();
        } else {
            videoView.start();
        }
    }

    public void setFullScreen() {
        ivScreenStatus.setImageResource(R.drawable.smzj_video_normalscreen);
        // Fills the parent in both directions. The params are LinearLayout ones, so the widget's
        // parent must accept them.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        videoView.requestLayout();

    }

    public void setNormalScreen() {
        ivScreenStatus.setImageResource(R.drawable.smzj_video_fullscreen);
        // Height 0 with weight 4 makes the widget share the parent's free height by weight with
        // its siblings. The icon switches back to the full-screen action.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 4);
        setLayoutParams(params);
        videoView.requestLayout();

    }
}
