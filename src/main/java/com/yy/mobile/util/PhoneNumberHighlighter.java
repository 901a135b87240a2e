/*
 * Colors the first run of 11 digits found in the text and sets the result on the TextView. If no
 * such run is found, it sets the plain text instead.
 */
package com.yy.mobile.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 高亮显示标准的手机号码，仅支持11位长度的手机号码
 */
public final class PhoneNumberHighlighter {

    /**高亮显示标准的手机号码，仅支持11位长度的手机号码.
     * @param color 高亮显示的颜色.
     * @param text 需要高亮显示的文本.
     * @param destTextView 显示高亮显示的目标文本控件.
     */
    public static void highlightPhoneNumber(int color, String text, TextView destTextView) {
        // The pattern has no boundaries, so in a run of 12 digits only the first 11 are colored.
        Pattern pat = Pattern.compile("\\d{11}");
        Matcher mat = pat.matcher(text);
        if (mat.find()) {
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(color), mat.start(), mat.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            destTextView.setText(ss);
        } else {
            destTextView.setText(text);
        }
    }

}
