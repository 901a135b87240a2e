/*
 * Holds the queued statistic snapshots, grouped by stat key, until a report succeeds. A report
 * first builds JSON from the entries not yet sent and tags them with a batch object. If the POST
 * succeeds, removeData deletes the entries with that tag. If it fails, markUnsent makes them
 * eligible for the next batch. So entries leave the map only after the upload is confirmed.
 */
package com.yy.mobile.statistic;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.yy.mobile.app.AppContext;
import com.yy.mobile.util.AppVersionInfo;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StatisticManager {

	/**
	 * 单例模式
	 */
	private static StatisticManager instance = null;

	/**
	 * The singleton is created on first use, and synchronizing here ensures that only one instance
	 * is ever built.
	 */
	protected static synchronized StatisticManager getInstance() {
		if (instance == null)
			instance = new StatisticManager();
		return instance;
	}

	private StatisticManager() {
		// Only fields annotated with @Expose are serialized, nulls are written explicitly, and
		// HTML characters are left unescaped.
		this.gson.serializeNulls().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation();
		// The per-key lists are plain ArrayLists, so every method that reads or changes them is
		// synchronized on this manager.
		this.dataMap = new ConcurrentHashMap<String, List<StatisticData>>();
	}

	private final GsonBuilder gson = new GsonBuilder();
	/**
	 * This maps each stat key to its list of snapshots in the order they were added.
	 */
	private Map<String, List<StatisticData>> dataMap = null;

	/**
	 * 将未发送的统计数据按key汇总为json，并附加设备信息
	 */
	protected final synchronized String buildReportJson(Object mContext, UidProvider uidProvider) {
		String res = null;
		// A null tag or an empty map yields null, so the caller posts nothing.
		if (null == mContext || CollectionUtils.isEmpty(this.dataMap)) {
			return null;
		}

		// The entries marked in this call are remembered so that, if serializing fails, their sent
		// flag can be set back to false.
		final List<StatisticData> marked = new ArrayList<StatisticData>();
		try {
			Gson gsonBuilder = this.gson.create();
			List<StatisticData> collected = null;
			JsonObject jsonObject = new JsonObject();
			for (Map.Entry<String, List<StatisticData>> dataItem : this.dataMap.entrySet()) {
				collected = new ArrayList<StatisticData>();
				for (StatisticData data : dataItem.getValue()) {
					// For example, if key "a" holds d1 (unsent) and d2 (sent), only d1 is tagged
					// and written, giving {"a":[d1]}.
					if (!data.sent) {
						data.source = mContext;
						data.sent = true;
						marked.add(data);
						collected.add(data);
					}
				}
				if (collected.size() > 0) {
					String key = dataItem.getKey();
					JsonTreeWriter treeWriter = new JsonTreeWriter();
					gsonBuilder.toJson(collected, collected.getClass(), treeWriter);
					jsonObject.add(key, treeWriter.get());
				}
			}
			// If no key had unsent entries, the object is still empty, so no report is built.
			if (gsonBuilder.toJson(jsonObject).equals("{}")) {
				return null;
			}
			// Device and app details go at the top level, next to the per-key arrays.
			jsonObject.addProperty("app_ver", AppVersionInfo.getVersion(AppContext.getInstance().getContext()).toString());
			jsonObject.addProperty("platform", "android");
			jsonObject.addProperty("os_ver", "Android" + Build.VERSION.RELEASE);
			jsonObject.addProperty("hardware", Build.MANUFACTURER + "_" + Build.MODEL);
			jsonObject.addProperty("network", NetworkUtils2.getNetworkType(AppContext.getInstance().getContext()));
			// With no UidProvider, the report is still built; it only lacks the uid field.
			if (null != uidProvider) {
				jsonObject.addProperty("uid", uidProvider.getUid());
			} else {
				Logger2.warn(this, "statistic get json data error! can not get uid!");
			}
			res = gsonBuilder.toJson(jsonObject);
			return res;
		} catch (Exception e) {
			Logger2.error(this, e);
			// On failure the entries keep their source, but because sent is false the next build
			// tags them again.
			for (StatisticData data : marked) {
				data.sent = false;
			}
		}
		return null;
	}

	/**
	 * A snapshot whose key is null is ignored; otherwise its key's list is created if needed and
	 * the snapshot is appended.
	 */
	protected final synchronized void addData(StatisticData data) {
		if (null == data || null == data.getStatKey()) {
			return;
		}
		String key = data.getStatKey();
		if (!this.dataMap.containsKey(key)) {
			this.dataMap.put(key, new ArrayList<StatisticData>());
		}
		if (this.dataMap.get(key) == null) {
			this.dataMap.put(key, new ArrayList<StatisticData>());
		}
		this.dataMap.get(key).add(data);
	}

	protected final synchronized void removeData(Object from) {
		for (Map.Entry<String, List<StatisticData>> item : this.dataMap.entrySet()) {
			Iterator<StatisticData> dataIter = item.getValue().iterator();
			while (dataIter.hasNext()) {
				// Entries are matched by reference to the batch tag, not with equals, so only
				// entries from that exact batch are removed.
				if (dataIter.next().source == from) {
					dataIter.remove();
				}
			}
		}
	}

	/**
	 * This undoes the sent flag for one batch, so its entries go into the next buildReportJson.
	 */
	protected final synchronized void markUnsent(Object from) {
		for (Map.Entry<String, List<StatisticData>> item : this.dataMap.entrySet()) {
			for (StatisticData data : item.getValue()) {
				if (data.source == from) {
					data.sent = false;
				}
			}
		}
	}
}
