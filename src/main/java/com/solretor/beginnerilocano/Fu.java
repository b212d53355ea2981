/*
 * Shows one flash card and lets the learner act on it. The starting intent's "bk_gx" array picks
 * the mode: modes 57, 97, 22 and 131 draw a random item for the current level, and mode 15 loads
 * one item by id. In mode 131 the add button saves the drawn item, adds one to the day's total and
 * tries a level unlock. In mode 15 the heart button toggles the favourite flag. The cursor loaders
 * copy rows into fields that updateView, the buttons and the share menu then read, so the settings
 * row must be loaded before any card is drawn. Every exit goes to Sv and finishes this activity.
 */
package com.solretor.beginnerilocano;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class Fu extends Activity {

    /**
     * Opened in onCreate and again in onResume, and closed in onPause and onDestroy, so database
     * calls belong between a resume and a pause.
     */
    CardDatabase db;
    private AdView adView;

    String levelText = " ";
    /**
     * Running total of items learnt today, seeded from learntToday in onCreate and written back by
     * the add button.
     */
    int count = 0;

    private String dbKeyA = "za";

    /**
     * First value of the "bk_gx" extra; updateView picks the card by it.
     */
    int mode = 0;
    /**
     * Second value of "bk_gx"; only mode 15 uses it, as the id of the item to load.
     */
    int modeArg = 0;
    String dateFormat = "dd MMMM yyyy";
    long todayMillis = 0;
    String dateText = " ";
    long maxOrder = 0,nextOrder = 0,tomorrowMillis = 0,threeDaysMillis = 0;
    /**
     * Set to 1 by onResume.
     */
    int resumed = 0;

    private String dbKeyB = "za";

    /**
     * cardType 0 means the random bonus card and 1 means the item loaded by id; the favourite
     * icon, the favourite listener and the share text choose their fields by it.
     */
    int cardType = 0,argId = 0;
    int rowId = 0;
    int rowFlag = 0;
    long lastDay = 0;
    String rowWord = " ";
    long startDay = 0;
    String rowMeaning = " ";
    int rowRank = 0;
    int learntToday = 0;
    int level = 0;
    int rowPart = 0;
    int rowSub = 0;

    int altId = 0;
    long altDeadline = 0;
    String altWord = " ";
    int altOrder = 0;
    String altMeaning = " ";
    int altStage = 0;
    String altNote = " ";
    int altLevel = 0;
    long altStartTime = 0;
    long altDueTime = 0;
    int altFav = 0;
    int altShown = 0;
    String altAnswered = " ";
    long altDate = 0;
    int altTextLength = 0;
    int altMeaningLength = 0;
    String altDueMark = " ";

    String bonusLabel = " ";
    int bonusId = 0;
    long bonusDeadline = 0;
    String bonusWord = " ";
    int bonusOrder = 0;
    String bonusMeaning = " ";
    int bonusStage = 0;
    String bonusNote = " ";
    String bonusAnswered = " ";
    int bonusLevel = 0;
    long bonusStartTime = 0;
    long bonusDueTime = 0;
    int bonusFav = 0;
    int bonusShown = 0;
    String bonusDueMark = " ";
    long bonusDate = 0;

    /**
     * Raised by one on each updateView call.
     */
    int viewCount = 0;

    /**
     * Copies the settings cursor into the row fields; if the cursor has several rows the last one
     * wins, and an empty cursor leaves the earlier values as they were. The cursor is closed here,
     * so callers must not use it afterwards.
     */
    private void loadRow(Cursor c) {
        if (c.moveToFirst()) {
            do {
                rowId = c.getInt(0);
                lastDay = c.getLong(1);
                startDay = c.getLong(2);
                rowRank = c.getInt(3);
                level = c.getInt(4);
                rowFlag = c.getInt(5);
                rowWord = c.getString(6);
                rowMeaning = c.getString(7);
                learntToday = c.getInt(8);
                rowPart = c.getInt(9);
                rowSub = c.getInt(10);
            } while (c.moveToNext());
        }
        c.close();
    }

    /**
     * Column order here must match the query behind getItemById; altTextLength and
     * altMeaningLength at columns 15 and 16 drive the text sizing in updateView.
     */
    private void loadAlt(Cursor c) {
        if (c.moveToFirst()) {
            do {
                altId = c.getInt(0);
                altWord = c.getString(1);
                altMeaning = c.getString(2);
                altNote = c.getString(3);
                altLevel = c.getInt(4);
                altDueTime = c.getLong(5);
                altDeadline = c.getLong(6);
                altOrder = c.getInt(7);
                altStage = c.getInt(8);
                altAnswered = c.getString(9);
                altStartTime = c.getLong(10);
                altFav = c.getInt(11);
                altShown = c.getInt(12);
                altDueMark = c.getString(13);
                altDate = c.getLong(14);
                altTextLength  = c.getInt(15);
                altMeaningLength  = c.getInt(16);
            } while (c.moveToNext());
        }
        c.close();
        // Keeps the level as text, for example level 3 gives "3".
        levelText = Integer.toString(altLevel);
    }

    /**
     * Reads the same first 15 columns as loadAlt but not the two length columns, so bonus cards
     * keep the layout's text sizes.
     */
    private void loadBonus(Cursor c) {
        if (c.moveToFirst()) {
            do {
                bonusId = c.getInt(0);
                bonusWord = c.getString(1);
                bonusMeaning = c.getString(2);
                bonusNote = c.getString(3);
                bonusLevel = c.getInt(4);
                bonusDueTime = c.getLong(5);
                bonusDeadline = c.getLong(6);
                bonusOrder = c.getInt(7);
                bonusStage = c.getInt(8);
                bonusAnswered = c.getString(9);
                bonusStartTime = c.getLong(10);
                bonusFav = c.getInt(11);
                bonusShown  = c.getInt(12);
                bonusDueMark = c.getString(13);
                bonusDate = c.getLong(14);
            } while (c.moveToNext());
        }
        c.close();
    }

    private void openDatabase() {
        db = new CardDatabase(this);
        db.open();
    }

    private void loadBanner() {
        adView = (AdView) findViewById(R.id.fu_adv);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * This is where level and learntToday come from; loadBonusRow and checkUnlocks both depend on
     * it having run.
     */
    private void loadCurrentRow() {
        Cursor c = db.getSettings();
        loadRow(c);
    }

    private void loadSelectedRow() {
        Cursor c = db.getItemById(argId);
        loadAlt(c);
    }

    private void loadBonusRow() {
        // The 90 comes first, with the level read by loadCurrentRow as the second key, so the
        // current row must be loaded before this runs.
        int[] ks = { 90, level };
        Cursor c = db.getRandomItem(ks);
        loadBonus(c);
    }

    /**
     * Picks the card by mode and fills the two text views. For a mode not listed below, only the
     * colours and the action bar change and the text stays as the layout set it.
     */
    public void updateView() {
        TextView phraseView = (TextView) findViewById(R.id.mld_t);
        TextView meaningView = (TextView) findViewById(R.id.mld_c);

        phraseView.setTextColor(getResources().getColor(R.color.grsv));
        meaningView.setTextColor(getResources().getColor(R.color.silv));

        viewCount = viewCount + 1;

        ActionBar ab = getActionBar();
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#013E60"));
        ab.setBackgroundDrawable(cd);

        if( mode == 57 || mode == 97 ) {
            ab.setTitle(" New Phrase! ");
            loadBonusRow();

            // Doubled apostrophes in the stored text are shown as one, so "can''t" appears as
            // "can't"; modes 22 and 131 show the text unchanged.
            String phrase = bonusWord.replace("''", "'");
            String meaning = bonusMeaning.replace("''", "'");

            phraseView.setText(phrase);
            meaningView.setText(meaning);

        } else if( mode == 22 ) {

            // Marks the card as a bonus card so that sharing uses bonusWord and bonusMeaning.
            cardType = 0;
            ab.setTitle(" One more. ");

            loadBonusRow();

            phraseView.setText(bonusWord);
            meaningView.setText(bonusMeaning);

        } else if( mode == 131 ) {

            ab.setTitle(" Bonus Word! ");
            loadBonusRow();

            phraseView.setText(bonusWord);
            meaningView.setText(bonusMeaning);

            // Only mode 131 gets an add button that saves the drawn item.
            setupAddButton();

        } else if( mode == 15 ) {
            // Set before updateFavButton and setupFavListener, which act only when cardType is 1.
            cardType = 1;
            argId = modeArg;
            loadSelectedRow();
            updateFavButton();
            setupFavListener();

            ab.setTitle(" ... something extra. ");

            // Sizes in sp. A word of 12 characters drops to 28, and a meaning of 29 characters
            // keeps 26 because the meaning needs at least 30 to shrink.
            float tSize = 52f;
            float cSize = 26f;

            if( altTextLength >= 10 ) {
                tSize = 28f;
            }

            if( altMeaningLength >= 30 ) {
                cSize = 22f;
            }

            phraseView.setTextSize(tSize);
            meaningView.setTextSize(cSize);

            phraseView.setText(altWord);
            meaningView.setText(altMeaning);
        }

    }

    /**
     * A favourite value of 7 shows the filled heart and 0 shows the outline; any other value, or a
     * cardType other than 0 or 1, leaves the icon as it is.
     */
    public void updateFavButton() {
        ImageButton but = (ImageButton) findViewById(R.id.hrt_bt);
        if( cardType == 0 ) {
            if (bonusFav == 0) {
                but.setImageResource(R.drawable.ic_favorite_border_white_36dp);
            } else if (bonusFav == 7) {
                but.setImageResource(R.drawable.ic_favorite_white_36dp);
            }
        }

        if( cardType == 1 ) {
            if (altFav == 0) {
                but.setImageResource(R.drawable.ic_favorite_border_white_36dp);
            } else if (altFav == 7) {
                but.setImageResource(R.drawable.ic_favorite_white_36dp);
            }
        }
    }

    /**
     * The listener needs bonusId and nextOrder, so it must only be set after loadBonusRow and
     * onCreate have filled them.
     */
    public void setupAddButton() {
        final ImageButton but = (ImageButton) findViewById(R.id.lwr_but);
        but.setImageResource(R.drawable.ic_add_white_48dp);
        but.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                TextView phraseView = (TextView) findViewById(R.id.mld_t);
                TextView meaningView = (TextView) findViewById(R.id.mld_c);

                phraseView.setTextColor(getResources().getColor(R.color.black));
                meaningView.setTextColor(getResources().getColor(R.color.black));

                // The six values are the item id, now, one minute on (60000 ms), twelve hours on
                // (43200000 ms), the next order, and 1; nextOrder comes from onCreate.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                long[] ks = { bonusId, timeInMillis, timeInMillis+60000L, timeInMillis+43200000L, nextOrder, 1 };
                db.updateItem(ks);

                // count starts at the number learnt today, so this stores the running total for
                // the day, not a fresh count.
                count = count+1;
                db.setNoa(count);

                // Runs after updateItem so the newly added word is already counted toward the
                // level limit.
                checkUnlocks();

                // The check icon is set just before goToMenu finishes the activity.
                but.setImageResource(R.drawable.ic_check_black_48dp);
                goToMenu();

            }
        });
    }

    // Raises the level once the learnt count for the current level reaches its range
    public void checkUnlocks() {
        // Each level unlocks within a window of its count; for example, at level 2 a count of 195
        // sets level 3, while 189 or 201 does nothing. Level 6 needs exactly 600. The level field
        // is not changed here, so at most one branch runs per call.
        if( level == 1 ) {
            int c = (int) db.countLevel1();
            if( c <= 100 & c >= 90 ) {
                db.setSio(2);
            }
        }
        if( level == 2 ) {
            int c = (int) db.countLevelUpTo2();
            if( c <= 200 & c >= 190 ) {
                db.setSio(3);
            }
        }
        if( level == 3 ) {
            int c = (int) db.countLevelUpTo3();
            if( c <= 300 & c >= 290 ) {
                db.setSio(4);
            }
        }
        if( level == 4 ) {
            int c = (int) db.countLevelUpTo4();
            if( c <= 400 & c >= 390 ) {
                db.setSio(5);
            }
        }
        if( level == 5 ) {
            int c = (int) db.countLevelUpTo5();
            if( c >= 490 & c <= 500 ) {
                db.setSio(6);
            }
        }
        if( level == 6 ) {
            int c = (int) db.countLevelUpTo6();
            if( c == 600 ) {
                db.setSio(7);
            }
        }
    }

    /**
     * The clear-task flags start Sv as a fresh task, and finish removes this card, so back cannot
     * return to it.
     */
    public void goToMenu() {
        Intent intent = new Intent(this, Sv.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * Only cards loaded by id get the toggle. The clicks do not update altFav, so step tracks the
     * current state after the first tap: 32 means it is now a favourite and 46 means it is not.
     * Starting from altFav 0, taps store 7, 0, 7, and so on. If altFav starts at any value other
     * than 0 or 7, the first tap does nothing.
     */
    public void setupFavListener() {
        final ImageButton but = (ImageButton) findViewById(R.id.hrt_bt);
        if( cardType == 1 ) {
            but.setOnClickListener(new View.OnClickListener() {
                int step = 0;

                @Override
                public void onClick(View view) {

                    if (step == 0) {
                        if (altFav == 0) {
                            step = 32;
                            long[] ks = {7, altId};
                            db.setFav(ks);
                            but.setImageResource(R.drawable.ic_favorite_white_36dp);
                        } else if (altFav == 7) {
                            step = 46;
                            long[] ks = {0, altId};
                            db.setFav(ks);
                            but.setImageResource(R.drawable.ic_favorite_border_white_36dp);
                        }

                    } else if (step == 32) {
                        step = 46;
                        long[] ks = {0, altId};
                        db.setFav(ks);
                        but.setImageResource(R.drawable.ic_favorite_border_white_36dp);
                    } else if (step == 46) {
                        step = 32;
                        long[] ks = {7, altId};
                        db.setFav(ks);
                        but.setImageResource(R.drawable.ic_favorite_white_36dp);
                    }

                }
            });
        }
    }

    /**
     * Back goes to the menu rather than to the previous screen.
     */
    @Override
    public void onBackPressed() {
        goToMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y_fu);

        if( resumed == 1 ) {
            goToMenu();
        }

        // The ads library is started before loadBanner requests an ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        openDatabase();

        ActionBar ab = getActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        loadBanner();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        dateText = sdf.format(cal.getTime());
        todayMillis = cal.getTimeInMillis();

        // nextOrder is one past the highest order and is saved with an added item in
        // setupAddButton.
        maxOrder = db.getMaxUio();
        nextOrder = maxOrder + 1;
        // 86400000 ms is 24 hours and 259200000 ms is 72 hours after the moment captured above.
        tomorrowMillis = todayMillis + 86400000L;
        threeDaysMillis = todayMillis + 259200000L;

        // Must run before the level is used below and before loadBonusRow, which reads level.
        loadCurrentRow();
        count = learntToday;

        // The starting intent must carry an int array under "bk_gx" with at least two values: the
        // mode and its argument.
        Bundle b = getIntent().getExtras();
        int[] value = b.getIntArray("bk_gx");
        mode = value[0];
        modeArg = value[1];

        // Counts the items for the current level, using 27 as the second key; x decides below
        // whether a card is drawn.
        int[] query = {level,27};
        int x = (int) db.countItems(query);

        // At level 8 with at most one item left, nothing is shown and the card stays empty.
        if ( level == 8 & x <=1 ) {
            ;
        } else if ( level <= 7 & x <=1 ) {
            // With at most one item left before level 8, an unlock is tried first and the row read
            // again, so the draw uses the current level.
            checkUnlocks();
            loadCurrentRow();
            updateView();
        } else {
            updateView();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.bp, menu);
        return true;
    }

    /**
     * The database and the ad view are released with the activity.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        db.close();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Share builds its text from the card shown, using cardType. n runs from 1 to 6: 1 and 2 quote
     * the word and its meaning, and 3 to 6, four chances in six, send the general app message. If
     * cardType is neither 0 nor 1, an empty text is shared.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.bpm_sh) {

            String x = "";

            if( cardType == 0 ) {
                Random rand = new Random();
                int  n = rand.nextInt(6) + 1;
                if( n == 1 ) {
                    x = "I just learnt "+ bonusWord  +" means "+bonusMeaning+" on Beginner Ilocano App! ";
                } else if( n == 2 ) {
                    x = "I just learnt on Beginner Ilocano App that "+ bonusWord  +" means "+bonusMeaning;
                } else if( n >= 3 ) {
                    x = "Check out Beginner Ilocano on Google Play Store !";
                }
            }

            if( cardType == 1 ) {
                Random rand = new Random();
                int  n = rand.nextInt(6) + 1;
                if( n == 1 ) {
                    x = "I just learnt "+ altWord  +" means "+altMeaning+" on Beginner Ilocano App! ";
                } else if( n == 2 ) {
                    x = "I just learnt on Beginner Ilocano App that "+ altWord  +" means "+altMeaning;
                } else if( n >= 3 ) {
                    x = "Check out Beginner Ilocano on Google Play Store !";
                }
            }

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, x);
            i.setType("text/plain");
            startActivity(i);

            return true;
        }

        // Both this menu item and the up arrow enabled in onCreate lead to the menu.
        if (id == R.id.bpm_sv) {

            goToMenu();
            return true;
        }

        if (id == android.R.id.home) {
            goToMenu();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The database closed here is opened again in onResume.
     */
    @Override
    protected void onPause() {

        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        db.close();
    }


    @Override
    protected void onResume() {

        super.onResume();
        db.open();
        if (adView != null) {
            adView.resume();
        }
        // Records that the activity has been resumed at least once.
        resumed = 1;
    }



}
