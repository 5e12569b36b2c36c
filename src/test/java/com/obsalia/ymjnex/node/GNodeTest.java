package com.obsalia.ymjnex.node;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.node.GNodeDetailActivity;
import com.obsalia.ymjnex.activity.node.NodeStatusActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GNodeTest extends LateNodeTest {
    /** Node G: name and ID required, each with its message; OCR fills the ID; an image; saved, it shows in view. */
    @Test
    public void checkIdentityWithOcrAndImageSaveAndView() throws Exception {
        NodeStatusActivity st = timeline(APHERESIS, "曹二", false);
        GNodeDetailActivity g = node(st, 8, true, GNodeDetailActivity.class);
        RecyclerView grid = g.findViewById(R.id.recycler);
        waitFor(() -> "曹二".equals(text(g.findViewById(R.id.tv_name2))));
        assertEquals("11010119920101702X", text(g.findViewById(R.id.tv_userid2)));
        tap(g, R.id.qrb);
        waitForTip("请输入用户姓名");
        type(g, R.id.tv_name, "曹二");
        tap(g, R.id.qrb);
        waitForTip("请输入用户ID");

        tap(g, R.id.iv_ocr);
        pick(g, file("id.png", "ID 11010119920101702X"));
        waitFor(() -> "11010119920101702X".equals(text(g.findViewById(R.id.tv_userid))));
        addImage(g, grid, file("g.png", "picture"));
        waitFor(() -> items(grid).size() == 2);
        type(g, R.id.et_remarks, "身份一致");
        tap(g, R.id.qrb);
        waitForTip("保存成功");

        GNodeDetailActivity v = node(timeline(APHERESIS, "曹二", false), 8, false, GNodeDetailActivity.class);
        waitFor(() -> "11010119920101702X".equals(text(v.findViewById(R.id.tv_userid))));
        assertEquals("曹二", text(v.findViewById(R.id.tv_name)));
        assertEquals("身份一致", text(v.findViewById(R.id.et_remarks)));
        assertEquals(1, items(v.findViewById(R.id.recycler)).size());
        assertEquals(false, v.findViewById(R.id.tv_name).isEnabled());
    }
}
