package com.belvelio.essentials;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps one string per key in the record store: a store named by the key, holding one record.
 */
public class rms_counter {

    /**
     * The string stored under key, or "" when there is none.
     */
    public static String Get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, false);
            try {
                return store.getNumRecords() == 0 ? "" : new String(store.getRecord(1));
            } finally {
                store.closeRecordStore();
            }
        } catch (RecordStoreException ex) {
            return "";
        }
    }

    /**
     * Stores value under key, replacing what was there.
     */
    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            byte[] data = value.getBytes();
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }
}
