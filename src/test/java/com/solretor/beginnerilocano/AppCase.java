/*
 * Base class for the Robolectric screen tests. Before each test it opens the app's CardDatabase as
 * db. Its static helpers open the database file named BdB by path for every single statement or
 * one-number query, then close it, so seeding and assertions go straight to stored rows and
 * settings. Tests seed rows with sql or addStarted, start a screen with an int-array extra through
 * start, and advance the main looper with idle. They then inspect the next started intent, a
 * TextView's text or the drawable resource behind an ImageView.
 */
package com.solretor.beginnerilocano;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the shipped database, plain SQL on its file, and screen starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /**
     * Milliseconds in one day; tests add it to or take it from millisecond columns such as dta,
     * rfq and dlr.
     */
    static final long DAY = 86400000L;

    CardDatabase db;

    @Before
    public void openShippedDatabase() {
        // Runs before every test, so db is ready for the julianDay, scheduleReview, getRandomItem
        // and countUnusedUpTo calls that subclasses make.
        db = new CardDatabase(app()).open();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens its own read-write connection, runs the statement with args bound to the ?
     * placeholders in order, and closes it, so no connection stays open between statements.
     */
    static void sql(String sql, Object... args) {
        SQLiteDatabase file = file();
        file.execSQL(sql, args);
        file.close();
    }

    static long num(String sql, Object... args) {
        // longForQuery only takes string bind values, so every arg is turned into text first; a
        // null arg becomes the text "null".
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        SQLiteDatabase file = file();
        // Returns the first column of the first row as a long; a query that yields no row throws
        // instead of returning 0.
        long n = DatabaseUtils.longForQuery(file, sql, values);
        file.close();
        return n;
    }

    /** An expression over the columns of phrase row id. */
    static long item(String expression, int id) {
        // expression is pasted into the SQL text and only id is bound, so callers can combine
        // columns, e.g. item("dta + rfq + dlr + uit", 1) sums four columns of row 1.
        return num("SELECT " + expression + " FROM mnt WHERE _id = ?", id);
    }

    /** The same, for the row of the phrase shown as ph. */
    static long phrase(String expression, String ph) {
        return num("SELECT " + expression + " FROM mnt WHERE ph = ?", ph);
    }

    /** An expression over the settings row. */
    static long setting(String expression) {
        // There is no WHERE clause, so the value comes from the first row the query returns from
        // sct.
        return num("SELECT " + expression + " FROM sct");
    }

    private static SQLiteDatabase file() {
        return SQLiteDatabase.openDatabase(app().getDatabasePath("BdB").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /** Adds count level-vl phrases, started at dta with their review at rfq. */
    static void addStarted(int count, int vl, long dta, long rfq) {
        // The recursive CTE yields x from 1 up to count, and each x inserts ph "w" || x and mea
        // "m" || x, e.g. count 3 inserts w1, w2 and w3. With count 0 the anchor row x = 1 is still
        // inserted, because the WHERE only stops further recursion.
        sql("WITH RECURSIVE n(x) AS (SELECT ? UNION ALL SELECT x + 1 FROM n WHERE x < ?) "
                + "INSERT INTO mnt (ph, mea, vl, dta, rfq) SELECT ? || x, ? || x, ?, ?, ? FROM n",
                1, count, "w", "m", vl, dta, rfq);
    }

    long today() {
        // julianDay is given seconds, not milliseconds; OpTest compares the result with the fda
        // and cd settings.
        return db.julianDay(System.currentTimeMillis() / 1000);
    }

    /**
     * All values go under the one key as a single int array, and there is no extra when key is
     * null; setup() then takes the activity through create, start and resume before it is
     * returned.
     */
    static <T extends Activity> T start(Class<T> screen, String key, int... values) {
        Intent intent = new Intent(app(), screen);
        if (key != null) {
            intent.putExtra(key, values);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Moves the main looper's clock forward by millis and runs everything posted in that span;
     * this is how tests wait out the screens' timed steps.
     */
    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Takes the next started intent off the shadow's queue, so a second call returns the one after
     * it, or null when none is left.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int image(View view) {
        // Compares by the resource id that the ImageView's drawable was created from, so tests can
        // check it against R.drawable values.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
