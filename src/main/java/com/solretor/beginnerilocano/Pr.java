/*
 * Shows a screen with a banner ad and a check button, and sends the user to Sv from the button,
 * the back key, the up arrow or the bpm_sv menu item, each through openSvScreen. A share item
 * sends a plain-text message. The CardDatabase is opened in onCreate, closed in onPause, reopened
 * in onResume and closed again in onDestroy. The banner is paused, resumed and destroyed alongside
 * it.
 */
package com.solretor.beginnerilocano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;


public class Pr extends Activity {

    CardDatabase db;
    String spacerText = " ";
    int limit = 38;
    int index = 0;
    int total = 0;
    private String tag="za";
    int position = 0;
    String dateFormat = "dd MMMM yyyy";
    long lastTime = 0;
    String separator = " ";
    long startTime = 0;
    long endTime = 0;
    int resumed = 0;
    int shareMode=0;
    int score = 0;
    int count = 0;
    int phase = 0;
    long elapsed = 0;
    String label = " ";
    long stamp = 0;
    String text = " ";
    int step = 0;
    int variant = 0;
    int tally = 0;
    int offset = 0;
    int flag = 0;
    int level = 0;
    long timeout = 0;
    String ilocanoWord = " ";
    int wordIndex = 0;
    String englishMeaning = " ";
    int rating = 0;
    String ilocanoPhrase = " ";
    String englishPhrase = " ";
    int mode = 0;
    long lastOpened = 0;
    long lastUpdated = 0;
    int visits = 0;
    int attempts = 0;
    String message = " ";
    long delay = 0;
    int retries = 0;
    int maxRetries = 0;
    int code = 0;

    /**
     * Runs from onCreate, so db is set before onPause, onResume and onDestroy call methods on it.
     */
    private void initHelper(){
        db = new CardDatabase(this);
        db.open();
    }

    // Set by loadBannerAd, so the lifecycle calls reach the banner.
    private AdView bannerAd;

    /**
     * Builds a default AdRequest for the pr_adv view; it has to run after setContentView so that
     * the view can be found.
     */
    private void loadBannerAd(){

        bannerAd = (AdView) findViewById(R.id.pr_adv);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        bannerAd.loadAd(adRequest);

    }

    public void setupNextButton(){

        final ImageButton button = (ImageButton)findViewById(R.id.lwr_but);
        button.setImageResource(R.drawable.ic_check_white_48dp);

        // The tap opens Sv first, so the switch to the black icon happens on an activity that has
        // already called finish.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openSvScreen();
                button.setImageResource(R.drawable.ic_check_black_48dp);

            }
        });

    }

    public void openSvScreen(){

        Intent intent = new Intent(this,Sv.class);
        // NEW_TASK together with CLEAR_TASK empties the current task so Sv starts as its new root,
        // and finish also ends this instance, so back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    /**
     * Back leads to Sv instead of popping this screen off the stack.
     */
    @Override
    public void onBackPressed(){

        openSvScreen();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y_pr);

        if(resumed == 1){

            openSvScreen();

        }

        // Starts the Mobile Ads SDK before loadBannerAd requests a banner.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        initHelper();
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        loadBannerAd();
        setupNextButton();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        getMenuInflater().inflate(R.menu.bp, menu);
        return true;

    }

    @Override
    protected void onDestroy(){

        super.onDestroy();
        db.close();

        if (bannerAd!= null) {
            bannerAd.destroy();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        int id = item.getItemId();

        // The message is filled in only when shareMode is 0; any other value sends an empty
        // string.
        if(id==R.id.bpm_sh){

            String str = "";
            if (shareMode==0) {

                str = "Check out Beginner Ilocano on Google Play Store !";

            }
            // Plain-text ACTION_SEND lets the system offer any app that accepts text.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, str);
            share.setType("text/plain");
            startActivity(share);
            return true;

        }else if(id ==R.id.bpm_sv){

            openSvScreen();
            return true;

        }else if(id == android.R.id.home){
            openSvScreen();
            return true;
        }

        // Ids other than the three handled here get the default handling.
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause(){

        super.onPause();

        if(bannerAd != null){

            bannerAd.pause();

        }

        // The database is closed on every pause and reopened in onResume, so db is only open
        // while this screen is in the foreground.
        db.close();

    }

    @Override
    protected void onResume(){

        super.onResume();
        db.open();

        if(bannerAd != null){

            bannerAd.resume();

        }

        // Marks this instance as having reached the foreground at least once.
        resumed = 1;

    }

}
