/*
 * Video player built on JZVideoPlayerStandard with its own layout. It adds a play-count label and
 * a cover image, shown in the normal and auto-complete states and hidden while preparing and
 * during startVideo. It also adds a start layout that a tap toggles while the state is 3. It posts
 * IntHolder(2) when playback starts or plays, and IntHolder(1) on pause or completion, on the
 * default EventBus. Several overrides only call super but are final, which stops further
 * overriding.
 */
package com.calverex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.calverex.common.R;
import com.calverex.common.holder.IntHolder;

import org.greenrobot.eventbus.EventBus;

public class VideoPlayer extends JZVideoPlayerStandard {

    public ImageView coverImage;
    private TextView playCountView;
    /**
     * Flipped on each click of the start button and returned by getState.
     */
    private boolean startToggled;

    private ImageView startButton;
    private LinearLayout startLayout;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_player_layout;
    }

    @Override
    public final void init(Context context) {
        // super.init inflates the layout from getLayoutId, so these lookups must come after it.
        super.init(context);
        playCountView = (TextView) findViewById(R.id.tv_play_count);
        coverImage = (ImageView) findViewById(R.id.iv);
        startLayout = (LinearLayout) findViewById(R.id.start_layout);
        startButton = (ImageView) findViewById(R.id.start);
        // Routes play-count clicks to this class's onClick.
        playCountView.setOnClickListener(this);
        currentState = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Only when the state is 3 does a finished tap toggle the start layout, mirroring
                // the visibility of the inherited bottom control bar.
                if (currentState == 3) {
                    if (bottomContainer.getVisibility() == View.VISIBLE) {
                        startLayout.setVisibility(GONE);
                    } else {
                        startLayout.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        return super.onTouch(v, event);
    }

    public boolean getState() {
        return startToggled;
    }

    @Override
    public final void onStateNormal() {
        // After super, the label and cover are shown again and currentState is forced to 0.
        super.onStateNormal();
        this.playCountView.setVisibility(VISIBLE);
        this.coverImage.setVisibility(VISIBLE);
        currentState = 0;
    }

    @Override
    public final void onStatePreparing() {
        // Hidden before super, so they are already gone when the parent's preparing handling runs.
        this.playCountView.setVisibility(GONE);
        this.coverImage.setVisibility(GONE);
        super.onStatePreparing();
    }

    @Override
    public final void startVideo() {
        this.playCountView.setVisibility(GONE);
        this.coverImage.setVisibility(GONE);
        // Posts IntHolder(2) on the EventBus default instance; subscribers receive 2 here and in
        // onStatePlaying(), and 1 in onStatePause() and onStateAutoComplete().
        EventBus.getDefault().post(new IntHolder(2));
        super.startVideo();
    }

    @Override
    public final void onStatePlaying() {
        super.onStatePlaying();
        // All seven control arguments are GONE.
        setAllControlsVisiblity(GONE,GONE,GONE,GONE,GONE,GONE,GONE);
        EventBus.getDefault().post(new IntHolder(2));
    }

    @Override
    public final void onStatePause() {
        super.onStatePause();
        // Only the third control argument is VISIBLE.
        setAllControlsVisiblity(GONE,GONE,VISIBLE,GONE,GONE,GONE,GONE);
        EventBus.getDefault().post(new IntHolder(1));
    }

    @Override
    public final void onStateError() {
        super.onStateError();
    }

    @Override
    public final void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
    }

    @Override
    public final void onStateAutoComplete() {
        super.onStateAutoComplete();
        // currentState is set to 0 after super, and the cover, label and start layout are reset
        // for replay.
        currentState = 0;
        setAllControlsVisiblity(GONE,GONE,GONE,GONE,GONE,GONE,GONE);
        this.playCountView.setVisibility(VISIBLE);
        this.coverImage.setVisibility(VISIBLE);
        bottomProgressBar.setVisibility(GONE);
        startLayout.setVisibility(GONE);
        EventBus.getDefault().post(new IntHolder(1));
    }

    @Override
    public final void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public final void onError(int what, int extra) {
        super.onError(what, extra);
    }

    /**
     * Has an empty body, so calls to it have no effect in this player.
     */
    @Override
    public final void dissmissControlView() {
    }

    @Override
    public final void onAutoCompletion() {
        super.onAutoCompletion();
    }

    @Override
    public final void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_play_count) {
            // A tap on the play-count label is passed on as a click on thumbImageView.
            thumbImageView.performClick();
        } else if (i == R.id.start) {
            startToggled = !startToggled;
            // The start button shows the pause drawable while the state is 3, and the play
            // drawable otherwise.
            if (currentState == 3) {
                startButton.setBackgroundResource(cn.jzvd.R.drawable.jz_pause_normal);
            } else {
                startButton.setBackgroundResource(cn.jzvd.R.drawable.jz_play_normal);
            }
        }
    }

    /**
     * count is in seconds, for example 125 gives 2'5''. Seconds are not zero-padded.
     */
    public void setCount(int count) {
        long minute = count / 60;
        long second = count % 60;
        playCountView.setText(minute + "'" + second + "''");
    }

}
