/*
 * Builds one Apache DefaultHttpClient the first time it is asked for and returns that same
 * instance on every later call. The client speaks HTTP/1.1 through a pooled
 * ThreadSafeClientConnManager. Its scheme registry knows plain http on port 80 and https on port
 * 443, and every timeout is ten seconds.
 */
package com.yy.mobile.http;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 自定义的HttpClient
 */
public final class HttpClientFactory {

	private static DefaultHttpClient defaultClient;

	public static DefaultHttpClient getDefaultClient() {
		// The client is built on the first call and kept in the static field, so later calls skip
		// the build and share its connection pool.
		if (defaultClient != null) { return defaultClient; }
		defaultClient = createDefaultHttpClient();
		return defaultClient;
	}

	private static DefaultHttpClient createDefaultHttpClient() {
		HttpParams basicParams = new BasicHttpParams();

		// Allows the HttpClient to handle circular redirects
		basicParams.setParameter("http.protocol.allow-circular-redirects", true);

		// 常量设置
		ConnManagerParams.setTimeout(basicParams, 10000L);
		// The pool allows 10 connections per route and 10 in total, so an eleventh concurrent
		// request waits for a free connection, for at most the 10000 ms set just above.
		ConnManagerParams.setMaxConnectionsPerRoute(basicParams, new ConnPerRouteBean(10));
		ConnManagerParams.setMaxTotalConnections(basicParams, 10);

		// Reading from the socket and opening the connection each give up after 10000 ms.
		HttpConnectionParams.setSoTimeout(basicParams, 10000);
		HttpConnectionParams.setConnectionTimeout(basicParams, 10000);
		HttpConnectionParams.setTcpNoDelay(basicParams, true);
		HttpConnectionParams.setSocketBufferSize(basicParams, 8192);
		HttpProtocolParams.setVersion(basicParams, HttpVersion.HTTP_1_1);

		SSLSocketFactory sslFactory = SSLSocketFactory.getSocketFactory();
		sslFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		// A URL whose scheme is neither http nor https has no entry in this registry.
		SchemeRegistry schemeReg = new SchemeRegistry();
		schemeReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeReg.register(new Scheme("https", sslFactory, 443));

		// threadsafe
		ClientConnectionManager connectionMgr = new ThreadSafeClientConnManager(basicParams, schemeReg);

		return new DefaultHttpClient(connectionMgr, basicParams);
	}

}
