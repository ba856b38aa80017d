/*
 * Feeds hand-built replies through ResponseHandler.handleResponse and records what one shared
 * callback hears. The tests check which statuses count as success, which end the session and open
 * the login screen, and which become errors with a toast. One test also ends the session through a
 * real request sent from the canvas screen.
 */
package com.calverex.common.base;

import android.app.Activity;
import android.content.Intent;

import com.calverex.common.R;
import com.calverex.common.network.NetworkCallback;
import com.calverex.common.util.SpHelper;
import com.calverex.common.widget.drawview.DrawViewActivity;
import com.calverex.customer.ShopTestCase;
import com.calverex.loginmodule.view.LoginActivity;
import com.calverex.server.CommonRoutes;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a reply's status makes of a request: success, the end of the session, or an error. */
public class ResponseHandlerTest extends ShopTestCase {
    /** What the callback heard, as "success 200" or "error 400 msg". */
    private final List<String> heard = new ArrayList<>();
    /**
     * Every reply in a test goes to this single callback, so heard keeps the order of calls across
     * all handle() invocations.
     */
    private final NetworkCallback<String> callback = new NetworkCallback<String>() {
        @Override
        public void onSuccess(BaseBean<String> bean) {
            heard.add("success " + bean.getStatus());
        }

        @Override
        public void onError(String message, int code) {
            heard.add("error " + code + " " + message);
        }
    };

    /**
     * Only status and message are set on the reply, so each case varies nothing else.
     */
    private void handle(int status, String msg) {
        BaseBean<String> bean = new BaseBean<>();
        bean.setStatus(status);
        bean.setMsg(msg);
        ResponseHandler.handleResponse(bean, callback);
        settle();
    }

    @Test
    public void successStatusesReachOnSuccess() {
        handle(200, "操作成功");
        handle(201, "待支付");
        handle(402, "部分商品未加入");
        assertEquals(Arrays.asList("success 200", "success 201", "success 402"), heard);
        // 402 counts as success here and, like 200 and 201, shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** A session the server no longer knows (301, 302) signs the user out and opens the login screen. */
    @Test
    public void sessionOverSignsOutAndOpensLogin() {
        CommonRoutes.hostPictures(server);
        signIn("13800000001");
        Activity home = launch();
        DrawViewActivity.start(home, "1", server.url() + "files/img-pdb-1.png");
        Activity canvas = follow(home);
        // Waits for the goods' frame to exist, so the add-to-cart tap below has something to send.
        waitFor(() -> ((android.view.ViewGroup) canvas.findViewById(R.id.draw_view)).getChildCount() == 1);
        // After this reset, the test expects the add-to-cart request to come back as a session the
        // server no longer knows.
        server.reset();
        tap(canvas, R.id.iv_add_car);
        assertEquals("", SpHelper.getInstance().getString("token"));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing() && canvas.isFinishing());
        Intent intent = shadowOf(canvas.getApplication()).peekNextStartedActivity();
        // New-task plus clear-task makes the login screen replace every screen of the app, which
        // is why home and the canvas both finish.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        Activity login = follow(canvas);
        assertEquals(LoginActivity.class, login.getClass());

        signIn("13800000001");
        // Signing in again gives the check a token to clear. A 302 fed in directly must still
        // reach onError, as heard shows.
        handle(302, "账号已在别处登录");
        assertEquals("", SpHelper.getInstance().getString("token"));
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.class, follow(login).getClass());
        assertEquals(Arrays.asList("error 302 账号已在别处登录"), heard);
    }

    @Test
    public void otherStatusesReachOnErrorWithAToast() {
        handle(400, "库存不足");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        handle(404, "no such path");
        assertEquals("no such path", ShadowToast.getTextOfLatestToast());
        // 303's toast (showDebug) is for debug builds only: the app turns it off at its start.
        handle(303, "参数错误");
        // A null reply is reported as a network failure with code -1.
        ResponseHandler.handleResponse(null, callback);
        settle();
        assertEquals("网络连接异常，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("error 400 库存不足", "error 404 no such path", "error 303 参数错误",
                "error -1 网络连接异常，请检查网络"), heard);
    }
}
