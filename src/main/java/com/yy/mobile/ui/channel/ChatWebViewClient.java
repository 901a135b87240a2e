/*
 * Web client for the chat fragment's page, built on the file-chooser client. Its JS result and
 * title callbacks have empty bodies. On each page start it runs the parent handling and then sets
 * the fragment's isChangeSize flag.
 */
package com.yy.mobile.ui.channel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.yy.mobile.ui.sharpgirls.FileChooserChromeClient;

final class ChatWebViewClient extends FileChooserChromeClient {
	
	final ChatFragment fragment;
	ChatWebViewClient(ChatFragment aFragment, Activity activity) {
		super(activity);
		fragment = aFragment;
	}
	
    @Override
    protected final void onJsResult(Object o) {
    	
    }

    @Override
    public final void onTitleChanged(WebView view, String title) {

    }
    
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		fragment.isChangeSize = true;
    }
    
}
