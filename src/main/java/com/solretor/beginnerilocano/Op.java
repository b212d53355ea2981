/*
 * Start screen that settles the day's bookkeeping and then forwards the learner. After reading the
 * settings row, showDayCount works out the day number since the first day and marks due items. On
 * a first run it stores the start day, and on a new day it resets the daily count and reschedules
 * the review stages. It then sets targetState. After 1.8 s, or on a tap of the day button,
 * navigateNext opens the bonus card (Bp), practice (Yn) or the menu (Sv). The three timers are
 * shared fields: they are cancelled before leaving and on pause, and the delay is restarted on
 * resume. Leaving with back needs two presses within 1.5 s.
 */
package com.solretor.beginnerilocano;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class Op extends Activity {

    CardDatabase db;

    String dateFormat = "dd MMMM yyyy";
    long todayMillis = 0;
    String dateText = " ";

    /**
     * countTimer shows the learnt count, textTimer changes the day button, and delayTimer moves on
     * by itself; textTimer stays null on a first run.
     */
    CountDownTimer countTimer, textTimer, delayTimer;

    /**
     * 11 goes to the bonus card, 22 to practice or bonus, and 33 to the menu; the value 0 left by
     * an early navigation does nothing.
     */
    int targetState = 0;
    /**
     * Set in onPause so that onResume knows to restart the delay.
     */
    boolean paused = false;

    int rowId = 0;
    int rowKind = 0;
    long lastDay = 0;
    String rowTag = " ";
    long startDay = 0;
    String rowNote = " ";
    int rowCount = 0;
    int learntToday = 0;
    int level = 0;
    int rowPart = 0;
    int courseMode = 0;
    int rowStage = 0;
    long rowStamp = 0;
    String rowText = " ";
    int rowScore = 0;
    String rowWord = " ";
    int rowFav = 0;
    String rowMeaning = " ";
    String rowExtra = " ";
    int rowDay = 0;
    long rowTime = 0;
    long rowDue = 0;
    int rowAlt = 0;
    int rowStatus = 0;
    String rowHint = " ";
    long rowDate = 0;
    String rowLabel = " ";

    /**
     * Keeps the last row of the settings cursor; lastDay, startDay, learntToday and level decide
     * where to go next.
     */
    private void loadRow(Cursor c) {
        if (c.moveToFirst()) {
            do {
                rowId = c.getInt(0);
                lastDay = c.getLong(1);
                startDay = c.getLong(2);
                rowCount = c.getInt(3);
                level = c.getInt(4);
                rowKind = c.getInt(5);
                rowTag = c.getString(6);
                rowNote = c.getString(7);
                learntToday = c.getInt(8);
                rowPart = c.getInt(9);
                courseMode = c.getInt(10);
            } while (c.moveToNext());
        }
        c.close();
    }

    private void openDatabase() {
        db = new CardDatabase(this);
        db.open();
    }

    /**
     * Must run after loadCurrentRow, because startDay, lastDay and learntToday decide both the
     * text and targetState.
     */
    private void showDayCount() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        dateText = sdf.format(cal.getTime());
        todayMillis = cal.getTimeInMillis();

        // julianDay takes seconds, so the milliseconds are divided by 1000. It gives whole days, so
        // every time within one day gives the same currentDay.
        long currentDay = db.julianDay(todayMillis/1000L);
        // With a start day of 100 and a current day of 105, the button can read "Day 5".
        String currentDayText = Long.toString(currentDay-startDay);

        // Only when at least one item is counted against now are items up to now marked.
        long countQ = db.countVcuA(todayMillis);
        if( countQ >= 1 ) {
            db.markUnknownUpTo(todayMillis);
        }

        final String learntCount = Long.toString(db.countLevelUpTo7());

        final Button dayButton = (Button) findViewById(R.id.mod_t);
        final TextView countText = (TextView) findViewById(R.id.mod_c);


        // The onTick bodies are empty, so each timer acts only once, when it finishes; here the
        // count appears after one second.
        countTimer = new CountDownTimer(1000, 100) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                countText.setText(learntCount+" words learnt.");
            }
        }.start();

        // A startDay of 0 means no first day is stored yet. Today becomes both the first day and
        // the current day, and the button gets no tap listener, so only delayTimer moves on.
        if( startDay == 0 ) {
            dayButton.setText("Day " +"0");
            db.setFda(currentDay);
            db.setCd(currentDay);

        } else {

            textTimer = new CountDownTimer(500, 100) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {

                    Random rand = new Random();
                    // n runs from 1 to 20: 1 (one chance in 20) shows a store link with no start
                    // action, 2 to 10 show the app name, and 11 to 20 show the day number; the
                    // last two make the button start.
                    int  n = rand.nextInt(20) + 1;

                    if( n == 1 ) {
                        dayButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                        dayButton.setText("StartFromZero\n"+" Ilocano");
                        dayButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i1 = new Intent(Intent.ACTION_VIEW);
                                i1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                                Op.this.startActivity(i1);
                            }
                        });
                    } else if( n > 1 & n <= 10 ) {
                        dayButton.setText("Beginner\n"+" Ilocano");
                        setupStartButton();
                    } else if( n >= 11 ) {
                        dayButton.setText("Day " + currentDayText);
                        setupStartButton();
                    }

                }
            }.start();
        }

        // On the same day, with at least 12 learnt today pending items can bring practice in; with
        // fewer it always goes to bonus.
        if( lastDay == currentDay ) {

            if( learntToday >= 12 ) {

                long pending = db.countPendingVcuA(todayMillis);
                if( pending >= 1 ) {
                    targetState = 22; // practice or bonus
                } else {
                    targetState = 33; // menu
                }

            } else {
                targetState = 11; // bonus
            }

        } else if( lastDay != currentDay ) {

            // A new day stores the current day, zeroes the learnt-today count, resets the items
            // and runs scheduling stages 2 to 8 against the same moment.
            db.setCd(currentDay);
            db.setNoa( 0 );

            long[] now = { todayMillis };
            db.resetItems(now);
            db.scheduleReviewStage2(now);
            db.scheduleReviewStage3(now);
            db.scheduleReviewStage4(now);
            db.scheduleReviewStage5(now);
            db.scheduleReviewStage6(now);
            db.scheduleReviewStage7(now);
            db.scheduleReviewStage8(now);

            db.setVcu(new String[]{ "a","all" });
            db.setNscCode("ze");
            db.setOtr(new long[]{ 0,79 });

            targetState = 11; // next state
        }

        // Moves on after 1.8 s unless a tap gets there first; every goTo method cancels the
        // timers, so only one navigation happens.
        delayTimer = new CountDownTimer(1800, 100) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                navigateNext();
            }
        }.start();

    }

    private void setupStartButton() {
        Button dayButton = (Button) findViewById(R.id.mod_t);
        dayButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                navigateNext();
            }
        });
    }

    /**
     * For 22, n runs from 1 to 3, so practice is chosen one time in three and the bonus card two
     * times in three.
     */
    private void navigateNext() {

        if( targetState == 11 ) {
            goToBonus();
        } else if( targetState == 22 ) {
            Random rand = new Random();
            int  n = rand.nextInt(3) + 1;
            if( n == 1 )  {
                goToPractice();
            } else if( n > 1 ) {
                goToBonus();
            }
        } else if( targetState == 33 ) {
            goToMenu();
        }

    }

    private void loadCurrentRow() {
        Cursor c = db.getSettings();
        loadRow(c);
    }

    /**
     * Each timer is checked for null, since textTimer is never made on a first run and none exist
     * before showDayCount.
     */
    public void cancelTimers() {
        if( delayTimer != null ){ delayTimer.cancel(); }
        if( textTimer != null ){ textTimer.cancel(); }
        if( countTimer != null ){ countTimer.cancel(); }
    }

    /**
     * With at most one unused item up to level, there is nothing to offer, so it goes to the
     * menu.
     */
    public void goToBonus() {
        cancelTimers();
        long c = db.countUnusedUpTo(level);
        if( (int)c <= 1 ) {
            goToMenu();
        } else {
            Bundle mBundle = new Bundle();
            // Passes mode 97 and argument 0 to Bp under "bk_gx".
            int[] value = { 97, 0 };
            mBundle.putIntArray("bk_gx", value);
            Intent intent = new Intent(this, Bp.class);
            intent.putExtras(mBundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.finish();
        }
    }

    public void goToPractice() {
        cancelTimers();
        Bundle mBundle = new Bundle();
        // Passes 77, 999 and 0 to Yn under "yk_gx".
        int[] value = { 77, 999, 0 };
        mBundle.putIntArray("yk_gx", value);
        Intent intent = new Intent(this, Yn.class);
        intent.putExtras(mBundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    public void goToMenu() {
        cancelTimers();
        Intent intent = new Intent(this, Sv.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    /**
     * Restarts only delayTimer after cancelling all three, so the count and the button text are
     * not set again if they had not fired yet.
     */
    public void showExitHint() {
        cancelTimers();
        // The wait outlasts the 1500 ms exit window, so the splash moves on without a second press.
        delayTimer.start();
        Toast toast = Toast.makeText(getBaseContext(),"Press again to exit!",Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 300);
        toast.show();
        lastBackTime = System.currentTimeMillis();
    }

    /**
     * Static, so it lasts across instances in the process; it starts at 0, so the first press
     * always shows the hint.
     */
    private static long lastBackTime;

    @Override
    public void onBackPressed() {
        // A second press 1000 ms after the first is within 1500 ms and leaves; a press after 2000
        // ms shows the hint again.
        if(lastBackTime + 1500 > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            showExitHint();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this comes
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.y_op);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        openDatabase();
        db.setSit(0);
        // Loaded before showDayCount, which reads the settings fields.
        loadCurrentRow();

        showDayCount();
    }


    /**
     * Cancelling the timers keeps them from navigating after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.close();
        cancelTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        db.close();
        // Cancelling here keeps a timer from navigating while paused; the wait starts again on
        // resume.
        cancelTimers();
        paused = true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        db.open();
        // paused is only true after an onPause, so the first resume after onCreate keeps the delay
        // that showDayCount started; after a pause the full 1.8 s starts again.
        if( paused ){ delayTimer.start(); }
    }
}
