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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class Sv extends Activity implements RewardedVideoAdListener {

    private RewardedVideoAd yePo;
    CardDatabase yeAr;
    private InterstitialAd mInterstitialAd;
    private ImageButton ibt;
    private ImageButton visBt;
    long vcuCount = 0L;
    int rewardStatus = 100;
    int dailyGoal = 0;
    long nowMillis = 0L;
    // 77: plain word list, 99: list with meanings
    int ume = 77;
    // 29: all words, 79: favorites
    int un = 29;
    int ti = 1;
    // 96: list items open the word dialog, 97: they do not
    int mme = 96;
    private String yePu_on_kk = "za";
    final Context context = this;

    int progressId = 0;
    int progressValue5 = 0;
    long progressLong1 = 0L;
    String progressText6 = " ";
    long progressLong2 = 0L;
    String progressText7 = " ";
    int progressValue3 = 0;
    int learntToday = 0;
    int progressStage = 0;
    int progressValue9 = 0;
    int subscription = 0;
    int wordId = 0;
    long wordLong6 = 0L;
    String wordText = " ";
    int wordValue7 = 0;
    String wordMeaning = " ";
    int wordValue8 = 0;
    String wordText3 = " ";
    String wordText9 = " ";
    int wordValue4 = 0;
    long wordLong10 = 0L;
    long wordLong5 = 0L;
    int wordFavorite = 0;
    int wordValue12 = 0;
    String wordText13 = " ";
    long wordLong14 = 0L;
    int wordTextLength = 0;
    int wordMeaningLength = 0;
    String extraText = " ";
    int altId = 0;
    int altValue5 = 0;
    long altLong1 = 0L;
    String altText6 = " ";
    long altLong2 = 0L;
    String altText7 = " ";
    int altValue3 = 0;
    int altLearntToday = 0;
    int altStage = 0;
    int altValue9 = 0;
    int altSubscription = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y_sv);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        yePo = MobileAds.getRewardedVideoAdInstance(this);
        yePo.setRewardedVideoAdListener((RewardedVideoAdListener) this);
        yeRe();

        ActionBar actionBar = getActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#000000"));
        actionBar.setBackgroundDrawable(colorDrawable);

        // The order matters. ause() must open the database before openD() and checkForM() read
        // from it.
        ause();
        // openD() fills the progress* fields, and checkForM() tests the level it read there.
        openD();
        checkForM();

        // Only two subscription values are mapped. Any other value leaves dailyGoal at 0, and then
        // the check learntToday >= dailyGoal below is true even when learntToday is 0.
        if (this.subscription == 0){
            this.dailyGoal = 12;
        } else if (this.subscription == 37819173){
            this.dailyGoal = 18;
        }
        this.nowMillis = Calendar.getInstance().getTimeInMillis();
        // When at least one row counts up to now, those rows are marked before the title and
        // buttons are built from the loaded counts.
        this.vcuCount = this.yeAr.countVcuA(this.nowMillis);
        if(this.vcuCount >= 1){
            this.yeAr.markUnknownUpTo(this.nowMillis);
        }
        // This uses learntToday as read by openD(), not a fresh query. Example: 5 learnt with no
        // subscription shows "5 /12 words learnt today."
        actionBar.setTitle(Integer.toString(this.learntToday) + " " + "/" +this.dailyGoal  + " words learnt today.");


        wireShop();
        wireShare();
        wiMr();

        final Button dtlBt = (Button) findViewById(R.id.svi_aa);
        // Once the goal is reached, free users get a "+1" button that offers the rewarded video.
        // Subscribers get the same label, but the button is disabled.
        if (this.learntToday >= this.dailyGoal){
            if (this.subscription == 0) {
                dtlBt.setText("+1");
                dtlBt.setTextColor(getResources().getColor(R.color.drge));
                dtlBt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        yeWa();
                    }
                });
            }else if (this.subscription == 37819173) {
                dtlBt.setText("+1");
                dtlBt.setTextColor(getResources().getColor(R.color.black));
                dtlBt.setEnabled(false);
            }
        } else {
            // Below the goal, the button checks again on each click, because learntToday can only
            // change after reloading.
            wiN();
        }


        // The list opens on level ti with filter un. onItemClick(96) then runs a second time here,
        // because showWordList already attaches the listener when mme is 96.
        showWordList(new int[]{this.ti, this.un});
        if (mme == 96){
            onItemClick(96);
        }

        showLearntCount(this.ti);

        wiT();

    }

    public void forceGc(){
        Runtime.getRuntime().gc();
    }




    @Override
    public void onBackPressed() {
        // A second back press within 1500 ms of the toast exits. lastClickTime is static, so the
        // timing is kept across instances of this activity.
        if (lastClickTime + 1500 > System.currentTimeMillis()){
            super.onBackPressed();
            return;
        }else{
            showMessage();
        }
    }
    public void showMessage(){
        Toast toast = Toast.makeText(getBaseContext(),
                "Press again to exit!", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 300);
        toast.show();
        // The time is taken after the toast is shown, so the 1500 ms window begins here.
        lastClickTime = System.currentTimeMillis();
    }
    private static long lastClickTime;



    // Moves on to the next stage once the count of the current stage reaches its range.
    public void checkForM(){
        // The checks run in sequence on a field that setSio does not change. At most one branch
        // can match per call.
        if(this.progressStage == 1) {
            int x = (int) this.yeAr.countLevel1();
            boolean p1, p2;
            p1 = (x <= 100);
            p2 = (x >= 90);
            // The non-short-circuit & is used, but both operands are plain booleans, so the result
            // is the same as with &&.
            if(p1 & p2) {
                    this.yeAr.setSio(2);
            }
        }
        if(this.progressStage == 2) {
            int x = (int) this.yeAr.countLevelUpTo2();
            boolean p1, p2;
            p1 = (x <= 200);
            p2 = (x >= 190);
            if ((p1 & p2)) {
                    this.yeAr.setSio(3);
            }
        }
        if(this.progressStage == 3) {
            int x = (int) this.yeAr.countLevelUpTo3();
            boolean p1, p2;
            p1 = (x <= 300);
            p2 = (x >= 290);
            if ((p1 & p2)) {
                        this.yeAr.setSio(4);
            }
        }
        if(this.progressStage == 4) {
            int x = (int) this.yeAr.countLevelUpTo4();
            boolean p1, p2;
            p1 = (x <= 400);
            p2 = (x >= 390);
            if ((p1 & p2)) {
                        this.yeAr.setSio(5);
            }
        }
        if(this.progressStage == 5) {
            int x = (int) this.yeAr.countLevelUpTo5();
            boolean p1, p2;
            p1 = (x <= 500);
            p2 = (x >= 490);
            if ((p1 & p2)) {
                        this.yeAr.setSio(6);
            }
        }
        // The last stage has no window and advances only at exactly 600.
        if(this.progressStage == 6) {
            int x = (int) this.yeAr.countLevelUpTo6();
            boolean p1;
            p1 = (x == 600);
            if (p1) {
                        this.yeAr.setSio(7);
            }
        }
    }


/**
 * This wires the six level tabs. Each tab sets ti and redraws using the current view mode (ume)
 * and filter (un), then highlights itself in white.
 */
private void wiT() {
    final Button bab = (Button) findViewById(R.id.bt_s);
    final Button bed = (Button) findViewById(R.id.bt_d);
    final Button bee = (Button) findViewById(R.id.bt_t);
    final Button let = (Button) findViewById(R.id.bt_e);
    final Button bel = (Button) findViewById(R.id.bt_l);
    final Button bem = (Button) findViewById(R.id.bt_m);

    bab.setTextColor(getResources().getColor(R.color.white));
    bed.setTextColor(getResources().getColor(R.color.black));
    bee.setTextColor(getResources().getColor(R.color.black));
    let.setTextColor(getResources().getColor(R.color.black));
    bel.setTextColor(getResources().getColor(R.color.black));
    bem.setTextColor(getResources().getColor(R.color.black));

    // Each tab passes {level, un} to the list query. The 77/99 mode picks the layout, and 29/79
    // picks the counter: learnt or favorite.
    bab.setOnClickListener(new View.OnClickListener() {
@Override
    public void onClick(View v) {
        ti = 1;
        int[] aa = new int[]{1, 29};
        int[] bb = new int[]{1, 79};
        if(ume == 77){
            if(un == 29){
                showLearntCount(1);
                showWordList(aa);
                mme = 96;
            } else if (un == 79){
                showReviewedCount(1);
                showWordList(bb);
                mme = 96;
            }
        } else if (ume== 99){
           if(un == 29){
               showLearntCount(1);
               showFavoriteList(aa);
               mme = 97;
           }else if (un == 79){
               showReviewedCount(1);
               showFavoriteList(bb);
               mme = 97;
           }
        }
        bab.setTextColor(getResources().getColor(R.color.white));
        bed.setTextColor(getResources().getColor(R.color.black));
        bee.setTextColor(getResources().getColor(R.color.black));
        let.setTextColor(getResources().getColor(R.color.black));
        bel.setTextColor(getResources().getColor(R.color.black));
        bem.setTextColor(getResources().getColor(R.color.black));
    }
    });
    bed.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ti = 2;
            int[] aa = new int[]{2, 29};
            int[] bb = new int[]{2, 79};
            if(ume == 77){
                if(un == 29){
                    showLearntCount(2);
                    showWordList(aa);
                    mme = 96;
                } else if (un == 79){
                    showReviewedCount(2);
                    showWordList(bb);
                    mme = 96;
                }
            } else
            if(ume == 99 ){
                if(un == 29){
                    showLearntCount(2);
                    showFavoriteList(aa);
                    mme = 97;
                } else if (un == 79){
                    showReviewedCount(2);
                    showFavoriteList(bb);
                    mme = 97;
                }
            }

            bab.setTextColor(getResources().getColor(R.color.black));
            bed.setTextColor(getResources().getColor(R.color.white));
            bee.setTextColor(getResources().getColor(R.color.black));
            let.setTextColor(getResources().getColor(R.color.black));
            bel.setTextColor(getResources().getColor(R.color.black));
            bem.setTextColor(getResources().getColor(R.color.black));
        }
    });
    bee.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ti = 3;
            int[] aa = new int[]{3, 29};
            int[] bb = new int[]{3, 79};
            if(ume == 77){
                if(un == 29){
                    // This tab sets mme before the list call, while tabs 1 and 2 set it after. For
                    // mme 96 this decides whether showWordList attaches the item listener during
                    // this call.
                    mme = 96;
                    showWordList(aa);
                    showLearntCount(3);
                } else if (un == 79){
                    mme = 96;
                    showWordList(bb);
                    showReviewedCount(3);
                }
            } else if(ume == 99){
                if(un == 29){
                    showFavoriteList(aa);
                    mme = 97;
                    showLearntCount(3);
                } else if (un == 79){
                    showFavoriteList(bb);
                    mme = 97;
                    showReviewedCount(3);
                }
            }



            bab.setTextColor(getResources().getColor(R.color.black));
            bed.setTextColor(getResources().getColor(R.color.black));
            bee.setTextColor(getResources().getColor(R.color.white));
            let.setTextColor(getResources().getColor(R.color.black));
            bel.setTextColor(getResources().getColor(R.color.black));
            bem.setTextColor(getResources().getColor(R.color.black));
        }
    });
    let.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ti = 4;
            int[] aa = new int[]{4, 29};
            int[] bb = new int[]{4, 79};
            if(ume == 77){
                if(un == 29){
                    showWordList(aa);
                    mme = 96;
                    showLearntCount(4);
                } else if (un == 79){
                    showWordList(bb);
                    mme = 96;
                    showReviewedCount(4);
                }
            } else if(ume== 99){
                if(un == 29){
                    showFavoriteList(aa);
                    mme = 97;
                    showLearntCount(4);
                } else if (un == 79){
                    showFavoriteList(bb);
                    mme = 97;
                    showReviewedCount(4);
                }
            }

            bab.setTextColor(getResources().getColor(R.color.black));
            bed.setTextColor(getResources().getColor(R.color.black));
            bee.setTextColor(getResources().getColor(R.color.black));
            let.setTextColor(getResources().getColor(R.color.white));
            bel.setTextColor(getResources().getColor(R.color.black));
            bem.setTextColor(getResources().getColor(R.color.black));
        }
    });
    bel.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ti = 5;
            int[] aa = new int[]{5, 29};
            int[] bb = new int[]{5, 79};
            if(ume == 77){
                if(un == 29){
                    showWordList(aa);
                    mme = 96;
                    showLearntCount(5);
                } else if (un == 79){
                    showWordList(bb);
                    mme = 96;
                    showReviewedCount(5);
                }
            } else if(ume== 99){
                if(un == 29){
                    showFavoriteList(aa);
                    mme = 97;
                    showLearntCount(5);
                } else if (un == 79){
                    showFavoriteList(bb);
                    mme = 97;
                    showReviewedCount(5);
                }
            }

            bab.setTextColor(getResources().getColor(R.color.black));
            bed.setTextColor(getResources().getColor(R.color.black));
            bee.setTextColor(getResources().getColor(R.color.black));
            let.setTextColor(getResources().getColor(R.color.black));
            bel.setTextColor(getResources().getColor(R.color.white));
            bem.setTextColor(getResources().getColor(R.color.black));
        }
    });
    bem.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ti = 6;
            int[] aa = new int[]{6, 29};
            int[] bb = new int[]{6, 79};
            if(ume == 77){
                if(un == 29){
                    showWordList(aa);
                    mme = 96;
                    showLearntCount(6);
                }else if (un == 79){
                    showWordList(bb);
                    mme = 96;
                    showReviewedCount(6);
                }
            } else if(ume== 99){
                if(un == 29){
                    showFavoriteList(aa);
                    mme = 97;
                    showLearntCount(6);
                }else if (un == 79){
                    showFavoriteList(bb);
                    mme = 97;
                    showReviewedCount(6);
                }
            }

            bab.setTextColor(getResources().getColor(R.color.black));
            bed.setTextColor(getResources().getColor(R.color.black));
            bee.setTextColor(getResources().getColor(R.color.black));
            let.setTextColor(getResources().getColor(R.color.black));
            bel.setTextColor(getResources().getColor(R.color.black));
            bem.setTextColor(getResources().getColor(R.color.white));
        }

    });




}

private void wiN(){

    final Button dtlBt = (Button) findViewById(R.id.svi_aa);
    dtlBt.setOnClickListener(new View.OnClickListener() {

    @Override
    public void onClick(View v) {
        int y_learnt = Sv.this.learntToday;
        // learntToday > dailyGoal−1 is the same as learntToday >= dailyGoal for ints. Example:
        // with a goal of 12, 12 learnt disables the button and 11 proceeds.
        int d_goal = Sv.this.dailyGoal-1;
        if (y_learnt > d_goal){
            dtlBt.setTextColor(getResources().getColor(R.color.black));
            dtlBt.setEnabled(false);
        } else{
            // yeSS() replaces this activity, so a click below the goal leaves the screen.
            yeSS();
        }

    }
    });

}



/**
 * This sends {57, 0} under "bk_gx" to Bp and clears the task, so back does not return here.
 */
private void yeSS(){
    Bundle rB = new Bundle();
    int r_bk = 57;
    int r_ppg = 0;
    int[] ggg = new int[]{r_bk, r_ppg};
    rB.putIntArray("bk_gx", ggg);

    Intent rbkIntent = new Intent(Sv.this, Bp.class);
    rbkIntent.putExtras(rB);
    rbkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(rbkIntent);
    finish();
}



    /**
     * The column order must match the target view ids one to one: "ph" maps to scre, "uit" to
     * tic_p and "ott" to eli_y.
     */
    private void showWordList(int[] _tyy) {
        Cursor a_V_g = yeAr.getSortedItems(_tyy);

        String[] columns = new String [] {"ph", "uit", "ott"};

        int[] to = new int[]{R.id.scre, R.id.tic_p, R.id.eli_y};
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(Sv.this, R.layout.sv_ln, a_V_g, columns, to);
        ListView wordList = (ListView) findViewById(R.id.svm);
        // The cursor of the list being replaced is closed.
        if (wordList.getAdapter() != null) ((SimpleCursorAdapter) wordList.getAdapter()).getCursor().close();
        wordList.setAdapter(cursorAdapter);
        // The listener is only attached when mme is already 96 at call time. Callers that set mme
        // after this call get no new listener from it.
        if (mme == 96){
            onItemClick(96);
        }
}

    /**
     * This is the same query as showWordList, but it uses a layout that also shows "mea". The
     * binder handles "dta" when that column is bound.
     */
    private void showFavoriteList(int[] _tyy) {
        Cursor a_V_g = yeAr.getSortedItems(_tyy);

        String[] columns = new String [] {"ph", "mea", "uit", "ott"};

        int[] to = new int[]{R.id.ccre, R.id.mrsu, R.id.tic_p, R.id.eli_y};
        SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(Sv.this, R.layout.lv_ln, a_V_g, columns, to);
        cursorAdapter.setViewBinder(new DtaViewBinder());
        ListView wordList = (ListView) findViewById(R.id.svm);
        if (wordList.getAdapter() != null) ((SimpleCursorAdapter) wordList.getAdapter()).getCursor().close();
        wordList.setAdapter(cursorAdapter);
        // mme is 97 with this list, so its items open no dialog.
        wordList.setOnItemClickListener(null);
    }







    /**
     * This binder claims only the "dta" column, returning true. Every other column falls back to
     * the adapter's default text binding.
     */
    private class DtaViewBinder implements SimpleCursorAdapter.ViewBinder {


        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            // If the cursor has no "dta" column, getColumnIndex returns −1. No real index matches
            // −1, so every column then takes default binding.
            int dtaColumn = cursor.getColumnIndex("dta");
            if (columnIndex == dtaColumn) {
                long dta = cursor.getLong(columnIndex);
                // On a zero value, this recolors views found through the activity, not the row
                // passed in as view. findViewById returns the first match in the layout.
                if (dta == 0L) {
                    columnPllC();
                }



                return true;
            }

            return false;
        }
    }

    private void columnPllC(){
        TextView lCC = (TextView) findViewById(R.id.ccre);
        TextView rC = (TextView) findViewById(R.id.mrsu);

        lCC.setTextColor(getResources().getColor(R.color.white));
        rC.setTextColor(getResources().getColor(R.color.white));


    }




private void wiMr(){
    // The button is live only while at least one row is reviewable at nowMillis. nowMillis is
    // fixed in onCreate, so the count is not refreshed while the screen stays open.
    long mrCount = this.yeAr.countPendingVcuA(this.nowMillis);
    final Button mme_bt = (Button) findViewById(R.id.moreq);
    if(mrCount >=1){
        mme_bt.setTextColor(getResources().getColor(R.color.white));
        mme_bt.setOnClickListener(new View.OnClickListener() {
          @Override
            public void onClick(View v) {

                // Yn receives {77, 999, 0} under "yk_gx". The item path sends {14, id, 0} under
                // the same key.
                int[] aa = new int[]{77, 999, 0};
                Bundle kk = new Bundle();
                kk.putIntArray("yk_gx", aa);
                Intent xrIbt = new Intent(Sv.this, Yn.class);
                xrIbt.putExtras(kk);
                xrIbt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Sv.this.startActivity(xrIbt);
                Sv.this.finish();

            }
        });

    } else {
        mme_bt.setTextColor(getResources().getColor(R.color.black));
        mme_bt.setEnabled(false);
    }
}



    @Override
    protected void onStart() {
        super.onStart();
        this.ibt = (ImageButton) findViewById(R.id.svi_fv);
        this.visBt = (ImageButton) findViewById(R.id.svi_sa);

        this.ibt.setEnabled(true);
        this.visBt.setEnabled(true);

        // Icons are restored from un and ume on each start, because those fields survive a stop
        // and restart of the same instance.
        if (this.un == 29) {
            this.ibt.setImageResource(R.drawable.ic_favorite_border_white_36dp);
        }else if (this.un == 79){
            this.ibt.setImageResource(R.drawable.ic_favorite_white_36dp);
        }

        if (this.ume == 77) {
            this.visBt.setImageResource(R.drawable.ic_visibility_off_white_36dp);
        }else if (this.ume == 99) {
            this.visBt.setImageResource(R.drawable.ic_visibility_white_36dp);
        }

    }


    private void onItemClick(final int _mmdx) {
        if(_mmdx == 96){
        ListView list = (ListView) findViewById(R.id.svm);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> _tyy, final View cell, int _uu, final long _yya) {
                    // The row id is narrowed to int for showWordsFor and the extras. The full long
                    // is still passed to countPendingById.
                    final int ax = (int) _yya;
                    String iD = Integer.toString(ax);
                    // showWordsFor reads the tapped word before the dialog is built.
                    showWordsFor(ax);

                    long cCID = Sv.this.yeAr.countPendingById(_yya);
                    // A count of exactly 1 leaves for Yn instead of showing the dialog. Any other
                    // count, including 0, shows the dialog.
                    if(cCID == 1) {
                        int ggg[] = new int[] {14, ax, 0};
                        Bundle match_ggg = new Bundle();
                        match_ggg.putIntArray("yk_gx", ggg);
                        Intent in2m = new Intent(Sv.this, Yn.class);
                        in2m.putExtras(match_ggg);
                        in2m.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        Sv.this.startActivity(in2m);
                        finish();
                    }else {


                        final Dialog dialog = new Dialog(context, R.style.DialogTheme);

                        dialog.setContentView(R.layout.y_fv);

                        AdView adView = (AdView) dialog.findViewById(R.id.fv_adv);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);

                        // The banner in the dialog loads on every open. The interstitial loads on
                        // about 9 of 100 opens.
                        showInterstitial(92);

                        String c_tt;
                        String c_tt_n;
                        long m_ct;



                        Calendar cal = Calendar.getInstance();
                        final String date = new SimpleDateFormat("dd MMMM yyyy").format(cal.getTime());
                        m_ct = cal.getTimeInMillis();
                        int mio = (int) Sv.this.yeAr.getMaxUio();

                        // Only the alt* fields are refreshed here. wordText, wordMeaning,
                        // wordFavorite and the lengths come from the word fields, which
                        // showWordsFor filled through readWordRow.
                        readProgress();
                        final int cll = altLearntToday;
                        TextView lbl_t = (TextView) dialog.findViewById(R.id.mld_t);
                        TextView lbl_c = (TextView) dialog.findViewById(R.id.mld_c);
                        TextView lbl_ttl = (TextView) dialog.findViewById(R.id.llu_tv);
                        ImageButton mArB = (ImageButton) dialog.findViewById(R.id.lwl_but);
                        ImageButton mlBt = (ImageButton) dialog.findViewById(R.id.hrt_bt);

                        final ImageButton fav_but = (ImageButton) dialog.findViewById(R.id.hrt_bt);


                        Random rand00 = new Random();
                        // nextInt(8) gives 0 to 7, so rb00 runs from 1 to 8. Values 4 through 8
                        // share the last message, which makes it shown 5 times in 8.
                        int rb00 = 1 + rand00.nextInt(8);
                        if (rb00 == 1){
                            String ms1 = "     .. do you remember?" ;
                            lbl_ttl.setText(ms1);
                        }else if (rb00 == 2){
                            String ms2 = "    ... focus.";
                            lbl_ttl.setText(ms2);
                        }
                        else if (rb00 == 3){
                            String ms3 = "    .. let it sink in.";
                            lbl_ttl.setText(ms3);
                        }
                        else if (rb00 > 3){
                            String ms3 = "    .. take a moment.";
                            lbl_ttl.setText(ms3);
                        }

                        int counT_1 = wordTextLength;
                        // Text shorter than 10 characters gets size 46, otherwise 28. The meaning
                        // switches sizes at 30 characters, between 26 and 22.
                        if (counT_1 < 10){
                            lbl_t.setTextSize(46);
                        }else {
                            lbl_t.setTextSize(28);

                        }
                        int counT_2 = wordMeaningLength;
                        if (counT_2 < 30){
                            lbl_c.setTextSize(26);
                        }else {
                            lbl_c.setTextSize(22);
                        }


                        // Doubled single quotes, as stored for SQL literals, are shown as one
                        // quote.
                        c_tt = Sv.this.wordText.replace("''", "'");
                        c_tt_n = Sv.this.wordMeaning.replace("''", "'");


                        lbl_t.setText(c_tt);
                        lbl_c.setText(c_tt_n);

                        // The heart icon is preset only when altSubscription is 0 and wordFavorite
                        // is 0 or 7. In any other case the layout's default image stays.
                        if(altSubscription == 0){
                            if (wordFavorite == 0){
                                fav_but.setImageResource(R.drawable.ic_favorite_border_white_36dp);
                            } else if(wordFavorite == 7) {
                                fav_but.setImageResource(R.drawable.ic_favorite_white_36dp);
                            }
                        }

                        fav_but.setOnClickListener(new View.OnClickListener() {
                            int favState = 0;

                            @Override
                            public void onClick(View v) {
                                long yyxx[];
                                // favState 0 means "not toggled yet": the first click reads
                                // wordFavorite. After that, 32 and 46 alternate, meaning favorited
                                // and unfavorited. favState belongs to this dialog's listener,
                                // so each dialog starts from 0.
                                if (favState == 0) {
                                    if (wordFavorite == 0) {
                                        favState = 32;
                                        // The database receives {7, id} to favorite a word and {0,
                                        // id} to unfavorite it, the same 7 and 0 read back into
                                        // wordFavorite.
                                        yyxx = new long[]{7, wordId};

                                        Sv.this.yeAr.setFav(yyxx);
                                        fav_but.setImageResource(R.drawable.ic_favorite_white_36dp);
                                    } else if(wordFavorite == 7) {
                                            favState = 46;
                                            yyxx = new long[]{0, wordId};
                                            Sv.this.yeAr.setFav(yyxx);
                                            fav_but.setImageResource(R.drawable.ic_favorite_border_white_36dp);
                                        }
                                } else if(favState == 32) {
                                            favState = 46;
                                            yyxx = new long[]{0, wordId};

                                            Sv.this.yeAr.setFav(yyxx);

                                            fav_but.setImageResource(R.drawable.ic_favorite_border_white_36dp);
                                } else if (favState == 46) {
                                        favState = 32;
                                        yyxx = new long[]{7, wordId};

                                    Sv.this.yeAr.setFav(yyxx);
                                    fav_but.setImageResource(R.drawable.ic_favorite_white_36dp);
                                }
                            }
                        });



                        mArB.setImageResource(R.drawable.ic_list_white_48dp);
                        mArB.setOnClickListener(new View.OnClickListener() {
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

    public void showReviewedCount(int __tyy){
        TextView kx_tt = (TextView) findViewById(R.id.disp_s);
        if(__tyy == 1){
            // Levels 1 through 5 are out of 100 and level 6 is out of 101. Any other level leaves
            // the text unchanged.
            kx_tt.setText(String.valueOf(this.yeAr.countFavoriteByLevel(1))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 2){
            kx_tt.setText(String.valueOf(this.yeAr.countFavoriteByLevel(2))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 3){
            kx_tt.setText(String.valueOf(this.yeAr.countFavoriteByLevel(3))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 4){
            kx_tt.setText(String.valueOf(this.yeAr.countFavoriteByLevel(4))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 5){
            kx_tt.setText(String.valueOf(this.yeAr.countFavoriteByLevel(5))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 6){
            kx_tt.setText(String.valueOf(this.yeAr.countFavoriteByLevel(6))+ " "+ "/"+" "+ 101);
        }


    }

    public void showLearntCount(int __tyy){
        TextView kx_tt = (TextView) findViewById(R.id.disp_s);
        if(__tyy == 1){
            kx_tt.setText(String.valueOf(this.yeAr.countByLevel(1))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 2){
            kx_tt.setText(String.valueOf(this.yeAr.countByLevel(2))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 3){
            kx_tt.setText(String.valueOf(this.yeAr.countByLevel(3))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 4){
            kx_tt.setText(String.valueOf(this.yeAr.countByLevel(4))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 5){
            kx_tt.setText(String.valueOf(this.yeAr.countByLevel(5))+ " "+ "/"+" "+ 100);
        }else if (__tyy == 6){
            kx_tt.setText(String.valueOf(this.yeAr.countByLevel(6))+ " "+ "/"+" "+ 101);
        }

    }

    /**
     * This is the click handler for the visibility toggle. It flips ume between 77 and 99, redraws
     * the current level and filter, and sets mme to match the layout.
     */
    public void svi_saoc(View view) {
            if(this.ume == 77){
                this.mme = 97;
                int v_aa[];

                if (this.un == 29){
                    v_aa = new int[]{this.ti, 29};
                    showFavoriteList(v_aa);
                    showLearntCount(ti);
                }else if(this.un == 79){
                    v_aa = new int[]{this.ti, 79};
                    showFavoriteList(v_aa);
                    showReviewedCount(ti);
                }

                this.visBt.setImageResource(R.drawable.ic_visibility_white_36dp);
                this.ume = 99;
            }else if (this.ume == 99){
                int v_mk[];
                // mme is set before showWordList so that the call attaches the item listener
                // again.
                this.mme = 96;
                if (this.un == 29){
                    v_mk = new int[]{this.ti, 29};
                    showWordList(v_mk);
                    this.mme = 96;
                    showLearntCount(ti);

                }else if(this.un == 79){
                    v_mk = new int[]{this.ti, 79};
                    showWordList(v_mk);
                    this.mme = 96;
                    showReviewedCount(ti);
                }
            this.visBt.setImageResource(R.drawable.ic_visibility_off_white_36dp);
            this.ume = 77;
        }

}

    /**
     * This is the click handler for the favorites filter. It flips un between 29 and 79 and
     * redraws the counter and list for the current level.
     */
    public void svi_fvoc(View view) {

        if(this.un == 29){
            this.ibt.setImageResource(R.drawable.ic_favorite_white_36dp);
            this.un = 79;
            showReviewedCount(ti);
            if(this.ume == 77){
                int zaa[] = new int[]{this.ti, 79};
                // Here mme is set after showWordList. A listener attached earlier stays in place,
                // but this call does not attach a new one.
                showWordList(zaa);
                this.mme = 96;
            }else if(this.ume == 99){
                int zaa[] = new int[]{this.ti, 79};
                showFavoriteList(zaa);
                this.mme = 97;
            }
        }else if(this.un == 79){
            this.ibt.setImageResource(R.drawable.ic_favorite_border_white_36dp);
            this.un = 29;
            showLearntCount(ti);
            if(this.ume == 77){
                int zaa[] = new int[]{this.ti, 29};
                showWordList(zaa);
                this.mme = 96;

            }else if(this.ume == 99){
                int zaa[] = new int[]{this.ti, 29};
                showFavoriteList(zaa);
                this.mme = 97;
            }

        }

    }



    private void ause() {
        this.yeAr = new CardDatabase(this);
        this.yeAr.open();
    }

    private void openD() {
        readProgressRow(this.yeAr.getSettings());
	}






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sv, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    private void readProgress() {
        readAltRow(this.yeAr.getSettings());
	}



	@Override
	protected void onPause() {
        // The ad instance receives the pause and resume calls before the activity's own handlers.
        yePo.pause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
        yePo.resume(this);
		super.onResume();
		// The database is opened again on every resume, and also once in onCreate.
		this.yeAr.open();
	}

    @Override
    protected void onDestroy() {
        yePo.destroy(this);
        super.onDestroy();
        // Collection is requested before the database is closed, and the close is the last step.
        forceGc();
        this.yeAr.close();
	}


    private void wireShop(){
        final ImageButton shpBt = (ImageButton) findViewById(R.id.svi_sho);
        shpBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View _tyy) {
                Intent shp_in = new Intent(Sv.this, Pr.class);
                shp_in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                Sv.this.startActivity(shp_in);
                finish();
            }
        });
    }

    private void wireShare(){
        final ImageButton shrBt = (ImageButton) findViewById(R.id.svi_sha);
        shrBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View _v) {
                Intent share_in = new Intent();
                String sg1, sg2, sg3;
                Random rand = new Random();

                int rb = 1 + rand.nextInt(3);

                // One of three share texts is picked with equal odds, since nextInt(3) gives 1 to
                // 3 after adding 1.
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
                share_in.setAction(Intent.ACTION_SEND);
                share_in.putExtra(Intent.EXTRA_TEXT, str);
                share_in.setType("text/plain");
                // The send intent has no chooser, so the system resolves the handler.
                startActivity(share_in);
            }
        });
    }



    private void showWordsFor(final int _notm){
        // This reads the tapped word's row into the word fields that the dialog shows.
        readWordRow(this.yeAr.getItemById(_notm));
    }


    private void readProgressRow(Cursor _aVG) {
        // Move the cursor to first
        if (_aVG.moveToFirst())
            do {
                this.progressId = _aVG.getInt(0);
                this.progressLong1 = _aVG.getLong(1);
                this.progressLong2 = _aVG.getLong(2);
                this.progressValue3 = _aVG.getInt(3);
                this.progressStage = _aVG.getInt(4);
                this.progressValue5 = _aVG.getInt(5);
                this.progressText6 = _aVG.getString(6);
                this.progressText7 = _aVG.getString(7);
                // Column 8 of the settings row holds the learnt-today count used for the goal.
                // Column 10 holds the subscription value compared with 37819173.
                this.learntToday = _aVG.getInt(8);
                this.progressValue9 = _aVG.getInt(9);
                this.subscription = _aVG.getInt(10);
            } while (_aVG.moveToNext());
        _aVG.close();
    }

    private void readWordRow(Cursor _tyy) {
        // Move the cursor to first
        if (_tyy.moveToFirst())
            do {
                this.wordId = _tyy.getInt(0);
                this.wordText = _tyy.getString(1);
                this.wordMeaning = _tyy.getString(2);
                this.wordText3 = _tyy.getString(3);
                this.wordValue4 = _tyy.getInt(4);
                this.wordLong5 = _tyy.getLong(5);
                this.wordLong6 = _tyy.getLong(6);
                this.wordValue7 = _tyy.getInt(7);
                this.wordValue8 = _tyy.getInt(8);
                this.wordText9 = _tyy.getString(9);
                this.wordLong10 = _tyy.getLong(10);
                this.wordFavorite = _tyy.getInt(11);
                this.wordValue12 = _tyy.getInt(12);
                this.wordText13 = _tyy.getString(13);
                this.wordLong14 = _tyy.getLong(14);
                // Columns 15 and 16 are the lengths that pick the font sizes in the word dialog.
                this.wordTextLength = _tyy.getInt(15);
                this.wordMeaningLength = _tyy.getInt(16);
                this.wordText13 = _tyy.getString(13);


            } while (_tyy.moveToNext());
        _tyy.close();
    }

    private void readAltRow(Cursor _tyy) {
        // Move the cursor to first
        if (_tyy.moveToFirst())
            do {
                this.altId = _tyy.getInt(0);
                this.altLong1 = _tyy.getLong(1);
                this.altLong2 = _tyy.getLong(2);
                this.altValue3 = _tyy.getInt(3);
                // This fills the same column layout as readProgressRow, but into the alt* fields.
                // The dialog reads these fields.
                this.altStage = _tyy.getInt(4);
                this.altValue5 = _tyy.getInt(5);
                this.altText6 = _tyy.getString(6);
                this.altText7 = _tyy.getString(7);
                this.altLearntToday = _tyy.getInt(8);
                this.altValue9 = _tyy.getInt(9);
                this.altSubscription = _tyy.getInt(10);


            } while (_tyy.moveToNext());
        _tyy.close();
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        rewardStatus = 200;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Any failure code replaces the 100/200 status. onRewardedVideoAdLoaded() sets it to 200.
        rewardStatus = i;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The stored code is written before the restart, so the new instance reads it when it
        // opens the database.
        yeAr.setNscCode(yePu_on_kk);
        // This restarts the activity so that onCreate reads the settings row again. The new
        // dailyGoal and button state then take effect.
        yeqUp();

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        yeRe();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }
    private void yeqUp(){
        // The activity starts a fresh copy of itself with the task cleared, so exactly one Sv
        // instance remains.
        Intent refreshIn = new Intent(Sv.this, Sv.class);
        refreshIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(refreshIn);
        finish();
    }

    private void yeRe(){
        // Every load result comes back through this activity's listener. A failure code lands in
        // rewardStatus, and a closed video asks for a new load here.
        yePo.loadAd("ca-app-pub-0000000000000000/0000000001", new AdRequest.Builder().build());
    }


    private void yeWa(){
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // The layout is set on the window before setContentView and show.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.d_ao);
        Button bai = (Button) dialog.findViewById(R.id.ba_yes);
        Button bai_close = (Button) dialog.findViewById(R.id.ba_no);
        bai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Show the rewarded video once it has loaded
                if (yePo.isLoaded()) {
                    yePo.show();
                }
            }
        });
        bai_close.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v)
                                         {
                                             dialog.dismiss();
                                         }
                                     }
        );
        dialog.show();
    }


    private void showInterstitial(int threshold) {
        Random rn = new Random();
        int xaa = 1 + rn.nextInt(100);
        // With a threshold of 92, a draw from 1 to 100 passes only for 92 through 100, which is 9
        // of 100 calls. A threshold of 1 would always pass, and one above 100 would never pass.
        if(xaa >= threshold){
            // A new interstitial is built on every passing draw, and the field keeps only the
            // latest one. The listener below reads that field, so it acts on whichever ad was
            // stored last.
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
