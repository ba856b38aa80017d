/*
 * Checks the review screen and the refund request against what the server then stores. Reviews are
 * reached from an awaiting-review row through review(). Refunds are reached from a detail through
 * refund(), which picks a cause and types a contact name. Each test ends by reading the server's
 * order record: a review's rank, text and images, or a refund's cause and status.
 */
package com.calverex.ordermodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calverex.ordermodule.view.AllOrderActivity;
import com.calverex.ordermodule.view.EvaluateActivity;
import com.calverex.ordermodule.view.OrderDetailActivity;
import com.calverex.ordermodule.view.RefundReasonActivity;
import com.calverex.ordermodule.view.StatusSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O12 review with stars, text and photos; O13 refund request. */
public class ReviewAndRefundTest extends OrderTestCase {

    /**
     * Tab 4's row tv_pay button opens EvaluateActivity. Unlike the other helpers, the screen is
     * returned without going through loaded.
     */
    private EvaluateActivity review() {
        AllOrderActivity orders = myOrders(4);
        tapRow(page(orders), "202405099004", R.id.tv_pay);
        Activity review = opened(orders);
        assertEquals(EvaluateActivity.class, review.getClass());
        return (EvaluateActivity) review;
    }

    /** The first item gets two stars, a text and a photo from the gallery; the second is left as it is. */
    @Test
    public void aReviewIsSentWithStarsTextAndPhotos() throws IOException {
        EvaluateActivity review = review();
        RecyclerView items = review.findViewById(R.id.rv_evaluate);
        ViewGroup first = (ViewGroup) items.getChildAt(0);
        ((ViewGroup) first.findViewById(R.id.score_bar)).getChildAt(1).performClick();
        // Clicking star child index 1, the second star, must show the middle rating on screen. The
        // server later stores it as rank 2.
        assertTrue(screenText(first).contains("中评"));
        type(review, R.id.et_evaluate, "灯光柔和，安装方便");

        ((RecyclerView) first.findViewById(R.id.rv_photo)).getChildAt(0).findViewById(R.id.iv).performClick();
        // The photo slot opens a picker dialog whose tv_open item asks for an image.
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(com.calverex.common.R.id.tv_open).performClick();
        // The request was started for a result, so its intent is kept in order to answer it. The
        // same start is also taken off the application's started-activity queue, so later reads of
        // that queue begin after it.
        Intent asked = shadowOf(review).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A real 40×30 PNG is written into the cache dir so the Uri handed back points at an
        // existing image file.
        File photo = new File(review.getCacheDir(), "lamp.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning RESULT_OK with the file Uri stands for the gallery's answer. The photo appears
        // later, so the test waits until the counter shows 1/3.
        shadowOf(review).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> screenText(first).contains("1/3"));
        settle();
        assertTrue(screenText(first), screenText(first).contains("1/3"));

        tap(review, R.id.tv_submit);
        Activity result = opened(review);
        assertEquals(StatusSuccessActivity.class, result.getClass());
        shows(result, "评价成功");
        JsonObject order = order("9004");
        // The server must hold status 500 for the order, and the first item's review must hold
        // rank 2, the typed text and one image. The image count comes from splitting the images
        // value on commas.
        assertEquals("500", order.get("status").getAsString());
        JsonObject rated = order.getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("review");
        assertEquals("2", rated.get("rank").getAsString());
        assertEquals("灯光柔和，安装方便", rated.get("content").getAsString());
        assertEquals(1, rated.get("images").getAsString().split(",").length);
    }

    /** Stars left untouched count as a good review. */
    @Test
    public void aReviewWithoutStarsCountsAsGood() {
        EvaluateActivity review = review();
        tap(review, R.id.tv_submit);
        assertEquals(StatusSuccessActivity.class, opened(review).getClass());
        // Item index 1 was never touched, so it shows the defaults the server stores: rank 3 and
        // anonymous 0.
        JsonObject rated = order("9004").getAsJsonArray("items").get(1).getAsJsonObject().getAsJsonObject("review");
        assertEquals("3", rated.get("rank").getAsString());
        assertEquals("0", rated.get("anonymous").getAsString());
    }

    /**
     * tv_refund on the detail opens RefundReasonActivity. Child index 1 in the cause popup is
     * picked and submitted, which the server later stores as cause_id 2, and a contact name is
     * typed. The phone number is left for the caller.
     */
    private RefundReasonActivity refund(OrderDetailActivity detail) {
        tap(detail, R.id.tv_refund);
        Activity refund = opened(detail);
        assertEquals(RefundReasonActivity.class, refund.getClass());
        tap(refund, R.id.tv_select);
        PopupWindow causes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RecyclerView) causes.getContentView().findViewById(com.calverex.common.R.id.rv)).getChildAt(1).performClick();
        causes.getContentView().findViewById(com.calverex.common.R.id.submit_tv).performClick();
        settle();
        assertTrue(text(refund).contains("商品缺货"));
        type(refund, R.id.input_name, "王明");
        return (RefundReasonActivity) refund;
    }

    @Test
    public void aRefundIsAskedWithACauseAndAContact() {
        // Tab 2 is the delivery tab, where the order ending 9002 can still be refunded.
        OrderDetailActivity detail = detail(2, "202405119002");
        RefundReasonActivity refund = refund(detail);
        type(refund, R.id.input_phone, "13800000001");
        tap(refund, R.id.tv_refund);
        assertEquals("退款申请已提交", toast("退款申请已提交"));
        assertTrue(refund.isFinishing());
        JsonObject order = order("9002");
        assertEquals("600", order.get("status").getAsString());
        assertEquals("2", order.getAsJsonObject("refund").get("cause_id").getAsString());
        // After the refund screen finishes, the detail behind it must show the cancelled status,
        // matching the server's 600.
        assertTrue(text(detail).contains("已取消"));
    }

    @Test
    public void aBadPhoneIsNotSent() {
        RefundReasonActivity refund = refund(detail(2, "202405119002"));
        // A seven-digit phone is refused on screen: the screen does not finish and the server's
        // status stays 300.
        type(refund, R.id.input_phone, "1380000");
        tap(refund, R.id.tv_refund);
        assertEquals("请输入正确的手机号码", toast("请输入正确的手机号码"));
        assertFalse(refund.isFinishing());
        assertEquals("300", order("9002").get("status").getAsString());
    }
}
