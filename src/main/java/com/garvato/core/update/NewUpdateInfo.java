package com.garvato.core.update;

import android.os.SystemClock;

import java.util.List;
import java.util.Random;

public final class NewUpdateInfo {
    private String name;
    private List<String> cdnList;
    private int ruleId;
    private String md5;
    private String ver;
    private String updateInfo;
    private String link;
    private String note;
    private String apkUrl;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setCdnList(List<String> cdnList) {
        this.cdnList = cdnList;
    }

    public final int getRuleId() {
        return ruleId;
    }

    public final void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public final String getMd5() {
        return md5;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final String getVer() {
        return ver;
    }

    public final void setVer(String ver) {
        this.ver = ver;
    }

    public final void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getNote() {
        return note;
    }

    // Picks a random host from the CDN list, or null if the list is empty
    private String pickCdnHost() {
        // The generator is reseeded from uptime on each call. Example: with 3 hosts and a drawn
        // value of 7, the index is 7 % 3 = 1, so the second host is used.
        String result = null;
        if (cdnList != null && cdnList.size() > 0) {
            Random random = new Random(SystemClock.uptimeMillis());
            int index = Math.abs(random.nextInt());
            index = index % cdnList.size();
            result = cdnList.get(index);
        }
        return result;
    }

    public final String getUpdateUrl() {
        String cdnHost = pickCdnHost();

        String url = null;

        if (updateInfo != null && cdnHost != null) {
            url = "http://" + cdnHost + updateInfo;
        }

        return url;
    }

    public final void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public final String getApkUrl() {
        String cdnHost = pickCdnHost();

        String natapkUrl = null;

        // updateInfo is required even though only apkUrl is appended, so the result is null
        // whenever updateInfo is null, even if apkUrl is set.
        if (updateInfo != null && apkUrl != null && cdnHost != null) {
            natapkUrl = "http://" + cdnHost + apkUrl;
        }

        return natapkUrl;
    }

    public final String toString() {
        return "NewUpdateInfo{n='" + this.name + '\'' + ", cdnList=" + this.cdnList + ", ruleId=" + this.ruleId + ", md5='" + this.md5 + '\'' + ", ver='" + this.ver + '\'' + ", updateInfo='" + this.updateInfo + '\'' + ", link='" + this.link + '\'' + ", note='" + this.note + '\'' + ", apkUrl='" + this.apkUrl + '\'' + '}';
    }
}
