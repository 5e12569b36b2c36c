/*
 * Stand-in for zxing-lite 1.x's CaptureHelper. The camera is a device that isn't here: a frame is
 * handed to onPreviewFrame as a Bitmap (say, a picture of a QR code); it is decoded with zxing core
 * and the text goes to the activity's onResultCallback. Without continuous scan, only the first
 * code is handed on.
 */
package com.king.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class CaptureHelper {
    private final CaptureActivity activity;
    private boolean continuousScan;
    private boolean done;

    CaptureHelper(CaptureActivity activity) {
        this.activity = activity;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    /**
     * One camera frame: decodes the QR code in it, if any, and hands its text on.
     */
    public void onPreviewFrame(Bitmap frame) {
        if (done) return;
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (ReaderException e) {
            return;
        }
        done = !continuousScan;
        activity.onResultCallback(text);
    }
}
