package com.calverex.ordermodule;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.ordermodule.view.OrderDetailActivity;
import com.calverex.ordermodule.view.StatusSuccessActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** O15: the result screen after a payment, with its recommendations and the way to the order. */
public class ResultTest extends OrderTestCase {

    @Test
    public void thePaymentResultShowsTheTradeAndLeadsToTheOrder() {
        signIn("13800000001");
        Activity home = launch();
        // As the pay screen opens it once the trade is paid.
        ARouter.getInstance().build("/order/status_success").withString("tradeId", "8002")
                .withString("order_status", "200").navigation();
        Activity result = follow(home);
        assertEquals(StatusSuccessActivity.class, result.getClass());
        shows(result, "订单支付成功", "订单编号：202405119002", "169.00");

        tap(result, R.id.tv_see_order);
        Activity detail = opened(result);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        shows(detail, "LED吸顶灯");
    }
}
