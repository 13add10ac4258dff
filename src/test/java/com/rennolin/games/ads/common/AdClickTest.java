/*
 * Unit tests of AdClick's three per-position maps. A missing position falls back to the
 * TYPE_DEFAULT entry. clickCtrl turns its value into a count that is bounded per ad type.
 * actionByName picks a 1-based action from "|"-separated weights. hasHideClose picks show or hide
 * from a "show|hide" weight pair. Each test writes the singleton's maps directly, so each sets the
 * map it reads first.
 */
package com.rennolin.games.ads.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class AdClickTest {
    private final AdClick click = AdClick.getInstance();

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void clickCtrlReadsThePositionThenDefaultAndClampsPerType() {
        click.clickCtrlMap = null;
        // With no map, interstitials get 4 and natives get 0.
        assertEquals(4, click.clickCtrl("pause", AdType.TYPE_INTERSTITIAL));
        assertEquals(0, click.clickCtrl("pause", AdType.TYPE_NATIVE));

        // "pause" maps to 2 for both types. "home" falls back to the default's 9, which is out of
        // range, so each type's value with no map applies. Banner still gets 4 although "pause"
        // maps to 2.
        click.clickCtrlMap = map("pause", "2", AdType.TYPE_DEFAULT, "9");
        assertEquals(2, click.clickCtrl("pause", AdType.TYPE_INTERSTITIAL));
        assertEquals(2, click.clickCtrl("pause", AdType.TYPE_NATIVE));
        // "home" falls back to default, whose 9 is out of range
        assertEquals(4, click.clickCtrl("home", AdType.TYPE_INTERSTITIAL));
        assertEquals(0, click.clickCtrl("home", AdType.TYPE_NATIVE));
        assertEquals(4, click.clickCtrl("pause", AdType.TYPE_BANNER));

        // An empty value is treated like no value.
        click.clickCtrlMap = map("pause", "");
        assertEquals(4, click.clickCtrl("pause", AdType.TYPE_INTERSTITIAL));
        assertEquals(0, click.clickCtrl("pause", AdType.TYPE_NATIVE));
    }

    @Test
    public void actionByNamePicksOnlyWeightedPages() {
        click.actionMap = null;
        assertEquals(1, click.actionByName("any"));

        // "0|0|5" can only yield 3, and "missing" falls back to "0|7|0", so it yields 2 on every
        // try. A two-part value and an all-zero value both give 1.
        click.actionMap = map("only3", "0|0|5", "two", "1|2", "zero", "0|0|0", AdType.TYPE_DEFAULT, "0|7|0");
        for (int i = 0; i < 20; i++) {
            assertEquals(3, click.actionByName("only3"));
            assertEquals(2, click.actionByName("missing"));
        }
        assertEquals(1, click.actionByName("two"));
        assertEquals(1, click.actionByName("zero"));
    }

    @Test
    public void hasHideCloseFollowsTheShowHideWeights() {
        click.hideCloseMap = null;
        assertFalse(click.hasHideClose("any"));

        // "1|0" always hides and "0|3" never does, and "missing" uses the default "2|0". A single
        // weight ("5") and an all-zero pair both give false.
        click.hideCloseMap = map("always", "1|0", "never", "0|3", "one", "5", "empty", "0|0", AdType.TYPE_DEFAULT, "2|0");
        for (int i = 0; i < 20; i++) {
            assertTrue(click.hasHideClose("always"));
            assertFalse(click.hasHideClose("never"));
            assertTrue(click.hasHideClose("missing"));
        }
        assertFalse(click.hasHideClose("one"));
        assertFalse(click.hasHideClose("empty"));
    }
}
