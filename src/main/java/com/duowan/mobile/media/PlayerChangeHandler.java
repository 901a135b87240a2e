/*
 * Keeps the service's shared player-id list in step with the media SDK's player start and stop
 * callbacks and, after each change, sends the whole list to the client at that index. Both
 * callbacks do nothing once the service has been destroyed. Starting a player that is already
 * listed leaves the list unchanged, so adding the same id twice keeps one entry. A stop for an id
 * that is not in the list still sends the list.
 */
package com.duowan.mobile.media;

import com.duowan.mobile.utils.DebugLog;

class PlayerChangeHandler implements MediaSDK.IOnPlayerChange
{
    final YYMediaService service;
    PlayerChangeHandler(YYMediaService service)
    {
        this.service = service;
    }

    @Override
    public void onStart(int index, int playerId)
    {
        if(!service.mIsDestoryed) {
            try {
                if(service.mMicList.contains(playerId)) {
                    DebugLog.debug(this, "Wired, player %d already in the list", playerId);
                } else {
                    DebugLog.debug(this, "Add player %d", playerId);
                    service.mMicList.add(playerId);
                }
                service.sendSpeakerList(index);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onStop(int index, int playerId)
    {
        if (!service.mIsDestoryed) {
            try {
                // A stop with player id 0 empties the whole list instead of removing one entry,
                // and an empty array is then sent.
                if(playerId == 0) {
                    DebugLog.debug(this, "Clear all player");
                    service.mMicList.clear();
                } else if(service.mMicList.contains(playerId)) {
                    DebugLog.debug(this, "Remove player %d", playerId);

                    // Boxed so that List.remove(Object) is used instead of remove(int index)
                    service.mMicList.remove(Integer.valueOf(playerId));
                } else {
                    DebugLog.debug(this, "Wired, player %d is not in the list", playerId);
                }

                service.sendSpeakerList(index);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
