/*
 * Calls CardDatabase directly on the shipped rows. One test checks the fixed promote and demote
 * steps of scheduleReview on row 1. The other checks which row getRandomItem returns for a code
 * and level, and what countUnusedUpTo counts. It does so after rows are moved between levels, made
 * due, given otr 35 or given vcu b.
 */
package com.solretor.beginnerilocano;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;

public class CardDatabaseTest extends AppCase {

    private static final long M = 60000L, H = 3600000L;

    /**
     * Passes {1000, 1, system, index}. dta must become the 1000 passed in, and rfq and dlr are
     * offsets from it, dlr in whole days; the "system/index" label names the failing case.
     */
    private void assertSchedule(long system, long index, long uit, long rfq, long dlrDays) {
        db.scheduleReview(new long[]{1000, 1, system, index});
        String at = system + "/" + index;
        assertEquals(at, 1000, item("dta", 1));
        assertEquals(at, uit, item("uit", 1));
        assertEquals(at, 1000 + rfq, item("rfq", 1));
        assertEquals(at, 1000 + dlrDays * DAY, item("dlr", 1));
    }

    @Test
    public void scheduleReviewPromotesWith789AndDemotesWith321() {
        // With 789 the row lands on stage index + 1, capped at 8, and takes entry index, e.g.
        // index 3 gives uit 4, rfq 1000 + 8 hours and dlr 1000 + 36 days; index 8 keeps uit 8 with
        // 12 days and 100 days.
        long[] rfq = {M, 10 * M, H, 8 * H, DAY, 3 * DAY, 8 * DAY, 12 * DAY, 12 * DAY};
        long[] dlr = {8, 17, 27, 36, 45, 53, 62, 75, 100};
        for (int index = 0; index <= 8; index++) {
            assertSchedule(789, index, Math.min(index + 1, 8), rfq[index], dlr[index]);
        }
        // With 321 the row drops to index - 1 and takes the entry two places back, e.g. index 5
        // gives uit 4, rfq 1000 + 8 hours and dlr 1000 + 36 days.
        for (int index = 2; index <= 8; index++) {
            assertSchedule(321, index, index - 1, rfq[index - 2], dlr[index - 2]);
        }
        // Demoting from index 1 leaves dta, rfq, dlr and uit adding up to 0.
        db.scheduleReview(new long[]{1000, 1, 321, 1});
        assertEquals(0, item("dta + rfq + dlr + uit", 1));
    }

    private int randomId(int code, int level) {
        Cursor c = db.getRandomItem(new int[]{code, level});
        // getCount() is checked first, so an empty result maps to id 0 rather than reading a
        // column.
        int id = c.getCount() == 0 ? 0 : c.getInt(0);
        c.close();
        return id;
    }

    @Test
    public void randomItemsAndUnusedCountFollowLevelStartAndShownToday() {
        // Rows 3 to 27 move to level 2, row 1 becomes due with ott "?", and row 2 gets otr 35; the
        // assertions below depend on all three changes.
        sql("UPDATE mnt SET vl = ? WHERE _id BETWEEN ? AND ?", 2, 3, 27);
        sql("UPDATE mnt SET dta = ?, rfq = ?, ott = ? WHERE _id = ?", 5, 6, "?", 1);
        sql("UPDATE mnt SET otr = ? WHERE _id = ?", 35, 2);

        assertEquals(28, randomId(90, 1));
        assertEquals(1, db.countUnusedUpTo(1));
        assertEquals(26, db.countUnusedUpTo(2));
        assertEquals(1, randomId(97, 1));

        // Once row 1 is on level 3, code 97 finds nothing at level 2 but finds row 1 at level 3;
        // after vcu becomes b, level 6 finds nothing.
        sql("UPDATE mnt SET vl = ? WHERE _id = ?", 3, 1);
        assertEquals(0, randomId(97, 2));
        assertEquals(1, randomId(97, 3));
        sql("UPDATE mnt SET vcu = ? WHERE _id = ?", "b", 1);
        assertEquals(0, randomId(97, 6));
    }
}
