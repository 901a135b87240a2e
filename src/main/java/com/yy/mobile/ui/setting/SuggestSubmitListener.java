/*
 * Submit handler for the feedback screen. Once the activity's network check passes, it reads and
 * trims the text and rejects anything shorter than five characters with a toast. Otherwise it
 * flattens line breaks to spaces, shows a progress dialog and passes the text to the settings
 * extension's sendFeedback.
 */
package com.yy.mobile.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.yy.mobile.R;
import com.garvato.core.CoreManager;
import com.garvato.core.setting.ISettingExtension;

import java.text.MessageFormat;

final class SuggestSubmitListener implements android.view.View.OnClickListener
{
	final SuggestActivity activity;

	SuggestSubmitListener(SuggestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// When checkNetToast returns false, nothing else happens.
		if (activity.checkNetToast())
		{
			EditText editText = (EditText) activity.findViewById(R.id.api_uri);
			String text = editText.getText().toString().trim();
			// Length is measured after trimming, so "  ab  " counts as 2 and is rejected. The 5
			// here and the 5 in the message must stay equal.
			if (text.length() < 5)
			{
				String msg = MessageFormat.format(activity.getString(R.string.suggest_text_few), 5);
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			} else
			{
				// Carriage returns and newlines each become one space, so "a\r\nb" is sent as "a
				// b" with two spaces.
				text = text.replace('\r', ' ');
				text = text.replace('\n', ' ');
				// The dialog manager is stored on the activity's mDialogManager field before the
				// progress dialog is shown.
				activity.mDialogManager = activity.getDialogManager();
				activity.mDialogManager.showProgressDialogCancelable(activity.getString(R.string.posting), false);
				CoreManager.getCore(ISettingExtension.class).sendFeedback(activity, text);
			}
		}
	}
}
