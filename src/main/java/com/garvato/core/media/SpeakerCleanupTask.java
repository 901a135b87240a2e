/*
 * Periodic job that drops long-silent speakers from the MediaCoreImpl speaker queue.
 * scheduleCleanup posts it on the core's handler, and each run reposts it five seconds later. A
 * run takes quiet entries at least a minute old off quietSpeakers and removedSpeakers, and off
 * micSpeakers too if the stored entry is still silent. It refills freed slots from removedSpeakers
 * and notifies clients. When quietSpeakers is empty, it calls cancelCleanup, which removes the
 * repost and ends the loop.
 */
package com.garvato.core.media;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.channel.MicSpeaker;

import java.util.Iterator;
import java.util.LinkedList;

final class SpeakerCleanupTask implements Runnable {
    final MediaCoreImpl owner;

    SpeakerCleanupTask(MediaCoreImpl core) {
        owner = core;
    }

    @Override
    public final void run() {

        // Reposting first keeps the loop going, and if quietSpeakers is empty, cancelCleanup below
        // removes this very repost. Example: silent at 0 s gives runs at 1 s, 6 s, and so on up to
        // 61 s; the 61 s run is the first where the age reaches 60 s.
        owner.handler.postDelayed(this, 5 * 1000);


        if (owner.quietSpeakers != null && owner.quietSpeakers.size() > 0) {

            if (owner.quietSpeakers != null) {
                long time = 1 * 60 * 1000;
                LinkedList<MicSpeaker> speakers = new LinkedList<>();
                Iterator<MicSpeaker> iterator = owner.quietSpeakers.iterator();
                while (iterator.hasNext()) {
                    MicSpeaker speaker = iterator.next();

                    // Age is counted from the quiet entry's update time; the limit is one minute.
                    if (System.currentTimeMillis() - speaker.getUpdateTime() >= time) {
                        if (owner.quietSpeakers.contains(speaker)) {
                            // Aged entries are collected and removed after the loop, because
                            // removing from quietSpeakers while iterating it would throw
                            // ConcurrentModificationException.
                            speakers.add(speaker);
                        }
                        if (owner.micSpeakers != null) {
                            if (owner.micSpeakers.contains(speaker)) {
                                MicSpeaker sp = owner.micSpeakers.get(owner.micSpeakers.indexOf(speaker));
                                // The queued entry is removed only if it is still silent. A
                                // speaker who spoke again keeps its slot, though its quiet entry
                                // is still dropped.
                                if (!sp.isSpeaking()) {
                                    owner.micSpeakers.remove(speaker);
                                    owner.notifyClients(IMediaClient.class, "onQueneMicSpeakerList", owner.micSpeakers);
                                    Logger2.info("asmith", " onQueneMicSpeakerList = " + owner.micSpeakers.size());
                                }
                            }
                        }
                        if (owner.removedSpeakers.size() > 0 && owner.removedSpeakers.contains(speaker)) {
                            owner.removedSpeakers.remove(speaker);
                        }
                        if (owner.micSpeakers != null) {
                            // Each aged entry can refill at most one free slot, with the parked
                            // speaker getRecentlySpeaker picks.
                            if (owner.micSpeakers.size() < MediaCoreImpl.MAX_MIC_SPEAKER) {
                                if (owner.removedSpeakers.size() > 0) {
                                    MicSpeaker recentlySpeaker;
                                    recentlySpeaker = MicSpeaker.getRecentlySpeaker(owner.removedSpeakers);
                                    if (recentlySpeaker != null) {
                                        owner.micSpeakers.add(recentlySpeaker);
                                        owner.removedSpeakers.remove(recentlySpeaker);
                                        owner.notifyClients(IMediaClient.class, "onQueneMicSpeakerList", owner.micSpeakers);
                                        Logger2.info("asmith", " recentlySpeaker = " + recentlySpeaker.getUid() + recentlySpeaker.getStatus());
                                    }
                                    Logger2.info("asmith", " onQueneMicSpeakerList -> mRemoveSpeakerLinkedList.size() = " + owner.removedSpeakers.size());
                                }
                            }
                        }
                    }
                }
                if (speakers.size() > 0) {
                    owner.quietSpeakers.removeAll(speakers);
                    speakers.clear();
                }
                // Clients get the list on every run that had quiet entries, even when nothing
                // changed.
                owner.notifyClients(IMediaClient.class, "onQueneMicSpeakerList", owner.micSpeakers);
                Logger2.info("asmith", " onQueneMicSpeakerList -> mMicInSpeakerLinkedList.size() = " + owner.micSpeakers.size());
            }

        } else {
            owner.cancelCleanup();
        }
    }
}
