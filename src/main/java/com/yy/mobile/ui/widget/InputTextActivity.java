/*
 * A screen for entering text, configured through intent extras for title, single-line mode,
 * maximum length, line count and initial text. onCreate reads the extras with defaults, and sets
 * up the title bar with a finish button and a toggle button. It then attaches the submit listener
 * and applies the settings to the input field.
 */
package com.yy.mobile.ui.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.garvato.core.utils.StringUtils;

public class InputTextActivity extends BaseActivity
{
  public static final int RESULT_CODE = 2;
  public static final String RESULT_INPUT_TEXT = "result_input_text";
  /**
   * These are the keys used by callers. onCreate reads the same strings as literals, so a changed
   * key must also be changed there.
   */
  public static final String KEY_SET_TITLE = "key_set_title";
  public static final String KEY_SET_SINGLE_LINE = "key_set_single_line";
  public static final String KEY_SET_MAX_TEXT_NUM = "key_set_max_text_num";
  public static final String KEY_SET_LINES = "key_set_lines";
  public static final String KEY_SET_TEXT = "key_set_text";
  private DialogManager mDialogManager;

  EditText mEtInputText;
  private View.OnClickListener mOnClickListener = new InputTextSubmitListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903221);
    String title = getString(2131034611);
    // The defaults apply when there is no intent or an extra is absent: not single-line, 20
    // characters, 100 lines and empty text.
    boolean singleLine = false;
    int maxTextNum = 20;
    int lines = 100;
    String text = "";
    Intent intent = getIntent();
    if (intent != null)
    {
      String titleExtra = intent.getStringExtra("key_set_title");
      // A null title extra keeps the title from the string resource.
      if (titleExtra != null)
        title = titleExtra;
      singleLine = intent.getBooleanExtra("key_set_single_line", false);
      maxTextNum = intent.getIntExtra("key_set_max_text_num", 20);
      lines = intent.getIntExtra("key_set_lines", 100);
      if (!StringUtils.isEmpty(intent.getStringExtra("key_set_text")))
        text = intent.getStringExtra("key_set_text");
    }
    SubManager.getInstance().creatSubFragment(this);
    SimpleTitleBar titleBar = (SimpleTitleBar)findViewById(R.id.mTitleBar);
    titleBar.setTitle(title);
    titleBar.setLeftButton(2130838060, new FinishClickListener(this));
    titleBar.setRightButton(2130837966, new InputTextToggleListener(this));
    findViewById(R.id.btn_input_text_submit).setOnClickListener(this.mOnClickListener);
    this.mEtInputText = ((EditText)findViewById(R.id.et_input_text));
    // The length filter also cuts the initial text set below, so a 30-character text with the
    // default limit keeps only 20.
    this.mEtInputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxTextNum) });
    this.mEtInputText.setLines(lines);
    // This is called after setLines, so when true, single-line mode overrides the line count.
    this.mEtInputText.setSingleLine(singleLine);
    this.mEtInputText.setText(text);
    // Places the cursor after the initial text.
    this.mEtInputText.setSelection(this.mEtInputText.length());
    getWindow().setSoftInputMode(16);
  }
}
