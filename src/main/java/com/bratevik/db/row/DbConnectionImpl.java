/*
 * Creates a DbStatementImpl on each prepare call from this connection's id and the given key id;
 * the id is 0, and this class never changes it.
 */
package com.bratevik.db.row;

import com.bratevik.db.DbConnection;
import com.bratevik.db.DbStatement;

public final class DbConnectionImpl implements DbConnection {

    private int id = 0;

    public DbConnectionImpl() {
        this.id = 0;
    }

    @Override
    public final DbStatement prepare(int keyId) {
        return new DbStatementImpl(this.id, keyId);
    }

    @Override
    public final int getId() {
        return this.id;
    }
}
