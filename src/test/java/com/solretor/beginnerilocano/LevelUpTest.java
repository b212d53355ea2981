/*
 * Checks when the sio setting moves up. Level-1 or level-6 rows are seeded with addStarted,
 * followed by a start of Sv, one add in Bp, or one add in Fu.
 */
package com.solretor.beginnerilocano;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelUpTest extends AppCase {

    @Test
    public void menuMovesLevelOneOnInsideItsWindowOnly() {
        // 50 started level-1 rows leave sio at 1 when the menu starts; 45 more, 95 in all, move it
        // to 2.
        addStarted(50, 1, 1, 0);
        start(Sv.class, null);
        assertEquals(1, setting("sio"));

        addStarted(45, 1, 1, 0);
        start(Sv.class, null);
        assertEquals(2, setting("sio"));
    }

    @Test
    public void learningThe90thLevelOnePhraseMovesToLevelTwo() {
        addStarted(89, 1, 1, 0);
        Bp screen = start(Bp.class, "bk_gx", 97, 0);
        idle(2100);
        screen.findViewById(R.id.lwr_but).performClick();
        assertEquals(2, setting("sio"));
    }

    @Test
    public void bonusWordMovesLevelSixOnOnlyAtExactly600() {
        sql("UPDATE sct SET sio = ?", 6);
        // With 598 level-6 rows seeded and sio at 6, the first Fu add leaves sio at 6 and the
        // second moves it to 7.
        addStarted(598, 6, 1, 0);
        start(Fu.class, "bk_gx", 131, 0).findViewById(R.id.lwr_but).performClick();
        assertEquals(6, setting("sio"));

        start(Fu.class, "bk_gx", 131, 0).findViewById(R.id.lwr_but).performClick();
        assertEquals(7, setting("sio"));
    }
}
