/*
 * Starts the Fu card with two bk_gx extras and checks the database afterwards. With {131, 0} it
 * shows a phrase whose dta is 0; lwr_but then stores dta with dlr twelve hours later, raises noa
 * by one and starts Sv. With {15, 3} it shows row 3's phrase and meaning, and hrt_bt switches that
 * row's fav between 7 and 0.
 */
package com.solretor.beginnerilocano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FuTest extends AppCase {

    @Test
    public void bonusCardAddsAnUnusedPhraseAndReturnsToTheMenu() {
        sql("UPDATE sct SET noa = ?", 4);
        Fu card = start(Fu.class, "bk_gx", 131, 0);
        String phrase = text(card, R.id.mld_t);
        assertEquals(0, phrase("dta", phrase));

        card.findViewById(R.id.lwr_but).performClick();
        long dta = phrase("dta", phrase);
        assertTrue(dta > 0);
        assertEquals(dta + 43200000L, phrase("dlr", phrase));
        assertEquals(5, setting("noa"));
        assertEquals(Sv.class.getName(), next(card).getComponent().getClassName());
    }

    @Test
    public void wordCardShowsTheGivenWordAndTogglesItsFavourite() {
        Fu card = start(Fu.class, "bk_gx", 15, 3);
        assertEquals("Naimbag a rabii", text(card, R.id.mld_t));
        assertEquals("Good evening", text(card, R.id.mld_c));

        card.findViewById(R.id.hrt_bt).performClick();
        assertEquals(7, item("fav", 3));
        // The favourite icon is checked only after the first press, while fav is 7.
        assertEquals(R.drawable.ic_favorite_white_36dp, image(card.findViewById(R.id.hrt_bt)));
        card.findViewById(R.id.hrt_bt).performClick();
        assertEquals(0, item("fav", 3));
    }
}
