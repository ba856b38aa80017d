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

import org.greenrobot.eventbus.c;

/**
 * Video player on the standard player layout that adds a cover image, a duration label and a
 * separate start layout whose visibility follows taps during playback.
 */
public class VideoPlayer extends JZVideoPlayerStandard {

    public ImageView coverImage;
    private TextView playCountView;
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

    /**
     * Looks up the extra views after the base initialisation, so it assumes the custom layout
     * contains tv_play_count, iv, start_layout and start.
     */
    @Override
    public final void a(Context context) {
        super.a(context);
        playCountView = (TextView) findViewById(R.id.tv_play_count);
        coverImage = (ImageView) findViewById(R.id.iv);
        startLayout = (LinearLayout) findViewById(R.id.start_layout);
        startButton = (ImageView) findViewById(R.id.start);
        playCountView.setOnClickListener(this);
        // Resets the inherited state field to 0 after setup; elsewhere in this class a value of 3
        // is treated as the playing case.
        m = 0;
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
                // the visibility of the inherited view x.
                if (m == 3) {
                    if (x.getVisibility() == View.VISIBLE) {
                        startLayout.setVisibility(GONE);
                    } else {
                        startLayout.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        // The base handler always runs afterwards, so the extra layout toggling never consumes the
        // event.
        return super.onTouch(v, event);
    }

    public boolean getState() {
        return startToggled;
    }

    @Override
    public final void h() {
        super.h();
        this.playCountView.setVisibility(VISIBLE);
        this.coverImage.setVisibility(VISIBLE);
        m = 0;
    }

    @Override
    public final void i() {
        // The label and cover are hidden before the base call runs.
        this.playCountView.setVisibility(GONE);
        this.coverImage.setVisibility(GONE);
        super.i();
    }

    @Override
    public final void f() {
        this.playCountView.setVisibility(GONE);
        this.coverImage.setVisibility(GONE);
        // Posts IntHolder(2) on the EventBus default instance; subscribers receive 2 here and in
        // j(), and 1 in k() and m().
        c.a().c(new IntHolder(2));
        super.f();
    }

    @Override
    public final void j() {
        super.j();
        a(GONE,GONE,GONE,GONE,GONE,GONE,GONE);
        c.a().c(new IntHolder(2));
    }

    @Override
    public final void k() {
        super.k();
        a(GONE,GONE,VISIBLE,GONE,GONE,GONE,GONE);
        c.a().c(new IntHolder(1));
    }

    @Override
    public final void l() {
        super.l();
    }

    @Override
    public final void a(int progress, long position, long duration) {
        super.a(progress, position, duration);
    }

    @Override
    public final void m() {
        super.m();
        m = 0;
        // All seven base controls are hidden first, then the label and cover are shown again, so
        // the later visibility calls win.
        a(GONE,GONE,GONE,GONE,GONE,GONE,GONE);
        this.playCountView.setVisibility(VISIBLE);
        this.coverImage.setVisibility(VISIBLE);
        ag.setVisibility(GONE);
        startLayout.setVisibility(GONE);
        c.a().c(new IntHolder(1));
    }

    @Override
    public final void a(int width, int height) {
        super.a(width, height);
    }

    @Override
    public final void b(int width, int height) {
        super.b(width, height);
    }

    @Override
    public final void t() {
    }

    @Override
    public final void u() {
        super.u();
    }

    @Override
    public final void a(String url, int screen, Object... objects) {
        super.a(url, screen, objects);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_play_count) {
            ab.performClick();
        } else if (i == R.id.start) {
            // Flips on every tap of start; the icon below follows the player state, not this flag.
            startToggled = !startToggled;
            if (m == 3) {
                startButton.setBackgroundResource(cn.jzvd.R.drawable.jz_pause_normal);
            } else {
                startButton.setBackgroundResource(cn.jzvd.R.drawable.jz_play_normal);
            }
        }
    }

    /**
     * Formats seconds as minutes and seconds, e.g. 125 becomes 2'5''. Seconds are not zero-padded.
     */
    public void setCount(int count) {
        long minute = count / 60;
        long second = count % 60;
        playCountView.setText(minute + "'" + second + "''");
    }

}
