/*
 * Channel message whose senderName text is rendered with each flag token replaced by an image
 * span. toSpannable wraps senderName and finds every occurrence of the flag literal. It sets a
 * span over exactly that range, so any surrounding text is kept.
 */
package com.garvato.core.flower;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.garvato.core.channel.ChannelMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FlowerChannelMessage
  extends ChannelMessage
{
  // Each flag in the text is shown as the flower image
  public final SpannableString toSpannable(Context paramContext)
  {
    SpannableString localSpannableString = new SpannableString(this.senderName);
    Matcher localMatcher = Pattern.compile("REPLACE_IMGE_FLAG").matcher(this.senderName);
    while (localMatcher.find())
    {
      Drawable localDrawable = paramContext.getResources().getDrawable(2130838134);
      // Bounds must be set before the drawable goes into an ImageSpan, because a drawable with
      // default empty bounds draws at zero size. A fresh drawable is loaded for each match.
      localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
      localSpannableString.setSpan(new ImageSpan(localDrawable, 0), localMatcher.start(), localMatcher.end(), 33);
    }
    return localSpannableString;
  }
}
