/*
 * Checks that swiping the canvas's scene popup to its end loads page 2, and that the adapter
 * announces the new scenes as a single insertion. It then checks that tapping a scene from that
 * page puts its picture behind the canvas.
 */
package com.calverex.common.base;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.calverex.common.R;
import com.calverex.common.widget.drawview.DrawViewActivity;
import com.calverex.customer.ShopTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Lists that grow page by page: the canvas's scene popup (6 scenes a page, a load-more row last). */
public class ListPagingTest extends ShopTestCase {

    /** A finger's swipe across the list from right to left, as a user scrolls to its end. */
    private void swipeLeft(RecyclerView list) {
        // The swipe starts 10 px inside the right edge at mid-height. For a 500 px wide list, x is
        // 490, and the ten moves step 49 px left each time, from 441 down to 0.
        int y = list.getHeight() / 2;
        int x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Moves are 16 ms apart, and the lift at 176 ms comes after the last move at 160 ms,
            // so event times only ever grow.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x - step * x / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, 0, y, 0));
        settle();
        settle();
    }

    @Test
    public void aTapAfterLoadingMorePicksThatItem() {
        signIn("13800000001");
        Activity home = launch();
        // As goods 1's details page opens the canvas (its picture is not needed here).
        DrawViewActivity.start(home, "1", "");
        Activity canvas = follow(home);
        tap(canvas, R.id.iv_scens);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView scenes = popup.getContentView().findViewById(R.id.rv_scen);
        assertEquals(6 + 1, scenes.getAdapter().getItemCount());
        // Records each insertion as start+count, so the assertion below sees both where page 2
        // went in and that it came as one batch.
        List<String> inserted = new ArrayList<>();
        scenes.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        swipeLeft(scenes);
        // Page 2 (2 scenes) goes in at the old end: after the 6 scenes and the load-more row.
        assertEquals(Arrays.asList("7+2"), inserted);
        // The 7 is the old item count: six scenes plus the load-more row. Eight scenes plus the
        // row give 9 afterwards.
        assertEquals(8 + 1, scenes.getAdapter().getItemCount());

        // The 7th scene is the first of page 2: its picture is #b8a890.
        scenes.scrollToPosition(6);
        settle();
        // Position 6 is zero-based, so this is the 7th scene, the first one page 2 brought.
        View row = scenes.findViewHolderForAdapterPosition(6).itemView;
        row.findViewById(R.id.scen_pop_item_iv).performClick();
        settle();
        View draw = canvas.findViewById(R.id.draw_view);
        waitFor(() -> draw.getBackground() instanceof BitmapDrawable);
        assertEquals(0xffb8a890, ((BitmapDrawable) draw.getBackground()).getBitmap().getPixel(5, 5));
    }
}
