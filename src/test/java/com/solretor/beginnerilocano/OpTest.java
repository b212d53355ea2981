package com.solretor.beginnerilocano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class OpTest extends AppCase {

    private static String nextScreen() {
        Op splash = start(Op.class, null);
        idle(1900);
        return next(splash).getComponent().getClassName();
    }

    @Test
    public void firstStartShowsDayZeroStoresTheDayAndOpensLearning() {
        Op splash = start(Op.class, null);
        assertEquals("Day 0", text(splash, R.id.mod_t));
        assertEquals(today(), num("SELECT fda FROM sct"));
        assertEquals(today(), num("SELECT cd FROM sct"));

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
        sql("UPDATE sct SET fda = ?, cd = ?, noa = 12", today() - 3, today());
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = 1 WHERE _id = 1", now - DAY, now - 1000, now + DAY);
        String due = nextScreen();
        assertTrue(due, due.equals(Yn.class.getName()) || due.equals(Bp.class.getName()));

        sql("UPDATE mnt SET rfq = ?, ott = ' '", now + DAY);
        assertEquals(Sv.class.getName(), nextScreen());
    }

    @Test
    public void newDayDropsOverdueItemsOneStageResetsStageOneAndTheDailyState() {
        long now = System.currentTimeMillis();
        sql("UPDATE sct SET fda = ?, cd = ?, noa = 9, nsc = 37819173", today() - 5, today() - 1);
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = _id + 1, vcu = 'b', otr = 35 WHERE _id <= 7",
                now - 9 * DAY, now + DAY, now - DAY);
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = 1, fav = 7, uio = 4 WHERE _id = 8",
                now - 9 * DAY, now + DAY, now - DAY);
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = 3 WHERE _id = 9", now - DAY, now - 1000, now + DAY);
        sql("UPDATE mnt SET dta = ?, rfq = ?, dlr = ?, uit = 3 WHERE _id = 10", now - DAY, now + DAY, now + DAY);

        start(Op.class, null);

        long[] rfq = {60000L, 600000L, 3600000L, 28800000L, DAY, 3 * DAY, 8 * DAY};
        long[] dlr = {8, 17, 27, 36, 45, 53, 62};
        for (int id = 1; id <= 7; id++) {
            String at = Integer.toString(id);
            assertEquals(id, num("SELECT uit FROM mnt WHERE _id = ?", at));
            assertEquals(rfq[id - 1], num("SELECT rfq - dta FROM mnt WHERE _id = ?", at));
            assertEquals(dlr[id - 1] * DAY, num("SELECT dlr - dta FROM mnt WHERE _id = ?", at));
            assertTrue(num("SELECT dta FROM mnt WHERE _id = ?", at) >= now);
        }
        assertEquals(0, num("SELECT dta + rfq + dlr + uio + uit + fav FROM mnt WHERE _id = 8"));
        assertEquals(3, num("SELECT uit FROM mnt WHERE _id = 9"));
        assertEquals(0, num("SELECT COUNT(*) FROM mnt WHERE vcu != 'a' OR otr != 0"));
        assertEquals(0, num("SELECT noa + nsc FROM sct"));
        assertEquals(today(), num("SELECT cd FROM sct"));
        assertEquals(1, num("SELECT COUNT(*) FROM mnt WHERE ott = '?'"));
        assertEquals(1, num("SELECT COUNT(*) FROM mnt WHERE ott = '?' AND _id = 9"));
    }
}
