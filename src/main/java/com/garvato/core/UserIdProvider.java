/*
 * Supplies the statistics reporter with the uid held by the auth core.
 */
package com.garvato.core;

import com.yy.mobile.statistic.UidProvider;

final class UserIdProvider extends UidProvider {
	@Override
	public final long getUid() {
		return CoreManager2.getAuthCore().getUserId();
	}
}
