/*
 * Click handler on the About screen that opens UriConfig.declareUrl in whatever app handles a VIEW
 * intent for that URI.
 */
package com.yy.mobile.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garvato.core.UriConfig;

final class OpenWebsiteClickListener implements android.view.View.OnClickListener
{
	final AboutActivity activity;

	OpenWebsiteClickListener(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		Uri uri = Uri.parse(UriConfig.declareUrl);
		// The action string equals Intent.ACTION_VIEW. If no installed app can handle it,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		activity.startActivity(intent);
	}
}
