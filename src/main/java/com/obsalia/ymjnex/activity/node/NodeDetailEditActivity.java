/*
 * Screen that only gives BaseActivity its layout id; its initView does nothing.
 */
package com.obsalia.ymjnex.activity.node;

import android.os.Bundle;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;

public class NodeDetailEditActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_node_detail_deit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


    }
}
