/*
 * Runs one learning session: each screen shows a random phrase with its meaning, and the user
 * either marks it learnt or moves on. onCreate opens the CardDatabase store and reads the settings
 * row to get the daily limit and today's learnt count. It then shows a phrase or leaves for the
 * home screen (Sv) or the daily-limit screen (Yn). showPhrase starts a 0.5 s preview timer; when
 * it finishes, it wires the show button and starts a 1.5 s reveal timer, which in turn enables and
 * wires the answer button. Answering writes new times for the phrase back to the store. The show
 * button's tap count decides when the session may break off to the daily-limit screen.
 */
package com.solretor.beginnerilocano;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class Bp extends Activity {
	private AdView adView;
	CardDatabase store;
	/**
	 * Each timer is null until started and is set back to null in its own onFinish; cancelTimers
	 * does not clear them, so onResume can restart one that onPause cut short.
	 */
	CountDownTimer revealTimer, previewTimer;
	String caption = " ";
	
	// 38 until the shown phrase has been counted, then 65
	int answerState = 38;
	/**
	 * Starts from the saved count in onCreate and grows by one for each newly answered phrase;
	 * compared with dailyLimit to decide when the session ends.
	 */
	int learntToday = 0;
	/**
	 * 12 or 18 depending on courseMode; any other mode leaves it at 0, which sends onCreate
	 * straight to the pending-item check.
	 */
	int dailyLimit = 0;
	
	private String tag = "za";
	int launchCode = 0;
	int launchValue = 0;
	/**
	 * Number of times the show button has moved on to a new phrase in this activity; some values
	 * give a chance of the daily-limit screen instead.
	 */
	int tapCount = 0;
	
	String dateFormat = "dd MMMM yyyy";
	/**
	 * Time at which onCreate ran; passed to countPendingVcuA to count pending items.
	 */
	long todayMillis = 0;
	String todayDate = " ";
	long maxOrder = 0;
	long nextOrder = 0;
	/**
	 * 0 until the first onResume completes; later resumes use it to restart cancelled timers.
	 */
	int resumed = 0;
	/**
	 * Reset to 0 by showPhrase; the share menu builds a message only while it is 0.
	 */
	int shareState = 0;
	int spare = 0;
	
	// settings row
	int settingsId = 0;
	int settingsFlag = 0;
	long lastDay = 0;
	String settingsText = " ";
	long startDay = 0;
	String settingsNote = " ";
	int settingsState = 0;
	int savedLearntCount = 0;
	int level = 0;
	int settingsCount = 0;
	int courseMode = 0;
	
	// phrase row
	int phraseId = 0;
	long phraseDeadline = 0;
	String phraseText = " ";
	int phraseOrder = 0;
	String phraseMeaning = " ";
	int phraseStage = 0;
	String phraseNote = " ";
	String phraseAnswered = " ";
	int phraseLevel = 0;
	long phraseStartTime = 0;
	long phraseDueTime = 0;
	int phraseFavorite = 0;
	int phraseShown = 0;
	String phraseDueMark = " ";
	long phraseLastTime = 0;
	int phraseTextLength = 0;
	int meaningTextLength = 0;
	int shownCount = 0;
	
	/**
	 * Copies columns 0 to 10 of the settings cursor into the fields. With several rows the last
	 * one wins, and with none the fields keep their current values. The cursor is closed here, so
	 * callers must not reuse it.
	 */
	private void loadProgress(Cursor cursor) {
		boolean result = cursor.moveToFirst();
		if (result) {
			do {
				settingsId = cursor.getInt(0);
				lastDay = cursor.getLong(1);
				startDay = cursor.getLong(2);
				settingsState = cursor.getInt(3);
				level = cursor.getInt(4);
				settingsFlag = cursor.getInt(5);
				settingsText = cursor.getString(6);
				settingsNote = cursor.getString(7);
				savedLearntCount = cursor.getInt(8);
				settingsCount = cursor.getInt(9);
				courseMode = cursor.getInt(10);
			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	
	/**
	 * Math.random returns a value in [0, 1), so a value below 0.75 gives true on about three calls
	 * in four.
	 */
	public static boolean chanceThreeQuarters() {
		double chance = Math.random();
		if (chance < 0.75 /* 3 out of 4 */) {
			return true;
		}
		return false;
	}
	
	/**
	 * Same pattern as loadProgress, for 17 phrase columns; the column order differs from the field
	 * order, e.g. column 5 is phraseDueTime and column 6 is phraseDeadline.
	 */
	private void loadPhrase(Cursor cursor) {
		boolean result = cursor.moveToFirst();
		if (result) {
			do {
				phraseId = cursor.getInt(0);
				phraseText = cursor.getString(1);
				phraseMeaning = cursor.getString(2);
				phraseNote = cursor.getString(3);
				phraseLevel = cursor.getInt(4);
				phraseDueTime = cursor.getLong(5);
				phraseDeadline = cursor.getLong(6);
				phraseOrder = cursor.getInt(7);
				phraseStage = cursor.getInt(8);
				phraseAnswered = cursor.getString(9);
				phraseStartTime = cursor.getLong(10);
				phraseFavorite = cursor.getInt(11);
				phraseShown = cursor.getInt(12);
				phraseDueMark = cursor.getString(13);
				phraseLastTime = cursor.getLong(14);
				phraseTextLength = cursor.getInt(15);
				meaningTextLength = cursor.getInt(16);
			} while (cursor.moveToNext());
		}
		cursor.close();
	}
	
	public static boolean chanceHalf() {
		double chance = Math.random();
	    if (chance < 0.5 /* half half */) {
	        return true;
	    }
	    return false;
	}

	/**
	 * Must run before any store call; onCreate calls it before loadSettings.
	 */
	private void initStore() {
		store = new CardDatabase(this);
		store.open();
	}
	
    /**
     * Needs setContentView to have run so that bp_adv can be found.
     */
    private void initAds() {
		adView = (AdView) findViewById(R.id.bp_adv);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void loadSettings() {
		Cursor cursor = store.getSettings();
		loadProgress(cursor);
	}
	
	/**
	 * Passes 90 and the current level as an int array; an empty result leaves the previous phrase
	 * fields as they are.
	 */
	private void loadRandomPhrase() {
		int[] query = {90, level};
		Cursor cursor = store.getRandomItem(query);
		loadPhrase(cursor);
	}
	
	/**
	 * Called again after each preview timer finishes; the new listener replaces the old one on the
	 * same button.
	 */
	private void setupShowButton() {
		ImageButton showButton = (ImageButton) findViewById(R.id.lwl_but);
		showButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				((ImageButton) findViewById(R.id.lwr_but)).setImageResource(R.drawable.ic_purp);
				// Reset so that the next phrase can be counted once when it is answered.
				answerState = 38;
				
				// Counted before setOtr and before any navigation; a count of 1 or more sends the
				// user to the daily-limit screen instead of home.
				long pendingCount = store.countPendingVcuA(todayMillis);
				long[] state = { 35, phraseId };
				store.setOtr(state);
				
				int unusedCount = (int) store.countUnusedUpTo(level);
			// With dailyLimit 12 this is true once learntToday reaches 12.
			if(learntToday > dailyLimit - 1) { // Done learning for today.
				if(pendingCount >= 1) {
					openDailyLimit();
				} else {
					openHome();
				}
			} else {
				// at some tap counts the review screen may come up instead of the next phrase
				if((tapCount > 2)&((tapCount < 4)|(tapCount > 6))&((tapCount < 8)|(tapCount > 12))&((tapCount < 14)|(tapCount > 20))
				&((tapCount < 22)|(tapCount > 34))&((tapCount < 36)|(tapCount > 50))&((tapCount < 52)|(tapCount > 76))&((tapCount < 78)|(tapCount > 94))&((tapCount < 96)|(tapCount > 99))) {
					// The condition above holds only for tapCount 3, 7, 13, 21, 35, 51, 77, 95,
					// and 100 or more; every other count takes the plain branch further down. The
					// counts 35, 51, 77 and 95 give a three-in-four chance of the daily-limit
					// screen when items are pending.
					if((tapCount == 35)|(tapCount == 51)|(tapCount == 77)|(tapCount == 95)) {
						if (chanceThreeQuarters() == true) {
							if(pendingCount >= 1) {
								openDailyLimit();
							} else {
								tapCount++;
								// A phrase is shown only while 2 to 601 unused items remain;
								// exactly 1 goes home.
								if (unusedCount>=2&unusedCount<=601) {
									showPhrase();
								} else if(unusedCount == 1){
									openHome();
								}
							}
						} else {
							tapCount++;
							if (unusedCount>=2&unusedCount<=601) {
								showPhrase();
							} else if(unusedCount == 1){
								openHome();
							}
						}
					} else if((tapCount == 3)|(tapCount == 7)|(tapCount == 13)|(tapCount == 21)){
						if (chanceHalf() == true) {
							if(pendingCount >= 1) {
								openDailyLimit();
							} else {
								tapCount++;
								if (unusedCount>=2&unusedCount<=601) {
									showPhrase();
								} else if(unusedCount == 1){
									openHome();
								}
							}
						} else {
							tapCount++;
							if (unusedCount>=2&unusedCount<=601) {
								showPhrase();
							} else if(unusedCount == 1){
								openHome();
							}
						}
					} else if(tapCount == 100){
						if(pendingCount >= 1) {
							openDailyLimit();
						} else {
							openHome();
						}
					}
				} else {
					// Counts outside the listed values move on without a detour.
					tapCount++;
					if (unusedCount>=2&unusedCount<=601) {
						showPhrase();
					} else if(unusedCount == 1){
						openHome();
					}
				}
				
			}
			}
		});
	}
	
	/**
	 * Sets the title and texts for a fresh random phrase, then starts the preview timer; both
	 * buttons stay disabled until the timers finish.
	 */
	public void showPhrase(){
		
		shownCount++;
		ActionBar bar = getActionBar();
		ColorDrawable colorDrawable1 = new ColorDrawable(Color.parseColor("#013E60"));
		bar.setBackgroundDrawable(colorDrawable1);
		String forWords = null;
		
		shareState = 0;
		// The first phrase of the day gets a "New Phrase!" title; after that the title shows the
		// count, e.g. "3 words learnt today."
		if (learntToday == 0){
			forWords = "  " + "New Phrase!"
					+ " ";
			bar.setTitle(forWords);
		} else if (learntToday != 0){
			forWords = learntToday + " " + "words learnt today. ";
			bar.setTitle(forWords);
		}
		loadRandomPhrase();
		TextView textView1 = (TextView) findViewById(R.id.mld_t);
		TextView textView2 = (TextView) findViewById(R.id.mld_c);
		
		textView1.setTextColor(getResources().getColor(R.color.grsv));
		textView2.setTextColor(getResources().getColor(R.color.silv));
		int textSize1 = 52;
		int textSize2 = 26;
		// Uses the stored lengths: a phrase length of 12 is drawn at size 28 instead of 52, and a
		// meaning length of 35 at size 22 instead of 26.
		if (phraseTextLength >= 10) {
			textSize1 = 28;
		}
		if (meaningTextLength >= 30) {
			textSize2 = 22;
		}
		textView1.setTextSize(textSize1);
		textView2.setTextSize(textSize2);
		// Pairs of apostrophes in the stored text are shown as one.
		String phrase = phraseText.replace("''", "'");
		String meaning = phraseMeaning.replace("''", "'");
		textView1.setText(phrase);
		textView2.setText(meaning);
		startPreviewTimer();
	}
	
	/**
	 * Runs for 0.5 s with 100 ms ticks; each tick keeps both buttons disabled.
	 */
	public void startPreviewTimer() {
		final ImageButton showButton = (ImageButton) findViewById(R.id.lwl_but);
		final ImageButton answerButton = (ImageButton) findViewById(R.id.lwr_but);
		
		previewTimer = new CountDownTimer(500, 100) {

			public void onTick(long millisUntilFinished) {
				// Shows the forward arrow while at least two answers remain before the limit, and
				// the list icon when the next answer reaches it. With dailyLimit 12, learntToday
				// 10 shows the arrow and 11 the list.
				if (learntToday <= (dailyLimit - 2)) {
					showButton
							.setImageResource(R.drawable.ic_arrow_forward_white_48dp);
				} else if (learntToday == (dailyLimit - 1)) {
					showButton.setImageResource(R.drawable.ic_list_white_48dp);
				}
				showButton.setEnabled(false);
				answerButton.setImageResource(R.drawable.ic_purp);
				answerButton.setEnabled(false);
			}

			public void onFinish() {
				previewTimer = null;
				// The show button is enabled and its listener attached again before the reveal
				// timer starts.
				showButton.setEnabled(true);
				setupShowButton();
				startRevealTimer();
			}
		}.start();
	}
	
	public void startRevealTimer() {
		final ImageButton answerButton = (ImageButton) findViewById(R.id.lwr_but);
		
		// 1.5 s until the answer button works
		revealTimer = new CountDownTimer(1500, 100) {

			public void onTick(long millisUntilFinished) {
				answerButton.setImageResource(R.drawable.ic_purp);
				answerButton.setEnabled(false);
			}

			public void onFinish() {
				revealTimer = null;
				answerButton.setImageResource(R.drawable.ic_add_white_48dp);
				answerButton.setEnabled(true);
				setupAnswerButton();
			}
		}.start();
	}
	
	/**
	 * Each tap writes the phrase again; only the first tap per phrase counts toward today's total.
	 */
	public void setupAnswerButton() {
		final ImageButton answerButton = (ImageButton) findViewById(R.id.lwr_but);
		answerButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
		long timeMillis = Calendar.getInstance().getTimeInMillis();
		maxOrder = store.getMaxUio();
		// Places this phrase after every ordered item, e.g. a maximum of 40 gives 41.
		nextOrder = maxOrder + 1;
		// The times are now, now plus 60 000 ms, and now plus 691 200 000 ms (8 × 86 400 000); the
		// trailing 1 is passed as is.
		long[] row = { phraseId, timeMillis, timeMillis+60*1000 /*(1min)*/, timeMillis + 691200000L /*(8 days)*/, nextOrder, 1 };
		store.updateItem(row);
		// Guards the count, so repeated taps on the same phrase store one learnt item.
		if(answerState==38){
			learntToday++;
			store.setNoa(learntToday);
			answerState = 65;
		}
		
		// Runs on every tap, after the write, so the count includes this phrase.
		updateLevel();
		
		// Marks the phrase as learnt.
		answerButton.setImageResource(R.drawable.ic_check_black_48dp);
		
		final TextView textView1 = (TextView) findViewById(R.id.mld_t);
		final TextView textView2 = (TextView) findViewById(R.id.mld_c);
		
		textView1.setTextColor(getResources().getColor(R.color.black));
		textView2.setTextColor(getResources().getColor(R.color.black));
		}
		});
	}
	
	/**
	 * Calls setSio with the next number when the count for the current level falls in its window:
	 * at level 2, a count of 195 calls setSio(3). Level 6 needs exactly 600. The level field is
	 * not changed here, so this activity keeps the value read in onCreate.
	 */
	public void updateLevel(){
		if (level == 1) {
			int x1 = (int) store.countLevel1();
			if ((x1<=100)&(x1>=90)){
				store.setSio(2);
			}
		}
		if (level == 2) {
			int x1 = (int) store.countLevelUpTo2();
			if ((x1<=200)&(x1>=190)){
				store.setSio(3);
			}
		}if (level == 3) {
			int x1 = (int) store.countLevelUpTo3();
			if ((x1<=300)&(x1>=290)){
				store.setSio(4);
			}
		}if (level == 4) {
			int x1 = (int) store.countLevelUpTo4();
			if ((x1<=400)&(x1>=390)){
				store.setSio(5);
			}
		}if (level == 5) {
			int x1 = (int) store.countLevelUpTo5();
			if ((x1>=490)&(x1<=500)){
				store.setSio(6);
			}
		}if (level == 6) {
			int x1 = (int) store.countLevelUpTo6();
			if (x1==600){
				store.setSio(7);
			}
		}
	}
	
	public void finalizeLevel() {
			if (level == 7) {
				store.countUnusedUpTo(level);
			}
	}
	
	/**
	 * Cancels the timers first so no callback runs after finish; the flags clear the task, so back
	 * does not return here.
	 */
	public void openHome(){
		cancelTimers();
		Intent intent = new Intent(this, Sv.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Stops both timers so no tick or finish callback touches views after the activity is left.
	 * Either timer is null if no phrase was shown or once it has finished.
	 */
	public void cancelTimers(){
		if (revealTimer != null){
		revealTimer.cancel();
		}
		if (previewTimer != null){
		previewTimer.cancel();
		}
	}
	
	/**
	 * Works like openHome but goes to Yn, passing the int array {33, 0, 0} under yk_gx.
	 */
	public void openDailyLimit(){
		cancelTimers();
		Bundle bundle = new Bundle();
	    int[] gx = new int[3];
	    gx[0] = 33;
	    gx[1] = 0;
	    gx[2] = 0;
		bundle.putIntArray("yk_gx", gx);
	    Intent intent = new Intent(this, Yn.class);
	    intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
	    | Intent.FLAG_ACTIVITY_NEW_TASK
	    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	    finish();
	}
	
	@Override
	public void onBackPressed() {
		
		// Back goes home with a cleared task instead of just closing this screen.
		openHome();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.y_bp);
		if (resumed == 1){
			openHome();
		}
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		
		initStore();
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		initAds();
		
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        todayDate = df.format(calendar.getTime());
        todayMillis = calendar.getTimeInMillis();
        loadSettings();
        
        if (courseMode == 0) {
        	dailyLimit = 12;
        } else if (courseMode == 37819173) {
        	dailyLimit = 18;
        }
        // Continues today's count saved in the settings row.
        learntToday = savedLearntCount;
        finalizeLevel();
        
  	  	// The launching intent must carry an int array bk_gx with at least two entries, or this
  	  	// line throws.
  	  	int[] extras = getIntent().getExtras().getIntArray("bk_gx");
  		launchCode = extras[0];
  		launchValue = extras[1];
  		
        int unusedCount = (int) store.countUnusedUpTo(level);
        
        // With one or none left to learn the user goes home, as the show button does. A count
        // above 601 leaves the screen as it is.
        if(learntToday <= dailyLimit - 1) { // Still phrases to learn today.
			if((unusedCount>=2)&(unusedCount<=601)) {
				showPhrase();
			} else if(unusedCount <= 1){
				openHome();
			}
        } else {
        	long pendingCount = store.countPendingVcuA(todayMillis);
        	if(pendingCount >= 1) {
        		openDailyLimit();
        	}
        	else {
        		openHome();
        	}
        }
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bp, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		store.close();
		if (adView != null) {
		    adView.destroy();
		}
		cancelTimers();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		if (id == R.id.bpm_sh) {
 		   String message = "";
		  	  if (shareState == 0) {
				  	 Random rand = new Random();
					 // nextInt(6) + 1 gives 1 to 6: 1 and 2 share the current phrase, one case in
					 // three, and 3 to 6 share the app message. If shareState is not 0, the
					 // message stays empty.
					 int choice = rand.nextInt(6) + 1;
						if (choice == 1) {
							  message = "I just learnt " + phraseText + " means "  + phraseMeaning + " on Beginner Ilocano App! ";
						} else if (choice == 2) {
							message = "I just learnt on Beginner Ilocano App that " + phraseText + " means "  + phraseMeaning; 
						} else if (choice >= 3) {
							message = "Check out Beginner Ilocano on Google Play Store !";
						}
		  	  }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
			return true;
		} else if (id == R.id.bpm_sv) {
			openHome();
			return true;
		} else if (id == android.R.id.home) {
			openHome();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adView != null) {
		    adView.pause();
		}
		// The store is closed while paused and reopened in onResume, so the database is not held
		// in the background. A delay cut short here starts again in onResume.
		store.close();
		
		cancelTimers();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		store.open();
		if (adView != null) {
		    adView.resume();
		}
		// Skipped on the first resume after onCreate. On later resumes, a timer that is still
		// non-null was cut short by onPause, and start() runs it again from its full length.
		if (resumed == 1) {
			if (previewTimer != null) {previewTimer.start();}
			if (revealTimer != null) {revealTimer.start();}
		}
		resumed = 1;
	}
}
