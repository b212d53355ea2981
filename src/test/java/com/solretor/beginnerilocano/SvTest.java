package com.solretor.beginnerilocano;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SvTest extends AppCase {

    private static Dialog openWord(Sv menu, int position) {
        ListView list = menu.findViewById(R.id.svm);
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachWordDialogFavouritesFromItsOwnState() {
        long now = System.currentTimeMillis();
        sql("UPDATE mnt SET dta = ?, rfq = ?, uio = _id WHERE _id IN (1, 2)", now, now + DAY);
        Sv menu = start(Sv.class, null);

        Dialog first = openWord(menu, 0);
        first.findViewById(R.id.hrt_bt).performClick();
        first.dismiss();
        assertEquals(7, num("SELECT fav FROM mnt WHERE _id = 2"));

        Dialog second = openWord(menu, 1);
        assertEquals("Naimbag a bigat", ((android.widget.TextView) second.findViewById(R.id.mld_t)).getText().toString());
        second.findViewById(R.id.hrt_bt).performClick();
        assertEquals(7, num("SELECT fav FROM mnt WHERE _id = 1"));
        assertEquals(R.drawable.ic_favorite_white_36dp, image(second.findViewById(R.id.hrt_bt)));
    }
}
