package com.calverex.goodsmodule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.calverex.server.OrderRoutes;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends GoodsTestCase {

    /** G1: the home tab shows the sections of the home page, then recommended goods page by page. */
    @Test
    public void homeShowsSectionsAndEndlessFeed() {
        Activity home = home();
        RecyclerView list = home.findViewById(R.id.rv);
        String text = allText(list);
        for (String shown : new String[]{"领券中心", "热销推荐", "北欧吊灯", "¥299.00", "新品上架", "护眼台灯"}) {
            assertTrue(shown + " in\n" + text, text.contains(shown));
        }
        assertFalse(text, text.contains("预订日式落地灯"));
        pullUp(home.findViewById(R.id.refresh));
        text = allText(list);
        assertTrue(text, text.contains("预订日式落地灯"));
        pullDown(home.findViewById(R.id.refresh));
        text = allText(list);
        assertTrue(text, text.contains("热销推荐") && !text.contains("预订日式落地灯"));
    }

    /** G2: each kind of home entry opens its screen. */
    @Test
    public void entriesOpenTheirTargets() {
        Activity home = home();
        RecyclerView list = home.findViewById(R.id.rv);
        String[][] entries = {{"领券中心", "GetCouponActivity"}, {"预售专区", "EventListActivity"},
                {"预订专区", "EventListActivity"}, {"清货专区", "EventListActivity"}, {"限时特卖", "FlashSaleActivity"},
                {"吸顶灯", "GoodsListActivity"}, {"特价专区", "FlashSaleActivity"}, {"批发商品", "PurchaseDetailActivity"},
                {"灯具专题", "SpecialActivity"}, {"北欧吊灯", "GoodsDetailsActivity"}};
        for (String[] entry : entries) {
            tapInList(list, entry[0]);
            assertEquals(entry[0], entry[1], asked());
        }
        tapInList(list, "全部分类");
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.rb_classify)).isChecked());
    }

    /** G3: the top bar opens search, messages and the scanner. */
    @Test
    public void topBar() {
        Activity home = home();
        tap(home, R.id.iv_bac);
        assertEquals("GoodsSearchActivity", asked());
        tap(home, R.id.iv_msg);
        assertEquals("MessageListActivity", asked());
        tap(home, R.id.tv_scan);
        assertEquals("CaptureActivity", asked());
        RecyclerView list = home.findViewById(R.id.rv);
        drag(list, -3000);
        View top = home.findViewById(R.id.rl);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        settle();
        assertEquals(View.GONE, top.getVisibility());
    }

    /** G4: a special page; its long goods row comes 20 at a time, and a reload starts the pages again. */
    @Test
    public void specialPagePagesItsLongRow() {
        Activity home = home();
        tapInList(home.findViewById(R.id.rv), "灯具专题");
        Activity special = opened(home);
        RecyclerView list = special.findViewById(R.id.rv);
        String text = allText(list);
        assertTrue(text(special), text(special).contains("灯具专题"));
        assertTrue(text, text.contains("全部灯具") && text.contains("工业风壁灯") && !text.contains("现代客厅吊灯"));
        pullUp(special.findViewById(R.id.smart_refresh_layout));
        text = allText(list);
        assertTrue(text, text.contains("现代客厅吊灯"));
        tapInList(list, "现代客厅吊灯");
        assertEquals("GoodsDetailsActivity", asked());
        // With five goods off sale the row fits one page: reloaded, it has no next page to show.
        for (int id = 21; id <= 25; id++) {
            OrderRoutes.entry(server, "goods", "" + id).addProperty("status", "0");
        }
        pullDown(special.findViewById(R.id.smart_refresh_layout));
        pullUp(special.findViewById(R.id.smart_refresh_layout));
        text = allText(list);
        assertTrue(text, text.contains("全部灯具") && !text.contains("现代客厅吊灯"));
    }

    /** G4: a picture section that comes with no picture leaves the rest of the special page showing. */
    @Test
    public void emptyPictureSectionLeavesThePageShowing() {
        JsonObject special = OrderRoutes.entry(server, "specials", "1");
        JsonObject picture = new JsonObject();
        picture.addProperty("type", "img");
        picture.add("lists", new JsonArray());
        JsonArray sections = new JsonArray();
        sections.add(picture);
        sections.addAll(special.getAsJsonArray("sections"));
        special.add("sections", sections);
        Activity home = home();
        tapInList(home.findViewById(R.id.rv), "灯具专题");
        RecyclerView list = opened(home).findViewById(R.id.rv);
        assertTrue(allText(list), allText(list).contains("全部灯具"));
    }
}
