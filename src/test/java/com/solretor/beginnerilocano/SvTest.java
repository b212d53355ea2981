/*
 * Drives the Sv menu over seeded rows and settings. It checks the action-bar title built from noa,
 * the tab buttons that fill the svm list and the disp_s count, and the word dialog opened from a
 * list row with its hrt_bt toggle. It also checks the buttons that start Bp, Yn, Pr or a share
 * intent. At noa 12 the learn button shows "+1" and leads, through a dialog, to a reward that
 * writes nsc, restarts Sv and raises the goal in the title from 12 to 18.
 */
package com.solretor.beginnerilocano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SvTest extends AppCase {

    /**
     * Taken once when the class is initialised, not per test; NOW + DAY keeps a review a day away
     * and NOW - 1000 makes it due.
     */
    private static final long NOW = System.currentTimeMillis();

    /** Phrases 1 and 2 learnt, their reviews not due yet; phrase 2 is the newest. */
    private static Sv menuWithTwoLearnt() {
        // uio = _id gives row 2 the higher uio, and the tests expect it at list position 0; rfq a
        // day after NOW keeps both rows from being due.
        sql("UPDATE mnt SET dta = ?, rfq = ?, uio = _id WHERE _id <= ?", NOW, NOW + DAY, 2);
        return start(Sv.class, null);
    }

    private static Dialog openWord(Sv menu, int position) {
        ListView list = menu.findViewById(R.id.svm);
        // performItemClick gets a null view and the adapter's id for that position; the dialog
        // returned is whichever one was shown last.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        return ShadowDialog.getLatestDialog();
    }

    private static String row(Sv menu, int position, int id) {
        ListView list = menu.findViewById(R.id.svm);
        // The row view is built fresh from the adapter instead of read from a laid-out child, so
        // its text reflects the current tab.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheLearntPhrasesOfATabWithMeaningsAndFavourites() {
        sql("UPDATE sct SET noa = ?", 5);
        sql("UPDATE mnt SET fav = ? WHERE _id = ?", 7, 1);
        Sv menu = menuWithTwoLearnt();
        assertEquals("5 /12 words learnt today.", menu.getActionBar().getTitle().toString());
        ListView list = menu.findViewById(R.id.svm);

        // bt_d lists neither learnt phrase, while bt_s lists both, higher uio first, with the
        // count shown as "n / 100".
        menu.findViewById(R.id.bt_d).performClick();
        assertEquals("0 / 100", text(menu, R.id.disp_s));
        assertEquals(0, list.getCount());
        menu.findViewById(R.id.bt_s).performClick();
        assertEquals("2 / 100", text(menu, R.id.disp_s));
        assertEquals("Naimbag a malem", row(menu, 0, R.id.scre));
        assertEquals("Naimbag a bigat", row(menu, 1, R.id.scre));

        // After svi_sa the mrsu field of row 0 holds the meaning of phrase 2.
        menu.findViewById(R.id.svi_sa).performClick();
        assertEquals("Good afternoon", row(menu, 0, R.id.mrsu));

        // svi_fv keeps only the row with fav 7, phrase 1, so the list and the count both shrink to
        // one.
        menu.findViewById(R.id.svi_fv).performClick();
        assertEquals("1 / 100", text(menu, R.id.disp_s));
        assertEquals(1, list.getCount());
        assertEquals("Good morning", row(menu, 0, R.id.mrsu));
    }

    @Test
    public void learnButtonOpensLearning() {
        Sv menu = start(Sv.class, null);
        menu.findViewById(R.id.svi_aa).performClick();
        // The learn button sends {57, 0}, not the {97, 0} that Op sends.
        assertArrayEquals(new int[]{57, 0}, next(menu).getIntArrayExtra("bk_gx"));
    }

    @Test
    public void quizButtonOpensTheQuizOnlyWhenAnItemIsDue() {
        Sv menu = menuWithTwoLearnt();
        // With neither phrase due, the click leaves moreq disabled and starts no screen.
        menu.findViewById(R.id.moreq).performClick();
        assertFalse(menu.findViewById(R.id.moreq).isEnabled());
        assertNull(next(menu));

        // rfq one second before NOW makes row 1 due; the new Sv's moreq then starts Yn with {77,
        // 999, 0}.
        sql("UPDATE mnt SET rfq = ? WHERE _id = ?", NOW - 1000, 1);
        menu = start(Sv.class, null);
        menu.findViewById(R.id.moreq).performClick();
        Intent quiz = next(menu);
        assertEquals(Yn.class.getName(), quiz.getComponent().getClassName());
        assertArrayEquals(new int[]{77, 999, 0}, quiz.getIntArrayExtra("yk_gx"));
    }

    @Test
    public void eachWordDialogShowsItsWordAndFavouritesFromItsOwnState() {
        Sv menu = menuWithTwoLearnt();

        // Position 0 is phrase 2. Three presses take its fav to 7, then 0, then 7 before the
        // dialog is dismissed.
        Dialog first = openWord(menu, 0);
        assertEquals("Naimbag a malem", ((TextView) first.findViewById(R.id.mld_t)).getText().toString());
        assertEquals("Good afternoon", ((TextView) first.findViewById(R.id.mld_c)).getText().toString());
        first.findViewById(R.id.hrt_bt).performClick();
        assertEquals(7, item("fav", 2));
        first.findViewById(R.id.hrt_bt).performClick();
        assertEquals(0, item("fav", 2));
        first.findViewById(R.id.hrt_bt).performClick();
        first.dismiss();

        // The second dialog's first press sets row 1's fav to 7 and shows the filled icon, so it
        // starts from its own row's fav of 0, not from the first dialog's last state.
        Dialog second = openWord(menu, 1);
        assertEquals("Naimbag a bigat", ((TextView) second.findViewById(R.id.mld_t)).getText().toString());
        second.findViewById(R.id.hrt_bt).performClick();
        assertEquals(7, item("fav", 1));
        assertEquals(R.drawable.ic_favorite_white_36dp, image(second.findViewById(R.id.hrt_bt)));
    }

    @Test
    public void tappingADueWordOpensItsQuestion() {
        // Row 4 gets a dta a day back and an rfq a second before NOW, and it is the row at list
        // position 0.
        sql("UPDATE mnt SET dta = ?, rfq = ? WHERE _id = ?", NOW - DAY, NOW - 1000, 4);
        Sv menu = start(Sv.class, null);
        openWord(menu, 0);
        assertArrayEquals(new int[]{14, 4, 0}, next(menu).getIntArrayExtra("yk_gx"));
    }

    @Test
    public void atTheGoalTheRewardedVideoRaisesTheGoal() {
        sql("UPDATE sct SET noa = ?", 12);
        Sv menu = start(Sv.class, null);
        // The 100 ms idle lets work posted to the main looper run, such as a rewarded-video load
        // reporting back, before svi_aa's text is read.
        idle(100);
        assertEquals("+1", text(menu, R.id.svi_aa));
        menu.findViewById(R.id.svi_aa).performClick();
        // Pressing ba_yes in the dialog that svi_aa opened leads to the reward, which stores nsc
        // and starts Sv again; a new Sv then shows the goal as 18.
        ShadowDialog.getLatestDialog().findViewById(R.id.ba_yes).performClick();

        assertEquals(37819173, setting("nsc"));
        Intent again = next(menu);
        assertEquals(Sv.class.getName(), again.getComponent().getClassName());
        Sv raised = start(Sv.class, null);
        assertEquals("12 /18 words learnt today.", raised.getActionBar().getTitle().toString());
    }

    @Test
    public void shopOpensTheShopScreen() {
        Sv menu = start(Sv.class, null);
        menu.findViewById(R.id.svi_sho).performClick();
        assertEquals(Pr.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void shareSendsText() {
        Sv menu = start(Sv.class, null);
        menu.findViewById(R.id.svi_sha).performClick();
        Intent share = next(menu);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertFalse(share.getStringExtra(Intent.EXTRA_TEXT).isEmpty());
    }
}
