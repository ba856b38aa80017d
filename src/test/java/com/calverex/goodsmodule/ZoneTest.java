/*
 * Checks the goods zones opened from home: ordering and price sorting in the presale zone, the
 * goods of other zones, and the filter popup that reloads a zone. zone opens a zone by its home
 * entry text. names turns the list into one kept goods name per line so that exact order can be
 * asserted.
 */
package com.calverex.goodsmodule;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZoneTest extends GoodsTestCase {

    private Activity zone(String entry) {
        Activity home = home();
        tapInList(home.findViewById(R.id.rv), entry);
        return opened(home);
    }

    /** The goods names the list shows, in order, one per line. */
    private String names(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (String line : allText(list).split("\n")) {
            // A line is skipped when its text already occurs anywhere in the output, so a name
            // that is part of an earlier kept name is dropped as well.
            if (line.contains("灯") && out.indexOf(line) < 0) {
                out.append(line).append('\n');
            }
        }
        return out.toString();
    }

    /** G8: the presale zone, newest first; the price tab sorts up, then down. */
    @Test
    public void presaleZoneSorts() {
        Activity zone = zone("预售专区");
        RecyclerView list = zone.findViewById(R.id.rv);
        assertTrue(text(zone), text(zone).contains("预售专区"));
        assertEquals("预售工业风吊灯\n预售美式壁灯\n预售北欧吸顶灯\n新品水晶吊灯\n", names(list));
        // The first tap sorts by price one way and the second the other way; both keep the same
        // four goods.
        tap(zone, R.id.price_rl);
        assertEquals("预售美式壁灯\n预售工业风吊灯\n预售北欧吸顶灯\n新品水晶吊灯\n", names(list));
        tap(zone, R.id.price_rl);
        assertEquals("新品水晶吊灯\n预售北欧吸顶灯\n预售工业风吊灯\n预售美式壁灯\n", names(list));
        tapInList(list, "新品水晶吊灯");
        assertEquals("GoodsDetailsActivity", asked());
    }

    /** G8: the reservation and clearance zones list their own goods. */
    @Test
    public void otherZones() {
        Activity zone = zone("预订专区");
        assertEquals("预订日式落地灯\n预售落地灯\n", names(zone.findViewById(R.id.rv)));
        zone.finish();
        Activity clear = zone("清货专区");
        String names = names(clear.findViewById(R.id.rv));
        assertTrue(names, names.contains("清仓中式吊灯") && names.contains("清仓欧式壁灯") && names.contains("清仓方形吸顶灯"));
    }

    /** G9: a filter reloads the zone from page 1 with the goods that match it only. */
    @Test
    public void filterReloadsFromPageOne() {
        Activity zone = zone("预售专区");
        tap(zone, R.id.rl_filter);
        View filter = popup();
        // Picking 光明 and confirming must reload the zone with only the matching goods, not add
        // them to what was shown.
        tapInList(filter.findViewById(R.id.rv), "光明");
        tapText(filter, "确定");
        assertEquals("预售工业风吊灯\n预售北欧吸顶灯\n", names(zone.findViewById(R.id.rv)));
        tap(zone, R.id.rl_filter);
        filter = popup();
        // Reset clears the earlier choice, so the style filter that follows applies on its own.
        tapText(filter, "重置");
        RecyclerView groups = filter.findViewById(R.id.rv);
        // The style group is scrolled into view first. Its 全部 button sits two parents above the
        // group's label and opens a popup of style values.
        scrollTo(groups, 4);
        View styles = withText(filter, "风格");
        tapText((View) styles.getParent().getParent(), "全部");
        View details = popup();
        tapText(details, "美式");
        tapText(details, "确定");
        // The details popup's confirm hands the choice back to the filter, whose own confirm then
        // reloads the zone.
        tapText(filter, "确定");
        assertEquals("预售美式壁灯\n", names(zone.findViewById(R.id.rv)));
    }
}
