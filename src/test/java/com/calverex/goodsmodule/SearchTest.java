/*
 * Exercises browsing and search in the goods module: the category tab, the search screen with its
 * hot words and saved history, result paging and price sorting, and adding a result to the cart.
 * searchScreen opens the search screen from home's search icon. search types a keyword and sends
 * Enter, after which opened gives the results screen. Assertions go through names, which reduces a
 * list's text to one goods name per line so that order and count can be checked exactly.
 */
package com.calverex.goodsmodule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends GoodsTestCase {

    /** The goods names the list shows, in order, one per line. */
    private String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (String line : allText(list).split("\n")) {
            if (line.contains("灯") && out.indexOf(line + "\n") < 0) {
                out.append(line).append('\n');
            }
        }
        return out.toString();
    }

    private Activity searchScreen(Activity home) {
        tap(home, R.id.iv_bac);
        return opened(home);
    }

    /** Types the keyword into the screen's search box and presses Enter. */
    private void search(Activity screen, String keyword) {
        EditText input = screen.findViewById(R.id.et_search);
        input.setText(keyword);
        // Only a key-down is sent, and settle then lets the resulting work finish before the
        // caller looks for the opened screen.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** G5: the category tab lists the groups; a child category opens its goods. */
    @Test
    public void categoriesOpenTheirGoods() {
        Activity home = home();
        tap(home, R.id.rb_classify);
        String text = text(home);
        assertTrue(text, text.contains("吊灯") && text.contains("品牌") && text.contains("北欧吊灯"));
        // The group is picked on rv_sort first, which is what puts its child categories on screen
        // to be tapped.
        tapText(home.findViewById(R.id.rv_sort), "吸顶灯");
        tapText(home, "LED吸顶灯");
        Activity list = opened(home);
        assertEquals("LED吸顶灯\n预售北欧吸顶灯\n三色光吸顶灯\n中式木艺吸顶灯\n", names(list.findViewById(R.id.rv)));
    }

    /** G7: a search opens the results and is kept, newest first, beside the hot words. */
    @Test
    public void searchKeepsHistory() {
        Activity home = home();
        Activity search = searchScreen(home);
        assertTrue(text(search), text(search).contains("热门搜索") && text(search).contains("吸顶灯"));
        search(search, "台灯");
        Activity results = opened(search);
        assertEquals("护眼台灯\n欧式床头台灯\n日式原木台灯\n", names(results.findViewById(R.id.rv)));
        // Each results screen is finished so that the history on the search screen is read after
        // both searches.
        results.finish();
        // Tapping a hot word also searches, so it lands in the history ahead of the typed keyword.
        tapText(search.findViewById(R.id.rv_hot), "吊灯");
        opened(search).finish();
        assertEquals("吊灯\n台灯\n", text(search.findViewById(R.id.rv_history)));
        search.finish();
        Activity again = searchScreen(home);
        // A new search screen shows the same history, so the history outlives the screen that made
        // it.
        assertEquals("吊灯\n台灯\n", text(again.findViewById(R.id.rv_history)));
        tapText(again, "清空");
        assertEquals("", text(again.findViewById(R.id.rv_history)));
        // Input of blanks only counts as empty and is refused with a toast instead of a search.
        search(again, "  ");
        assertEquals("请输入搜索内容", toast());
    }

    /** G6: results sort by price and page 10 at a time to the last page; none found shows so. */
    @Test
    public void resultsSortAndPage() {
        Activity home = home();
        Activity search = searchScreen(home);
        search(search, "灯");
        Activity results = opened(search);
        RecyclerView list = results.findViewById(R.id.rv);
        // Pages hold 10 results: the list shows 10, then 20, then 25 when the last page holds 5,
        // and a further pull-up adds nothing.
        assertEquals(10, names(list).split("\n").length);
        pullUp(results.findViewById(R.id.refresh_layout));
        assertEquals(20, names(list).split("\n").length);
        pullUp(results.findViewById(R.id.refresh_layout));
        assertEquals(25, names(list).split("\n").length);
        pullUp(results.findViewById(R.id.refresh_layout));
        assertEquals(25, names(list).split("\n").length);
        // The first tap on the price tab sorts one way and the second the other, judged by which
        // names lead the list.
        tap(results, R.id.price_rl);
        assertTrue(names(list), names(list).startsWith("水晶壁灯\n护眼台灯\n工业风壁灯\n"));
        tap(results, R.id.price_rl);
        assertTrue(names(list), names(list).startsWith("新品水晶吊灯\n现代客厅吊灯\n"));
        // A search from the results screen reloads that screen; with no match, the empty view
        // shows and no price sign is left.
        search(results, "没有这种灯");
        assertTrue(text(results), text(results).contains("暂无数据"));
        assertFalse(text(results), text(results).contains("¥"));
    }

    /** G6: the cart icon of a result puts one of the goods into the cart. */
    @Test
    public void resultAddsToCart() {
        Activity home = home();
        Activity search = searchScreen(home);
        search(search, "护眼台灯");
        Activity results = opened(search);
        RecyclerView list = results.findViewById(R.id.rv);
        scrollTo(list, 0);
        // After scrolling to 0, getChildAt(0) is the first visible row, which is the first result.
        list.getChildAt(0).findViewById(R.id.iv_car).performClick();
        settle();
        assertEquals("添加成功", toast());
        assertTrue(cart(), cart().contains("9 x 1"));
        list.getChildAt(0).performClick();
        settle();
        assertEquals("GoodsDetailsActivity", asked());
    }
}
