/*
 * Shows a word list with six level tabs, a daily learning goal in the action bar, buttons that
 * start Bp, Yn or Pr or share text, and rewarded and interstitial ads. onCreate opens
 * CardDatabase, reads the settings cursor into fields, may advance the stage, and sets the goal
 * from courseMode. It then wires each button before drawing the list for tabLevel and filter. Four
 * int codes in fields drive the list: listMode picks the layout, filter picks all words or
 * favorites, tabLevel picks the level, and clickMode decides whether rows open a word dialog.
 * Tapping a row loads that word into the word fields, then either starts Yn or opens a dialog
 * whose heart writes the favorite through setFav. A finished rewarded video stores rewardCode and
 * restarts this activity, so the goal is read again.
 */
package com.solretor.beginnerilocano;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Calendar;
import java.util.Random;

/**
 * The activity registers itself as the rewarded video listener in onCreate, so every load, reward
 * and close callback below runs on this instance and updates its fields.
 */
public class Sv extends Activity implements RewardedVideoAdListener {

    /**
     * There is one rewarded video instance, taken from MobileAds in onCreate and paused, resumed
     * and destroyed along with the activity.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * It is created and opened in onCreate before any query, opened again in onResume and closed
     * in onDestroy. Every list, counter and favorite change goes through it.
     */
    CardDatabase db;
    /**
     * showInterstitial replaces this on each winning draw, and the newest instance is the one its
     * listener shows.
     */
    private InterstitialAd mInterstitialAd;
    private ImageButton favButton;
    private ImageButton visibilityButton;
    /**
     * This holds the result of countVcuA at creation time. A value of 1 or more triggers
     * markUnknownUpTo with the same timestamp.
     */
    long vcuCount = 0L;
    /**
     * It is 100 until a load finishes, then 200 on success, or the failure code handed to
     * onRewardedVideoAdFailedToLoad.
     */
    int rewardStatus = 100;
    /**
     * onCreate sets it to 12 or 18 from courseMode, and it is compared with learntToday to decide
     * how the learn button behaves.
     */
    int dailyGoal = 0;
    /**
     * This timestamp is taken once in onCreate and reused by countVcuA, markUnknownUpTo and
     * countPendingVcuA, so all three see the same moment.
     */
    long nowMillis = 0L;
    // 77: plain word list, 99: list with meanings
    int listMode = 77;
    // 29: all words, 79: favorites
    int filter = 29;
    /**
     * This is the selected level tab, 1 to 6. It starts on tab 1, and the filter and visibility
     * toggles read it to redraw the same level.
     */
    int tabLevel = 1;
    // 96: list items open the word dialog, 97: they do not
    int clickMode = 96;
    /**
     * db.setNscCode receives this value when a rewarded video pays out.
     */
    private String rewardCode = "za";
    /**
     * It is kept as a final Context so the anonymous listeners can build dialogs from it.
     */
    final Context context = this;

    /**
     * readSettingsRow fills these settings fields by cursor column index 0 to 10, which does not
     * follow the order they are declared in here.
     */
    int progressId = 0;
    int progressValue5 = 0;
    long lastDay = 0L;
    String progressText6 = " ";
    long startDay = 0L;
    String progressText7 = " ";
    int progressValue3 = 0;
    int learntToday = 0;
    int level = 0;
    int progressValue9 = 0;
    int courseMode = 0;
    /**
     * readWordRow fills the word fields from columns 0 to 16 of the last word row it read. The
     * dialog uses wordId, wordText, wordMeaning, wordFavorite and the two lengths.
     */
    int wordId = 0;
    long wordDeadline = 0L;
    String wordText = " ";
    int wordOrder = 0;
    String wordMeaning = " ";
    int wordStage = 0;
    String wordNote = " ";
    String wordAnswered = " ";
    int wordLevel = 0;
    long wordStartTime = 0L;
    long wordDueTime = 0L;
    int wordFavorite = 0;
    int wordShown = 0;
    String wordDueMark = " ";
    long wordLong14 = 0L;
    int wordTextLength = 0;
    int wordMeaningLength = 0;
    String extraText = " ";
    /**
     * readAltSettingsRow fills this second copy of the settings columns each time a word dialog
     * opens. Only altCourseMode is read back, to pick the heart icon.
     */
    int altId = 0;
    int altValue5 = 0;
    long altLastDay = 0L;
    String altText6 = " ";
    long altStartDay = 0L;
    String altText7 = " ";
    int altValue3 = 0;
    int altLearntToday = 0;
    int altLevel = 0;
    int altValue9 = 0;
    int altCourseMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y_sv);
        // Ads are initialized first. The rewarded video instance then gets this activity as its
        // listener before the first load starts, so the load result reaches
        // onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideo();

        // This is the platform action bar. Its background is set to black, and its title later
        // shows the daily count.
        ActionBar actionBar = getActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#000000"));
        actionBar.setBackgroundDrawable(colorDrawable);

        // The order matters. openDatabase() must open the database before loadSettings() and
        // checkLevelUp() read from it.
        openDatabase();
        // loadSettings() fills the settings fields, and checkLevelUp() tests the level it read
        // there.
        loadSettings();
        checkLevelUp();

        // Only two courseMode values are mapped. Any other value leaves dailyGoal at 0, and then
        // the check learntToday >= dailyGoal below is true even when learntToday is 0.
        if (this.courseMode == 0){
            this.dailyGoal = 12;
        } else if (this.courseMode == 37819173){
            this.dailyGoal = 18;
        }
        // nowMillis must be set before wireQuizButton runs below, because that method passes it to
        // countPendingVcuA.
        this.nowMillis = Calendar.getInstance().getTimeInMillis();
        this.vcuCount = this.db.countVcuA(this.nowMillis);
        // markUnknownUpTo runs with the same timestamp only when countVcuA reports at least one
        // row for this moment.
        if(this.vcuCount >= 1){
            this.db.markUnknownUpTo(this.nowMillis);
        }
        // This uses learntToday as read by loadSettings(), not a fresh query. Example: 5 learnt in
        // course mode 0 shows "5 /12 words learnt today."
        actionBar.setTitle(Integer.toString(this.learntToday) + " " + "/" +this.dailyGoal  + " words learnt today.");


        // Shop and share are always wired. The quiz button is enabled or disabled from the pending
        // count at nowMillis.
        wireShop();
        wireShare();
        wireQuizButton();

        final Button learnButton = (Button) findViewById(R.id.svi_aa);
        // Once the goal is reached, course mode 0 gets a "+1" button that offers the rewarded
        // video. After the reward the same label shows, but the button is disabled.
        if (this.learntToday >= this.dailyGoal){
            if (this.courseMode == 0) {
                learnButton.setText("+1");
                learnButton.setTextColor(getResources().getColor(R.color.drge));
                learnButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        offerRewardedVideo();
                    }
                });
            }else if (this.courseMode == 37819173) {
                learnButton.setText("+1");
                learnButton.setTextColor(getResources().getColor(R.color.black));
                learnButton.setEnabled(false);
            }
        } else {
            // Below the goal the button gets the listener from wireLearnButton.
            wireLearnButton();
        }


        // The list opens on level tabLevel with the current filter. attachItemListener(96) then
        // runs a second time here, because showWordList already attaches the listener when
        // clickMode is 96.
        showWordList(new int[]{this.tabLevel, this.filter});
        if (clickMode == 96){
            attachItemListener(96);
        }

        // The counter starts as learnt words for tabLevel, which matches filter 29, the value
        // every new instance starts with.
        showLearntCount(this.tabLevel);

        // Tab wiring runs last. It colors tab 1 white and the rest black, matching tabLevel 1 on
        // creation.
        wireLevelTabs();

    }

    /**
     * It only requests a collection. onDestroy calls it after the superclass call and before the
     * database closes.
     */
    public void forceGc(){
        Runtime.getRuntime().gc();
    }




    @Override
    public void onBackPressed() {
        // A second back press within 1500 ms of the toast exits. lastBackTime is static, so the
        // timing is kept across instances of this activity.
        if (lastBackTime + 1500 > System.currentTimeMillis()){
            super.onBackPressed();
            return;
        }else{
            showExitHint();
        }
    }
    /**
     * The time is stored after the toast is shown, so the 1500 ms window checked in onBackPressed
     * starts from this moment.
     */
    public void showExitHint(){
        Toast toast = Toast.makeText(getBaseContext(),
                "Press again to exit!", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 300);
        toast.show();
        lastBackTime = System.currentTimeMillis();
    }
    /**
     * The field starts at 0 for the process, so the first press after launch always shows the hint
     * instead of exiting.
     */
    private static long lastBackTime;



    // Moves on to the next stage once the count of the current stage reaches its range.
    public void checkLevelUp(){
        // Only the branch for the level read by loadSettings runs, because level is not changed
        // here, so each call advances at most one stage. Level n passes n+1 to setSio when its
        // count lies between 100n-10 and 100n. For example, level 3 with 295 gives setSio(4),
        // while 289 or 301 gives nothing.
        if(this.level == 1) {
            int x = (int) this.db.countLevel1();
            // The non-short-circuit & evaluates both sides, which is harmless for ints.
            if(x <= 100 & x >= 90) {
                    this.db.setSio(2);
            }
        }
        if(this.level == 2) {
            int x = (int) this.db.countLevelUpTo2();
            if (x <= 200 & x >= 190) {
                    this.db.setSio(3);
            }
        }
        if(this.level == 3) {
            int x = (int) this.db.countLevelUpTo3();
            if (x <= 300 & x >= 290) {
                        this.db.setSio(4);
            }
        }
        if(this.level == 4) {
            int x = (int) this.db.countLevelUpTo4();
            if (x <= 400 & x >= 390) {
                        this.db.setSio(5);
            }
        }
        if(this.level == 5) {
            int x = (int) this.db.countLevelUpTo5();
            if (x <= 500 & x >= 490) {
                        this.db.setSio(6);
            }
        }
        // Level 6 has no lower margin. Levels 7 and above match no branch, so they never change
        // here.
        if(this.level == 6) {
            int x = (int) this.db.countLevelUpTo6();
            if (x == 600) {
                        this.db.setSio(7);
            }
        }
    }


/**
 * This wires the six level tabs. Each tab sets tabLevel and redraws using the current list mode
 * (listMode) and filter, then highlights itself in white.
 */
private void wireLevelTabs() {
    // The tabs are looked up once and captured as finals, so every tab listener can recolor all
    // six.
    final Button tab1 = (Button) findViewById(R.id.bt_s);
    final Button tab2 = (Button) findViewById(R.id.bt_d);
    final Button tab3 = (Button) findViewById(R.id.bt_t);
    final Button tab4 = (Button) findViewById(R.id.bt_e);
    final Button tab5 = (Button) findViewById(R.id.bt_l);
    final Button tab6 = (Button) findViewById(R.id.bt_m);

    // The first highlight is fixed on tab 1. It is not derived from tabLevel.
    tab1.setTextColor(getResources().getColor(R.color.white));
    tab2.setTextColor(getResources().getColor(R.color.black));
    tab3.setTextColor(getResources().getColor(R.color.black));
    tab4.setTextColor(getResources().getColor(R.color.black));
    tab5.setTextColor(getResources().getColor(R.color.black));
    tab6.setTextColor(getResources().getColor(R.color.black));

    // Each tab passes {level, filter} to the list query. The 77/99 mode picks the layout, and 29/79
    // picks the counter: learnt or favorite.
    tab1.setOnClickListener(new View.OnClickListener() {
@Override
    public void onClick(View v) {
        // tabLevel is set before the branches. It changes even when listMode or filter holds a
        // value outside 77/99 or 29/79, in which case nothing is redrawn.
        tabLevel = 1;
        int[] allQuery = new int[]{1, 29};
        int[] favoriteQuery = new int[]{1, 79};
        if(listMode == 77){
            if(filter == 29){
                showLearntCount(1);
                showWordList(allQuery);
                clickMode = 96;
            } else if (filter == 79){
                showFavoriteCount(1);
                showWordList(favoriteQuery);
                clickMode = 96;
            }
        } else if (listMode== 99){
           if(filter == 29){
               showLearntCount(1);
               showMeaningList(allQuery);
               clickMode = 97;
           }else if (filter == 79){
               showFavoriteCount(1);
               showMeaningList(favoriteQuery);
               clickMode = 97;
           }
        }
        // The highlight is applied after the branches, whether or not a list was drawn.
        tab1.setTextColor(getResources().getColor(R.color.white));
        tab2.setTextColor(getResources().getColor(R.color.black));
        tab3.setTextColor(getResources().getColor(R.color.black));
        tab4.setTextColor(getResources().getColor(R.color.black));
        tab5.setTextColor(getResources().getColor(R.color.black));
        tab6.setTextColor(getResources().getColor(R.color.black));
    }
    });
    tab2.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            tabLevel = 2;
            int[] allQuery = new int[]{2, 29};
            int[] favoriteQuery = new int[]{2, 79};
            if(listMode == 77){
                if(filter == 29){
                    showLearntCount(2);
                    showWordList(allQuery);
                    clickMode = 96;
                } else if (filter == 79){
                    showFavoriteCount(2);
                    showWordList(favoriteQuery);
                    clickMode = 96;
                }
            } else
            if(listMode == 99 ){
                if(filter == 29){
                    showLearntCount(2);
                    showMeaningList(allQuery);
                    clickMode = 97;
                } else if (filter == 79){
                    showFavoriteCount(2);
                    showMeaningList(favoriteQuery);
                    clickMode = 97;
                }
            }

            tab1.setTextColor(getResources().getColor(R.color.black));
            tab2.setTextColor(getResources().getColor(R.color.white));
            tab3.setTextColor(getResources().getColor(R.color.black));
            tab4.setTextColor(getResources().getColor(R.color.black));
            tab5.setTextColor(getResources().getColor(R.color.black));
            tab6.setTextColor(getResources().getColor(R.color.black));
        }
    });
    tab3.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            tabLevel = 3;
            int[] allQuery = new int[]{3, 29};
            int[] favoriteQuery = new int[]{3, 79};
            if(listMode == 77){
                if(filter == 29){
                    // This tab sets clickMode before the list call, while tabs 1 and 2 set it
                    // after. For clickMode 96 this decides whether showWordList attaches the item
                    // listener during this call.
                    clickMode = 96;
                    showWordList(allQuery);
                    showLearntCount(3);
                } else if (filter == 79){
                    clickMode = 96;
                    showWordList(favoriteQuery);
                    showFavoriteCount(3);
                }
            } else if(listMode == 99){
                if(filter == 29){
                    showMeaningList(allQuery);
                    clickMode = 97;
                    showLearntCount(3);
                } else if (filter == 79){
                    showMeaningList(favoriteQuery);
                    clickMode = 97;
                    showFavoriteCount(3);
                }
            }



            tab1.setTextColor(getResources().getColor(R.color.black));
            tab2.setTextColor(getResources().getColor(R.color.black));
            tab3.setTextColor(getResources().getColor(R.color.white));
            tab4.setTextColor(getResources().getColor(R.color.black));
            tab5.setTextColor(getResources().getColor(R.color.black));
            tab6.setTextColor(getResources().getColor(R.color.black));
        }
    });
    tab4.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            tabLevel = 4;
            int[] allQuery = new int[]{4, 29};
            int[] favoriteQuery = new int[]{4, 79};
            if(listMode == 77){
                if(filter == 29){
                    // Tabs 4 to 6 draw the list, set clickMode, then update the counter. Tabs 1
                    // and 2 update the counter first, which only changes the order of the two
                    // database reads.
                    showWordList(allQuery);
                    clickMode = 96;
                    showLearntCount(4);
                } else if (filter == 79){
                    showWordList(favoriteQuery);
                    clickMode = 96;
                    showFavoriteCount(4);
                }
            } else if(listMode== 99){
                if(filter == 29){
                    showMeaningList(allQuery);
                    clickMode = 97;
                    showLearntCount(4);
                } else if (filter == 79){
                    showMeaningList(favoriteQuery);
                    clickMode = 97;
                    showFavoriteCount(4);
                }
            }

            tab1.setTextColor(getResources().getColor(R.color.black));
            tab2.setTextColor(getResources().getColor(R.color.black));
            tab3.setTextColor(getResources().getColor(R.color.black));
            tab4.setTextColor(getResources().getColor(R.color.white));
            tab5.setTextColor(getResources().getColor(R.color.black));
            tab6.setTextColor(getResources().getColor(R.color.black));
        }
    });
    tab5.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            tabLevel = 5;
            int[] allQuery = new int[]{5, 29};
            int[] favoriteQuery = new int[]{5, 79};
            if(listMode == 77){
                if(filter == 29){
                    showWordList(allQuery);
                    clickMode = 96;
                    showLearntCount(5);
                } else if (filter == 79){
                    showWordList(favoriteQuery);
                    clickMode = 96;
                    showFavoriteCount(5);
                }
            } else if(listMode== 99){
                if(filter == 29){
                    showMeaningList(allQuery);
                    clickMode = 97;
                    showLearntCount(5);
                } else if (filter == 79){
                    showMeaningList(favoriteQuery);
                    clickMode = 97;
                    showFavoriteCount(5);
                }
            }

            tab1.setTextColor(getResources().getColor(R.color.black));
            tab2.setTextColor(getResources().getColor(R.color.black));
            tab3.setTextColor(getResources().getColor(R.color.black));
            tab4.setTextColor(getResources().getColor(R.color.black));
            tab5.setTextColor(getResources().getColor(R.color.white));
            tab6.setTextColor(getResources().getColor(R.color.black));
        }
    });
    tab6.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            tabLevel = 6;
            int[] allQuery = new int[]{6, 29};
            int[] favoriteQuery = new int[]{6, 79};
            if(listMode == 77){
                if(filter == 29){
                    showWordList(allQuery);
                    clickMode = 96;
                    showLearntCount(6);
                }else if (filter == 79){
                    showWordList(favoriteQuery);
                    clickMode = 96;
                    showFavoriteCount(6);
                }
            } else if(listMode== 99){
                if(filter == 29){
                    showMeaningList(allQuery);
                    clickMode = 97;
                    showLearntCount(6);
                }else if (filter == 79){
                    showMeaningList(favoriteQuery);
                    clickMode = 97;
                    showFavoriteCount(6);
                }
            }

            tab1.setTextColor(getResources().getColor(R.color.black));
            tab2.setTextColor(getResources().getColor(R.color.black));
            tab3.setTextColor(getResources().getColor(R.color.black));
            tab4.setTextColor(getResources().getColor(R.color.black));
            tab5.setTextColor(getResources().getColor(R.color.black));
            tab6.setTextColor(getResources().getColor(R.color.white));
        }

    });




}

/**
 * The test learntToday > dailyGoal - 1 is the same as learntToday >= dailyGoal. With goal 12, 11
 * learnt opens learning and 12 disables the button. Only readSettingsRow sets learntToday, so the
 * test uses the value read in onCreate.
 */
private void wireLearnButton(){

    final Button learnButton = (Button) findViewById(R.id.svi_aa);
    learnButton.setOnClickListener(new View.OnClickListener() {

    @Override
    public void onClick(View v) {
        if (Sv.this.learntToday > Sv.this.dailyGoal-1){
            learnButton.setTextColor(getResources().getColor(R.color.black));
            learnButton.setEnabled(false);
        } else{
            // openLearning() replaces this activity, so a click below the goal leaves the screen.
            openLearning();
        }

    }
    });

}



/**
 * Sends {57, 0} under "bk_gx" to Bp. The flags start it in a fresh task with earlier activities
 * cleared, and finish() ends this instance.
 */
private void openLearning(){
    Bundle bundle = new Bundle();
    int[] values = new int[]{57, 0};
    bundle.putIntArray("bk_gx", values);

    Intent intent = new Intent(Sv.this, Bp.class);
    intent.putExtras(bundle);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
}



    /**
     * query is {level, filter} and goes unchanged to getSortedItems. Columns ph, uit and ott fill
     * three row views of sv_ln, in that order. The new cursor stays open until the next call to
     * showWordList or showMeaningList closes it.
     */
    private void showWordList(int[] query) {
        Cursor cursor = db.getSortedItems(query);

        String[] columns = new String [] {"ph", "uit", "ott"};

        int[] to = new int[]{R.id.scre, R.id.tic_p, R.id.eli_y};
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(Sv.this, R.layout.sv_ln, cursor, columns, to);
        ListView wordList = (ListView) findViewById(R.id.svm);
        // The cursor of the list being replaced is closed.
        if (wordList.getAdapter() != null) ((SimpleCursorAdapter) wordList.getAdapter()).getCursor().close();
        // The cast holds because both list methods install a SimpleCursorAdapter on this list.
        wordList.setAdapter(cursorAdapter);
        // The listener is only attached when clickMode is already 96 at call time. Callers that
        // set clickMode after this call get no new listener from it.
        if (clickMode == 96){
            attachItemListener(96);
        }
}

    /**
     * This takes the same query as showWordList, but also binds the mea column into the lv_ln
     * layout. DtaViewBinder is consulted for each bound column before the default binding.
     */
    private void showMeaningList(int[] query) {
        Cursor cursor = db.getSortedItems(query);

        String[] columns = new String [] {"ph", "mea", "uit", "ott"};

        int[] to = new int[]{R.id.ccre, R.id.mrsu, R.id.tic_p, R.id.eli_y};
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(Sv.this, R.layout.lv_ln, cursor, columns, to);
        cursorAdapter.setViewBinder(new DtaViewBinder());
        ListView wordList = (ListView) findViewById(R.id.svm);
        if (wordList.getAdapter() != null) ((SimpleCursorAdapter) wordList.getAdapter()).getCursor().close();
        wordList.setAdapter(cursorAdapter);
        // clickMode is 97 with this list, so its items open no dialog.
        wordList.setOnItemClickListener(null);
    }







    /**
     * Returning true tells the adapter the column is bound here, so it skips its default text
     * binding, and false leaves the default. Only the column named dta is handled. If it holds 0,
     * whitenRowText runs, and any other value binds nothing.
     */
    private class DtaViewBinder implements SimpleCursorAdapter.ViewBinder {


        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            int dtaColumn = cursor.getColumnIndex("dta");
            if (columnIndex == dtaColumn) {
                long dta = cursor.getLong(columnIndex);
                if (dta == 0L) {
                    whitenRowText();
                }



                return true;
            }

            return false;
        }
    }

    /**
     * It looks up ccre and mrsu through the activity's view tree and colors both white.
     */
    private void whitenRowText(){
        TextView phraseText = (TextView) findViewById(R.id.ccre);
        TextView meaningText = (TextView) findViewById(R.id.mrsu);

        phraseText.setTextColor(getResources().getColor(R.color.white));
        meaningText.setTextColor(getResources().getColor(R.color.white));


    }




/**
 * The button is enabled only when countPendingVcuA reports at least one row at nowMillis. A click
 * then sends {77, 999, 0} under "yk_gx" to Yn in a cleared task and finishes this activity. With
 * zero, the button turns black and is disabled with no listener.
 */
private void wireQuizButton(){
    long pendingCount = this.db.countPendingVcuA(this.nowMillis);
    final Button quizButton = (Button) findViewById(R.id.moreq);
    if(pendingCount >=1){
        quizButton.setTextColor(getResources().getColor(R.color.white));
        quizButton.setOnClickListener(new View.OnClickListener() {
          @Override
            public void onClick(View v) {

                int[] values = new int[]{77, 999, 0};
                Bundle bundle = new Bundle();
                bundle.putIntArray("yk_gx", values);
                Intent quizIntent = new Intent(Sv.this, Yn.class);
                quizIntent.putExtras(bundle);
                quizIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Sv.this.startActivity(quizIntent);
                Sv.this.finish();

            }
        });

    } else {
        quizButton.setTextColor(getResources().getColor(R.color.black));
        quizButton.setEnabled(false);
    }
}



    /**
     * This runs after onCreate and again on each restart from stopped. favButton and
     * visibilityButton are only assigned here, so svi_saoc and svi_fvoc depend on onStart having
     * run before any click.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.favButton = (ImageButton) findViewById(R.id.svi_fv);
        this.visibilityButton = (ImageButton) findViewById(R.id.svi_sa);

        this.favButton.setEnabled(true);
        this.visibilityButton.setEnabled(true);

        // Icons are restored from filter and listMode on each start, because those fields survive
        // a stop and restart of the same instance.
        if (this.filter == 29) {
            this.favButton.setImageResource(R.drawable.ic_favorite_border_white_36dp);
        }else if (this.filter == 79){
            this.favButton.setImageResource(R.drawable.ic_favorite_white_36dp);
        }

        if (this.listMode == 77) {
            this.visibilityButton.setImageResource(R.drawable.ic_visibility_off_white_36dp);
        }else if (this.listMode == 99) {
            this.visibilityButton.setImageResource(R.drawable.ic_visibility_white_36dp);
        }

    }


    /**
     * Any mode other than 96 leaves the list's current listener in place. Mode 96 replaces any
     * earlier listener with an equivalent one, so repeated calls do no harm.
     */
    private void attachItemListener(final int mode) {
        if(mode == 96){
        ListView list = (ListView) findViewById(R.id.svm);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
                    // The row id is narrowed to int for loadWord and the extras. The full long
                    // is still passed to countPendingById.
                    final int rowId = (int) id;
                    // loadWord reads the tapped word before the dialog is built.
                    loadWord(rowId);

                    // The count decides the path. Exactly 1 sends {14, rowId, 0} to Yn and
                    // finishes this activity, while 0 or 2 and more opens the dialog instead.
                    long dueCount = Sv.this.db.countPendingById(id);
                    if(dueCount == 1) {
                        int values[] = new int[] {14, rowId, 0};
                        Bundle bundle = new Bundle();
                        bundle.putIntArray("yk_gx", values);
                        Intent quizIntent = new Intent(Sv.this, Yn.class);
                        quizIntent.putExtras(bundle);
                        quizIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Sv.this.startActivity(quizIntent);
                        finish();
                    }else {


                        // The dialog uses DialogTheme and the y_fv layout, and a banner ad request
                        // goes to fv_adv each time one opens.
                        final Dialog dialog = new Dialog(context, R.style.DialogTheme);

                        dialog.setContentView(R.layout.y_fv);

                        AdView adView = (AdView) dialog.findViewById(R.id.fv_adv);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);

                        // With 92, the draw of 1 to 100 wins on 92 or more, so about 9 dialogs in
                        // 100 also load an interstitial.
                        showInterstitial(92);

                        String phrase;
                        String meaning;

                        // Only the alt* fields are refreshed here. wordText, wordMeaning,
                        // wordFavorite and the lengths come from the word fields, which
                        // loadWord filled through readWordRow.
                        reloadSettings();
                        TextView phraseView = (TextView) dialog.findViewById(R.id.mld_t);
                        TextView meaningView = (TextView) dialog.findViewById(R.id.mld_c);
                        TextView titleView = (TextView) dialog.findViewById(R.id.llu_tv);
                        ImageButton listButton = (ImageButton) dialog.findViewById(R.id.lwl_but);

                        final ImageButton heartButton = (ImageButton) dialog.findViewById(R.id.hrt_bt);


                        Random rand = new Random();
                        // nextInt(8) gives 0 to 7, so pick runs from 1 to 8. Values 4 through 8
                        // share the last message, which makes it shown 5 times in 8.
                        int pick = 1 + rand.nextInt(8);
                        if (pick == 1){
                            titleView.setText("     .. do you remember?");
                        }else if (pick == 2){
                            titleView.setText("    ... focus.");
                        }
                        else if (pick == 3){
                            titleView.setText("    .. let it sink in.");
                        }
                        else if (pick > 3){
                            titleView.setText("    .. take a moment.");
                        }

                        // Sizes are in scaled pixels. A phrase of length 9 gets 46 and one of
                        // length 10 gets 28. The lengths come from columns 15 and 16 of the word
                        // row, not from the strings.
                        if (wordTextLength < 10){
                            phraseView.setTextSize(46);
                        }else {
                            phraseView.setTextSize(28);

                        }
                        if (wordMeaningLength < 30){
                            meaningView.setTextSize(26);
                        }else {
                            meaningView.setTextSize(22);
                        }


                        // Each doubled single quote becomes one, so a stored it''s shows as it's.
                        // wordText and wordMeaning must not be null here, or replace throws.
                        phrase = Sv.this.wordText.replace("''", "'");
                        meaning = Sv.this.wordMeaning.replace("''", "'");


                        phraseView.setText(phrase);
                        meaningView.setText(meaning);

                        // The heart icon is preset only when altCourseMode is 0 and wordFavorite
                        // is 0 or 7. In any other case the layout's default image stays.
                        if(altCourseMode == 0){
                            if (wordFavorite == 0){
                                heartButton.setImageResource(R.drawable.ic_favorite_border_white_36dp);
                            } else if(wordFavorite == 7) {
                                heartButton.setImageResource(R.drawable.ic_favorite_white_36dp);
                            }
                        }

                        // Each click writes {7, wordId} or {0, wordId} through setFav and swaps
                        // the icon: 7 goes with the filled heart and 0 with the outline.
                        // wordFavorite is not updated, so later clicks follow favState. If
                        // wordFavorite is neither 0 nor 7, the first click does nothing and
                        // favState stays 0.
                        heartButton.setOnClickListener(new View.OnClickListener() {
                            int favState = 0;

                            @Override
                            public void onClick(View v) {
                                long favValues[];
                                // favState 0 means "not toggled yet": the first click reads
                                // wordFavorite. After that, 32 and 46 alternate, meaning favorited
                                // and unfavorited. favState belongs to this dialog's listener,
                                // so each dialog starts from 0.
                                if (favState == 0) {
                                    if (wordFavorite == 0) {
                                        favState = 32;
                                        favValues = new long[]{7, wordId};

                                        Sv.this.db.setFav(favValues);
                                        heartButton.setImageResource(R.drawable.ic_favorite_white_36dp);
                                    } else if(wordFavorite == 7) {
                                            favState = 46;
                                            favValues = new long[]{0, wordId};
                                            Sv.this.db.setFav(favValues);
                                            heartButton.setImageResource(R.drawable.ic_favorite_border_white_36dp);
                                        }
                                } else if(favState == 32) {
                                            favState = 46;
                                            favValues = new long[]{0, wordId};

                                            Sv.this.db.setFav(favValues);

                                            heartButton.setImageResource(R.drawable.ic_favorite_border_white_36dp);
                                } else if (favState == 46) {
                                        favState = 32;
                                        favValues = new long[]{7, wordId};

                                    Sv.this.db.setFav(favValues);
                                    heartButton.setImageResource(R.drawable.ic_favorite_white_36dp);
                                }
                            }
                        });



                        // The list button only dismisses the dialog. The list behind it is not
                        // redrawn, so a favorite change shows in the counter or favorites list
                        // only on the next redraw.
                        listButton.setImageResource(R.drawable.ic_list_white_48dp);
                        listButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });

                        dialog.show();


                    }

                }
            });
        }


    }

    /**
     * This writes countFavoriteByLevel for tabs 1 to 6 as "n / 100", with 101 as the total for tab
     * 6. For example, 4 favorites on tab 2 gives "4 / 100". Any other tab value leaves disp_s
     * unchanged.
     */
    public void showFavoriteCount(int tab){
        TextView countText = (TextView) findViewById(R.id.disp_s);
        if(tab == 1){
            countText.setText(String.valueOf(this.db.countFavoriteByLevel(1))+ " "+ "/"+" "+ 100);
        }else if (tab == 2){
            countText.setText(String.valueOf(this.db.countFavoriteByLevel(2))+ " "+ "/"+" "+ 100);
        }else if (tab == 3){
            countText.setText(String.valueOf(this.db.countFavoriteByLevel(3))+ " "+ "/"+" "+ 100);
        }else if (tab == 4){
            countText.setText(String.valueOf(this.db.countFavoriteByLevel(4))+ " "+ "/"+" "+ 100);
        }else if (tab == 5){
            countText.setText(String.valueOf(this.db.countFavoriteByLevel(5))+ " "+ "/"+" "+ 100);
        }else if (tab == 6){
            countText.setText(String.valueOf(this.db.countFavoriteByLevel(6))+ " "+ "/"+" "+ 101);
        }


    }

    /**
     * The layout matches showFavoriteCount, but the count comes from countByLevel. Both write into
     * disp_s, so whichever runs last decides what the counter shows.
     */
    public void showLearntCount(int tab){
        TextView countText = (TextView) findViewById(R.id.disp_s);
        if(tab == 1){
            countText.setText(String.valueOf(this.db.countByLevel(1))+ " "+ "/"+" "+ 100);
        }else if (tab == 2){
            countText.setText(String.valueOf(this.db.countByLevel(2))+ " "+ "/"+" "+ 100);
        }else if (tab == 3){
            countText.setText(String.valueOf(this.db.countByLevel(3))+ " "+ "/"+" "+ 100);
        }else if (tab == 4){
            countText.setText(String.valueOf(this.db.countByLevel(4))+ " "+ "/"+" "+ 100);
        }else if (tab == 5){
            countText.setText(String.valueOf(this.db.countByLevel(5))+ " "+ "/"+" "+ 100);
        }else if (tab == 6){
            countText.setText(String.valueOf(this.db.countByLevel(6))+ " "+ "/"+" "+ 101);
        }

    }

    /**
     * This is the click handler for the visibility toggle. It flips listMode between 77 and 99,
     * redraws the current level and filter, and sets clickMode to match the layout.
     */
    public void svi_saoc(View view) {
            // Going to the meaning list, clickMode becomes 97 first, and showMeaningList then
            // clears the row listener. listMode and the icon flip even when filter matches neither
            // branch and nothing is redrawn.
            if(this.listMode == 77){
                this.clickMode = 97;
                int query[];

                if (this.filter == 29){
                    query = new int[]{this.tabLevel, 29};
                    showMeaningList(query);
                    showLearntCount(tabLevel);
                }else if(this.filter == 79){
                    query = new int[]{this.tabLevel, 79};
                    showMeaningList(query);
                    showFavoriteCount(tabLevel);
                }

                this.visibilityButton.setImageResource(R.drawable.ic_visibility_white_36dp);
                this.listMode = 99;
            }else if (this.listMode == 99){
                int query[];
                // clickMode is set before showWordList so that the call attaches the item listener
                // again.
                this.clickMode = 96;
                if (this.filter == 29){
                    query = new int[]{this.tabLevel, 29};
                    showWordList(query);
                    this.clickMode = 96;
                    showLearntCount(tabLevel);

                }else if(this.filter == 79){
                    query = new int[]{this.tabLevel, 79};
                    showWordList(query);
                    this.clickMode = 96;
                    showFavoriteCount(tabLevel);
                }
            this.visibilityButton.setImageResource(R.drawable.ic_visibility_off_white_36dp);
            this.listMode = 77;
        }

}

    /**
     * This is the click handler for the favorites filter. It flips filter between 29 and 79 and
     * redraws the counter and list for the current level.
     */
    public void svi_fvoc(View view) {

        // The icon and filter flip first, and the counter is redrawn before the list. If listMode
        // is neither 77 nor 99, only the icon, filter and counter change.
        if(this.filter == 29){
            this.favButton.setImageResource(R.drawable.ic_favorite_white_36dp);
            this.filter = 79;
            showFavoriteCount(tabLevel);
            if(this.listMode == 77){
                int query[] = new int[]{this.tabLevel, 79};
                // Here clickMode is set after showWordList. A listener attached earlier stays in
                // place, but this call does not attach a new one.
                showWordList(query);
                this.clickMode = 96;
            }else if(this.listMode == 99){
                int query[] = new int[]{this.tabLevel, 79};
                showMeaningList(query);
                this.clickMode = 97;
            }
        }else if(this.filter == 79){
            this.favButton.setImageResource(R.drawable.ic_favorite_border_white_36dp);
            this.filter = 29;
            showLearntCount(tabLevel);
            if(this.listMode == 77){
                int query[] = new int[]{this.tabLevel, 29};
                showWordList(query);
                this.clickMode = 96;

            }else if(this.listMode == 99){
                int query[] = new int[]{this.tabLevel, 29};
                showMeaningList(query);
                this.clickMode = 97;
            }

        }

    }



    /**
     * The instance stays in db until onDestroy closes it.
     */
    private void openDatabase() {
        this.db = new CardDatabase(this);
        this.db.open();
    }

    /**
     * It must run after openDatabase. getSettings supplies a cursor that readSettingsRow consumes
     * and closes.
     */
    private void loadSettings() {
        readSettingsRow(this.db.getSettings());
	}






    /**
     * It inflates R.menu.sv and returns true. onOptionsItemSelected handles no item itself and
     * defers to the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sv, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }


    /**
     * It runs each time a dialog opens and reads the settings again into the alt* fields, leaving
     * the fields from onCreate untouched.
     */
    private void reloadSettings() {
        readAltSettingsRow(this.db.getSettings());
	}



	@Override
	protected void onPause() {
        // The ad is paused before the superclass call, and onResume resumes it before its
        // superclass call, keeping the rewarded video in step with the activity.
        rewardedVideoAd.pause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
        rewardedVideoAd.resume(this);
		super.onResume();
		// The database is opened again on every resume, including the first one right after
		// onCreate.
		this.db.open();
	}

    @Override
    protected void onDestroy() {
        rewardedVideoAd.destroy(this);
        super.onDestroy();
        forceGc();
        // The database is closed last, after the ad is destroyed and the superclass has finished.
        this.db.close();
	}


    /**
     * A click starts Pr in a cleared task and finishes this activity, the same hand-off used for
     * Bp and Yn.
     */
    private void wireShop(){
        final ImageButton shopButton = (ImageButton) findViewById(R.id.svi_sho);
        shopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent shopIntent = new Intent(Sv.this, Pr.class);
                shopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                Sv.this.startActivity(shopIntent);
                finish();
            }
        });
    }

    /**
     * It picks one of three fixed messages with equal chance, since rb is 1, 2 or 3. The message
     * goes out as plain text through ACTION_SEND, and this activity stays open.
     */
    private void wireShare(){
        final ImageButton shareButton = (ImageButton) findViewById(R.id.svi_sha);
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                String sg1, sg2, sg3;
                Random rand = new Random();

                int rb = 1 + rand.nextInt(3);

                sg1 = "Checkout 'Beginner Ilocano' Android App.    > https://play.google.com/store/apps/details?id=com.solretor.beginnerIlocano <";
                sg2 = "I'm learning Ilocano with 'Beginner Ilocano' Android App.  > https://play.google.com/store/apps/details?id=com.solretor.beginnerIlocano < ";
                sg3 = "Word by word. Beginner Ilocano android app.  > https://play.google.com/store/apps/details?id=com.solretor.beginnerIlocano <";

                String str;
                if (rb == 1){
                    str = sg1;
                } else if (rb == 2){
                    str = sg2;
                } else {
                    str = sg3;
                }
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, str);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
    }



    /**
     * If no row matches id, readWordRow changes nothing, and the word fields still hold the word
     * read before.
     */
    private void loadWord(final int id){
        // This reads the tapped word's row into the word fields that the dialog shows.
        readWordRow(this.db.getItemById(id));
    }


    /**
     * Every row overwrites the same fields, so with several rows the last one wins. With no rows
     * the fields keep their values and the cursor is still closed, which after a fresh start means
     * courseMode 0 and learntToday 0.
     */
    private void readSettingsRow(Cursor cursor) {
        // Move the cursor to first
        if (cursor.moveToFirst())
            do {
                this.progressId = cursor.getInt(0);
                this.lastDay = cursor.getLong(1);
                this.startDay = cursor.getLong(2);
                this.progressValue3 = cursor.getInt(3);
                this.level = cursor.getInt(4);
                this.progressValue5 = cursor.getInt(5);
                this.progressText6 = cursor.getString(6);
                this.progressText7 = cursor.getString(7);
                // Column 8 of the settings row holds the learnt-today count used for the goal.
                // Column 10 holds the courseMode value compared with 37819173.
                this.learntToday = cursor.getInt(8);
                this.progressValue9 = cursor.getInt(9);
                this.courseMode = cursor.getInt(10);
            } while (cursor.moveToNext());
        cursor.close();
    }

    /**
     * It reads 17 columns by index, so the cursor from getItemById must return them in this order.
     */
    private void readWordRow(Cursor cursor) {
        // Move the cursor to first
        if (cursor.moveToFirst())
            do {
                this.wordId = cursor.getInt(0);
                this.wordText = cursor.getString(1);
                this.wordMeaning = cursor.getString(2);
                this.wordNote = cursor.getString(3);
                this.wordLevel = cursor.getInt(4);
                this.wordDueTime = cursor.getLong(5);
                this.wordDeadline = cursor.getLong(6);
                this.wordOrder = cursor.getInt(7);
                this.wordStage = cursor.getInt(8);
                this.wordAnswered = cursor.getString(9);
                this.wordStartTime = cursor.getLong(10);
                this.wordFavorite = cursor.getInt(11);
                this.wordShown = cursor.getInt(12);
                this.wordDueMark = cursor.getString(13);
                this.wordLong14 = cursor.getLong(14);
                this.wordTextLength = cursor.getInt(15);
                this.wordMeaningLength = cursor.getInt(16);

            } while (cursor.moveToNext());
        cursor.close();
    }

    /**
     * It closes the cursor it is given, so each call needs a fresh cursor from getSettings.
     */
    private void readAltSettingsRow(Cursor cursor) {
        // Move the cursor to first
        if (cursor.moveToFirst())
            do {
                this.altId = cursor.getInt(0);
                this.altLastDay = cursor.getLong(1);
                this.altStartDay = cursor.getLong(2);
                this.altValue3 = cursor.getInt(3);
                // This fills the same column layout as readSettingsRow, but into the alt* fields.
                // The dialog reads these fields.
                this.altLevel = cursor.getInt(4);
                this.altValue5 = cursor.getInt(5);
                this.altText6 = cursor.getString(6);
                this.altText7 = cursor.getString(7);
                this.altLearntToday = cursor.getInt(8);
                this.altValue9 = cursor.getInt(9);
                this.altCourseMode = cursor.getInt(10);


            } while (cursor.moveToNext());
        cursor.close();
    }


    /**
     * offerRewardedVideo checks isLoaded() itself and does not read rewardStatus.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        rewardStatus = 200;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Any failure code replaces the 100/200 status. onRewardedVideoAdLoaded() sets it to 200.
        rewardStatus = i;
    }

    /**
     * The code is stored first. restart() then recreates the activity, so onCreate reads the
     * settings again and redraws the title and the learn button.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        db.setNscCode(rewardCode);
        restart();

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideo();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
    /**
     * It starts a new Sv in a cleared task and finishes this one. The new instance begins from
     * field defaults such as filter 29, listMode 77 and tabLevel 1.
     */
    private void restart(){
        Intent intent = new Intent(Sv.this, Sv.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void loadRewardedVideo(){
        // Every load result comes back through this activity's listener. A failure code lands in
        // rewardStatus, and a closed video asks for a new load here.
        rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build());
    }


    /**
     * The dialog is built from context with a wrapped, centered window and the d_ao layout, and
     * both buttons dismiss it. Yes shows the video only if it has loaded, so otherwise the click
     * just closes the dialog.
     */
    private void offerRewardedVideo(){
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.d_ao);
        Button yesButton = (Button) dialog.findViewById(R.id.ba_yes);
        Button noButton = (Button) dialog.findViewById(R.id.ba_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Show the rewarded video once it has loaded
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v)
                                         {
                                             dialog.dismiss();
                                         }
                                     }
        );
        dialog.show();
    }


    /**
     * draw is 1 to 100, so a threshold t wins with a chance of (101 - t) in 100, which is 9 in 100
     * for 92. The listener shows the ad once it loads, and a failed load shows nothing.
     */
    private void showInterstitial(int threshold) {
        Random rand = new Random();
        int draw = 1 + rand.nextInt(100);
        if(draw >= threshold){
            mInterstitialAd = new InterstitialAd(Sv.this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mInterstitialAd.show();
                }
            });
        }

    }



    }
