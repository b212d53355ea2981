/*
 * Checks that the Pr screen starts Sv by three routes: the lwr_but button, back, and the bpm_sv
 * menu item. It also checks that the bpm_sh menu item puts the same fixed share text into the
 * started intent on every one of 30 presses.
 */
package com.solretor.beginnerilocano;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class PrTest extends AppCase {

    @Test
    public void checkBackAndMenuItemReturnToTheMenu() {
        Pr shop = start(Pr.class, null);
        shop.findViewById(R.id.lwr_but).performClick();
        assertEquals(Sv.class.getName(), next(shop).getComponent().getClassName());

        shop = start(Pr.class, null);
        shop.onBackPressed();
        assertEquals(Sv.class.getName(), next(shop).getComponent().getClassName());

        shop = start(Pr.class, null);
        shop.onOptionsItemSelected(new RoboMenuItem(R.id.bpm_sv));
        assertEquals(Sv.class.getName(), next(shop).getComponent().getClassName());
    }

    @Test
    public void shareAlwaysSendsTheStoreMessage() {
        Pr shop = start(Pr.class, null);
        // Each of the thirty presses is checked, so a message that changed from press to press
        // would fail.
        for (int i = 0; i < 30; i++) {
            shop.onOptionsItemSelected(new RoboMenuItem(R.id.bpm_sh));
            assertEquals("Check out Beginner Ilocano on Google Play Store !",
                    next(shop).getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
