/*
 * Keeps a newest-first list of recently visited channels in shared preferences, stored as one JSON
 * string under a single key. recordAccess and updateAccess each read the whole list through
 * getAccessList, change it in memory and write all of it back, so every update is a full
 * read-modify-write.
 */
package com.garvato.core.profile;

import android.content.SharedPreferences;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.json.JsonUtils;
import com.yy.mobile.util.prefs.SharedPrefsBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class AccessHistory extends SharedPrefsBase {

    private static AccessHistory instance;

    private AccessHistory(SharedPreferences preferences) {
        super(preferences);
    }

    /**
     * load instance
     */
    public static synchronized AccessHistory getInstance() {
        // Synchronized so that concurrent first calls build only one instance; mode 0 opens the
        // preferences file as private to the app.
        if (instance == null) {
            AppContext context = AppContext.getInstance();
            SharedPreferences prefs = context.getAppContext().getSharedPreferences("LatestAccessPref", 0);
            instance = new AccessHistory(prefs);
        }
        return instance;
    }

    public final List<AccessEntry> getAccessList() {
        // An empty stored string gives an empty list, and a decoding failure is logged and also
        // leaves the empty list.
        String string = getInstance().getString("myAccessList|0");
        List<AccessEntry> list = new ArrayList<AccessEntry>();
        if (!StringUtils.isEmpty(string)) {
            try {
                list = JsonUtils.fromJson(string, AccessEntry.class);
            } catch (Exception e) {
                Logger2.error(this, e);
            }
        }
        return list;
    }


    public final void recordAccess(ChannelInfo record) {
        // A topSid of 0 is ignored, and nothing is read or written.
        if (record.topSid != 0) {
            List<AccessEntry> accessList = getAccessList();

            AccessEntry entry = null;
            AccessEntry entry2 = new AccessEntry();
            entry2.setTopASid(record.topASid);
            entry2.setTopSid(record.topSid);
            entry2.setSubSid(record.subSid);
            entry2.setChannelLogo(record.channelLogo);
            entry2.setChannelTopName(record.channelTopName);
            entry2.setOnlineCount(record.onlineCount);

            int i = 0;
            while (i < accessList.size()) {
                AccessEntry entry3 = accessList.get(i);
                if (entry3.getTopSid() == record.topSid) {
                    entry = entry3;
                    accessList.remove(i);
                    break;
                }
                i++;
            }
            // A matched entry keeps its favorite flag and gets fresh channel data; otherwise the
            // new entry is used. Either one goes to index 0, so the list runs newest first.
            if (entry != null) {
                entry.setTopASid(record.topASid);
                entry.setSubSid(record.subSid);
                entry.setChannelLogo(record.channelLogo);
                entry.setChannelTopName(record.channelTopName);
                entry.setOnlineCount(record.onlineCount);
                accessList.add(0, entry);
            }
            else {
                accessList.add(0, entry2);
            }
            // Only one entry was added, so removing the last one caps the list at ten. Ten stored
            // plus a new channel makes eleven and the oldest goes; a revisited channel was taken
            // out first, so no removal is needed.
            if (accessList.size() > 10) {
                accessList.remove(accessList.size() - 1);
            }
            // A serialization or write failure is only logged, and the caller sees no error.
            try {
                putString("myAccessList|0", JsonUtils.toJson(accessList));
            } catch (Exception e) {
                Logger2.error(this, e);
            }
        }
    }

    public final void updateAccess(ChannelInfo record) {
        if (record.topSid != 0) {
            List<AccessEntry> accessList = getAccessList();
            // Refreshes the first matching entry in place without moving it, unlike recordAccess.
            // When nothing matches, the unchanged list is still written back.
            for (int i = 0; i < accessList.size(); i++) {
                AccessEntry entry = accessList.get(i);
                if (entry.getTopSid() != record.topSid)
                    continue;
                entry.setTopASid(record.topASid);
                entry.setTopSid(record.topSid);
                entry.setSubSid(record.subSid);
                entry.setChannelLogo(record.channelLogo);
                entry.setChannelTopName(record.channelTopName);
                entry.setOnlineCount(record.onlineCount);
                break;
            }
            try {
                putString("myAccessList|0", JsonUtils.toJson(accessList));
            } catch (Exception e) {
                Logger2.error(this, e);
            }
        }
    }

}
