/*
 * Drives Bp started with bk_gx {97, 0} and checks its effects in the database. After a wait,
 * lwr_but must store dta, rfq, dlr and uit for the shown phrase, raise noa and change its icon.
 * lwl_but must set otr to 35 and show another phrase. The tests also check which screen follows
 * when noa starts at 11, that the screen closes when one phrase has not been given otr 35, and
 * that pausing and resuming during the waits does not stop the add.
 */
package com.solretor.beginnerilocano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BpTest extends AppCase {

    private static Bp learn() {
        return start(Bp.class, "bk_gx", 97, 0);
    }

    @Test
    public void addSchedulesTheShownLevelOnePhraseAndCountsIt() {
        Bp screen = learn();
        String phrase = text(screen, R.id.mld_t);
        assertEquals(1, phrase("vl", phrase));
        assertEquals(0, phrase("dta", phrase));

        // Every add in these tests presses lwr_but only after 2100 ms of looper time have passed.
        idle(2100);
        screen.findViewById(R.id.lwr_but).performClick();
        long dta = phrase("dta", phrase);
        assertTrue(dta > 0);
        // One minute and eight days after dta are index 0 of the 789 table in CardDatabaseTest,
        // which also gives uit 1.
        assertEquals(dta + 60000L, phrase("rfq", phrase));
        assertEquals(dta + 8 * DAY, phrase("dlr", phrase));
        assertEquals(1, phrase("uit", phrase));
        assertEquals(1, setting("noa"));
        assertEquals(R.drawable.ic_check_black_48dp, image(screen.findViewById(R.id.lwr_but)));
    }

    @Test
    public void forwardMarksTheShownPhraseAndShowsAnother() {
        Bp screen = learn();
        String first = text(screen, R.id.mld_t);
        idle(600);
        screen.findViewById(R.id.lwl_but).performClick();
        assertEquals(35, phrase("otr", first));
        assertNotEquals(first, text(screen, R.id.mld_t));
    }

    private static Intent forwardAtTheDailyLimit() {
        // With noa at 11, the single add below takes it to 12 before the forward press.
        sql("UPDATE sct SET noa = ?", 11);
        Bp screen = learn();
        idle(2100);
        screen.findViewById(R.id.lwr_but).performClick();
        // The add comes first and raises noa; the forward press that follows is what starts the
        // next screen, read by next().
        screen.findViewById(R.id.lwl_but).performClick();
        return next(screen);
    }

    @Test
    public void forwardAtTheDailyLimitOpensTheQuizWhenDueElseTheMenu() {
        assertEquals(Sv.class.getName(), forwardAtTheDailyLimit().getComponent().getClassName());

        // Tiny dta and rfq values with ott "?" make phrase 1 due. The same steps then start Yn
        // instead of Sv, with yk_gx {33, 0, 0}.
        sql("UPDATE mnt SET dta = ?, rfq = ?, ott = ? WHERE _id = ?", 5, 6, "?", 1);
        Intent quiz = forwardAtTheDailyLimit();
        assertEquals(Yn.class.getName(), quiz.getComponent().getClassName());
        assertArrayEquals(new int[]{33, 0, 0}, quiz.getIntArrayExtra("yk_gx"));
    }

    @Test
    public void learnWithOneUnusedPhraseLeftGoesBackToTheMenu() {
        // Every phrase except _id 1 gets otr 35, the value a forward press writes. The Bp opened
        // from the menu then starts Sv straight away and is finishing.
        sql("UPDATE mnt SET otr = ? WHERE _id > ?", 35, 1);
        Sv menu = start(Sv.class, null);
        menu.findViewById(R.id.svi_aa).performClick();
        // Bp is built from the exact intent the menu's learn button started, extras included.
        Bp screen = Robolectric.buildActivity(Bp.class, next(menu)).setup().get();
        assertEquals(Sv.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingDuringTheDelaysAndComingBackStillLetsThePhraseBeAdded() {
        ActivityController<Bp> learn = Robolectric.buildActivity(Bp.class,
                new Intent(app(), Bp.class).putExtra("bk_gx", new int[]{97, 0})).setup();
        // Pauses and resumes at 200 ms and again 1000 ms later, then waits a further 2100 ms, so
        // the add is pressed after both interruptions.
        idle(200);
        learn.pause().resume();
        idle(1000);
        learn.pause().resume();
        idle(2100);
        Bp screen = learn.get();
        String phrase = text(screen, R.id.mld_t);
        screen.findViewById(R.id.lwr_but).performClick();
        assertTrue(phrase("dta", phrase) > 0);
    }
}
