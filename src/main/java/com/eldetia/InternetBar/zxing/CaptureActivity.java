package com.eldetia.InternetBar.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.eldetia.InternetBar.base.BaseMVPActivity;
import com.eldetia.InternetBar.index.activity.CodeLoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫码: takes a photo with the camera, decodes the QR code on the bar's PC and hands its text to
 * CodeLoginActivity as "json". Started with a "type" extra (换机), the login is a machine change.
 */
public class CaptureActivity extends BaseMVPActivity {
    private static final int TAKE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            String text = decode((Bitmap) data.getExtras().get("data"));
            if (text == null) {
                showMessage("未识别到二维码");
            } else {
                Intent intent = new Intent(this, CodeLoginActivity.class);
                intent.putExtra("json", text);
                if (getIntent().hasExtra("type")) {
                    intent.putExtra("type", "exchange");
                }
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * The QR code's text, or null when the picture holds no readable code.
     */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        }
    }
}
