package com.yy.mobile.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import com.yy.mobile.util.log.Logger2;

/**
 * Responses kept on disk, one file per cache key, with the validators the server sent, so a later
 * request can ask whether the response changed. Only responses with an ETag or Last-Modified are
 * kept.
 */
final class HttpCache {

	/**
	 * Every file starts with this; a file starting with anything else reads as no entry.
	 */
	private static final int MAGIC = 0x48437631;

	private final File directory;

	HttpCache(File directory) {
		this.directory = directory;
	}

	private File fileFor(String key) {
		// two halves hashed apart make collisions between keys unlikely
		int half = key.length() / 2;
		// For example, "abcd" splits into "ab", which hashes to c21, and "cd", which hashes to
		// c61, so the name is c21c61.
		String name = Integer.toHexString(key.substring(0, half).hashCode())
				+ Integer.toHexString(key.substring(half).hashCode());
		return new File(directory, name);
	}

	/**
	 * The entry for the key, or null when there is none or it can't be read.
	 */
	synchronized CacheEntry get(String key) {
		File file = fileFor(key);
		if (!file.exists()) {
			return null;
		}
		DataInputStream in = null;
		try {
			in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			// The stored key covers two keys that share a file name: the file then reads as no
			// entry for the other key and is kept.
			if (in.readInt() != MAGIC || !key.equals(in.readUTF())) {
				return null;
			}
			CacheEntry entry = new CacheEntry();
			entry.etag = readNullable(in);
			entry.lastModified = readNullable(in);
			int count = in.readInt();
			entry.responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for (int i = 0; i < count; i++) {
				entry.responseHeaders.put(in.readUTF(), in.readUTF());
			}
			entry.data = new byte[in.readInt()];
			in.readFully(entry.data);
			return entry;
		} catch (IOException e) {
			Logger2.error(this, "read cache of %s failed", e, key);
			// A damaged or short file is deleted, so it fails only once.
			file.delete();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * Keeps the response under the key when it has a validator.
	 */
	synchronized void put(String key, NetworkResponse response) {
		String etag = response.headers.get("ETag");
		String lastModified = response.headers.get("Last-Modified");
		if (etag == null && lastModified == null) {
			return;
		}
		if (!directory.isDirectory() && !directory.mkdirs()) {
			Logger2.warn(this, "can not create cache directory %s", directory);
			return;
		}
		File file = fileFor(key);
		DataOutputStream out = null;
		try {
			out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
			// The layout is magic, key, the two nullable validators, the header count and pairs,
			// then the body length and bytes; get reads them in this order.
			out.writeInt(MAGIC);
			out.writeUTF(key);
			writeNullable(out, etag);
			writeNullable(out, lastModified);
			out.writeInt(response.headers.size());
			for (Map.Entry<String, String> e : response.headers.entrySet()) {
				out.writeUTF(e.getKey());
				out.writeUTF(e.getValue());
			}
			out.writeInt(response.data.length);
			out.write(response.data);
		} catch (IOException e) {
			Logger2.error(this, "write cache of %s failed", e, key);
			// The stream is closed before the delete and set to null, so finally does not close it
			// again. A key or header over 65535 UTF-8 bytes makes writeUTF fail and ends up here
			// too.
			close(out);
			out = null;
			file.delete();
		} finally {
			close(out);
		}
	}

	private static String readNullable(DataInputStream in) throws IOException {
		return in.readBoolean() ? in.readUTF() : null;
	}

	private static void writeNullable(DataOutputStream out, String value) throws IOException {
		// A flag comes before the string, so an empty string reads back as "" and only a false
		// flag reads back as null.
		out.writeBoolean(value != null);
		if (value != null) {
			out.writeUTF(value);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
