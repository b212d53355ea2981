/*
 * Runs one timed yes/no vocabulary card. It shows a word with either its own meaning or the
 * meaning of another randomly drawn item, and the learner taps check or cross to say whether that
 * pairing is right. onCreate reads the settings and the launching intent's "yk_gx" array, loads
 * the word into the shared current* fields, starts a 12-second answer timer and two 10-second
 * progress bars, then builds the question and wires the buttons. An answer, a timeout or Back each
 * writes a review schedule through CardDatabase. It then returns to Sv, relaunches Yn with the
 * running streak, or opens Fu once the streak reaches four while items are still pending.
 */
package com.solretor.beginnerilocano;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;
import java.util.Random;

public class Yn extends Activity {

	CardDatabase database;
	CountDownTimer answerTimer;
	ProgressTimer progressTimer;
	ProgressBar leftProgress;
	ProgressBar rightProgress;
	long startTime = 0;
	/**
	 * Count returned by countPendingVcuA for this card's startTime. It decides whether the streak
	 * indicators are updated and whether a correct answer chains to another card.
	 */
	long pendingCount = 0;
	int requestType = 0;
	int wordId = 0;
	int wordStage = 0;
	int sourceCode = 112;
	/**
	 * Correct answers in a row. It arrives in data[2] of the launch extras and finishSession
	 * passes it on when it relaunches Yn, so one streak spans several cards.
	 */
	int consecutiveCorrect = 0;
	/**
	 * 0 when the card came from a random draw, which fills the review fields. 1 when it was loaded
	 * by id, which fills the word-row fields. recordAnswer and the share menu pick their fields by
	 * this value.
	 */
	int cardMode = 0;
	int tempIndex = 0;
	/**
	 * Starts at 0 in every new instance and is set to 1 by onResume.
	 */
	int wasResumed = 0;
	String currentWord = " ";
	String currentMeaning = " ";
	String currentNote = " ";
	int currentTextLength = 0;
	int meaningLength = 0;
	String alternateMeaning = " ";
	String alternateNote = " ";
	/**
	 * 1 when the shown meaning is the card's own, 2 when it belongs to another item. Both buttons
	 * judge the answer against this value.
	 */
	int answerChoice = 0;
	String displayText = "";
	int entryId = 0;
	int entryType = 0;
	long lastDay = 0;
	String entryWord = " ";
	long startDay = 0;
	String entryMeaning = " ";
	int entryScore = 0;
	int learntToday = 0;
	int level = 0;
	int entryBatch = 0;
	int courseMode = 0;
	int wordRowId = 0;
	long wordRowDeadline = 0;
	String wordRowText = " ";
	int wordRowOrder = 0;
	String wordRowMeaning = " ";
	int wordRowStage = 0;
	String wordRowNote = " ";
	String wordRowAnswered = " ";
	int wordRowLevel = 0;
	long wordRowStartTime = 0;
	long wordRowDueTime = 0;
	int wordRowTextLength = 0;
	int wordRowMeaningLength = 0;
	String reviewWord = " ";
	int reviewId = 0;
	long reviewDeadline = 0;
	String reviewText = " ";
	int reviewOrder = 0;
	String reviewMeaning = " ";
	int reviewStage = 0;
	String reviewNote = " ";
	String reviewAnswered = " ";
	int reviewLevel = 0;
	long reviewStartTime = 0;
	long reviewDueTime = 0;
	int reviewTextLength = 0;
	int reviewMeaningLength = 0;
	int altId = 0;
	long altDeadline = 0;
	String altText = " ";
	int altOrder = 0;
	String altMeaning = " ";
	int altStage = 0;
	String altNote = " ";
	String altAnswered = " ";
	int altLevel = 0;
	long altStartTime = 0;
	long altDueTime = 0;
	private InterstitialAd interstitialAd;

	/**
	 * Walks every row but keeps only the last row's values, and an empty cursor leaves every field
	 * unchanged. Of these fields, only level is read elsewhere in the shown code, for the random
	 * draw in loadBaseWord.
	 */
	private void loadEntry (Cursor cursor) {
		if (cursor.moveToFirst()) {
			do {
				entryId = cursor.getInt(0); 
				lastDay = cursor.getLong(1);
				startDay = cursor.getLong(2);
				entryScore = cursor.getInt(3);
				level = cursor.getInt(4);
				entryType = cursor.getInt(5);
				entryWord = cursor.getString(6);
				entryMeaning = cursor.getString(7);
				learntToday = cursor.getInt(8);
				entryBatch = cursor.getInt(9);
				courseMode = cursor.getInt(10);
			} while (cursor.moveToNext()); 
		} cursor.close();
	}
	
	/**
	 * Math.random is uniform in [0, 1), so this returns true on about 9% of calls. It decides
	 * whether an interstitial is requested.
	 */
	public static boolean rollRareChance () {return (Math.random() < 0.090);}

	// Loads a random other item whose meaning serves as the wrong answer
	private void loadQuestion (int rgData) {
		Cursor cursor = null;
		switch (rgData) {
		case 151:
			// Code 151 draws any unused item (code 99 does not read the 3), while 154 draws an
			// unused item whose phrase is as long as the current word's.
			cursor = database.getRandomItem(new int[] {99, 3}); break;
		case 154:
			cursor = database.getRandomItem(new int[] {101, currentTextLength}); break;
		// Any other code returns before loadAltRow, so alternateMeaning keeps whatever it held
		// before, initially a single space.
		default:
			return;
		}
		
		loadAltRow(cursor);
	}

	/**
	 * As in loadEntry, the last row wins and an empty cursor leaves the row fields unchanged. They
	 * are still copied into the current* fields that showQuestion reads.
	 */
	private void loadWordRow (Cursor cursor) {
		if (cursor.moveToFirst()) {
			do {
				wordRowId = cursor.getInt(0);
				wordRowText = cursor.getString(1);  
				wordRowMeaning = cursor.getString(2);
				wordRowNote = cursor.getString(3);
				wordRowLevel = cursor.getInt(4);
				wordRowDueTime = cursor.getLong(5);
				wordRowDeadline = cursor.getLong(6); 
				wordRowOrder = cursor.getInt(7);
				wordRowStage = cursor.getInt(8);
				wordRowAnswered = cursor.getString(9);
				wordRowStartTime = cursor.getLong(10);             
				// Columns 11 to 14 are skipped; the phrase and meaning lengths are read from columns
				// 15 and 16.
				wordRowTextLength = cursor.getInt(15);  
				wordRowMeaningLength = cursor.getInt(16);  
			} while (cursor.moveToNext());  
		} cursor.close();
		
		currentWord = wordRowText;  
		currentMeaning = wordRowMeaning;
		currentNote = wordRowNote;
		currentTextLength = wordRowTextLength;
		meaningLength = wordRowMeaningLength;
	}
	
	/**
	 * True about half the time. showQuestion uses it to choose between the real meaning and an
	 * alternate one.
	 */
	public static boolean coinFlip () {return (Math.random() < 0.5);}

	/**
	 * Mirrors loadWordRow, but the fields are named for a review row and column 3 feeds
	 * currentNote.
	 */
	private void loadReviewRow (Cursor cursor) {
		if (cursor.moveToFirst()) {
			do {
				reviewId = cursor.getInt(0); 
				reviewText = cursor.getString(1);  
				reviewMeaning = cursor.getString(2);
				reviewNote = cursor.getString(3);
				reviewLevel = cursor.getInt(4);
				reviewDueTime = cursor.getLong(5);
				reviewDeadline = cursor.getLong(6); 
				reviewOrder = cursor.getInt(7);
				reviewStage = cursor.getInt(8);
				reviewAnswered = cursor.getString(9);
				reviewStartTime = cursor.getLong(10);             
				reviewTextLength = cursor.getInt(15);  
				reviewMeaningLength = cursor.getInt(16);  
			} while (cursor.moveToNext());  
		} cursor.close();
		
		currentWord = reviewText;  
		currentMeaning = reviewMeaning;
		currentNote = reviewNote;
		currentTextLength = reviewTextLength;
		meaningLength = reviewMeaningLength;
	}

	/**
	 * Fills only alternateMeaning and alternateNote; the current word fields stay unchanged.
	 */
	private void loadAltRow (Cursor cursor) {
		if (cursor.moveToFirst()) {
			do {
				altId = cursor.getInt(0); 
				altText = cursor.getString(1);  
				altMeaning = cursor.getString(2);
				altNote = cursor.getString(3);
				altLevel = cursor.getInt(4);
				altDueTime = cursor.getLong(5);
				altDeadline = cursor.getLong(6); 
				altOrder = cursor.getInt(7);
				altStage = cursor.getInt(8);
				altAnswered = cursor.getString(9);
				altStartTime = cursor.getLong(10);             
			} while (cursor.moveToNext());  
		} cursor.close();
		
		alternateMeaning = altMeaning;  
		alternateNote = altNote;
	}

	/**
	 * Must run before any load call. onPause and onResume later close and reopen this same
	 * instance.
	 */
	private void initDatabase () {
		database = new CardDatabase(this);
		database.open();
	}

	/**
	 * Only on a 9% roll is an ad object created and requested. It is shown from onAdLoaded, so it
	 * appears whenever loading finishes, while the card's timers keep running.
	 */
	private void loadInterstitial() {if (rollRareChance()) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId ("YOUR_INTERSTITIAL_AD_UNIT_ID");
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAd.show();
				}
			});
		}
	}

	private void loadReviewData() {
		Cursor cursor = database.getSettings();
		loadEntry(cursor);
	}

	private void loadWordData () {
		Cursor cursor = database.getItemById(wordId);
		loadWordRow(cursor);
	}

	/**
	 * Draws one random item with code 97 and the level read by loadReviewData, filling both the
	 * review fields and the current* fields.
	 */
	private void loadBaseWord () {
		Cursor cursor = database.getRandomItem(new int[] {97, level});
		loadReviewRow(cursor);
	}

	private void startAnswerTimer () {
		// Runs 12 seconds with an empty 500 ms tick, so only onFinish has an effect. The progress
		// bars run for 10 seconds, so they empty about 2 seconds before this timer fires.
		answerTimer = new CountDownTimer(12000, 500) {
			public void onTick(long millisUntilFinished) {}
			// A timeout is scored like a wrong answer: the review is scheduled with 321, a word
			// at stage 1 is also cleared with setFav(0, id), and the streak resets.
			public void onFinish() {
				long[] array = new long[] {startTime, wordId, 321, wordStage};
				database.scheduleReview(array);
				if (wordStage == 1) {
					long[] array2 = new long[] {0, wordId};
					database.setFav(array2);
				}
				Toast mToast = Toast.makeText (getApplicationContext(), wordStage == 1 ? "Word deactivated." : "Unanswered, demoted.", Toast.LENGTH_SHORT);
				mToast.show();
				consecutiveCorrect = 0;
				returnToMenu();
			}
		}.start();
	}
	
	/**
	 * The check button asserts that the shown pairing is true. recordAnswer runs first, so the
	 * item is marked answered even on the branch that returns early.
	 */
	private void setupCorrectButton() {
		ImageButton buttonCorrect = (ImageButton) findViewById (R.id.slb_fc);
		buttonCorrect.setImageResource (R.drawable.ic_check_white_48dp);
		buttonCorrect.setOnClickListener (new android.view.View.OnClickListener() {
			public void onClick (View view) {
				recordAnswer();

				// answerChoice 1 means the real meaning is shown, so a check is correct and is
				// scheduled with 789. Example: a streak of 2 with pendingCount 3 becomes 3, and
				// finishSession relaunches Yn with {45, 999, 3}.
				if (answerChoice == 1) {
					long[] array = new long[] {startTime, wordId, 789, wordStage};
					database.scheduleReview(array);
					consecutiveCorrect++;
					Toast mToast = Toast.makeText(getApplicationContext(), "Correct ! ", Toast.LENGTH_SHORT);
					mToast.show();
					// With fewer than two pending items, a correct answer skips this and falls
					// through to returnToMenu instead of chaining another card.
					if (pendingCount >= 2) {finishSession(); return;}
					} else if (answerChoice == 2) {
						long[] array = new long[] {startTime, wordId, 321, wordStage};
						database.scheduleReview (array);
						if (wordStage == 1) {
							long[] array2 = new long[] {0, wordId};
							database.setFav(array2);
						}
						Toast mToast = Toast.makeText(getApplicationContext(), wordStage == 1 ? "Incorrect. Word deactivated." : "Incorrect.", Toast.LENGTH_SHORT);
						mToast.show();
						// Any other answerChoice returns and keeps the card open. showQuestion
						// sets 1 or 2 before the buttons are wired.
						consecutiveCorrect = 0;} else {return;}
				returnToMenu();
		}});
	}
	
	/**
	 * Mirrors setupCorrectButton with the roles swapped: the cross is correct when answerChoice is
	 * 2, that is, when another item's meaning was shown.
	 */
	private void setupWrongButton() {
		ImageButton buttonWrong = (ImageButton) findViewById (R.id.slb_sc);
		buttonWrong.setImageResource (R.drawable.ic_close_white_48dp);
		buttonWrong.setOnClickListener (new android.view.View.OnClickListener() {
			public void onClick(View view) {
				recordAnswer();
				if (answerChoice == 2) {
					long[] array = new long[] {startTime, wordId, 789, wordStage};
					database.scheduleReview(array);
					consecutiveCorrect++;
					Toast mToast = Toast.makeText(getApplicationContext(), "Correct ! ", Toast.LENGTH_SHORT);
					mToast.show();
					if (pendingCount >= 2) {finishSession(); return;}
					} else if (answerChoice == 1) {
						long[] array = new long[] {startTime, wordId, 321, wordStage};
						database.scheduleReview(array);
						if (wordStage == 1) {
							long[] array2 = new long[] {0, wordId};
							database.setFav(array2);
						}
						Toast mToast = Toast.makeText(getApplicationContext(), wordStage == 1 ? "Incorrect. Word deactivated. " : "Incorrect.", Toast.LENGTH_SHORT);
						mToast.show();
						consecutiveCorrect = 0;} else {return;}
				returnToMenu(); 
		}});
	}
	
	// Marks the shown item (review or word row, depending on the card mode) as answered
	private void recordAnswer() {
		String[] strArray;
		if (cardMode == 0) {
			database.clearOttById(reviewId);
			strArray = new String[] {"b", Integer.toString(reviewId)};
			} else if (cardMode != 1) { return;} else {
			database.clearOttById(wordRowId);
			strArray = new String[] {"b", Integer.toString(wordRowId)};
			}
		// setVcu receives the flag "b" and, as a string, the id that was just passed to
		// clearOttById.
		database.setVcu(strArray);		
	}

	/**
	 * Tints all four indicators light gray, then gives the first starCount a check icon and the
	 * rest a plain circle; at 3 and 4 the tint turns dark gray. Example: 2 gives two light gray
	 * checks and two circles. Values outside 0 to 4 change only the tint.
	 */
	public void updateStars (int starCount) {

		ImageView s1 = (ImageView) findViewById (R.id.su_io);
		ImageView s2 = (ImageView) findViewById (R.id.su_it);
		ImageView s3 = (ImageView) findViewById (R.id.su_ih);
		ImageView s4 = (ImageView) findViewById (R.id.su_if);

		s1.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
		s2.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
		s3.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
		s4.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);

		if (starCount == 0) {
			s1.setImageResource (R.drawable.ic_brightness_1_black_24dp);
			s2.setImageResource (R.drawable.ic_brightness_1_black_24dp);
			s3.setImageResource (R.drawable.ic_brightness_1_black_24dp);
			s4.setImageResource (R.drawable.ic_brightness_1_black_24dp);}

		if (starCount == 1) {
			s1.setImageResource (R.drawable.ic_check_circle_black_24dp);
			s2.setImageResource (R.drawable.ic_brightness_1_black_24dp);
			s3.setImageResource (R.drawable.ic_brightness_1_black_24dp);
			s4.setImageResource (R.drawable.ic_brightness_1_black_24dp);}

		if (starCount == 2) {
			s1.setImageResource (R.drawable.ic_check_circle_black_24dp);
			s2.setImageResource (R.drawable.ic_check_circle_black_24dp);
			s3.setImageResource (R.drawable.ic_brightness_1_black_24dp);
			s4.setImageResource (R.drawable.ic_brightness_1_black_24dp);}

		if (starCount == 3) {	
			s1.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
			s2.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
			s3.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
			s4.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
			s1.setImageResource (R.drawable.ic_check_circle_black_24dp);
			s2.setImageResource (R.drawable.ic_check_circle_black_24dp);
			s3.setImageResource (R.drawable.ic_check_circle_black_24dp);
			s4.setImageResource (R.drawable.ic_brightness_1_black_24dp);}

		if (starCount == 4) {
			s1.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
			s2.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
			s3.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
			s4.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
			s1.setImageResource (R.drawable.ic_check_circle_black_24dp);
			s2.setImageResource (R.drawable.ic_check_circle_black_24dp);
			s3.setImageResource (R.drawable.ic_check_circle_black_24dp);
			s4.setImageResource (R.drawable.ic_check_circle_black_24dp);}

	}

	public void showQuestion() {
		// Show the streak indicators only while enough pending items remain for the current streak
		if ((pendingCount >= 4) & (consecutiveCorrect == 0) | (pendingCount >= 3) & (consecutiveCorrect == 1)
				| (pendingCount >= 2) & (consecutiveCorrect == 2) | (pendingCount >= 1) & (consecutiveCorrect == 3)) {
			// & binds tighter than |, so the test amounts to pendingCount >= 4 -
			// consecutiveCorrect for streaks 0 to 3. Example: a streak of 1 with pendingCount 2
			// fails, and the indicators stay as the layout drew them.
			updateStars (consecutiveCorrect);
		}

		TextView meaningLabel = (TextView) findViewById (R.id.mld_cyn);

		if (coinFlip()) {
			answerChoice = 1;
			// meaningLength comes from column 16 of the loaded row; above 38 the smaller font is
			// used.
			if (meaningLength > 38) {meaningLabel.setTextSize (20);} else {meaningLabel.setTextSize (24);}
			displayText = " The meaning of " + currentWord + " is '" + currentMeaning + "'";
			} else {
				answerChoice = 2;
				// Fills alternateMeaning from a random other item. The font size on the next line
				// still follows the current word's meaning length, because the alternate's length
				// is not read.
				loadQuestion (151);
				if (meaningLength > 38) {meaningLabel.setTextSize (20);} else {meaningLabel.setTextSize (24);}
				displayText = " The meaning of " + currentWord + " is '" + alternateMeaning + "'";
			}

		meaningLabel.setText (displayText);
	}

	/**
	 * Drives both bars in step. With the 10000 ms run from setupProgressBars, a tick at 4550 ms
	 * left sets progress 45, and onFinish then forces both bars to 0.
	 */
	public class ProgressTimer extends CountDownTimer {

		public ProgressTimer (long millisInFuture, long interval) {
			super (millisInFuture, interval);
		}

		public void onFinish() {
			leftProgress.setProgress (0);
			rightProgress.setProgress (0);
		}

		public void onTick (long millisUntilFinished) {
			int progressPercent = (int)(millisUntilFinished/100);
			leftProgress.setProgress (progressPercent);
			rightProgress.setProgress (progressPercent);
		}
	}

	public void setupProgressBars() {
		leftProgress = (ProgressBar) findViewById (R.id.p_sarl);
		leftProgress.setProgressDrawable (getResources().getDrawable (R.drawable.yn_pbd));
		leftProgress.setBackgroundColor (getResources().getColor (R.color.white));
		// Both bars start at 100, the value the first ticks of the 10000 ms ProgressTimer produce
		// at millisUntilFinished / 100.
		leftProgress.setProgress (100);

		rightProgress = (ProgressBar) findViewById (R.id.p_sarr);
		rightProgress.setProgressDrawable (getResources().getDrawable (R.drawable.yn_pbd));
		rightProgress.setBackgroundColor (getResources().getColor (R.color.white));
		rightProgress.setProgress (100);

		progressTimer = new ProgressTimer (10000, 100);
		progressTimer.start();
	}

	/**
	 * The null checks cover a call made before the timers have been created.
	 */
	public void cancelTimers () {
		if (answerTimer != null) {answerTimer.cancel();}
		if (progressTimer != null) {progressTimer.cancel();}
	}

	public void returnToMenu () {
		cancelTimers();

		Intent intent = new Intent (this, Sv.class);
		// These flags clear the task, so Sv starts without this card behind it; finish() then ends
		// this instance.
		intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity (intent);
		finish();
	}

	/**
	 * Branches, checked in order. A streak other than 4 with at least one pending item relaunches
	 * Yn with request 45, id 999 (which request 45 does not read) and the streak. A streak below 4
	 * with no pending items returns and leaves the card open. Otherwise Fu opens with "bk_gx"
	 * {131, 0}. Example: a streak of 4 with pendingCount 5 fails the first two tests and opens Fu.
	 */
	public void finishSession() {
		Intent intent;
		Bundle bundle;

		if ((consecutiveCorrect != 4) & (pendingCount >= 1)) {
			cancelTimers();

			bundle = new Bundle();
			int[] array = new int[] {45, 999, consecutiveCorrect};
			bundle.putIntArray ("yk_gx", array);
			intent = new Intent (this, Yn.class);
		} else if (consecutiveCorrect < 4) {
			if (consecutiveCorrect >= 5) {returnToMenu();}
			return;
		} else {
			cancelTimers();

			bundle = new Bundle();
			int[] array = new int[] {131, 0};
			bundle.putIntArray ("bk_gx", array);
			intent = new Intent (this, Fu.class);
		}

		intent.putExtras (bundle);
		intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity (intent);
		finish();
	}

	/**
	 * Leaving by Back is scored the same way as the answer timer running out, and the activity
	 * then returns to Sv.
	 */
	@Override
	public void onBackPressed() {
		long[] array = new long[] {startTime, wordId, 321, wordStage};
		database.scheduleReview (array);
		if (wordStage == 1) {
			long[] array2 = new long[] {0, wordId};
			database.setFav(array2);
		}

		Toast mToast = Toast.makeText (getApplicationContext(), wordStage == 1 ? "Word deactivated. " : "Unanswered, demoted.", Toast.LENGTH_SHORT);
		mToast.show();
		consecutiveCorrect = 0;
		returnToMenu();
	}

	/**
	 * The launching intent must carry "yk_gx" with at least three ints, or reading data fails.
	 * Requests other than 77, 33, 45 and 14 leave wordId at 0, cardMode at 0 and the current
	 * fields at a single space.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
		setContentView (R.layout.y_yn);

		if (wasResumed == 1) {returnToMenu ();}

		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		initDatabase();

		getActionBar().setDisplayHomeAsUpEnabled(true);
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable (new ColorDrawable (Color.parseColor ("#013E60")));
		actionBar.setTitle(" Do you remember ? ");

		// This moment is passed to every scheduleReview call and to countPendingVcuA, so all of
		// this card's writes and counts refer to it.
		startTime = Calendar.getInstance().getTimeInMillis();
		loadReviewData();

		Bundle values = getIntent().getExtras();
		int[] data = values.getIntArray("yk_gx");
		requestType = data[0];
		int itemId = data[1];
		consecutiveCorrect = data[2];

		loadInterstitial();

		// Requests 77, 33 and 45 draw a random review item from level, so loadReviewData must
		// run first; request 14 loads the word given by id.
		if ((requestType == 77) || (requestType == 33) || (requestType == 45)) {
			loadBaseWord();
			wordId = reviewId;
			wordStage = reviewStage;
			cardMode = 0;
		} else if (requestType == 14) {
			wordId = itemId;
			loadWordData();
			wordStage = wordRowStage;
			cardMode = 1;
		}

		startAnswerTimer();
		setupProgressBars();
		// Must be read before showQuestion, which uses it to decide whether to update the streak
		// indicators.
		pendingCount = database.countPendingVcuA (startTime);

		showQuestion();
		setupCorrectButton();
		setupWrongButton();
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		getMenuInflater().inflate (R.menu.yn, menu);
		return true;
	}

	/**
	 * Cancels the timers so that neither onFinish can run after the activity has ended.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		database.close();
		cancelTimers();
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.ynm_sh) {
			String shareMessage = "";

			if (cardMode == 0) {
				Random rand = new Random();
				// nextInt(6) + 1 yields 1 to 6. Values 1 and 2 quote the shown word and its
				// meaning, and 3 to 6 share a store pitch, so about one share in three names the
				// word. A card mode other than 0 or 1 shares an empty string.
				int randomChoice = rand.nextInt(6) + 1;
				if (randomChoice == 1) {
					shareMessage = "I just learnt " + reviewText + " means " + reviewMeaning + " on Beginner Ilocano App! ";
				} else if (randomChoice == 2) {
					shareMessage = "I just learnt on Beginner Ilocano App that " + reviewText + " means '" + reviewMeaning + "'";
				} else if (randomChoice >= 3) {
					shareMessage = "Check out Beginner Ilocano on Google Play Store !";
				}
			} else if (cardMode == 1) {
				Random rand = new Random();
				int randomChoice = rand.nextInt(6) + 1;
				if (randomChoice == 1) {
					shareMessage = "I just learnt " + wordRowText + " means " + wordRowMeaning + " on Beginner Ilocano App! ";
				} else if (randomChoice == 2) {
					shareMessage = "I just learnt on Beginner Ilocano App that " + wordRowText + " means '" + wordRowMeaning + "'";
				} else if (randomChoice >= 3) {
					shareMessage = "Check out Beginner Ilocano on Google Play Store !";
				}
			}

			Intent shareIntent = new Intent();
			shareIntent.setAction (Intent.ACTION_SEND);
			shareIntent.putExtra (Intent.EXTRA_TEXT, shareMessage);
			shareIntent.setType ("text/plain");
			startActivity (shareIntent);
			return true;
		}

		// The menu's own item and the action bar's home arrow both leave the card through
		// returnToMenu.
		if (id == R.id.ynm_sv) {
			returnToMenu();
			return true;
		}

		if (id == android.R.id.home){
			returnToMenu();
			return true;
		}

		return super.onOptionsItemSelected(item); 
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The database is closed here and reopened in onResume, so database calls made while
		// paused would hit a closed database. The timers start again from full in onResume.
		database.close();
		cancelTimers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		database.open();
		// The first onResume comes right after onCreate, which has already started both timers, so
		// only later resumes restart them here.
		if (wasResumed == 1) {answerTimer.start(); progressTimer.start();}
		wasResumed = 1;
	}

}
