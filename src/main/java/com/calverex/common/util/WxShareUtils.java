/*
 * Shares a bitmap as an image message through the opensdk IWXAPI, to the chat or timeline scene
 * named by the public scene constants. The API object is created and registered once, on the first
 * share, with the appId set at that moment, so setAppId must come first and later changes do not
 * reach the cached object.
 */
package com.calverex.common.util;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calverex.common.base.App;

public final class WxShareUtils {

  public static int sceneSession = SendMessageToWX.Req.WXSceneSession;
  public static int sceneTimeline = SendMessageToWX.Req.WXSceneTimeline;

  private static IWXAPI api;

  public static void setAppId(String appId){
    WxShareUtils.appId = appId;
  }

  public static String appId;

  public static void shareImage(Bitmap image, int scene){
    boolean flag = false;
    if (null == api) {
      if (null == api) {
        api = WXAPIFactory.createWXAPI(App.getContext(), appId, true);
        api.registerApp(appId);
      }
    }
    // When the app is not installed, a toast is shown and nothing is sent.
    if (!api.isWXAppInstalled()) {
      Toast.makeText(App.getContext(), "请先安装微信应用", Toast.LENGTH_SHORT).show();
    }else {
      flag = true;
    }

    if(flag){

      if(null == image){
        ToastUtils.showLong("分享失败");
      }else {
        WXImageObject wxImageObject = new WXImageObject(image);
        WXMediaMessage wxMediaMessage=new WXMediaMessage();
        wxMediaMessage.mediaObject=wxImageObject;

        // The 50 by 50 thumbnail is made before image is recycled; the caller's bitmap is unusable
        // after this call.
        Bitmap bitmap = Bitmap.createScaledBitmap(image, 50, 50, true);
        image.recycle();
        wxMediaMessage.thumbData=BitmapUtils.getBitmapBytes(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message=wxMediaMessage;
        req.scene=scene;

        api.sendReq(req);
      }
    }
  }
}
