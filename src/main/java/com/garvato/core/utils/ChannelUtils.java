/*
 * Turns channel property records, each a SparseBytes read by numeric key into strings, into
 * ChannelInfo state held by CoreManager2's channel core. updateChannelInfos builds new ChannelInfo
 * objects and hangs each under its parent in the channel core's list, applyChannelList sorts a
 * list by order, getCurrentSubChannelInfo copies the matching tree entry's fields onto the current
 * channel, and updateSubChannelInfos patches the current channel in place. These methods read or
 * mutate the same current ChannelInfo and channel list, so a parent must already be in that list
 * before updateChannelInfos runs, or its children are dropped.
 */
package com.garvato.core.utils;

import android.text.TextUtils;

import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.bratevik.protocol.SparseBytes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ChannelUtils {

    /**
     * 添加子频道
     */
    public static void updateChannelInfos(SparseBytes[] subchannelsData_Propset) {
        // Reads each record's fields as strings, skips records that are not nested below a
        // subchannel, and appends the rest to the subChannelList of the list entry whose subSid
        // equals their parent; nothing is merged, so passing the same data twice adds each child
        // twice.
        ChannelInfo ci;
        String subsidStr;
        String channelname;
        String logo;
        String style;
        String haspasswd;
        String parentsid;
        String templateid;

        String sid;

        String order;

        for (SparseBytes item : subchannelsData_Propset) {
            // new String(byte[]) decodes with the platform default charset, and every later test
            // compares these decoded strings.
            subsidStr = new String(item.getValue(257));
            channelname = new String(item.getValue(256));
            logo = new String(item.getValue(292));
            style = new String(item.getValue(275));
            haspasswd = new String(item.getValue(274));
            parentsid = new String(item.getValue(262));
            templateid = new String(item.getValue(8196));
            order = new String(item.getValue(290));

            sid = subsidStr;
            // Skips a record with an empty sid, a parent of "0", or a parent equal to the current
            // top sid, so with topSid 100 both parent 0 and parent 100 are skipped and only deeper
            // channels get attached.
            if (sid.equals("") || parentsid.equals("0") || parentsid.equals(String.valueOf(CoreManager2.getChannelCore().getCurrentChannelInfo().topSid))) {
                continue;
            }

            ci = new ChannelInfo();
            ci.topASid = CoreManager2.getChannelCore().getCurrentChannelInfo().topASid;
            ci.topSid = CoreManager2.getChannelCore().getCurrentChannelInfo().topSid;
            ci.channelName = channelname;
            // parseLong and parseInt throw NumberFormatException on an empty or non-numeric value,
            // which leaves the method and skips all remaining records.
            ci.subSid = Long.parseLong(sid);
            ci.parentSid = Long.parseLong(parentsid);
            ci.order = Integer.parseInt(order);

            // Only the exact template id string 16777217 gives Ent_Type; every other value,
            // including empty, gives Base_Type.
            if (templateid.equals("16777217")) {
                ci.channelType = ChannelInfo.ChannelType.Ent_Type;
            } else {
                ci.channelType = ChannelInfo.ChannelType.Base_Type;
            }


            // Any value other than "0", even an empty string, marks the channel as password
            // protected.
            if (haspasswd.equals("0")) {
                ci.hasPassWord = false;
            } else {
                ci.hasPassWord = true;
            }

            // The style string is compared untrimmed, so "0" is Free_Mode, "1" is ADMIN_Mode, and
            // anything else, including " 1" or empty, becomes MicQueue_Mode.
            if (style.equals("0")) {
                ci.channelMode = ChannelInfo.ChannelMode.Free_Mode;
            } else if (style.equals("1")) {
                ci.channelMode = ChannelInfo.ChannelMode.ADMIN_Mode;
            } else {
                ci.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
            }

            // When the record's own sid is the current top sid, its name and logo are also copied
            // onto the shared current ChannelInfo and the new entry is flagged as root.
            if (ci.subSid == CoreManager2.getChannelCore().getCurrentChannelInfo().topSid) {
                CoreManager2.getChannelCore().getCurrentChannelInfo().channelTopName = channelname;
                CoreManager2.getChannelCore().getCurrentChannelInfo().channelLogo = logo;
                ci.channelTopName = channelname;
                ci.channelLogo = logo;
                ci.isRootChannel = true;
            }

            // Only top-level entries of the list are searched, and the loop stops at the first
            // entry whose subSid matches the parent, creating its subChannelList on first use; if
            // nothing matches, the new ChannelInfo is not stored anywhere.
            Iterator<ChannelInfo> iterator = CoreManager2.getChannelCore().getChannelInfoList().iterator();
            ChannelInfo testci;
            while (iterator.hasNext()) {
                testci = iterator.next();
                if (testci.subSid == ci.parentSid) {
                    if (testci.subChannelList == null) {
                        testci.subChannelList = new ArrayList<ChannelInfo>();
                    }
                    testci.subChannelList.add(ci);
                    break;
                }
            }
        }
    }

    /**
     * 对频道进行排序
     */
    public static void applyChannelList(List<ChannelInfo> channelList) {
        // Sorts in place, so orders [1, 5, 3] become [5, 3, 1]; Collections.sort is stable, so
        // entries with equal order keep their input sequence.
        Collections.sort(channelList, new ChannelOrderComparator());
    }

    /*
         * 当前登录频道的ChannelInfo与频道树同步，并返回
         * 若找不到该ChannelInfo，返回null
    */
    public static ChannelInfo getCurrentSubChannelInfo() {
        // Checks each top-level entry, then its direct children, against the current channel's
        // subSid; the first match wins, deeper levels are not searched, and the result is the
        // shared current ChannelInfo with name, type, password flag and mode copied in, not the
        // tree entry.
        for (ChannelInfo ci : CoreManager2.getChannelCore().getChannelInfoList()) {
            if (ci.subSid == CoreManager2.getChannelCore().getCurrentChannelInfo().subSid) {
                CoreManager2.getChannelCore().getCurrentChannelInfo().channelName = ci.channelName;
                CoreManager2.getChannelCore().getCurrentChannelInfo().channelType = ci.channelType;
                CoreManager2.getChannelCore().getCurrentChannelInfo().hasPassWord = ci.hasPassWord;
                CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode = ci.channelMode;

                return CoreManager2.getChannelCore().getCurrentChannelInfo();
            }
            if (ci.subChannelList != null) {
                for (ChannelInfo cIn : ci.subChannelList) {
                    if (cIn.subSid == CoreManager2.getChannelCore().getCurrentChannelInfo().subSid) {
                        CoreManager2.getChannelCore().getCurrentChannelInfo().channelName = cIn.channelName;
                        CoreManager2.getChannelCore().getCurrentChannelInfo().channelType = cIn.channelType;
                        CoreManager2.getChannelCore().getCurrentChannelInfo().hasPassWord = cIn.hasPassWord;
                        CoreManager2.getChannelCore().getCurrentChannelInfo().channelMode = cIn.channelMode;
                        return CoreManager2.getChannelCore().getCurrentChannelInfo();
                    }
                }
            }
        }

        return null;
    }

    /**
     * 更新频道属性
     */
    public static void updateSubChannelInfos(SparseBytes[] subchannelsData_Int) {
        // Patches the shared current ChannelInfo from each record: a record with parent "0"
        // updates the top name and logo, and a record whose sid matches the current subSid updates
        // the current channel's own fields; records about other channels change nothing.
        String sid;
        String channelname;
        String logo;
        String style;
        String haspasswd;
        String parentsid;
        String templateid;
        String order;

        String waitingTime;
        String maxLength;
        String forbidGuestSendUrl;
        String forbidMemberSendUrl;
        String needBindMobileNo;


        String forbidGuestVoice;
        String guestLimit;
        // Unlike updateChannelInfos, an empty field here keeps the previous value instead of
        // overwriting it.
        for (SparseBytes item : subchannelsData_Int) {
            sid = new String(item.getValue(257));
            channelname = new String(item.getValue(256));
            logo = new String(item.getValue(292));
            style = new String(item.getValue(275));
            haspasswd = new String(item.getValue(274));
            parentsid = new String(item.getValue(262));
            templateid = new String(item.getValue(8196));
            order = new String(item.getValue(290));

            waitingTime = new String(item.getValue(294));
            maxLength = new String(item.getValue(295));
            needBindMobileNo = new String(item.getValue(323));
            forbidGuestSendUrl = new String(item.getValue(308));
            forbidMemberSendUrl = new String(item.getValue(318));
            // 禁止游客说话房间
            forbidGuestVoice = new String(item.getValue(306));

            guestLimit = new String(item.getValue(297));
            // Logs every raw field before any filtering, so records that change nothing still
            // appear in the log.
            Logger2.info("hjinw",
                    " parseChannelInfo  sid = " + sid + " name = " + channelname + " pid = " + parentsid + " logo = " + logo + " style = " + style + " haspasswd = " + haspasswd + " templateid = " + templateid + " order = " + order +
                            " waitingTime = " + waitingTime + " maxLength = " + maxLength + " bindMobile = " + needBindMobileNo + " forbidGuestUrl = " + forbidGuestSendUrl + " forbidMemberUrl = " + forbidMemberSendUrl + "; forbidGuestVoice = " + forbidGuestVoice + "; guestLimit = " + guestLimit);
            Logger2.info("hjinw", " topASid = " + CoreManager2.getChannelCore().getCurrentChannelInfo().topASid + " topsid = " + CoreManager2.getChannelCore().getCurrentChannelInfo().topSid + " subsid = " + CoreManager2.getChannelCore().getCurrentChannelInfo().subSid);

            ChannelInfo currentChanInfo = CoreManager2.getChannelCore().getCurrentChannelInfo();

            if (!sid.equals("")) {
                // A parent of "0" sends name and logo to channelTopName and channelLogo whatever
                // the sid is, without comparing it to topSid.
                if (parentsid.equals("0")) {

                    currentChanInfo.channelTopName = TextUtils.isEmpty(channelname) ? currentChanInfo.channelTopName : channelname;
                    currentChanInfo.channelLogo = TextUtils.isEmpty(logo) ? currentChanInfo.channelLogo : logo;
                }
            }

            if (!TextUtils.isEmpty(sid)) {
                // Matches by string form, so subSid 42 matches "42" but not "042" or " 42".
                if (sid.equals(String.valueOf(CoreManager2.getChannelCore().getCurrentChannelInfo().subSid))) {
                    channelname = TextUtils.isEmpty(channelname) ? currentChanInfo.channelName : channelname;
                    currentChanInfo.channelName = channelname;
                    // A non-empty but non-numeric parent or order throws NumberFormatException,
                    // abandoning this and all later records.
                    currentChanInfo.parentSid = TextUtils.isEmpty(parentsid) ? currentChanInfo.parentSid : Long.parseLong(parentsid);
                    currentChanInfo.order = TextUtils.isEmpty(order) ? currentChanInfo.order : Integer.parseInt(order);
                    if (!TextUtils.isEmpty(templateid)) {
                        if (templateid.equals("16777217")) {
                            currentChanInfo.channelType = ChannelInfo.ChannelType.Ent_Type;
                        } else {
                            currentChanInfo.channelType = ChannelInfo.ChannelType.Base_Type;
                        }
                    }
                    if (!TextUtils.isEmpty(haspasswd)) {
                        if (haspasswd.equals("0")) {
                            currentChanInfo.hasPassWord = false;
                        } else {
                            currentChanInfo.hasPassWord = true;
                        }
                    }
                    if (!TextUtils.isEmpty(style)) {
                        // Here style is trimmed, so " 1" maps to ADMIN_Mode, while
                        // updateChannelInfos maps the same value to MicQueue_Mode.
                        if (style.trim().equals("0")) {
                            currentChanInfo.channelMode = ChannelInfo.ChannelMode.Free_Mode;
                        } else if (style.trim().equals("1")) {
                            currentChanInfo.channelMode = ChannelInfo.ChannelMode.ADMIN_Mode;
                        } else {
                            currentChanInfo.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
                        }
                    }

                    if (!TextUtils.isEmpty(guestLimit)) {
                        // Only the exact string "1" counts as true; "0", "2" or "true" all clear
                        // the flag.
                        currentChanInfo.isGuestLimited = "1".equals(guestLimit);
                    }

                    // Tests the flag after this record's update, which may be the value left by an
                    // earlier record when guestLimit is empty; while it is false, waiting time,
                    // length and the send and voice restrictions keep whatever they held.
                    if (currentChanInfo.isGuestLimited) {
                        currentChanInfo.guestWaitingTime = TextUtils.isEmpty(waitingTime) ? currentChanInfo.guestWaitingTime : Integer.parseInt(waitingTime);
                        currentChanInfo.guestMaxLength = TextUtils.isEmpty(maxLength) ? currentChanInfo.guestMaxLength : Integer.parseInt(maxLength);
                        if (!TextUtils.isEmpty(needBindMobileNo)) {
                            currentChanInfo.needBindMobile = "1".equals(needBindMobileNo);
                        }
                        if (!TextUtils.isEmpty(forbidGuestSendUrl)) {
                            currentChanInfo.forbidGuestSendUrl = "1".equals(forbidGuestSendUrl);
                        }

                        if (!TextUtils.isEmpty(forbidMemberSendUrl)) {
                            currentChanInfo.forbidMemberSendUrl = "1".equals(forbidMemberSendUrl);
                        }

                        if (!TextUtils.isEmpty(forbidGuestVoice)) {
                            currentChanInfo.forbidGuestVoice = "1".equals(forbidGuestVoice);
                        }
                    }
                }
            }
            // Logs the current channel after every record, even if no field was applied.
            Logger2.info("hjinw ", "parseChannelInfo " + currentChanInfo.toString());
        }
    }
}
