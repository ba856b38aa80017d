/*
 * Drives the warehouse list reached from the mine tab and checks the order of its rows after
 * sorting, searching, filtering and paging, then the screens its row buttons open. warehouse()
 * gives each test the same signed-in entry. rows() flattens the visible titles into one string so
 * an order can be compared in a single assertion. The threshold test also reads the saved value
 * back from the server.
 */
package com.calverex.paymodule;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calverex.paymodule.view.purchase.PurchaseListActivity;
import com.calverex.paymodule.view.warehouse.StockWarningActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The warehouse (W1–W6) and its stock warning (S1), from the mine tab. */
public class WarehouseTest extends PayTestCase {

    private Activity warehouse() {
        signIn("13800000001");
        Activity home = launch();
        tap(home, R.id.rb_mine);
        tap(home, R.id.tv_ware_house);
        return follow(home);
    }

    /** The titles of the rows, in their order. */
    private static String rows(Activity warehouse) {
        // getChildCount on a RecyclerView counts only laid-out children, so rows lists what is on
        // screen, not every adapter item.
        RecyclerView list = warehouse.findViewById(R.id.rv);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every title is followed by a semicolon, the last too, so expected strings end in
            // one; an empty list gives "".
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText()).append(';');
        }
        return out.toString();
    }

    /** W1: the stock, most first while no warning is set. */
    @Test
    public void listsTheStock() {
        Activity warehouse = warehouse();
        // The default order puts the most stock first.
        assertEquals("LED吸顶灯（批发）;北欧吊灯（批发）;太阳能庭院灯（批发）;", rows(warehouse));
        assertTrue(text(warehouse), text(warehouse).contains("已销：120盏"));
    }

    /** S1: a threshold is saved, the goods below it come first and show in red. */
    @Test
    public void thresholdMarksLowStock() throws Exception {
        Activity warehouse = warehouse();
        tap(warehouse, R.id.tv_stock_warning);
        Activity warning = follow(warehouse);
        assertEquals(StockWarningActivity.class, warning.getClass());
        ((TextView) warning.findViewById(R.id.et_stock)).setText("10");
        tap(warning, R.id.tv_submit);
        assertEquals("保存成功", toast());
        // The warning screen closes itself on saving, and the warehouse behind it shows the new
        // order when rows is read.
        assertTrue(warning.isFinishing());
        assertEquals("10", request("api/user/getWarning", "").getAsJsonObject("result").get("warning").getAsString());
        // With threshold 10 the goods below it move to the front, reversing the order
        // listsTheStock sees.
        assertEquals("太阳能庭院灯（批发）;北欧吊灯（批发）;LED吸顶灯（批发）;", rows(warehouse));
        View low = rowWith(warehouse.findViewById(R.id.rv), "北欧吊灯（批发）");
        // A goods below the threshold draws its stock count in R.color.del, and the next check
        // shows one above it does not.
        assertEquals(warehouse.getResources().getColor(R.color.del), ((TextView) low.findViewById(R.id.tv_stock_count)).getCurrentTextColor());
        View enough = rowWith(warehouse.findViewById(R.id.rv), "LED吸顶灯（批发）");
        assertFalse(warehouse.getResources().getColor(R.color.del) == ((TextView) enough.findViewById(R.id.tv_stock_count)).getCurrentTextColor());
    }

    /** W1: pulling up finds no more pages; pulling down reloads with the keyword typed. */
    @Test
    public void pullingPagesAndReloads() {
        Activity warehouse = warehouse();
        // false pulls up for the next page; the server has no second page, hence the toast.
        pull(warehouse.findViewById(R.id.rv), false);
        assertEquals("没有更多数据了", toast());
        ((TextView) warehouse.findViewById(R.id.et_search)).setText("庭院");
        // true pulls down, reloading page one; the keyword typed in the field is applied although
        // the search button is never tapped.
        pull(warehouse.findViewById(R.id.rv), true);
        assertEquals("太阳能庭院灯（批发）;", rows(warehouse));
    }

    /** W2: by sales, then the other way round. */
    @Test
    public void sortsBySales() {
        Activity warehouse = warehouse();
        tap(warehouse, R.id.rl_sale);
        assertEquals("LED吸顶灯（批发）;北欧吊灯（批发）;太阳能庭院灯（批发）;", rows(warehouse));
        // A second tap on the same header reverses the sales order.
        tap(warehouse, R.id.rl_sale);
        assertEquals("太阳能庭院灯（批发）;北欧吊灯（批发）;LED吸顶灯（批发）;", rows(warehouse));
    }

    /** W3: a keyword keeps the goods it names. */
    @Test
    public void searchesByKeyword() {
        Activity warehouse = warehouse();
        ((TextView) warehouse.findViewById(R.id.et_search)).setText("吸顶");
        tap(warehouse, R.id.tv_search);
        assertEquals("LED吸顶灯（批发）;", rows(warehouse));
    }

    /** W4: a category down the tree keeps its goods; its path shows above the list. */
    @Test
    public void filtersByCategory() {
        Activity warehouse = warehouse();
        tapText(warehouse, "全部分类");
        tapText(popup(), "室内照明 >");
        tapText(popup(), "吊灯");
        popup().findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("北欧吊灯（批发）;", rows(warehouse));
        // Each level of the chosen path is its own text, one per line, starting from the root
        // label.
        assertTrue(screenText(warehouse.findViewById(R.id.ll_classfiy)).matches("(?s)全部分类\n室内照明\n吊灯\n"));
    }

    /** W5: restocking opens the catalogue at that goods. */
    @Test
    public void restockOpensTheCatalogue() {
        Activity warehouse = warehouse();
        tapIn(rowWith(warehouse.findViewById(R.id.rv), "太阳能庭院灯（批发）"), R.id.tv_purchase);
        Activity catalogue = follow(warehouse);
        // The restock button opens the catalogue screen, narrowed to the goods of that row.
        assertEquals(PurchaseListActivity.class, catalogue.getClass());
        assertTrue(text(catalogue), text(catalogue).contains("太阳能庭院灯（批发）") && !text(catalogue).contains("LED吸顶灯"));
    }

    /** W6: the sales open the purchase orders. */
    @Test
    public void salesOpenTheOrders() {
        Activity warehouse = warehouse();
        tapIn(rowWith(warehouse.findViewById(R.id.rv), "北欧吊灯（批发）"), R.id.tv_sale_situation);
        Intent orders = started();
        assertTrue(String.valueOf(orders), orders.getComponent().getClassName().endsWith("OrderListActivity"));
        // The orders screen is asked for tab 0; the default of -1 makes a missing extra fail.
        assertEquals(0, orders.getIntExtra("index", -1));
    }
}
