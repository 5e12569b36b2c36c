/*
 * Stand-in for zxing-lite 1.x's CaptureActivity (the served 2.x/3.x is CameraX-based): a screen
 * with the subclass's layout and a CaptureHelper; each code the helper reads from a camera frame
 * is handed to onResultCallback.
 */
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CaptureActivity extends AppCompatActivity {
    private CaptureHelper mCaptureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mCaptureHelper = new CaptureHelper(this);
    }

    public abstract int getLayoutId();

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    /**
     * @return true when the subclass has handled the code itself
     */
    public boolean onResultCallback(String result) {
        return false;
    }
}
