/*
 * Checks node G on node 8. Save is refused first for a missing name, then for a missing ID; OCR
 * fills the ID and an image is added. The saved values then return in view mode, where the name
 * field is disabled.
 */
package com.obsalia.ymjnex.node;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.node.GNodeDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GNodeTest extends NodeTest {
    /** Node G: name and ID required, each with its message; OCR fills the ID; an image; saved, it shows in view. */
    @Test
    public void checkIdentityWithOcrAndImageSaveAndView() throws Exception {
        timeline(APHERESIS7, "曹二", false);
        GNodeDetailActivity g = node(8, true, GNodeDetailActivity.class);
        RecyclerView grid = g.findViewById(R.id.recycler);
        // tv_name2 and tv_userid2 show the expected name and ID, while tv_name and tv_userid are
        // the fields the user fills.
        waitFor(() -> "曹二".equals(text(g, R.id.tv_name2)));
        assertEquals("11010119920101702X", text(g, R.id.tv_userid2));
        tap(g, R.id.qrb);
        waitForTip("请输入用户姓名");
        type(g, R.id.tv_name, "曹二");
        tap(g, R.id.qrb);
        waitForTip("请输入用户ID");

        tap(g, R.id.iv_ocr);
        pick(g, file("id.png", "ID 11010119920101702X"));
        waitFor(() -> "11010119920101702X".equals(text(g, R.id.tv_userid)));
        addImage(g, R.id.recycler);
        // The edit grid holds one entry before any image and two after one is added. In view only
        // the saved image is listed, so the size there is 1.
        waitFor(() -> data(grid).size() == 2);
        type(g, R.id.et_remarks, "身份一致");
        tap(g, R.id.qrb);
        waitForTip("保存成功");

        timeline(APHERESIS7, "曹二", false);
        GNodeDetailActivity v = node(8, false, GNodeDetailActivity.class);
        waitFor(() -> "11010119920101702X".equals(text(v, R.id.tv_userid)));
        assertEquals("曹二", text(v, R.id.tv_name));
        assertEquals("身份一致", text(v, R.id.et_remarks));
        assertEquals(1, data(v.findViewById(R.id.recycler)).size());
        assertEquals(false, v.findViewById(R.id.tv_name).isEnabled());
    }
}
