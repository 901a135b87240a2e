/*
 * Receives the favorite list after saveFavorListAsync has saved it or cleared it.
 */
package com.garvato.core.channel.favor;

import com.garvato.core.profile.AccessEntry;

import java.util.List;

public interface FavorListListener {
    void onResult(List<AccessEntry> accessEntryList);
}
