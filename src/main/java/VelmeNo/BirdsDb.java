/*
 * Wraps one MIDP record store that keeps progress as numeric strings; records are appended in
 * order, then read and rewritten by fixed id, and every failure is swallowed.
 */
package VelmeNo;

import javax.microedition.rms.RecordStore;

public class BirdsDb {

    // records in the order DBCheck inserts them: 1 = first run, 2 = open level, 3 = total score
    RecordStore rs;

    public BirdsDb() {
        try {
            rs = RecordStore.openRecordStore("BirdsDb", true);
        } catch (Exception e) {
        }
    }

    public int READ_db() {
        try {
            return rs.getNumRecords();
        } catch (Exception e) {
            // Returning 0 on failure makes an unopened store read as having no records.
            return 0;
        }
    }

    public void INSERT_db(String s) {
        INSERT(s);
    }

    public void INSERT_LEVEL(String s) {
        INSERT(s);
    }

    public void INSERT_Score(String s) {
        INSERT(s);
    }

    public int READ_LEVEL() {
        return READ(2);
    }

    public int READ_Score() {
        return READ(3);
    }

    public void Updat_Level(String s) {
        Updat(2, s);
    }

    public void Updat_Score(String s) {
        Updat(3, s);
    }

    void INSERT(String s) {
        try {
            // The length passed is s.length() in chars, which matches the byte count only when
            // each character encodes to one byte.
            rs.addRecord(s.getBytes(), 0, s.length());
        } catch (Exception e) {
        }
    }

    int READ(int id) {
        try {
            return Integer.parseInt(new String(rs.getRecord(id)));
        } catch (Exception e) {
            // A missing id, an unopened store or non-numeric text all read as 0.
            return 0;
        }
    }

    void Updat(int id, String s) {
        try {
            rs.setRecord(id, s.getBytes(), 0, s.length());
        } catch (Exception e) {
        }
    }
}
