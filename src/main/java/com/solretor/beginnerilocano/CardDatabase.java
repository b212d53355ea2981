/*
 * Wraps one SQLite database, built by SQLiteAssetHelper from a database bundled in the app's
 * assets, that holds item rows in table mnt and a single settings row in table sct. Callers
 * construct the class, call open() to store a writable handle in the static database field, then
 * use the query, count and update methods, which all go through that shared handle, and finally
 * call close(). Scheduling works in rounds: scheduleReview gives one item a stage uit and due
 * times rfq and dlr, and markUnknownUpTo flags vcu 'a' items whose rfq has passed. The
 * scheduleReviewStageN methods and resetItems move items whose dlr has passed down one stage, and
 * getRandomItem draws flagged or unstarted items.
 */
package com.solretor.beginnerilocano;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class CardDatabase {

    /**
     * Static, so every instance shares the handle stored by the most recent open(); it stays null
     * until open() runs, and every query and update method reads it.
     */
    private static SQLiteDatabase database;
    private final Context context;
    /**
     * Millisecond lengths used to build due times from a millisecond timestamp; for example,
     * dayMillis * 8 = 691200000.
     */
    long dayMillis = 86400000;
    long minuteMillis = 60000;
    long hourMillis = 3600000;
    /**
     * The settings table sct is read and written only through its row with _id 1.
     */
    String idClause = "_id = 1";
    AssetHelper helper;

    /**
     * Builds the helper but opens nothing; open() has to follow before any query or update.
     */
    public CardDatabase(Context c) {
        this.context = c;
        helper = new AssetHelper(this.context);
    }

    /**
     * SQLiteAssetHelper copies the prepackaged database named by DATABASE_NAME out of the app's
     * assets on first open and then serves it like an SQLiteOpenHelper.
     */
    private static class AssetHelper extends SQLiteAssetHelper {

        private static final String DATABASE_NAME = "BdB";
        private static final int DATABASE_VERSION = 5;

        AssetHelper(Context c){
            super(c, DATABASE_NAME, null, DATABASE_VERSION);
        }
    }

    /**
     * The query is distinct and limited to one row. If no row has this _id, moveToFirst returns
     * false and the cursor has no current row, so callers check before reading. The cursor is not
     * closed here, so the caller owns it.
     */
    public Cursor getItemById(int id) {

        String[] columns = new String[]{"_id", "ph", "mea", "pro", "vl", "rfq", "dlr", "uio", "uit",
                "vcu", "dta", "fav", "otr", "ott", "odt", "nw", "len"};

        String where = "_id = " + id;

        Cursor cursor = database.query(true, "mnt", columns, where, null, null, null,
                null, "1");

        if (cursor != null) {
            cursor.moveToFirst();
        }

        return cursor;
    }

    /**
     * Returns the single settings row from sct, already moved to its first row; the caller reads
     * and closes the cursor.
     */
    public Cursor getSettings() {

        String[] columns = new String[]{"_id", "cd", "fda", "noq", "sio", "sit", "svc", "sxt",
                "noa", "sor", "nsc"};

        Cursor cursor = database.query(true, "sct", columns, idClause, null, null, null,
                null, "1");

        if (cursor != null) {
            cursor.moveToFirst();
        }

        return cursor;
    }

    /**
     * levelAndCode[0] is the level and levelAndCode[1] selects the filter: 29 keeps items with a
     * nonzero rfq at that exact level, 79 also requires fav = 7. Any other code passes a blank
     * where, which matches every row. Rows come newest uio first.
     */
    public Cursor getSortedItems(int[] levelAndCode) {
        int vl = levelAndCode[0];
        int code = levelAndCode[1];
        String where;

        String[] columns = new String[]{"_id", "ph", "mea", "pro", "vl", "rfq", "dlr", "uio", "uit",
                "vcu", "dta", "fav", "ott"};

        if (code == 29) {
            where = "rfq != 0 and vl = " + vl;
        } else if (code == 79) {
            where = "rfq != 0 and vl = " + vl + " and fav = 7";
        } else {
            where = " ";
        }

        // With no limit, every matching row comes back. The cursor is left on its first row and is
        // not closed here.
        Cursor cursor = database.query(true, "mnt", columns, where, null, null, null,
                " uio DESC ", null);

        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * levelAndCode = {level, code}. Code 51 counts started rows (dta != 0) with vl at or below the
     * level, and code 27 also drops rows whose otr is 35. For example, {3, 27} counts started rows
     * with vl <= 3 and otr != 35. Only these two codes build a query.
     */
    public long countItems(int[] levelAndCode) {
        String query = " ";
        int vl = levelAndCode[0];
        int code = levelAndCode[1];
        if (code == 51) {
            query = "SELECT COUNT(*) FROM mnt where  dta != 0 and vl <= " + vl;
        } else if (code == 27) {
            query = "SELECT COUNT(*) FROM mnt where  dta != 0 and vl <=" + vl + " and otr != 35";
        }
        return DatabaseUtils.longForQuery(database, query, null);
    }

    /**
     * Counts started rows at exactly this vl, where countItems counts vl at or below it.
     */
    public long countByLevel(long level) {
        String sql = "SELECT COUNT(*) FROM mnt where dta != 0 and vl = " + level;
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    /**
     * Returns what SQLite's julianday gives for the date of the value read under the 'unixepoch'
     * modifier, taken back as a long.
     */
    public long julianDay(long timeInMillis) {

        String sql = "SELECT julianday(date(" + timeInMillis + ", 'unixepoch'))";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    /**
     * Highest uio over all rows of mnt, started or not.
     */
    public long getMaxUio() {
        String sql = "SELECT MAX(uio) FROM mnt";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    // Sets the review schedule of one item for the given study system code and stage index
    public void scheduleReview(long[] longs) {

        // longs holds {time, _id, system code, stage index}. Unmatched codes or indexes leave rfq,
        // dlr and uit at 0 but still write dta = time.
        long time = longs[0],
                id = longs[1],
                studySystemCode = longs[2],
                stageIndex = longs[3],
                dlr = 0, rfq = 0, uit = 0;

        String where = "_id = " + id;

        // Worked example for code 321, stage 3, time T = 1,000,000: rfq = T + 600,000 = 1,600,000,
        // dlr = T + 17 * 86,400,000 = 1,469,800,000, uit = 2.
        if (studySystemCode == 321) {

            // Stage 1 zeroes time and matches no branch below, so dta, rfq, dlr and uit are all
            // written as 0, the same values resetItems writes to those columns.
            if (stageIndex == 1) time = 0;

            if (stageIndex == 2) {
                rfq = time + minuteMillis * 1;
                dlr = time + dayMillis * 8;
                uit = 1;
            } else if (stageIndex == 3) {
                rfq = time + minuteMillis * 10;
                dlr = time + dayMillis * 17;
                uit = 2;
            } else if (stageIndex == 4) {
                rfq = time + hourMillis * 1;
                dlr = time + dayMillis * 27;
                uit = 3;
            } else if (stageIndex == 5) {
                rfq = time + hourMillis * 8;
                dlr = time + dayMillis * 36;
                uit = 4;
            } else if (stageIndex == 6) {
                rfq = time + dayMillis * 1;
                dlr = time + dayMillis * 45;
                uit = 5;
            } else if (stageIndex == 7) {
                rfq = time + dayMillis * 3;
                dlr = time + dayMillis * 53;
                uit = 6;
            } else if (stageIndex == 8) {
                rfq = time + dayMillis * 8;
                dlr = time + dayMillis * 62;
                uit = 7;
            }
        } else if (studySystemCode == 789) {

            // A plain if rather than else-if: for stage 0 the chain below is still tested, but
            // none of its branches match 0, so the stage 0 values stand.
            if (stageIndex == 0) {
                rfq = time + minuteMillis * 1;
                dlr = time + dayMillis * 8;
                uit = 1;
            }

            if (stageIndex == 1) {
                rfq = time + minuteMillis * 10;
                dlr = time + dayMillis * 17;
                uit = 2;
            } else if (stageIndex == 2) {
                rfq = time + hourMillis * 1;
                dlr = time + dayMillis * 27;
                uit = 3;
            } else if (stageIndex == 3) {
                rfq = time + hourMillis * 8;
                dlr = time + dayMillis * 36;
                uit = 4;
            } else if (stageIndex == 4) {
                rfq = time + dayMillis * 1;
                dlr = time + dayMillis * 45;
                uit = 5;
            } else if (stageIndex == 5) {
                rfq = time + dayMillis * 3;
                dlr = time + dayMillis * 53;
                uit = 6;
            } else if (stageIndex == 6) {
                rfq = time + dayMillis * 8;
                dlr = time + dayMillis * 62;
                uit = 7;
            } else if (stageIndex == 7) {
                rfq = time + dayMillis * 12;
                dlr = time + dayMillis * 75;
                uit = 8;
            } else if (stageIndex == 8) {
                rfq = time + dayMillis * 12;
                dlr = time + dayMillis * 100;
                uit = 8;
            }
        }

        ContentValues values = new ContentValues();

        values.put("dta", time);
        values.put("rfq", rfq);
        values.put("dlr", dlr);
        values.put("uit", uit);

        // Only the row with this _id changes; an id that matches no row updates nothing.
        database.update("mnt", values, where, null);
    }

    /**
     * Moves every started row at uit 2 whose dlr is at or before time down to uit 1, restarting
     * its rfq and dlr from time with the values scheduleReview uses for code 321 stage 2. The new
     * dlr lies after time, so a moved row no longer meets dlr <= time. When the stage methods run
     * with one time in any order, a row moves at most one step.
     */
    public void scheduleReviewStage2(long[] longs) {

        long time = longs[0];

        ContentValues values = new ContentValues();

        values.put("dta", time);
        values.put("rfq", time + minuteMillis * 1);
        values.put("dlr", time + dayMillis * 8);
        values.put("uit", 1);

        String where = "dta != 0 and uit = 2 and dlr <= " + time;

        database.update("mnt", values, where, null);
    }

    /**
     * Same step from uit 3 down to 2, using the intervals of code 321 stage 3: rfq 10 minutes and
     * dlr 17 days past time.
     */
    public void scheduleReviewStage3(long[] longs) {

        long time = longs[0];

        ContentValues values = new ContentValues();

        values.put("dta", time);
        values.put("rfq", time + minuteMillis * 10);
        values.put("dlr", time + dayMillis * 17);
        values.put("uit", 2);

        String where = "dta != 0 and uit = 3 and dlr <= " + time;

        database.update("mnt", values, where, null);
    }

    /**
     * Same step from uit 4 down to 3, using rfq 1 hour and dlr 27 days past time.
     */
    public void scheduleReviewStage4(long[] longs) {

        long time = longs[0];

        ContentValues values = new ContentValues();

        values.put("dta", time);
        values.put("rfq", time + hourMillis * 1);
        values.put("dlr", time + dayMillis * 27);
        values.put("uit", 3);

        String where = "dta != 0 and uit = 4 and dlr <= " + time;

        database.update("mnt", values, where, null);
    }

    /**
     * Same step from uit 5 down to 4, using rfq 8 hours and dlr 36 days past time.
     */
    public void scheduleReviewStage5(long[] longs) {

        long time = longs[0];

        ContentValues values = new ContentValues();

        values.put("dta", time);
        values.put("rfq", time + hourMillis * 8);
        values.put("dlr", time + dayMillis * 36);
        values.put("uit", 4);

        String where = "dta != 0 and uit = 5 and dlr <= " + time;

        database.update("mnt", values, where, null);
    }

    /**
     * Same step from uit 6 down to 5, using rfq 1 day and dlr 45 days past time.
     */
    public void scheduleReviewStage6(long[] longs) {

        long time = longs[0];

        ContentValues values = new ContentValues();

        values.put("dta", time);
        values.put("rfq", time + dayMillis * 1);
        values.put("dlr", time + dayMillis * 45);
        values.put("uit", 5);

        String where = "dta != 0 and uit = 6 and dlr <= " + time;

        database.update("mnt", values, where, null);
    }

    /**
     * Same step from uit 7 down to 6, using rfq 3 days and dlr 53 days past time.
     */
    public void scheduleReviewStage7(long[] longs) {

        long time = longs[0];

        ContentValues values = new ContentValues();

        values.put("dta", time);
        values.put("rfq", time + dayMillis * 3);
        values.put("dlr", time + dayMillis * 53);
        values.put("uit", 6);

        String where = "dta != 0 and uit = 7 and dlr <= " + time;

        database.update("mnt", values, where, null);
    }

    /**
     * Same step from uit 8 down to 7, using rfq 8 days and dlr 62 days past time. Rows at uit 8
     * come from code 789 stages 7 and 8.
     */
    public void scheduleReviewStage8(long[] longs) {

        long time = longs[0];

        ContentValues values = new ContentValues();

        values.put("dta", time);
        values.put("rfq", time + dayMillis * 8);
        values.put("dlr", time + dayMillis * 62);
        values.put("uit", 7);

        String where = "dta != 0 and uit = 8 and dlr <= " + time;

        database.update("mnt", values, where, null);
    }

    /**
     * Counts started rows at vl 1. The countLevelUpToN methods widen the list, so countLevelUpTo3
     * counts vl 1, 2 or 3. Only listed values count, so vl 0 is left out, unlike the vl <= test in
     * countItems.
     */
    public long countLevel1() {
        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and vl = 1";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    public long countLevelUpTo2() {
        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and (vl = 1 or vl = 2)";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    public long countLevelUpTo3() {
        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and (vl = 1 or vl = 2 or vl = 3)";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    public long countLevelUpTo4() {
        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and (vl = 1 or vl = 2 or vl = 3 or vl = 4)";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    public long countLevelUpTo5() {
        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and (vl = 1 or vl = 2 or vl = 3 or vl = 4 or vl = 5)";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    public long countLevelUpTo6() {
        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and (vl = 1 or vl = 2 or vl = 3 or vl = 4 or vl = 5 or vl = 6)";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    public long countLevelUpTo7() {
        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and (vl = 1 or vl = 2 or vl = 3 or vl = 4 or vl = 5 or vl = 6 or vl = 7)";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    /**
     * fav = 7 is the same marked value that getSortedItems code 79 filters on.
     */
    public long countFavoriteByLevel(long level) {
        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and fav = 7 and vl = " + level;
        return DatabaseUtils.longForQuery(database, sql, null);
    }


    /**
     * Counts started rows whose vcu is 'a', the value setVcu("all") restores on every row.
     */
    public long countVcuA(long timeInMillis) {

        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and vcu = 'a'";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    /**
     * Nonzero only when the row with this _id has vcu 'a' and the '?' flag that markUnknownUpTo
     * writes; dta is not tested here.
     */
    public long countPendingById(long id) {
        String sql = "SELECT COUNT(*) FROM mnt where  ott = '?' and vcu = 'a' and _id =" + id;
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    /**
     * Counts the started, flagged rows that getRandomItem code 97 draws from at levels 6 to 8.
     */
    public long countPendingVcuA(long timeInMillis) {

        String sql = "SELECT COUNT(*) FROM mnt where  dta != 0 and vcu = 'a' and ott = '?'";
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    /**
     * Counts rows with dta and otr both zero and vl at or below the limit, close to the pool that
     * getRandomItem code 90 draws from.
     */
    public long countUnusedUpTo(long vl) {
        String sql = "SELECT COUNT(*) FROM mnt where  dta = '0' and otr = '0' and vl <= " + vl;
        return DatabaseUtils.longForQuery(database, sql, null);
    }

    /**
     * Last step of the downward chain. Started rows at uit 1 whose dlr is at or before longs[0]
     * return to dta = 0, which makes them candidates for getRandomItem codes 99 and 101 again, and
     * for 90 when otr is 0. fav and uio are cleared as well. Only longs[0] is read.
     */
    public void resetItems(long[] longs) {

        String where = "dta != 0 and uit = 1 and dlr <= " + longs[0];

        ContentValues values = new ContentValues();

        values.put("dta", 0);
        values.put("rfq", 0);
        values.put("dlr", 0);
        values.put("uio", 0);
        values.put("uit", 0);
        values.put("fav", 0);

        database.update("mnt", values, where, null);
    }

    /**
     * codeAndLevel = {code, level}. Code 99 picks any unstarted item, 101 an unstarted item with
     * nw = level, 90 an unstarted item with otr = 0 up to the level, and 97 a started item marked
     * '?' up to the level. Levels 6–8 drop the level filter. Other values give a blank where,
     * which matches every row.
     */
    public Cursor getRandomItem(int[] codeAndLevel) {

        int code = codeAndLevel[0];
        int level = codeAndLevel[1];

        String where;

        String[] columns = new String[]{"_id", "ph", "mea", "pro", "vl", "rfq", "dlr", "uio",
                "uit", "vcu", "dta", "fav", "otr", "ott", "odt", "nw", "len"};

        if (code == 99) {
            where = "dta = 0 ";
        } else if (code == 101) {
            where = "dta = 0 and nw = " + level;
        } else if (code == 90) {
            if (level == 1) {
                where = "vl = 1 and dta = 0 and otr = 0";
            } else if (level == 2) {
                where = "(vl = 1  or  vl = 2) and dta = 0 and otr = 0";
            } else if (level == 3) {
                where = "(vl = 1  or  vl = 2 or vl=3) and dta = 0 and otr = 0";
            } else if (level == 4) {
                where = "(vl = 1  or  vl = 2 or vl = 3 or vl = 4) and dta = 0 and otr = 0";
            } else if (level == 5) {
                where = "(vl = 1  or  vl = 2 or vl = 3 or vl = 4 or vl = 5) and dta = 0 and otr = 0";
            } else if (level == 6 || level == 7 || level == 8) {
                where = "dta = 0 and otr = 0";
            } else where = " ";
        } else if (code == 97) {
            if (level == 1) {
                where = "vl = 1 and dta != 0 and vcu = 'a' and ott = '?'";
            } else if (level == 2) {
                where = "(vl = 1  or  vl = 2) and dta != 0 and vcu = 'a' and ott = '?'";
            } else if (level == 3) {
                where = "(vl = 1  or  vl = 2 or vl=3) and dta != 0 and vcu = 'a' and ott = '?'";
            } else if (level == 4) {
                where = "(vl = 1  or  vl = 2 or vl = 3 or vl = 4) and dta != 0 and vcu = 'a' and ott = '?'";
            } else if (level == 5) {
                where = "(vl = 1  or  vl = 2 or vl = 3 or vl = 4 or vl = 5) and dta != 0 and vcu = 'a' and ott = '?'";
            } else if (level == 6 || level == 7 || level == 8) {
                where = "dta != 0 and vcu = 'a' and ott = '?'";
            } else where = " ";
        } else where = " ";

        // ORDER BY RANDOM() with a limit of 1 returns one matching row at random. If nothing
        // matches, the cursor is empty and moveToFirst returns false.
        Cursor cursor = database.query(true, "mnt", columns, where, null, null, null,
                "RANDOM()", "1");

        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * longs = {_id, dta, rfq, dlr, uio, uit}. The five values go to one row, and fav, otr, ott and
     * vcu stay unchanged.
     */
    public void updateItem(long[] longs) {

        String where = "_id = " + longs[0];

        ContentValues values = new ContentValues();

        values.put("dta", longs[1]);
        values.put("rfq", longs[2]);
        values.put("dlr", longs[3]);
        values.put("uio", longs[4]);
        values.put("uit", longs[5]);


        database.update("mnt", values, where, null);
    }

    /**
     * longs = {fav, _id}. Writing 7 marks the row for getSortedItems code 79 and
     * countFavoriteByLevel.
     */
    public void setFav(long[] longs) {

        long fav = longs[0];
        long id = longs[1];

        String where = "_id = " + id;

        ContentValues values = new ContentValues();

        values.put("fav", fav);

        database.update("mnt", values, where, null);
    }

    /**
     * Writes a single space to ott, which takes the row out of the '?' set built by
     * markUnknownUpTo.
     */
    public void clearOttById(long id) {

        String where = " _id = " + id;

        ContentValues values = new ContentValues();

        values.put("ott", " ");

        database.update("mnt", values, where, null);
    }

    /**
     * Sets ott to '?' on every vcu 'a' row whose rfq is nonzero and at or before the given time.
     * Rows with rfq 0 are skipped, and repeated calls rewrite the same flag.
     */
    public void markUnknownUpTo(long currentTimeInMillis) {
        String where = " rfq <= " + currentTimeInMillis + " and rfq != 0 and vcu = 'a' ";
        ContentValues values = new ContentValues();
        values.put("ott", "?");
        database.update("mnt", values, where, null);
    }

    /**
     * longs = {otr, _id}. An id of 79 acts as a switch: row 79 is not touched, and instead otr is
     * set to 0 on every row.
     */
    public void setOtr(long[] longs) {

        long otr = longs[0];
        long id = longs[1];

        String where = "_id = " + String.valueOf(id);

        ContentValues values = new ContentValues();

        values.put("otr", otr);

        ContentValues unmarkValues = new ContentValues();

        unmarkValues.put("otr", 0);

        if (id == 79) {
            database.update("mnt", unmarkValues, null, null);
        } else {
            database.update("mnt", values, where, null);
        }
    }

    /**
     * strings = {vcu value, _id as text}. "all" resets every row to 'a', the value the count and
     * random-pick queries look for. Any other id has to parse as an int, or Integer.parseInt
     * throws NumberFormatException before the update runs.
     */
    public void setVcu(String[] strings) {
        String vcuKey = strings[0];
        String id = strings[1];

        ContentValues vcuValues = new ContentValues();
        vcuValues.put("vcu", vcuKey);

        ContentValues resetVcuValues = new ContentValues();
        resetVcuValues.put("vcu", "a");

        if (id.equals("all")) {
            database.update("mnt", resetVcuValues, null, null);
        } else {
            String where = "_id = " + Integer.parseInt(id);
            database.update("mnt", vcuValues, where, null);
        }
    }

    /**
     * Each settings setter updates one column of the sct row with _id 1 and returns nothing.
     */
    public void setNoa(int noa) {
        ContentValues values = new ContentValues();
        values.put("noa", noa);
        database.update("sct", values, idClause, null);
    }

    public void setSit(int sit) {
        ContentValues values = new ContentValues();
        values.put("sit", sit);
        database.update("sct", values, idClause, null);
    }

    public void setFda(long fda) {
        ContentValues values = new ContentValues();
        values.put("fda", fda);
        database.update("sct", values, idClause, null);
    }

    /**
     * Only "ze" and "za" write: "ze" stores 0 and "za" stores the fixed value below. Any other
     * keycode leaves nsc as it was. The codes differ, so at most one branch runs.
     */
    public void setNscCode(String keycode) {

        if (keycode.equals("ze")) {
            ContentValues zeValues = new ContentValues();
            zeValues.put("nsc", 0);
            database.update("sct", zeValues, idClause, null);
        }

        if (keycode.equals("za")) {
            ContentValues zaValues = new ContentValues();
            zaValues.put("nsc", 37819173);
            database.update("sct", zaValues, idClause, null);
        }
    }

    public void setCd(long cd) {
        ContentValues values = new ContentValues();
        values.put("cd", cd);
        database.update("sct", values, idClause, null);
    }

    public void setSio(int sio) {

        ContentValues values = new ContentValues();

        values.put("sio", sio);

        database.update("sct", values, idClause, null);
    }

    /**
     * Stores a writable handle in the shared static field and returns this, so a call can chain
     * new CardDatabase(c).open().
     */
    public CardDatabase open() {
        database = helper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the database through the helper; calling open() again reopens it before further use.
     */
    public void close() {
        helper.close();
    }
}
