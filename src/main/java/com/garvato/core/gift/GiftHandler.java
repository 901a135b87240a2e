/*
 * Trims gift queues that have stopped changing. Message 1 opens a cycle by scheduling message 2
 * after cleanIntervalMs. Each message 2 compares the sizes of the big, own big, small, own union
 * and union queues with the sizes seen at the last tick. It drops the oldest items from any
 * non-empty queue whose size is unchanged, stores the new sizes and schedules itself again. The
 * cycle runs until reset removes both messages and clears started.
 */
package com.garvato.core.gift;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.yy.mobile.util.log.Logger2;

/**
 * 队列处理器
 * 队列在一个周期内（默认7s）没有变化时，移除旧礼物
 */
@SuppressLint("HandlerLeak")
public final class GiftHandler extends Handler {

    final GiftQueueManager queue;
    /**
     * Keeps repeated start calls from opening a second cycle; reset clears it so the next start
     * opens a fresh one.
     */
    private boolean started = false;
    private int cleanIntervalMs = 7000;//默认7s
    /**
     * Sizes seen at the previous tick; an equal current size means the queue did not change during
     * one interval.
     */
    private int lastBigCount;
    private int lastMyBigCount;
    private int lastSmallCount;
    private int lastMyUnionCount;
    private int lastUnionCount;

    public GiftHandler(GiftQueueManager queue) {
        this.queue = queue;
    }

    public final void start() {
        Logger2.verbose(this, "GiftHandler start isStarted = " + started);
        if (!started) {
            started = true;
            sendMessage(obtainMessage(1));
        }
    }

    public final void reset() {
        Logger2.verbose(this, "GiftHandler reset");
        removeMessages(1);
        removeMessages(2);
        started = false;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The first check comes one full interval after start, 7 s by default.
            sendMessageDelayed(obtainMessage(2), cleanIntervalMs);

        } else if (msg.what == 2) {
            GiftItem lastBigGiftItem;
            // A stored size of 0 skips the check, so a queue is trimmed only after two ticks at
            // the same size. Example: 3 big gifts seen at two ticks in a row lose their two
            // oldest, and 1 is stored.
            if (lastBigCount != 0 && lastBigCount == queue.bigGifts.size()) {
                lastBigGiftItem = queue.bigGifts.poll();
                Logger2.verbose("GIFT", "remove some old big gift = " + lastBigGiftItem);

                lastBigGiftItem = queue.bigGifts.poll();
                Logger2.verbose("GIFT", "remove some old big gift = " + lastBigGiftItem);
            }
            lastBigCount = queue.bigGifts.size();

            if (lastMyBigCount != 0 && lastMyBigCount == queue.myBigGifts.size()) {
                lastBigGiftItem = queue.myBigGifts.poll();
                Logger2.verbose("GIFT", "remove some my old big gift = " + lastBigGiftItem);

                lastBigGiftItem = queue.myBigGifts.poll();
                Logger2.verbose("GIFT", "remove some my old big gift = " + lastBigGiftItem);
            }
            lastMyBigCount = queue.myBigGifts.size();

            if (lastSmallCount != 0 && lastSmallCount == queue.getSmallGiftCount()) {
                Logger2.verbose("GIFT", "remove some old small gift = " + queue.pollSmallGift());
                Logger2.verbose("GIFT", "remove some old small gift = " + queue.pollSmallGift());
            }
            lastSmallCount = queue.getSmallGiftCount();

            // Union queues lose one item per unchanged tick, not two.
            if (lastMyUnionCount != 0 && lastMyUnionCount == queue.myUnionGifts.size()) {
                UnionGiftItem lastUnionGiftItem = queue.myUnionGifts.poll();
                Logger2.verbose("GIFT", "remove some old my union gift = " + lastUnionGiftItem);
            }
            lastMyUnionCount = queue.myUnionGifts.size();

            if (lastUnionCount != 0 && lastUnionCount == queue.unionGifts.size()) {
                UnionGiftItem lastUnionGiftItem = queue.unionGifts.poll();
                Logger2.verbose("GIFT", "remove some old union gift = " + lastUnionGiftItem);
            }
            lastUnionCount = queue.unionGifts.size();
            // Rescheduled on every tick, even when all queues are empty.
            sendMessageDelayed(obtainMessage(2), cleanIntervalMs);
        }
    }
}
