/*
 * Wraps Picasso requests that load an image from a URI into an ImageView with varying options: fit
 * to the view, RGB_565 decoding, placeholder and error images, a request tag, or rounded corners.
 * The loaders are static and use Picasso's global instance. The singleton accessor is needed only
 * for createHttpClient, which builds an OkHttpClient whose TLS checks go through
 * PlatformTrustManager and PlatformHostnameVerifier.
 */
package com.calverex.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.calverex.common.R;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

public final class ImageLoader {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }


    private ImageLoader() {
    }

    public static void loadImage(String uri, ImageView imageview) {

        // Only the exact empty string is filtered; it skips the request, so the view keeps what it
        // showed. RGB_565 uses two bytes per pixel and no alpha, and fit() scales to the view's
        // measured bounds.
        if (!"".equals(uri))
            Picasso.get()
                    .load(uri)
                    .error(R.mipmap.img_error)
                    .config(Bitmap.Config.RGB_565)
                    .fit()
                    .into(imageview);

    }

    public static void loadImageNoFit(String uri, ImageView imageview) {

        if (!"".equals(uri))
            Picasso.get()
                    .load(uri)
                    .error(R.mipmap.img_error)
                    .config(Bitmap.Config.RGB_565)
                    .into(imageview);

    }

    public static void loadImageWithPlaceholder(String uri, int placeholderRes, ImageView imageview) {

        // The same resource serves as the placeholder while loading and as the error image on
        // failure.
        if (!"".equals(uri)) {
            Picasso.get()
                    .load(uri)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .into(imageview);
        }

    }

    public static void load(String uri, int placeholderRes, ImageView imageview) {
        loadImageWithPlaceholder(uri, placeholderRes, imageview);
    }

    public static void displayImage(String uri, ImageView imageview) {
        loadImageNoFit(uri, imageview);
    }

    public static void loadImageFit(String uri, ImageView imageView) {
        if (!"".equals(uri))
            Picasso.get()
                    .load(uri)
                    .fit()
                    .into(imageView);

    }

    /**
     * Unlike the loaders above, this makes no empty-uri check. Corners get a 5-pixel radius after
     * fit() scaling.
     */
    public static void loadRoundImage(String url, ImageView imageView) {
        Picasso.get()
                .load(url)
                .fit()
                .transform(new RoundedTransformation(5))
                .into(imageView);
    }

    public static void loadImageFitPlaceholder(String uri, int placeholderRes, ImageView imageView) {
        Picasso.get()
                .load(uri)
                .fit()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);

    }

    /**
     * The tag lets callers pause, resume or cancel every Picasso request that shares it.
     */
    public static void loadImageWithTag(String uri, Object tag, ImageView imageview) {

        Picasso.get()
                .load(uri)
                .config(Bitmap.Config.RGB_565)
                .tag(tag)
                .into(imageview);
    }

    /**
     * 圆角Transformation
     */
    public final static class RoundedTransformation implements Transformation {
        /**
         * Corner radius in pixels, used for both the x and y radius and in the cache key.
         */
        private int radius;

        public RoundedTransformation(int radius) {
            this.radius = radius;
        }

        /**
         * Draws a rounded rectangle, filled through a clamped BitmapShader of the source, onto a
         * new bitmap of the same size and config. It then draws the source again with SRC_IN so it
         * shows only inside that shape. Picasso expects the source to be recycled when a different
         * bitmap is returned, so the source is unusable after this call.
         */
        @Override
        public final Bitmap transform(final Bitmap source) {
            final int width = source.getWidth();
            final int height = source.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(width, height, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(bitmapShader);

            canvas.drawRoundRect(new RectF(new Rect(0, 0, width, height)), radius, radius, paint);

            paint.setFilterBitmap(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);

            source.recycle();

            return bitmap;
        }

        /**
         * Picasso caches transformed results under this key, so different radii never share a
         * cached bitmap.
         */
        @Override
        public final String key() {
            return "round : radius = " + radius;
        }
    }

    /**
     * Any exception, including one from PlatformTrustManager's constructor, is printed and leaves
     * the result null. Callers must therefore handle a null client.
     */
    public final OkHttpClient createHttpClient() {

        OkHttpClient okHttpClient = null;
        try {
            TrustManager[] trustManager = {new PlatformTrustManager()};
            SSLContext ctx = SSLContext.getInstance("SSL");
            ctx.init(null, trustManager, new SecureRandom());

            SSLSocketFactory sf = ctx.getSocketFactory();

            okHttpClient = new OkHttpClient()
                    .newBuilder()
                    .sslSocketFactory(sf)
                    .hostnameVerifier(new PlatformHostnameVerifier())
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return okHttpClient;
    }


}
