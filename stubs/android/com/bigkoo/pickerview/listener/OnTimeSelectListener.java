/*
 * Stand-in for Android-PickerView's (com.bigkoo.pickerview) OnTimeSelectListener, which no registry
 * serves in the form the code calls: told the chosen moment when the picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
