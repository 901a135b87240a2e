/*
 * Collects incoming gift events into separate FIFO lists and hands them to the gift screens. Each
 * add method builds an item, grades it with computeGrade, and routes it by grade and by whether
 * the sender is the signed-in user; own gifts are served first. Adding a big or small gift starts
 * GiftHandler, which later trims queues that stopped changing, while the poll methods take items
 * under this object's lock. It also runs the free-gift countdown on the main thread and keeps the
 * free gift list built from server data. The constructor fills the static message ids and grade
 * tables that the static getters read.
 */
package com.garvato.core.gift;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.R;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 礼物队列管理器
 */
@SuppressLint("UseSparseArrays")
public final class GiftQueueManager extends BaseCore {

    // =========================================
    // 消息定义
    //

    public static int msgGiftMain = 0;

    /**
     * These ids stay 0 until a constructor assigns them, so reads before the first manager is
     * built see 0.
     */
    static int msgGiftBatch = 0;
    static int msgGiftSync = 0;

    public static int msgGiftNotify = 0;

    public static int msgGiftRecord = 0;

    public static int msgGiftRank = 0;

    public static int msgGiftPush = 0;

    public static int msgGiftAck = 0;

    public static int msgGiftExtra = 0;

    protected static Map<Integer, Integer> typeCounts = new HashMap<Integer, Integer>();

    protected static Map<Integer, Integer> typeCountsCache = new HashMap<Integer, Integer>();

    /**
     * Grade tables for grades 0 to 6, filled by the constructor; grade 0 maps to 0 in both icon
     * tables.
     */
    protected static final Map<Integer, Integer> gradeIconsSmall = new HashMap<Integer, Integer>();

    protected static final Map<Integer, Integer> gradeIconsLarge = new HashMap<Integer, Integer>();

    protected static final Map<Integer, Integer> gradeColors = new HashMap<Integer, Integer>();

    /**
     * Resolves a color resource through the application context into a packed ARGB int.
     */
    private static Integer getColorValue(final int colorRes) {
        return AppContext.getInstance().getContext().getResources().getColor(colorRes);
    }

    public static int getSmallGradeIcon(int grade) {
        // Grades below 0 or above 6 both fall back to 0. The lookup unboxes the stored Integer, so
        // calling this before any manager is constructed throws NullPointerException; the other
        // two getters behave the same way.
        grade = grade < 0 ? 0 : grade;
        grade = grade > 6 ? 0 : grade;
        return gradeIconsSmall.get(grade);
    }

    public static int getLargeGradeIcon(int grade) {
        grade = grade < 0 ? 0 : grade;
        grade = grade > 6 ? 0 : grade;
        return gradeIconsLarge.get(grade);
    }

    public static int getGradeColor(int grade) {
        grade = grade < 0 ? 0 : grade;
        grade = grade > 6 ? 0 : grade;
        return gradeColors.get(grade);
    }

    /**
     * Adds a quantity band to the type's configured value grade and subtracts 3, with a floor of
     * 0. Fewer than 10 gives 0 outright. The bands are 10 to 29 as 1, 30 to 65 as 2, 66 to 187 as
     * 3, 188 to 519 as 4, 520 to 1313 as 5, and 1314 or more as 6. Example: value grade 2 and num
     * 66 give 3 + 2 - 3 = 2, while value grade 1 and num 20 give a negative sum, so 0. There is no
     * upper cap, and the grade getters treat anything above 6 as 0.
     */
    private static int computeGrade(int type, int num) {
        int valueGrade = GiftConfigParser.getInstance().getGiftGrade(type);
        Logger2.debug("TEST", "gift grade: %d", valueGrade);
        int numGrade = 1;
        if (num < 10) {
            numGrade = -1;

        } else if (10 <= num && num < 30) {
            numGrade = 1;

        } else if (30 <= num && num < 66) {
            numGrade = 2;

        } else if (66 <= num && num < 188) {
            numGrade = 3;

        } else if (188 <= num && num < 520) {
            numGrade = 4;

        } else if (520 <= num && num < 1314) {
            numGrade = 5;

        } else if (1314 <= num) {
            numGrade = 6;

        }

        if (numGrade == -1 || numGrade + valueGrade - 3 < 0) {
            valueGrade = 0;
        } else valueGrade = numGrade + valueGrade - 3;

        return valueGrade;
    }

    // 小队列失效时长使用handler控制，handler失效时长是7S
    protected LinkedList<GiftItem> bigGifts = new LinkedList<GiftItem>();
    /**
     * Big gifts from the signed-in user; pollBigGift drains this list before bigGifts.
     */
    protected LinkedList<GiftItem> myBigGifts = new LinkedList<GiftItem>();
    /**
     * Grade-0 gifts, filled only while smallQueueEnabled; the user's own gifts are added at the
     * front.
     */
    protected LinkedList<GiftItem> smallGifts = new LinkedList<GiftItem>();
    /**
     * Union gifts from the signed-in user, served before unionGifts.
     */
    protected LinkedList<UnionGiftItem> myUnionGifts = new LinkedList<UnionGiftItem>();
    protected LinkedList<UnionGiftItem> unionGifts = new LinkedList<UnionGiftItem>();
    /**
     * Messages from addSmallGift, queued as given with no grading or filtering.
     */
    protected LinkedList<SmallGiftItem> giftMessages = new LinkedList<SmallGiftItem>();

    /**
     * 是否使用小队列
     */
    protected boolean smallQueueEnabled = false;

    /**
     * 免费礼物列表
     */
    protected List<GiftFreePropsItem> freeGifts = new ArrayList<GiftFreePropsItem>();

    /**
     * startFreeGiftCountdown overwrites this with getFreeGiftMax, and FreeGiftCountdown lowers it
     * once per tick.
     */
    protected int freeGiftCountdown = 300; // unit s

    /**
     * 队列处理器
     */
    protected GiftHandler giftHandler;

    /**
     * Handler need this object
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    // =========================================
    // 构造器

    protected Runnable countdownTask = new FreeGiftCountdown(this);

    /**
     * Assigns the message ids and refills the three static grade tables on each construction, then
     * creates the GiftHandler bound to this manager.
     */
    GiftQueueManager() {
        msgGiftMain = 1156;
        msgGiftBatch = 1155;
        msgGiftSync = 1163;

        msgGiftNotify = 1158;
        msgGiftRecord = 1160;
        msgGiftRank = 1159;
        msgGiftPush = 1161;
        msgGiftAck = 1162;

        msgGiftExtra = 5060;

        gradeIconsSmall.put(0, 0);
        gradeIconsSmall.put(1, R.drawable.gift_small_grade_1);
        gradeIconsSmall.put(2, R.drawable.gift_small_grade_2);
        gradeIconsSmall.put(3, R.drawable.gift_small_grade_3);
        gradeIconsSmall.put(4, R.drawable.gift_small_grade_4);
        gradeIconsSmall.put(5, R.drawable.gift_small_grade_5);
        gradeIconsSmall.put(6, R.drawable.gift_small_grade_6);

        gradeIconsLarge.put(0, 0);
        gradeIconsLarge.put(1, R.drawable.gift_large_grade_1);
        gradeIconsLarge.put(2, R.drawable.gift_large_grade_2);
        gradeIconsLarge.put(3, R.drawable.gift_large_grade_3);
        gradeIconsLarge.put(4, R.drawable.gift_large_grade_4);
        gradeIconsLarge.put(5, R.drawable.gift_large_grade_5);
        gradeIconsLarge.put(6, R.drawable.gift_large_grade_6);

        gradeColors.put(0, getColorValue(R.color.gift_grade_color_0));
        gradeColors.put(1, getColorValue(R.color.gift_grade_color_1));
        gradeColors.put(2, getColorValue(R.color.gift_grade_color_2));
        gradeColors.put(3, getColorValue(R.color.gift_grade_color_3));
        gradeColors.put(4, getColorValue(R.color.gift_grade_color_4));
        gradeColors.put(5, getColorValue(R.color.gift_grade_color_5));
        gradeColors.put(6, getColorValue(R.color.gift_grade_color_6));

        giftHandler = new GiftHandler(GiftQueueManager.this);
    }

    // =========================================
    // 队列调度

    /**
     * 开始免费礼物倒计时
     */
    public final void startFreeGiftCountdown() {
        // reset also stops GiftHandler and empties the big, small and own union queues and the
        // free gift list, so starting the countdown clears them too.
        reset();
        freeGiftCountdown = getFreeGiftMax();
        // Removing first leaves a single countdown chain, and posting without delay runs the first
        // tick at once. Example: with a max of 300, clients see 299 right away, then one lower
        // each second, ending at 0 on the 300th tick.
        mainHandler.removeCallbacks(countdownTask);
        mainHandler.post(countdownTask);
    }

    /**
     * 新建一个礼物消息item并放入队列中
     */
    public final void addSmallGift(String name, int uid, int toUid, int num, int type, int grade) {
        SmallGiftItem giftMessage = new SmallGiftItem();
        giftMessage.name = name;
        giftMessage.uid = uid;
        giftMessage.toUid = toUid;
        giftMessage.num = num;
        giftMessage.type = type;
        giftMessage.grade = grade;
        // Messages are queued without starting GiftHandler, so they stay until polled.
        enqueueGiftMessage(giftMessage);
    }

    /**
     * 将一个联体礼物item放入联体礼物队列中
     */
    public final void addUnionGift(int giftId, int uid, int toUid, String name, String toName) {
        UnionGiftItem unionGiftItem = new UnionGiftItem();
        unionGiftItem.unionId = giftId;
        unionGiftItem.fromId = uid;
        unionGiftItem.toId = toUid;
        unionGiftItem.fromName = name;
        unionGiftItem.toName = toName;
        // Compares the sender id with the signed-in user's id to pick the own queue.
        if (unionGiftItem.fromId == CoreManager2.getAuthCore().getUserId()) {
            enqueueMyUnionGift(unionGiftItem);
        } else
            enqueueUnionGift(unionGiftItem);
    }

    /**
     * 将一个礼物item放入小礼物队列中
     */
    public final void addSmallGiftFromUser(long fromUid, String fromName, long toUid, String toName, int num, int type, String giftName) {
        int grade = computeGrade(type, num);
        // Only grade-0 gifts reach the small queue, and only while it is enabled; anything else is
        // dropped here. Example: num 5 always grades 0, so it is queued when the queue is enabled.
        if (grade == 0 && smallQueueEnabled) {
            GiftItem giftItem = new GiftItem();
            giftItem.fromUid = fromUid;
            giftItem.fromName = fromName;
            giftItem.toUid = toUid;
            giftItem.toName = toName;
            giftItem.num = num;
            giftItem.type = type;
            giftItem.giftName = giftName;
            giftItem.grade = grade;
            if (giftItem.fromUid == CoreManager2.getAuthCore().getUserId())
                enqueueSmallGiftFirst(giftItem);//自己送出的礼物，先行显示
            else
                enqueueSmallGift(giftItem);
            Logger2.verbose("GIFT", "putSmallGiftInQueue, size: %d, item: %s", smallGifts.size(), giftItem);
            // start does nothing while the handler is already running.
            giftHandler.start();
        }
    }

    /**
     * 将一个礼物item放入大礼物队列中
     */
    public final void addBigGift(int fromUid, String fromName, int toUid, String toName, int num, int type, String giftName, int combo) {
        GiftItem giftItem = new GiftItem();
        giftItem.fromUid = fromUid;
        giftItem.fromName = fromName;
        giftItem.toUid = toUid;
        giftItem.toName = toName;
        giftItem.num = num;
        giftItem.type = type;
        giftItem.giftName = giftName;
        giftItem.grade = computeGrade(giftItem.type, giftItem.num);
        giftItem.combo = combo;
        // A grade-0 gift is dropped here, the reverse of the small queue's rule.
        if (giftItem.grade > 0) {
            if (giftItem.fromUid == CoreManager2.getAuthCore().getUserId()) {
                enqueueMyBigGift(giftItem);
            } else
                enqueueBigGift(giftItem);
            Logger2.verbose("GIFT", "putBigGiftInQueue, size: %d, item: %s", bigGifts.size(), giftItem);
            giftHandler.start();
        }
    }

    /**
     * 重设队列
     */
    public final void reset() {
        Logger2.verbose(this, "reset");
        // Stopping the handler first cancels pending trim ticks before the lists are emptied;
        // unionGifts and giftMessages are not touched.
        giftHandler.reset();
        bigGifts.clear();
        myBigGifts.clear();
        smallGifts.clear();
        freeGifts.clear();
        myUnionGifts.clear();
    }

    /**
     * 是否使用小队列
     */
    public final void setSmallQueueEnabled(boolean smallQueueEnabled) {
        this.smallQueueEnabled = smallQueueEnabled;
        // Disabling also drops any small gifts already queued; enabling leaves the list as it is.
        if (!smallQueueEnabled) {
            clearSmallGifts();
        }
    }

    /**
     * These helpers and the poll and count methods all lock on the manager, so adds and removals
     * on the lists exclude each other.
     */
    private synchronized void clearSmallGifts() {
        smallGifts.clear();
    }

    private synchronized void enqueueBigGift(GiftItem item) {
        bigGifts.add(item);
    }

    private synchronized void enqueueMyBigGift(GiftItem item) {
        myBigGifts.add(item);
    }

    private synchronized void enqueueGiftMessage(SmallGiftItem item) {
        giftMessages.add(item);
    }

    private synchronized void enqueueUnionGift(UnionGiftItem item) {
        unionGifts.add(item);
    }

    private synchronized void enqueueMyUnionGift(UnionGiftItem item) {
        myUnionGifts.add(item);
    }

    public final synchronized SmallGiftItem pollGiftMessage() {
        return giftMessages.poll();
    }

    /**
     * Takes own union gifts first and others only when the own list is empty; returns null when
     * both are empty.
     */
    public final synchronized UnionGiftItem pollUnionGift() {
        UnionGiftItem unionGiftItem = myUnionGifts.poll();
        if (unionGiftItem == null) {
            unionGiftItem = unionGifts.poll();
        }
        return unionGiftItem;
    }

    /**
     * Same order as pollUnionGift, own big gifts first; returns null when both lists are empty.
     */
    public final synchronized GiftItem pollBigGift() {
        GiftItem item = myBigGifts.poll();
        if (item == null) {
            item = bigGifts.poll();
        }
        return item;
    }

    /**
     * 将一个礼物item放入小礼物队列
     */
    private synchronized void enqueueSmallGift(GiftItem item) {
        smallGifts.add(item);
    }

    /**
     * addFirst puts the newest own gift ahead of all waiting ones, so own gifts A then B come out
     * as B, A.
     */
    private synchronized void enqueueSmallGiftFirst(GiftItem item) {
        smallGifts.addFirst(item);
    }

    /**
     * Returns null when the list is empty; GiftHandler also calls this to drop stale items.
     */
    public final synchronized GiftItem pollSmallGift() {
        return smallGifts.poll();
    }

    public final synchronized int getSmallGiftCount() {
        return smallGifts.size();
    }

    /**
     * Read without locking; returns the same value as getFreeGiftWaitTime.
     */
    public final int getFreeGiftCountdown() {
        return freeGiftCountdown;
    }

    // The names the gift screens take the queues by.

    /**
     * The next big gift, the sender's own first.
     */
    public final GiftItem getCurrentGift() {
        return pollBigGift();
    }

    /**
     * The next small gift, taken when no big gift waits.
     */
    public final GiftItem getNextGift() {
        return pollSmallGift();
    }

    public final SmallGiftItem getSmallGift() {
        return pollGiftMessage();
    }

    public final UnionGiftItem getUnionGift() {
        return pollUnionGift();
    }

    /**
     * Seconds left before a free gift may be sent; 0 once the countdown has run out.
     */
    public final int getFreeGiftWaitTime() {
        return freeGiftCountdown;
    }

    /**
     * 30 seconds in debuggable builds, 300 otherwise.
     */
    public static int getFreeGiftMax() {
        return AppContext.getInstance().isDebuggable() ? 30 : 300;
    }

    /**
     * Returns the field itself, which setFreeGifts and reset clear in place.
     */
    public final List<GiftFreePropsItem> getFreeGifts() {
        return freeGifts;
    }

    public final void setFreeGifts(Map<String, String> giftMap) {
        // Rebuilds the list from type-to-count string pairs. Both strings must parse as ints, or
        // NumberFormatException escapes and leaves the list partly rebuilt. Types with no
        // configured free gift are skipped. Example: key 12 with value 3 adds the configured item
        // for type 12 with num set to 3.
        freeGifts.clear();
        for (Map.Entry<String, String> giftEntity : giftMap.entrySet()) {
            int type = Integer.parseInt(giftEntity.getKey());
            int num = Integer.parseInt(giftEntity.getValue());
            Logger2.info(this, "zhangsan, get free gift: TYPE:" + type + ", NUM:" + num);

            GiftFreePropsItem freeGift = GiftConfigParser.getInstance().getFreeGift(type);
            if (freeGift != null) {
                // The count is written onto the object the config parser returns.
                freeGift.num = num;
                freeGifts.add(freeGift);
            }
        }

        Logger2.debug(this, "zhangsan, setFreeGift: " + freeGifts.toString());
    }

    public final int getFreeGiftCount() {
        // Sums num across the list, so an empty list gives 0 and items with 3 and 5 give 8.
        int count = 0;
        for (int i = 0; i < freeGifts.size(); ++i) {
            count = count + freeGifts.get(i).num;
        }

        Logger2.debug(this, "zhangsan, getFreeGiftCount count = " + count);
        return count;
    }
}
