/*
 * Sends a one-shot HTTP GET to the pushed URL, joined to its query by "?". Opening the input
 * stream makes the request, and the response is then discarded. Any exception, including a
 * malformed URL or a timeout, is printed and dropped, and a connection that was opened is
 * disconnected in finally.
 */
package com.bratevik.login;

import com.bratevik.protocol.UrlPushResp;

import java.net.HttpURLConnection;
import java.net.URL;

final class ReportTask implements Runnable {
    final UrlPushResp urlPushResp;
    final MessageDispatcher data;
    ReportTask(MessageDispatcher data, UrlPushResp urlPushResp){
        this.data = data;
        this.urlPushResp =urlPushResp;
    }
    public void run (){
        HttpURLConnection urlConnection = null;
        try {

            StringBuilder sb = new StringBuilder();
            sb.append(new String(this.urlPushResp.url));
            sb.append("?");
            sb.append(new String(this.urlPushResp.query));
            URL url = new URL(sb.toString());
            urlConnection = (HttpURLConnection) url.openConnection();
            // Connecting and reading each give up after 5000 ms.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
