/*
 * Drives the mine tab to the card screen and decodes its QR image back to text with ZXing. The
 * first reading is a vCard with the account's name, phone and store address; after the store tab
 * it is the bare store address. The share sheet's WeChat entry toasts and closes the sheet when
 * WeChat is missing. With external storage mounted, saving writes a non-empty file: the toast
 * shows its path, and ShadowGallery records the same path.
 */
package com.calverex.common.screens;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.calverex.common.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** S1–S3, G6: the mine page's card: its QR codes, shared to WeChat through the sheet, saved to the gallery. */
@Config(shadows = ShadowGallery.class)
public class ShareCardTest extends ScreensTestCase {

    /** What the QR code shown by the view says. */
    private static String qrText(ImageView view) throws Exception {
        // The cast holds only while the view shows a BitmapDrawable, as the card's QR image does.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // PURE_BARCODE makes the reader take the whole bitmap as one unrotated code and skip
        // detection, which matches an image that holds nothing but the code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void cardQrCodesShareAndSave() throws Exception {
        Activity home = home();
        tap(home, R.id.rb_mine);
        tapText(home.getWindow().getDecorView(), "我的名片");
        Activity card = follow(home);
        String wap = server.url() + "wap/store?pid=1";
        ImageView qr = card.findViewById(R.id.iv_qrcode);
        String vcard = qrText(qr);
        assertTrue(vcard, vcard.startsWith("BEGIN:VCARD\nFN:王明\n") && vcard.contains("TEL;TYPE=CELL,VOICE:13800000001\n")
                && vcard.endsWith("URL:" + wap + "\nEND:VCARD"));
        tap(card, R.id.rl_store);
        // The same ImageView is read again, since tapping the store row redraws the code in place.
        assertEquals(wap, qrText(qr));

        tap(card, R.id.tv_top_right);
        String sheet = screenText(popup());
        assertTrue(sheet, sheet.contains("微信好友") && sheet.contains("朋友圈") && sheet.contains("保存"));
        tapText(popup(), "朋友圈");
        assertEquals("请先安装微信应用", toast());
        assertFalse(popup().isAttachedToWindow());

        // Saving writes to external storage, so the storage is marked mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(card, R.id.tv_top_right);
        tapText(popup(), "保存图片");
        // The save toast's text is the saved file's path, so it is read as a File.
        File saved = new File(toast());
        assertTrue(toast(), saved.length() > 0);
        assertEquals(saved.getPath(), ShadowGallery.pictures.get(ShadowGallery.pictures.size() - 1));
    }
}
