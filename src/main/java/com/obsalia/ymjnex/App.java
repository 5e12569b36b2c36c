package com.obsalia.ymjnex;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.xutils.x;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // SPUtils and AppUtils read the application from utilcode; ZHttp sends through xUtils.
        Utils.init(this);
        x.Ext.init(this);
    }
}
