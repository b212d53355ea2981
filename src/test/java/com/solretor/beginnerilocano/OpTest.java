/*
 * Starts the Op screen over seeded settings and rows, then checks what it writes and which screen
 * it starts. On a first start it stores today's julian day in fda and cd, and after 1900 ms starts
 * Bp with {97, 0}. On the same day with noa 12 it starts Yn or Bp when a review is due, else Sv.
 * On a new day it lowers overdue rows one stage, clears stage-1 rows, resets vcu, otr, noa and
 * nsc, and marks the one due row with ott "?".
 */
package com.solretor.beginnerilocano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class OpTest extends AppCase {

    private static String nextScreen() {
        Op splash = start(Op.class, null);
        // 1900 ms covers both timed steps of the first test: the second text at 1000 ms and the
        // next screen by 1900 ms.
        idle(1900);
        return next(splash).getComponent().getClassName();
    }

    @Test
    public void firstStartShowsDayZeroStoresTheDayAndOpensLearning() {
        Op splash = start(Op.class, null);
        assertEquals("Day 0", text(splash, R.id.mod_t));
        assertEquals(today(), setting("fda"));
        assertEquals(today(), setting("cd"));

        idle(1000);
        assertEquals("0 words learnt.", text(splash, R.id.mod_c));
        idle(900);
        Intent learn = next(splash);
        assertEquals(Bp.class.getName(), learn.getComponent().getClassName());
        assertArrayEquals(new int[]{97, 0}, learn.getIntArrayExtra("bk_gx"));
    }

    @Test
    public void sameDayWithTheDailyCountReachedGoesToQuizOrBonusWhenDueElseToMenu() {
        long now = System.currentTimeMillis();
        // fda three days back and cd today make this a same-day start; row 1's rfq is one second
        // in the past, so a review is due.
        sql("UPDATE sct SET fda = ?, cd = ?, noa = ?", today() - 3, today(), 12);
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = ? WHERE _id = ?", now - DAY, now - 1000, now + DAY, 1, 1);
        String due = nextScreen();
        assertTrue(due, due.equals(Yn.class.getName()) || due.equals(Bp.class.getName()));

        // Every row's review moves a day ahead and ott becomes a space, so nothing is due and Op
        // starts Sv.
        sql("UPDATE mnt SET rfq = ?, ott = ?", now + DAY, " ");
        assertEquals(Sv.class.getName(), nextScreen());
    }

    @Test
    public void newDayDropsOverdueItemsOneStageResetsStageOneAndTheDailyState() {
        long now = System.currentTimeMillis();
        // cd set to yesterday is what makes this start a new day; noa 9 and a nonzero nsc must
        // both end at 0.
        sql("UPDATE sct SET fda = ?, cd = ?, noa = ?, nsc = ?", today() - 5, today() - 1, 9, 37819173);
        // Rows 1 to 7 are a day past dlr at stages 2 to 8, with vcu b and otr 35 so their reset
        // can be seen.
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = _id + 1, vcu = ?, otr = ? WHERE _id <= ?",
                now - 9 * DAY, now + DAY, now - DAY, "b", 35, 7);
        // Row 8 is overdue at stage 1 with fav 7 and uio 4; afterwards these columns and its times
        // sum to 0.
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = ?, fav = ?, uio = ? WHERE _id = ?",
                now - 9 * DAY, now + DAY, now - DAY, 1, 7, 4, 8);
        // Row 9 is due by rfq but its dlr is a day ahead, so it keeps stage 3; row 10 is due by
        // neither.
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = ? WHERE _id = ?", now - DAY, now - 1000, now + DAY, 3, 9);
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = ? WHERE _id = ?", now - DAY, now + DAY, now + DAY, 3, 10);

        start(Op.class, null);

        // Each row drops to stage id, and rfq - dta and dlr - dta take entry id - 1, e.g. row 3
        // gets one hour and 27 days, the same values as the 789 table in CardDatabaseTest.
        long[] rfq = {60000L, 600000L, 3600000L, 28800000L, DAY, 3 * DAY, 8 * DAY};
        long[] dlr = {8, 17, 27, 36, 45, 53, 62};
        for (int id = 1; id <= 7; id++) {
            assertEquals(id, item("uit", id));
            assertEquals(rfq[id - 1], item("rfq - dta", id));
            assertEquals(dlr[id - 1] * DAY, item("dlr - dta", id));
            // dta is rewritten to a time no earlier than the start of this test.
            assertTrue(item("dta", id) >= now);
        }
        assertEquals(0, item("dta + rfq + dlr + uio + uit + fav", 8));
        assertEquals(3, item("uit", 9));
        assertEquals(0, num("SELECT COUNT(*) FROM mnt WHERE vcu != ? OR otr != ?", "a", 0));
        assertEquals(0, setting("noa + nsc"));
        assertEquals(today(), setting("cd"));
        // Exactly one row ends with ott "?", and it is row 9.
        assertEquals(1, num("SELECT COUNT(*) FROM mnt WHERE ott = ?", "?"));
        assertEquals(1, num("SELECT COUNT(*) FROM mnt WHERE ott = ? AND _id = ?", "?", 9));
    }
}
