/*
 * Drives the lamp-placement canvas end to end. It opens the canvas from a favourite's details page
 * and loads scenes and lamps page by page into popups. It adds goods, specs and QR codes as
 * frames, then moves, scales, turns and deletes frames by touch. It also covers saving, sharing
 * and the cart. open() must run first in every test, because it sets canvas and draw, which every
 * helper reads.
 */
package com.calverex.common.screens;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calverex.common.R;
import com.calverex.common.widget.drawview.DrawViewActivity;
import com.calverex.server.CommonRoutes;
import com.melvalia.addworddemo.DrawView;
import com.melvalia.addworddemo.view.AddWordFrame;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1–D13: the lamp-placement canvas, opened from a goods item's details. */
@Config(shadows = ShadowGallery.class)
public class CanvasTest extends ScreensTestCase {
    private Activity canvas;
    private DrawView draw;

    /** Opens the canvas for goods 1 from its details page, reached from the favourites: "more", then the placement entry. */
    private void open() {
        Activity home = home();
        tap(home, R.id.rb_mine);
        tapText(home.getWindow().getDecorView(), "我的收藏");
        Activity favourites = follow(home);
        tapText(favourites.getWindow().getDecorView(), "北欧吊灯");
        Activity details = follow(favourites);
        tap(details, R.id.commodity_details_more_iv);
        tap(popup(), R.id.peipei_container_rl);
        canvas = follow(details);
        assertEquals(DrawViewActivity.class, canvas.getClass());
        draw = canvas.findViewById(R.id.draw_view);
    }

    /**
     * Casts every child of the draw view, so it assumes the canvas holds nothing but frames.
     */
    private List<AddWordFrame> frames() {
        List<AddWordFrame> frames = new ArrayList<>();
        for (int i = 0; i < draw.getChildCount(); i++) {
            frames.add((AddWordFrame) draw.getChildAt(i));
        }
        return frames;
    }

    /** The frames' ids (QR frames marked), once Picasso has brought the count of pictures. */
    private List<String> frameIds(int count) {
        // Without this poll, a read made while pictures are still loading would see fewer frames
        // than the test expects.
        waitFor(() -> draw.getChildCount() == count);
        return frameIds();
    }

    private List<String> frameIds() {
        List<String> ids = new ArrayList<>();
        for (AddWordFrame frame : frames()) {
            // A QR frame carries its goods' SKU id, so the suffix is the only thing that tells 101
            // from 101qr.
            ids.add(frame.getSkuId() + (frame.getIsQrcode() ? "qr" : ""));
        }
        return ids;
    }

    private void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** The signed-in account's cart: amounts by SKU id. */
    private Map<String, Integer> cart() {
        return CommonRoutes.cart(server, "13800000001");
    }

    /** What the cart has more than before. */
    private Map<String, Integer> added(Map<String, Integer> before) {
        // Only rises count; a SKU whose amount fell or stayed the same is left out. For example,
        // 101 at 1 before and 3 after gives 101:2.
        Map<String, Integer> added = new java.util.HashMap<>();
        cart().forEach((sku, amount) -> {
            if (amount > before.getOrDefault(sku, 0)) {
                added.put(sku, amount - before.getOrDefault(sku, 0));
            }
        });
        return added;
    }

    /** A finger's press, moves and lift at screen points, apart enough from the last not to make a double tap. */
    private void touch(float... xy) {
        // The 350 ms pause keeps this press from pairing with the previous one as a double tap.
        // Calling gesture() right after a touch() is how the specs test makes one.
        sleep(350);
        gesture(xy);
    }

    /** A finger's press, moves and lift at screen points, at once. */
    private void gesture(float... xy) {
        // Every event goes to the last child, the frame drawn over the others, whatever point it
        // names.
        View top = draw.getChildAt(draw.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The array holds x,y pairs: the first pair is the press and the rest are moves. Event
            // times count up by the array index, so they never go backwards.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            top.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
        // The lift repeats the last point. A one-point call is a tap, and a three-point call drags
        // from the first point to the last.
        top.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        settle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private RecyclerView list(int id) {
        return popup().findViewById(id);
    }

    /** Scrolls the list to its end and lets it come to rest there, as a fling would. */
    private void scrollToEnd(RecyclerView list) {
        // Jumping to the last item alone is not the end of a fling. smoothScrollBy puts the list
        // into a settling scroll and stopScroll returns it to idle, so a scroll-state listener
        // sees a scroll come to rest at the bottom.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.smoothScrollBy(1, 0);
        list.stopScroll();
        settle();
    }

    /** Taps the row showing the item at the position. */
    private void tapRow(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        settle();
    }

    /** D1, D2: the goods is the first frame; scenes come by category and page, a tap sets the background. */
    @Test
    public void scenesByCategoryAndPage() {
        open();
        assertEquals(List.of("1"), frameIds(1));
        tap(canvas, R.id.iv_scens);
        String text = screenText(popup());
        assertTrue(text, text.startsWith("客厅\n卧室\n餐厅\n现代客厅\n中式客厅"));
        RecyclerView scenes = list(R.id.rv_scen);
        // Each count includes the load-more row: six scenes plus one, then eight plus one.
        assertEquals(6 + 1, scenes.getAdapter().getItemCount());
        scrollToEnd(scenes);
        assertEquals(8 + 1, scenes.getAdapter().getItemCount());
        scrollToEnd(scenes);
        assertEquals("a page past the last is not asked for", 8 + 1, scenes.getAdapter().getItemCount());
        // The last scene, on page 2: its picture is the background.
        tapRow(scenes, 7, R.id.scen_pop_item_iv);
        waitFor(() -> draw.getBackground() instanceof BitmapDrawable);
        assertEquals(0xffd8c8b0, ((BitmapDrawable) draw.getBackground()).getBitmap().getPixel(5, 5));
        tapText(popup(), "卧室");
        assertEquals(3 + 1, list(R.id.rv_scen).getAdapter().getItemCount());
        tapText(popup(), "餐厅");
        // A category with no scenes still shows the load-more row, so the count never falls below
        // 1.
        assertEquals(0 + 1, list(R.id.rv_scen).getAdapter().getItemCount());
    }

    /** D3, D4: lamps by category, tag and page; a tap adds the lamp as a frame; a search starts again at page 1. */
    @Test
    public void lampsByTagPageAndSearch() {
        open();
        tap(canvas, R.id.iv_light);
        String text = screenText(popup());
        assertTrue(text, text.contains("吊灯\n吸顶灯\n台灯壁灯\n光源") && text.contains("北欧吊灯\n水晶吊灯\n中式吊灯"));
        assertEquals(4 + 1, list(R.id.rv_lamp).getAdapter().getItemCount());
        tapText(popup(), "光源");
        RecyclerView lamps = list(R.id.rv_lamp);
        // The light-source tag loads ten lamps on page 1 and six more at the end, 16 in all.
        assertEquals(10 + 1, lamps.getAdapter().getItemCount());
        scrollToEnd(lamps);
        assertEquals(16 + 1, lamps.getAdapter().getItemCount());
        tapRow(lamps, 12, R.id.scen_pop_item_iv);
        assertEquals(List.of("1", "19"), frameIds(2));
        EditText search = popup().findViewById(R.id.edt_search);
        search.setText("台灯");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A search replaces the list with page 1 of its results: three lamps plus the row.
        assertEquals(3 + 1, list(R.id.rv_lamp).getAdapter().getItemCount());
        tapRow(list(R.id.rv_lamp), 0, R.id.scen_pop_item_iv);
        assertEquals(3, frameIds(3).size());
    }

    /** D5–D9: a double tap shows the goods' specs; a spec, a QR code, favourite, to the cart, all to the cart. */
    @Test
    public void specsQrCodeFavouriteAndCart() {
        open();
        frameIds(1);
        // A touch followed at once by a gesture at the same point makes the double tap on the
        // frame.
        touch(200, 170);
        gesture(200, 170);
        String text = screenText(popup());
        assertTrue(text, text.contains("名称：北欧吊灯\n¥299.00") && text.contains("黑色 小号\n白色 小号"));
        Map<String, Integer> before = cart();
        tapText(popup(), "白色 小号");
        assertEquals(List.of("1", "101"), frameIds(2));
        tap(popup(), R.id.tv_add_qrcode);
        assertEquals(List.of("1", "101", "101qr"), frameIds());
        tap(popup(), R.id.tv_collect);
        // The goods was reached from the favourites, so the first tap removes it and the second
        // adds it back.
        assertEquals("已取消收藏", toast());
        tap(popup(), R.id.tv_collect);
        assertEquals("收藏成功", toast());
        tap(popup(), R.id.tv_add_car);
        assertEquals("加入购物车成功", toast());
        assertEquals(Map.of("101", 1), added(before));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        tap(canvas, R.id.iv_add_car);
        assertEquals("加入购物车成功", toast());
        // The canvas button adds goods 1 and one more 101, so 101 ends two above before, though
        // two frames carry that SKU.
        assertEquals(Map.of("1", 1, "101", 2), added(before));
    }

    /** Frames are dragged, zoomed and turned by the corner handle, and deleted; an empty canvas adds nothing to the cart. */
    @Test
    public void framesMoveTurnAndGo() {
        open();
        frameIds(1);
        AddWordFrame frame = frames().get(0);
        float x = frame.topLeft.x;
        float y = frame.topLeft.y;
        touch(200, 170, 210, 180, 230, 200);
        // The drag runs from 200,170 to 230,200, so the frame's corner moves 30 on each axis, give
        // or take half a pixel.
        assertEquals(x + 30, frame.topLeft.x, 0.5f);
        assertEquals(y + 30, frame.topLeft.y, 0.5f);
        float[] m = new float[9];
        // The press starts just inside the bottom-right handle and ends 45 px right and 15 px down
        // of it, which both enlarges and rotates the frame.
        touch(frame.bottomRight.x - 5, frame.bottomRight.y - 5, frame.bottomRight.x + 40, frame.bottomRight.y + 10);
        frame.getMatrix().getValues(m);
        // For a scale s and a turn of angle a, the matrix holds s*cos(a) at MSCALE_X and s*sin(a)
        // at MSKEW_Y. Their hypotenuse is therefore s, and the skew's size shows the turn.
        assertTrue("zoomed", Math.hypot(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y]) > 1.1);
        assertTrue("turned", Math.abs(m[Matrix.MSKEW_Y]) > 0.05);
        Map<String, Integer> before = cart();
        // A tap on the top-left handle deletes the frame and leaves the canvas empty.
        touch(frame.topLeft.x + 5, frame.topLeft.y + 5);
        assertEquals(0, draw.getChildCount());
        tap(canvas, R.id.iv_add_car);
        assertEquals("请先添加商品", toast());
        assertEquals(Map.of(), added(before));
    }

    /** D10–D13: a camera photo as the background; the canvas saved, shared to WeChat; the cart opened. */
    @Test
    public void photoSaveShareAndCart() throws Exception {
        open();
        frameIds(1);
        tap(canvas, R.id.iv_pictures);
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(canvas).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The camera writes the photo where the app's file provider points it.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file name is the output URI's last segment, inside the app's pictures folder.
        File photo = new File(canvas.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        java.nio.file.Files.write(photo.toPath(), CommonRoutes.png(0x336699));
        shadowOf(canvas).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> draw.getBackground() instanceof BitmapDrawable);
        // The photo's colour, give or take what the JPEG compression changes.
        int pixel = ((BitmapDrawable) draw.getBackground()).getBitmap().getPixel(5, 5);
        // The mask keeps each channel's high four bits and drops alpha, then the OR restores the
        // expected low bits. For example, 0xff35679a becomes 0x306090, then 0x336699.
        assertEquals(0x336699, pixel & 0xf0f0f0 | 0x030609);
        assertFalse("the photo is gone once shown", photo.exists());

        // Saving is run with external storage reported as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(canvas, R.id.iv_save);
        assertTrue(toast(), toast().startsWith("保存成功/"));
        // The toast's first four characters are 保存成功, so substring(4) is the saved file's path,
        // starting at the slash.
        assertTrue(new File(toast().substring(4)).length() > 0);
        assertEquals(toast().substring(4), ShadowGallery.pictures.get(ShadowGallery.pictures.size() - 1));

        tap(canvas, R.id.iv_share);
        tapText(popup(), "微信好友");
        // With no WeChat app present, the share is refused with a toast and the popup closes.
        assertEquals("请先安装微信应用", toast());
        assertFalse(popup().isAttachedToWindow());

        tap(canvas, R.id.iv_car);
        Intent cart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(cart), cart.getComponent().getClassName().endsWith("CarActivity"));
    }
}
