/*
 * Drives the Yn quiz over rows made due with due(). Each question is answered with slb_fc or
 * slb_sc, chosen by checking the shown sentence against the stored ph and mea. The tests check the
 * stored stage and the next screen. A right answer raises uit and starts Yn with the third extra
 * raised. A wrong answer, a 12-second wait or back lowers uit and starts Sv, and a stage-1 wrong
 * answer clears the row. A right answer with third extra 3 starts Fu.
 */
package com.solretor.beginnerilocano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class YnTest extends AppCase {

    /** Makes phrases 1 to count due for review at stage uit. */
    private static void due(int count, int uit) {
        // dta 5 and rfq 6 put the review far in the past; fav 7 lets the stage-1 case show that
        // fav is cleared too.
        sql("UPDATE mnt SET dta = ?, rfq = ?, uit = ?, fav = ?, ott = ? WHERE _id <= ?", 5, 6, uit, 7, "?", count);
    }

    private static Yn quiz(int... extras) {
        return start(Yn.class, "yk_gx", extras);
    }

    /** The button that answers the shown question right. */
    private static int right(Yn quiz) {
        // Counts rows whose ph and mea rebuild the shown sentence exactly. Only a count of 1 makes
        // slb_fc the right button; 0, or 2 for duplicate rows, makes it slb_sc.
        boolean trueMeaning = num("SELECT COUNT(*) FROM mnt WHERE ? = ? || ph || ? || mea || ?",
                text(quiz, R.id.mld_cyn), " The meaning of ", " is '", "'") == 1;
        return trueMeaning ? R.id.slb_fc : R.id.slb_sc;
    }

    private static int wrong(Yn quiz) {
        // Returns the other of the two buttons.
        return right(quiz) == R.id.slb_fc ? R.id.slb_sc : R.id.slb_fc;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void asksTheMeaningOfTheDueWord() {
        due(1, 2);
        assertTrue(text(quiz(77, 999, 0), R.id.mld_cyn).startsWith(" The meaning of Naimbag a bigat is '"));
    }

    @Test
    public void rightAnswerPromotesAndOpensTheNextQuestionWithTheStreak() {
        due(2, 2);
        Yn quiz = quiz(77, 999, 0);
        quiz.findViewById(right(quiz)).performClick();
        // Only the answered row of the two due rows goes from stage 2 to 3, with vcu b and ott set
        // to a space.
        assertEquals(1, num("SELECT COUNT(*) FROM mnt WHERE uit = ? AND vcu = ? AND ott = ?", 3, "b", " "));
        Intent next = next(quiz);
        assertEquals(Yn.class.getName(), screen(next));
        assertArrayEquals(new int[]{45, 999, 1}, next.getIntArrayExtra("yk_gx"));
    }

    @Test
    public void wrongAnswerDemotesAndDeactivatesAtStageOne() {
        due(1, 2);
        Yn quiz = quiz(77, 999, 0);
        quiz.findViewById(wrong(quiz)).performClick();
        assertEquals(1, item("uit", 1));
        assertEquals(Sv.class.getName(), screen(next(quiz)));

        // Row 1 is made due again at stage 1; a wrong answer then leaves dta, rfq, uit and fav
        // summing to 0.
        due(1, 1);
        quiz = quiz(14, 1, 0);
        quiz.findViewById(wrong(quiz)).performClick();
        assertEquals(0, item("dta + rfq + uit + fav", 1));
    }

    @Test
    public void timeoutAndBackDemoteToo() {
        due(1, 3);
        Yn quiz = quiz(77, 999, 0);
        // 12 seconds of looper time without an answer demote the row from 3 to 2, just as back
        // does below.
        idle(12000);
        assertEquals(2, item("uit", 1));
        assertEquals(Sv.class.getName(), screen(next(quiz)));

        due(1, 3);
        quiz = quiz(77, 999, 0);
        quiz.onBackPressed();
        assertEquals(2, item("uit", 1));
        assertEquals(Sv.class.getName(), screen(next(quiz)));
    }

    @Test
    public void fourthRightAnswerInARowOpensTheBonusCard() {
        due(2, 2);
        // A third extra of 3 plus one right answer starts Fu with {131, 0} instead of another Yn.
        Yn quiz = quiz(45, 999, 3);
        quiz.findViewById(right(quiz)).performClick();
        Intent bonus = next(quiz);
        assertEquals(Fu.class.getName(), screen(bonus));
        assertArrayEquals(new int[]{131, 0}, bonus.getIntArrayExtra("bk_gx"));
    }
}
