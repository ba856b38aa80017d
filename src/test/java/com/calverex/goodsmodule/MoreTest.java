/*
 * Tests of the screens around the goods details: messages with paging and the end-of-data toast,
 * the details menu, the share poster, an order's fittings, and the scanner. The scanner test
 * drives the camera by hand. It fires the preview surface callbacks and reads the private camera
 * of the CameraManager singleton by reflection. It then feeds NV21 frames built by frame(): first
 * a blank one, then one with a QR code. Only the second may make the app ask for the details
 * screen.
 */
package com.calverex.goodsmodule;

import android.app.Activity;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.calverex.goodsmodule.view.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreTest extends GoodsTestCase {

    private Activity details() {
        // The same route as DetailsTest's helper: the home list, the row with that title, the
        // screen it opens.
        Activity home = home();
        tapInList(home.findViewById(R.id.rv), "北欧吊灯");
        return opened(home);
    }

    /** G26 and G27: the messages page on; one opens in full. */
    @Test
    public void messages() {
        Activity home = home();
        tap(home, R.id.iv_msg);
        Activity messages = opened(home);
        RecyclerView list = messages.findViewById(R.id.rv);
        String text = allText(list);
        // The first page shows notice 1 but not notice 11; the list also holds other kinds of
        // message.
        assertTrue(text, text.contains("系统通知1") && text.contains("新品上架") && !text.contains("系统通知11"));
        pullUp(messages.findViewById(R.id.refresh));
        assertTrue(allText(list), allText(list).contains("系统通知12"));
        pullUp(messages.findViewById(R.id.refresh));
        // A second pullUp past the last page gives the end-of-data toast instead of rows.
        assertEquals("没有更多数据了", toast());
        tapInList(list, "系统通知2");
        Activity message = opened(messages);
        assertTrue(text(message), text(message).contains("系统通知2") && text(message).contains("2024-06-19 09:00"));
    }

    /** G23: the details menu and the cart button. */
    @Test
    public void detailsMenu() {
        Activity details = details();
        String[][] entries = {{"搜索", "GoodsSearchActivity"}, {"首页", "HomeActivity"}, {"灯具搭配", "DrawViewActivity"}};
        for (String[] entry : entries) {
            // The menu is opened again before each entry.
            tap(details, R.id.commodity_details_more_iv);
            tapText(popup(), entry[0]);
            assertEquals(entry[0], entry[1], asked());
        }
        tap(details, R.id.commodity_details_more_iv);
        tapText(popup(), "客服");
        // The customer-service entry starts no screen; it only shows a toast.
        assertEquals("功能开发中...", toast());
        tap(details, R.id.car_rl);
        assertEquals("CarActivity", asked());
    }

    /** G22: the share poster shows the goods and the shop; it is saved, or sent through WeChat. */
    @Test
    public void sharePoster() {
        Activity details = details();
        tap(details, R.id.commodity_details_share_iv);
        Activity share = opened(details);
        String text = text(share);
        assertTrue(text, text.contains("北欧吊灯") && text.contains("广州市天河路1号 光明灯饰") && text.contains("材质:"));
        tapText(share, "分享");
        tapText(popup(), "微信好友");
        // On the test device the friend share stops at a toast instead of sending.
        assertEquals("请先安装微信应用", toast());
        tapText(share, "分享");
        tapText(popup(), "保存图片");
        // Saving must give some toast other than the sharing one; its wording is not fixed here.
        assertTrue(toast(), toast() != null && !toast().equals("请先安装微信应用"));
    }

    /** G24 and G25: the fittings of an order's goods, from the order's detail, chosen and put into the cart. */
    @Test
    public void fittingsOfAnOrder() {
        Activity home = home();
        tap(home, R.id.rb_mine);
        tap(home, R.id.tv_wait_receive);
        Activity orders = opened(home);
        tapText(orders, "订单：202405109003");
        Activity detail = opened(orders);
        tapText(detail, "相关配件");
        Activity parts = opened(detail);
        String text = text(parts);
        // The cart button starts at 5 items for this account.
        assertTrue(text, text.contains("北欧吊灯") && text.contains("E27 暖光") && text.contains("吊灯加长杆") && text.contains("购物车(5)"));
        tap(parts, R.id.tv_select_all);
        // Select all picks three rows.
        assertTrue(text(parts), text(parts).contains("已选3件"));
        tap(parts, R.id.tv_add_car);
        View list = popup();
        String chosen = allText(list.findViewById(R.id.rv));
        assertTrue(chosen, chosen.contains("E27 白光") && chosen.contains("吊灯加长杆"));
        tapText(list, "确定");
        assertEquals("添加成功", toast());
        assertTrue(cart(), cart().contains("26 x 1") && cart().contains("27 x 1") && !cart().contains("2601"));
        // The cart count goes from 5 to 7, one for each line added.
        assertTrue(text(parts), text(parts).contains("购物车(7)"));
        tapText(parts, "购物车(7)");
        assertEquals("CarActivity", asked());
        EditText search = ((com.calverex.common.widget.InputEditText) parts.findViewById(R.id.edit_kw)).getEtText();
        search.setText("台灯");
        // Enter on the search field's inner EditText runs the search; a keyword matching no
        // fitting leaves only the empty state.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertTrue(text(parts), text(parts).contains("暂无数据") && !text(parts).contains("吊灯加长杆"));
    }

    /** G28: camera frames are decoded until one holds a code; a goods code opens the goods. */
    @Test
    public void scanOpensTheGoods() throws Exception {
        Activity home = home();
        tap(home, R.id.tv_scan);
        Activity scan = opened(home);
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        // surfaceCreated is called by hand on each callback, so the scanner opens the camera and
        // starts its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera the manager opened is private; reflection reads it so frames can be pushed
        // through its shadow at the preview size it set.
        java.lang.reflect.Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A grey frame decodes to nothing, so no screen is asked for.
        shadowOf(camera).invokePreviewCallback(frame(size, null));
        settle();
        assertNull(asked());
        // A frame holding the code of a goods address makes the scanner ask for the details
        // screen.
        shadowOf(camera).invokePreviewCallback(frame(size, "https://shop.example/wap/goods/101"));
        settle();
        assertEquals("GoodsDetailsActivity", asked());
    }

    /** A preview frame (NV21) of the size: plain grey, or with the QR code of the text in it. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        // NV21 holds width*height luma bytes, then half as many chroma bytes; 640x480 gives 307200
        // + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 200 fills luma and chroma alike: a flat grey with nothing to decode.
        java.util.Arrays.fill(frame, (byte) 200);
        if (text != null) {
            // The code takes three quarters of the shorter side, centred: for 640x480, side 360,
            // left 140, top 60.
            int side = Math.min(size.width, size.height) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (size.width - side) / 2;
            int top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Only the luma plane is written, row by row: dark modules 0, light 255, so
                    // the code has full contrast against the grey.
                    frame[(top + y) * size.width + left + x] = (byte) (code.get(x, y) ? 0 : 255);
                }
            }
        }
        return frame;
    }
}
