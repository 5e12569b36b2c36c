/*
 * Bottom action sheet that reports the tapped row to the listener as a position. The dialog does
 * not dismiss itself on a tap, so the listener decides whether to close it.
 */
package com.obsalia.ymjnex.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.obsalia.ymjnex.R;

/**
 * 选择图片: an action sheet at the bottom. Positions: 0 取消, 1 拍照, 2 从相册选择.
 */
public class PictureSelectDialog extends Dialog {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public PictureSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_picture);
        // Set after setContentView so the window sits at the bottom at full width and only as tall
        // as its rows.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The listener must be set before a row is tapped, or the click throws a
        // NullPointerException.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> listener.onItemClick(0));
        findViewById(R.id.tv_camera).setOnClickListener(v -> listener.onItemClick(1));
        findViewById(R.id.tv_album).setOnClickListener(v -> listener.onItemClick(2));
    }
}
