/*
 * Wraps the helper's database in game operations: one local player profile, random question
 * selection per level with a used-question flag, a row-count table of info rows, and fixed lookups
 * for prize amounts and province names. open must run before any query method, because db is only
 * assigned there. Question picking depends on q_flag: getRandomQuestionByLevel skips rows flagged
 * Y, setQuestionFlagY marks one question as used, and setQuestionFlagN returns all used questions
 * to the pool.
 */
package com.norradex.thaimillionaire;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DSThaiMillionaire {

    private SQLiteDatabase db;
    private DBSQLiteHelper dbHelper;

    /**
     * The order of these columns fixes the cursor indexes read in getProfile: 0 id, 1 name, 2
     * province.
     */
    private String[] sProfile_Records = { DBSQLiteHelper.P_ID
            , DBSQLiteHelper.P_NAME
            , DBSQLiteHelper.P_PROVINCE
    };

    public DSThaiMillionaire(Context context) {
        dbHelper = new DBSQLiteHelper(context);
    }

    /**
     * The first call creates or upgrades the database file, which runs DBSQLiteHelper's onCreate
     * or onUpgrade and so the script seed; the other methods all dereference db and need this
     * first.
     */
    public void open() throws SQLException {
        db = dbHelper.getWritableDatabase();
    }

    /**
     * db keeps its reference after the helper closes the database, so open must be called again
     * before further queries.
     */
    public void close() {
        dbHelper.close();
    }

    public boolean isHasProfileRecord() {
        // Only whether the count is above zero matters, so any single profile row makes this true.
        String selectQuery="SELECT DISTINCT p_id FROM " + DBSQLiteHelper.TABLE_PROFILE + ";";
        Cursor c = db.rawQuery(selectQuery, null);
        int count = c.getCount();
        c.close();
        if (count > 0) {
            return true;
        }
        return false;
    }

    public void addNewUserProfile(String profile_id, String profile_name,int province) {
        // Values are passed as bind arguments, so quotes in a name are stored as typed; reusing an
        // existing profile_id breaks the primary key and execSQL throws SQLException.
        db.execSQL("INSERT INTO " + DBSQLiteHelper.TABLE_PROFILE
                + " (" + DBSQLiteHelper.P_ID + ", " + DBSQLiteHelper.P_NAME + ", " + DBSQLiteHelper.P_PROVINCE +") "
                + "VALUES (?, ?, ?)", new Object[] { profile_id, profile_name, province });
    }

    public PJProfile getProfile() {
        PJProfile profile = new PJProfile();
        Cursor cursor = db.query(DBSQLiteHelper.TABLE_PROFILE, sProfile_Records,
                null, null, null, null, null);
        // The query has no ordering, so this reads whichever row comes first, the only one when a
        // single profile exists. moveToFirst's result is not checked and reading an empty cursor
        // throws, so isHasProfileRecord should be true before calling this.
        cursor.moveToFirst();
        profile.setPf_id(cursor.getString(0));
        profile.setPf_name(cursor.getString(1));
        // Province is stored as INTEGER and read back as a long.
        profile.setPf_province(cursor.getLong(2));

        cursor.close();
        return profile;

    }

    public PJQuestion getRandomQuestionByLevel(int level) {
        PJQuestion question = new PJQuestion();
        // Candidates are rows at the requested level that are unused (flag N) and shown (Y); ORDER
        // BY RANDOM() LIMIT 1 keeps one at random. For level 3 the filter reads q_level=3 AND
        // q_flag='N' AND q_show='Y'.
        String selectQuery = "SELECT * FROM " + DBSQLiteHelper.TABLE_QUESTION + " WHERE " + DBSQLiteHelper.Q_LEVEL + "=" + level + " AND " + DBSQLiteHelper.Q_FLAG + "='N' AND " + DBSQLiteHelper.Q_SHOW + "='Y' ORDER BY RANDOM() LIMIT 1";
        Cursor c = db.rawQuery(selectQuery, null);

        // When nothing matches, the PJQuestion is returned without any setter called, so callers
        // must tell that case apart from a real question.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            // Column indexes follow the CREATE TABLE order: 0 id, 1 question, 2 to 5 choices, 6
            // level, 7 show, 8 flag.
            question.setQ_id(c.getLong(0));
            question.setQ_question(c.getString(1));
            question.setQ_ch1(c.getString(2));
            question.setQ_ch2(c.getString(3));
            question.setQ_ch3(c.getString(4));
            question.setQ_ch4(c.getString(5));
            question.setQ_level(c.getLong(6));
            // Index 8 is q_flag; q_show at index 7 is not copied.
            question.setQ_flag(c.getString(8));
        }
        c.close();
        return question;
    }

    /**
     * Once flagged Y the question is skipped by getRandomQuestionByLevel until setQuestionFlagN
     * resets it.
     */
    public void setQuestionFlagY(int q_id) {
        db.execSQL("UPDATE " + DBSQLiteHelper.TABLE_QUESTION +" SET " +  DBSQLiteHelper.Q_FLAG + "='Y'" + " WHERE " +  DBSQLiteHelper.Q_ID + "=" + q_id);
    }

    public void setQuestionFlagN() {
        // Only rows currently flagged Y are rewritten; rows already N are left as they are.
        db.beginTransaction();
        db.execSQL("UPDATE " + DBSQLiteHelper.TABLE_QUESTION +" SET " +  DBSQLiteHelper.Q_FLAG + "='N'" + " WHERE " +  DBSQLiteHelper.Q_FLAG + "='Y'");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public int getInfoCount() {
        // in_id is AUTOINCREMENT and starts at 1, so in_id>0 matches every row and the result is
        // the total row count.
        String selectQuery = "select * from "+DBSQLiteHelper.TABLE_IN+" where in_id>0";
        Cursor c = db.rawQuery(selectQuery,null);
        c.moveToFirst();
        int count= c.getCount();
        c.close();
        return count;
    }
    /**
     * Each call appends one row with in_version 1 and a fresh in_id, so getInfoCount grows by one
     * per call; onUpgrade drops tb_info, so the count restarts at zero after a version upgrade.
     */
    public void setInfoCount() {
        db.execSQL("INSERT INTO " + DBSQLiteHelper.TABLE_IN + " (" + DBSQLiteHelper.IN_VERSION + ") VALUES (1);");
    }

    /**
     * Levels 1 to 10 rise by 5000 up to 50000, 11 to 14 go from 100000 to 250000 in steps of
     * 50000, 15 pays 500000 and 16 pays 1000000; any other level, such as 0 or 17, returns 0.
     */
    public int getPrize(int level) {
        if (level == 1) {
            return 5000;
        } else if (level == 2) {
            return 10000;
        } else if (level == 3) {
            return 15000;
        } else if (level == 4) {
            return 20000;
        } else if (level == 5) {
            return 25000;
        } else if (level == 6) {
            return 30000;
        } else if (level == 7) {
            return 35000;
        } else if (level == 8) {
            return 40000;
        } else if (level == 9) {
            return 45000;
        } else if (level == 10) {
            return 50000;
        } else if (level == 11) {
            return 100000;
        } else if (level == 12) {
            return 150000;
        } else if (level == 13) {
            return 200000;
        } else if (level == 14) {
            return 250000;
        } else if (level == 15) {
            return 500000;
        } else if (level == 16) {
            return 1000000;
        }
        return 0;
    }

    /**
     * Codes 1 to 77 each map to one fixed province name; any other code, including 0, the column
     * default when an insert omits the province, returns the empty string.
     */
    public String getProvinceName(int provinceCode) {
        String province = "";
        if (provinceCode == 1) {
            province = "กรุงเทพฯ";
        } else if (provinceCode == 2) {
            province = "กระบี่";
        } else if (provinceCode == 3) {
            province = "กาญจนบุรี";
        } else if (provinceCode == 4) {
            province = "กาฬสินธุ์";
        } else if (provinceCode == 5) {
            province = "กำแพงเพชร";
        } else if (provinceCode == 6) {
            province = "ขอนแก่น";
        } else if (provinceCode == 7) {
            province = "จันทบุรี";
        } else if (provinceCode == 8) {
            province = "ฉะเชิงเทรา";
        } else if (provinceCode == 9) {
            province = "ชลบุรี";
        } else if (provinceCode == 10) {
            province = "ชัยนาท";
        } else if (provinceCode == 11) {
            province = "ชัยภูมิ";
        } else if (provinceCode == 12) {
            province = "ชุมพร";
        } else if (provinceCode == 13) {
            province = "เชียงราย";
        } else if (provinceCode == 14) {
            province = "เชียงใหม่";
        } else if (provinceCode == 15) {
            province = "ตรัง";
        } else if (provinceCode == 16) {
            province = "ตราด";
        } else if (provinceCode == 17) {
            province = "ตาก";
        } else if (provinceCode == 18) {
            province = "นครนายก";
        } else if (provinceCode == 19) {
            province = "นครปฐม";
        } else if (provinceCode == 20) {
            province = "นครพนม";
        } else if (provinceCode == 21) {
            province = "นครราชสีมา";
        } else if (provinceCode == 22) {
            province = "นครศรีธรรมราช";
        } else if (provinceCode == 23) {
            province = "นครสวรรค์";
        } else if (provinceCode == 24) {
            province = "นนทบุรี";
        } else if (provinceCode == 25) {
            province = "นราธิวาส";
        } else if (provinceCode == 26) {
            province = "น่าน";
        } else if (provinceCode == 27) {
            province = "บึงกาฬ";
        } else if (provinceCode == 28) {
            province = "บุรีรัมย์";
        } else if (provinceCode == 29) {
            province = "ปทุมธานี";
        } else if (provinceCode == 30) {
            province = "ประจวบคีรีขันธ์";
        } else if (provinceCode == 31) {
            province = "ปราจีนบุรี";
        } else if (provinceCode == 32) {
            province = "ปัตตานี";
        } else if (provinceCode == 33) {
            province = "อยุธยา";
        } else if (provinceCode == 34) {
            province = "พังงา";
        } else if (provinceCode == 35) {
            province = "พัทลุง";
        } else if (provinceCode == 36) {
            province = "พิจิตร";
        } else if (provinceCode == 37) {
            province = "พิษณุโลก";
        } else if (provinceCode == 38) {
            province = "เพชรบุรี";
        } else if (provinceCode == 39) {
            province = "เพชรบูรณ์";
        } else if (provinceCode == 40) {
            province = "แพร่";
        } else if (provinceCode == 41) {
            province = "พะเยา";
        } else if (provinceCode == 42) {
            province = "ภูเก็ต";
        } else if (provinceCode == 43) {
            province = "มหาสารคาม";
        } else if (provinceCode == 44) {
            province = "มุกดาหาร";
        } else if (provinceCode == 45) {
            province = "แม่ฮ่องสอน";
        } else if (provinceCode == 46) {
            province = "ยะลา";
        } else if (provinceCode == 47) {
            province = "ยโสธร";
        } else if (provinceCode == 48) {
            province = "ร้อยเอ็ด";
        } else if (provinceCode == 49) {
            province = "ระนอง";
        } else if (provinceCode == 50) {
            province = "ระยอง";
        } else if (provinceCode == 51) {
            province = "ราชบุรี";
        } else if (provinceCode == 52) {
            province = "ลพบุรี";
        } else if (provinceCode == 53) {
            province = "ลำปาง";
        } else if (provinceCode == 54) {
            province = "ลำพูน";
        } else if (provinceCode == 55) {
            province = "เลย";
        } else if (provinceCode == 56) {
            province = "ศรีสะเกษ";
        } else if (provinceCode == 57) {
            province = "สกลนคร";
        } else if (provinceCode == 58) {
            province = "สงขลา";
        } else if (provinceCode == 59) {
            province = "สตูล";
        } else if (provinceCode == 60) {
            province = "สมุทรปราการ";
        } else if (provinceCode == 61) {
            province = "สมุทรสงคราม";
        } else if (provinceCode == 62) {
            province = "สมุทรสาคร";
        } else if (provinceCode == 63) {
            province = "สระแก้ว";
        } else if (provinceCode == 64) {
            province = "สระบุรี";
        } else if (provinceCode == 65) {
            province = "สิงห์บุรี";
        } else if (provinceCode == 66) {
            province = "สุโขทัย";
        } else if (provinceCode == 67) {
            province = "สุพรรณบุรี";
        } else if (provinceCode == 68) {
            province = "สุราษฎร์ธานี";
        } else if (provinceCode == 69) {
            province = "สุรินทร์";
        } else if (provinceCode == 70) {
            province = "หนองคาย";
        } else if (provinceCode == 71) {
            province = "หนองบัวลำภู";
        } else if (provinceCode == 72) {
            province = "อ่างทอง";
        } else if (provinceCode == 73) {
            province = "อุดรธานี";
        } else if (provinceCode == 74) {
            province = "อุทัยธานี";
        } else if (provinceCode == 75) {
            province = "อุตรดิตถ์";
        } else if (provinceCode == 76) {
            province = "อุบลราชธานี";
        } else if (provinceCode == 77) {
            province = "อำนาจเจริญ";
        }
        return province;
    }
}
