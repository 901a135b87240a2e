/*
 * Holds one process-wide copy of the logged-in user's id, cookie and token, read from a single
 * table row. getInstance creates the instance on first call, loadFromDatabase fills the fields
 * under the instance's lock, and the getters return what the last load stored, or 0 and null
 * before any load.
 */
package com.bratevik.login;

import com.bratevik.db.DbManager;
import com.bratevik.db.DbRecord;
import com.bratevik.db.ProtoTable;

public final class LoginInfoCache {
    private static LoginInfoCache instance  = null;

    /**
     * The table and column indexes are enum ordinals, so they follow the declaration order in
     * ProtoTable.
     */
    private static final int loginTableId = ProtoTable.TABLE_ID.E_TBL_LOGINUINFO.ordinal();
    private int  uid = 0;
    private byte [] cookie = null;
    private String token = null;

    private  int state = -1;

    private LoginInfoCache() {

    }

    public static LoginInfoCache getInstance() {
        if (instance  == null) {
            instance = new LoginInfoCache();
        }

        return instance;
    }

    public void loadFromDatabase() {
        synchronized(this) {
            DbRecord rec = DbManager.getInstance().acquireConnection().prepare(loginTableId).fetch();

            this.uid = rec.getInt(ProtoTable.LOGINUINFO.dwUid.ordinal());
            this.cookie = rec.getBytes(ProtoTable.LOGINUINFO.blobCookie.ordinal());
            this.token = rec.getString(ProtoTable.LOGINUINFO.strToken.ordinal());
        }
    }

    public int getUid() {
        return this.uid;
    }

    public byte[] getCookie() {
        return this.cookie;
    }
}
