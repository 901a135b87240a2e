/*
 * Shows an anchor's profile taken from the EntUserInfo serialized in the launching intent. Rows
 * become editable only when that anchor's uid equals the logged-in user's id. onCreate fills the
 * fields the intent already carries and asks the user core for detailed UserInfo.
 * onRequestDetailUserInfo stores the reply in userInfo and fills in birthday, gender, city, ids
 * and level. Edits come back through onDateSet and onActivityResult. Birthday, gender, city and
 * nickname change userInfo and are sent whole through requestEditUser, so they are dropped until
 * the detail reply has arrived. Stage name and brief change anchorInfo and go to ProfileApi as a
 * one-entry map.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.profile.personal.BaseUserActivity;
import com.yy.mobile.ui.utils.BadgeBitmapBuilder;
import com.yy.mobile.ui.utils.DateFormatter;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerListener;
import com.yy.mobile.ui.widget.datetimepicker.RadialPickerLayout;
import com.yy.mobile.ui.widget.datetimepicker.TimePickerDialog;
import com.yy.mobile.ui.widget.datetimepicker.TimeSetListener;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.provincecity.ProvinceCityUtil;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileApi;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.Logger;
import com.garvato.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorDetailInfoActivity extends BaseUserActivity implements DatePickerListener, TimeSetListener,
        IProfileClient {

    TextView anchorNick;
    private TextView anchorName;
    private TextView anchorGender;
    private TextView anchorIntro;
    /**
     * These request codes tell onActivityResult which text field a result of code 2 belongs to.
     */
    public static final int ACT_NAME = 1;
    public static final int NICK_NAME = 2;
    public static final int ACT_BRIEF = 3;
    /**
     * Read once from the "anchorInfo" intent extra. The stage name and brief fields are
     * overwritten in place when they are edited.
     */
    EntUserInfo anchorInfo;
    /**
     * Stays null until onRequestDetailUserInfo receives a reply for anchorInfo.uid; each edit path
     * that writes to it checks for null first.
     */
    UserInfo userInfo;
    private boolean isSelf = true;
    private DatePickerDialog dpd;
    private BadgeBitmapBuilder drawer;
    Context mContext;
    private DialogManager mDialogManager;
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.act_anchor_detail_data_edit );
        mContext = this;
        drawer = new BadgeBitmapBuilder();
        mDialogManager = this.getDialogManager();
        // The intent must carry an EntUserInfo under "anchorInfo", because its fields are read on
        // the next lines without a check.
        anchorInfo = (EntUserInfo) this.getIntent().getSerializableExtra( "anchorInfo" );
        
        // Compared once here; every edit listener and hidden arrow below depends on this flag.
        if(anchorInfo.uid == CoreManager2.getAuthCore().getUserId()) isSelf = true;
        else isSelf= false;
        
        // The reply arrives asynchronously in onRequestDetailUserInfo. Until then, the birthday,
        // city and level views keep their layout defaults.
        CoreManager2.getUserCore( ).requestDetailUserInfo( anchorInfo.uid, false );

        View layoutName = findViewById( R.id.anchor_layout_name );
        anchorName = (TextView) findViewById( R.id.anchor_name );
        anchorName.setText( anchorInfo.artName );
        if ( isSelf )
        {
            layoutName.setOnClickListener( new StageNameClickListener( this ) );
        }

        else
        {

            // Without a listener and with the arrow hidden, the row is read-only for another
            // user's profile.
            findViewById( R.id.arrow_stage_name_right_img ).setVisibility( View.GONE );
        }
        View layoutNick = findViewById( R.id.anchor_layout_nick );
        anchorNick = (TextView) findViewById( R.id.anchor_nick );
        anchorNick.setText( anchorInfo.nickName );
        if ( isSelf )
        {
            layoutNick.setOnClickListener( new EditNickClickListener( this ) );
        }

        else
        {

            findViewById( R.id.arrow_nick_name_right_img ).setVisibility( View.GONE );
        }

        View layoutGender = findViewById( R.id.anchor_layout_gender );
        anchorGender = (TextView) findViewById( R.id.anchor_gender );
        // Only 1 and 0 set text here. Any other value leaves the layout default until the detail
        // reply rewrites the gender from UserInfo.
        if ( anchorInfo.gender == 1 ) anchorGender.setText( "男" );
        else if ( anchorInfo.gender == 0 ) anchorGender.setText( "女" );

        if ( isSelf )
        {
            layoutGender.setOnClickListener( new GenderClickListener( this ) );
        }

        else
        {

            findViewById( R.id.arrow_gender_right_img ).setVisibility( View.GONE );
        }
        // The dialog is created for everyone, but only the owner gets the date callback; for
        // others the whole birth row is hidden.
        dpd = new DatePickerDialog();
        if ( isSelf ) dpd.setOnDateSetListener( this );
        else
        {
            View layoutBirth = findViewById( R.id.anchor_layout_birth );
            layoutBirth.setVisibility( View.GONE );
        }
        View layoutCity = findViewById( R.id.anchor_layout_city );

        if ( isSelf )
        {
            layoutCity.setOnClickListener( new ProvinceCityClickListener( this ) );
        }

        else
        {

            findViewById( R.id.arrow_city_right_img ).setVisibility( View.GONE );
        }
        TextView anchorSign = (TextView) findViewById( R.id.anchor_signiture );
        anchorSign.setText( anchorInfo.signCh );

        View layoutBrief = findViewById( R.id.anchor_layout_brief );
        anchorIntro = (TextView) findViewById( R.id.anchor_brief );
        anchorIntro.setText( anchorInfo.artIntroduce );
        
        // Hides the brief text when it is null or empty, so an empty row shows no blank line.
        if(StringUtils.isEmpty(anchorInfo.artIntroduce)){
            anchorIntro.setVisibility(View.GONE);
        } else{
            anchorIntro.setVisibility(View.VISIBLE);
        }
        if ( isSelf )
        {
            layoutBrief.setOnClickListener( new BioEditClickListener( this ) );
        }

        else
        {

            findViewById( R.id.arrow_brief_right_img ).setVisibility( View.GONE );
        }

        // The intro row becomes clickable only when a video URL is present; otherwise it has no
        // listener.
        if(!StringUtils.isEmpty(anchorInfo.videoUrl)){
            View layoutIntro = findViewById( R.id.anchor_layout_intro );
            layoutIntro.setOnClickListener( new PlayVideoClickListener(this));
        }

        // The time picker is attached, but onTimeSet ignores its result.
        new TimePickerDialog().attach( this, findViewById( R.id.anchor_textview_time ) );
        // Set here for the first draw, and set again from the same flag when the detail reply
        // arrives.
        if(isSelf)
            findViewById( R.id.yy_layout ).setVisibility( View.VISIBLE );
        else
            findViewById( R.id.yy_layout ).setVisibility( View.GONE );
        SimpleTitleBar titleBar = (SimpleTitleBar) findViewById( R.id.common_title_bar );
        titleBar.setTitle( "主播资料" );
        titleBar.setLeftButton( R.drawable.img_title_bar_arrow_left, new FinishClickListener( this ) );
        
        //----- 主播订阅功能
        SubManager.getInstance().creatSubFragment(this);
        
        // A right-aligned horizontal container that becomes the title bar's right view.
        LinearLayout layoutButtons = new LinearLayout(this);
        layoutButtons.setOrientation(LinearLayout.HORIZONTAL);
        layoutButtons.setGravity(Gravity.RIGHT);

        // 订阅按钮
        ImageView btnSubscibe = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 7 times 4 gives a fixed 28-pixel margin, not scaled by screen density.
        lp.rightMargin = (int) (7 * 4f);
        lp.gravity = Gravity.CENTER_VERTICAL;
        btnSubscibe.setLayoutParams(lp);
        btnSubscibe.setImageResource( R.drawable.sub__default_img);

        layoutButtons.addView(btnSubscibe);

        btnSubscibe.setOnClickListener( new SubscribeToggleClickListener( this ));
        

        // 设置标题栏的图标
        titleBar.setRightView(layoutButtons);
        addDefaultTriggerView(btnSubscibe);
    }
    
    /**
     * Builds a two-item list dialog: each item has its own report callback, and the last argument
     * is the cancel label.
     */
    private void showReportDialog( final Context context )
    {
        DialogItem reportInfringementItem = new DialogItem( "政治,色情等非法内容", new DetailReportToastCallback( this, context ) );

        DialogItem reportHandMadeItem = new DialogItem( "低俗擦边", new DetailReportTipCallback( this, context ) );

        List<DialogItem> items = new ArrayList<DialogItem>();
        items.add( reportInfringementItem );
        items.add( reportHandMadeItem );

        new DialogManager( context ).showListDialog( "请选择举报类型", items, "取消" );
    }
    
    
    /**
     * Chooses the success or failure text solely from whether a network is available at the moment
     * of the call.
     */
    final String getReportTipString( Context context )
    {
        boolean isNetConnected = NetworkUtils2.isNetworkAvailable( context );

        if ( isNetConnected )
        {
            return "举报成功";
        } else
        {
            return "举报失败，请检查网络连接是否正常";
        }
    }
    
    @Override
    public void onDateSet( DatePickerDialog datePickerDialog, int year, int month, int day )
    {
        // The birthday lives in userInfo, so a date picked before the detail reply is ignored.
        if ( this.userInfo == null ) return;
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime( date );
        int curYear = calendar.get( Calendar.YEAR );
        // Calendar.MONTH is zero-based, so adding 1 lets it be compared with the month argument,
        // which this method treats as 1-based.
        int curMonth = calendar.get( Calendar.MONTH ) + 1;
        int curDay = calendar.get( Calendar.DATE );
        // a birthday in the future is rejected
        if ( year > curYear || ( ( year == curYear ) && ( month > curMonth || ( ( month == curMonth ) && ( day > curDay ) ) ) ) )
        {
            // If today is month 5 day 10 of the current year, picking month 5 day 11 lands here,
            // while day 10 itself is accepted.
            Toast.makeText( this, R.string.date_set_cant_be_future_warning, Toast.LENGTH_SHORT ).show();

        } else
        {
            // Zero-pads to two digits: 3 becomes "03" and 12 stays "12". The same rule applies to
            // the day.
            String monthText = "";
            if ( month < 10 )
            {
                monthText += "0" + month;
            } else
            {
                monthText += "" + month;
            }
            String dayText = "";
            if ( day < 10 )
            {
                dayText += "0" + day;
            } else
            {
                dayText += "" + day;
            }
            // Yields an eight-digit yyyyMMdd string; month 3 and day 5 give the year followed by
            // 0305. This is the same form that onRequestDetailUserInfo splits back apart.
            String birthStr = year + monthText + dayText;
            this.userInfo.birthday = Integer.parseInt( birthStr );
            // The whole UserInfo is sent before the label is updated; the label is not reverted if
            // the save fails.
            saveYYProfile( this.userInfo );

            TextView dateText = (TextView) findViewById( R.id.anchor_textview_date );
            dateText.setText( year + "年" + monthText + "月" + dayText + "日" );
        }
    }

    /**
     * Time selections are received but not used.
     */
    @Override
    public void onTimeSet( RadialPickerLayout view, int hourOfDay, int minute )
    {
        
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        // Branches on resultCode, so each picker screen identifies itself by the code it returns.
        // requestCode matters only in case 2.
        switch ( resultCode )
        {
        case 3:
        // gender selected
        {
            if ( this.userInfo == null ) break;
            // Falls back to 0 when the extra is missing.
            int selectGender = data.getIntExtra( "result_select_gender", 0 );
            // A value of 1 maps to the female text and Gender.Female; any other value maps to
            // male.
            int tips = selectGender == 1 ? R.string.female : R.string.male;
            anchorGender.setText( tips );
            this.userInfo.gender = selectGender == 1 ? UserInfo.Gender.Female : UserInfo.Gender.Male;
            saveYYProfile( this.userInfo );
        }
            break;
        case 1:
        // province and city selected
        {
            if ( this.userInfo == null ) break;
            // Area is forced to 156, the same value onRequestDetailUserInfo requires before it
            // shows province and city names.
            this.userInfo.area = 156;
            int pro = data.getIntExtra( "selected_province_int", 0 );
            int city = data.getIntExtra( "selected_city_int", 0 );
            this.userInfo.province = pro;
            this.userInfo.city = city;
            saveYYProfile( this.userInfo );
            String proStr = data.getStringExtra( "selected_province_str" );
            String cityStr = data.getStringExtra( "selected_city_str" );
            TextView proCity = (TextView) findViewById( R.id.anchor_province_city );
            proCity.setText( proStr + " " + cityStr );
            
        }
            break;

        case 2:
        // text input finished; the request code tells which field was edited
        {
            // The stage name and brief branches do not need userInfo, because they save through
            // ProfileApi; the nickname branch is skipped while userInfo is null.
            String resultText = data.getStringExtra( "result_input_text" );
            if ( requestCode == ACT_NAME )
            {
                TextView nameText = (TextView) findViewById( R.id.anchor_name );
                nameText.setText( resultText );
                this.anchorInfo.artName = resultText;
                // Sends only the changed key, unlike saveYYProfile, which sends the whole object.
                saveEntProfile( "anchorName", resultText );
            } else if ( requestCode == NICK_NAME && this.userInfo != null )
            {
                TextView brief = (TextView) findViewById( R.id.anchor_nick );
                brief.setText( resultText );
                this.userInfo.nickName = resultText;
                saveYYProfile( this.userInfo );
            } else if ( requestCode == ACT_BRIEF )
            {
                TextView brief = (TextView) findViewById( R.id.anchor_brief );
                brief.setText( resultText );
                this.anchorInfo.artIntroduce = resultText;
                saveEntProfile( "brief", resultText );
            }
        }

            break;

        default:
            break;
        }
    }

    @Override
    public void onRequestDetailUserInfo( long uid, UserInfo curUr, boolean fromCache, CoreError error )
    {
       
        // Replies for any other uid are ignored. Storing curUr here is what enables the birthday,
        // gender, city and nickname edits.
        if ( this.anchorInfo.uid == uid )
        {
            this.userInfo = curUr;
            // A birthday of 0 or below leaves the date text and the picker untouched.
            if ( curUr.birthday > 0 )
            {
                TextView tv = (TextView) findViewById( R.id.anchor_textview_date );
                tv.setText( DateFormatter.formatCompactDate( curUr.birthday ) );
                
                if( isSelf){
                    String tempString = String.valueOf( curUr.birthday );
                    // Splits only eight-digit values as yyyyMMdd. The month is reduced by one
                    // before setDate, so a stored 03 becomes 2.
                    if ( tempString.length() == 8 ) {
                        int tempYear = Integer.parseInt( tempString.substring( 0, 4 ) );
                        int tempMonth = Integer.parseInt( tempString.substring( 4, 6 ) ) - 1;
                        int tempDay = Integer.parseInt( tempString.substring( 6 ) );
                        dpd.setDate( tempYear, tempMonth, tempDay );
                    }
                }
            }
            TextView genderView = (TextView) findViewById( R.id.anchor_gender );
            // Male maps to the male string; any other gender value maps to the female string.
            int resId = curUr.gender == UserInfo.Gender.Male ? R.string.male : R.string.female;
            genderView.setText( resId );
            // Names are looked up only for area 156 with province at least 0 and city above 0.
            // Area 156 with other values keeps the current text, and any other area clears it.
            if ( curUr.area == 156 )
            {
                if ( curUr.province >= 0 && curUr.city > 0 )
                {
                    TextView curCity = (TextView) findViewById( R.id.anchor_province_city );

                    String pro = ProvinceCityUtil.getInstance( this ).getProvinceName( curUr.province );
                    String city = ProvinceCityUtil.getInstance( this ).getCityName( curUr.province, curUr.city );
                    curCity.setText( pro + " " + city );
                }
            } else
            {
                TextView curCity = (TextView) findViewById( R.id.anchor_province_city );
                curCity.setText( "" );
            }
           
            TextView tv = (TextView) findViewById( R.id.yy_id_tv );
            tv.setText( String.valueOf( curUr.yyId ) );
            if(isSelf){
                findViewById( R.id.yy_layout ).setVisibility( View.VISIBLE );
                TextView yyView = (TextView) findViewById( R.id.yy_name_tv );
                yyView.setText( CoreManager2.getAuthCore().getAccountName() );
            }else{
                findViewById( R.id.yy_layout ).setVisibility( View.GONE );
            }
            
            
            
            TextView levelText = (TextView) findViewById( R.id.main_copper_level_text );
            // Both the level text and the badge bitmap are derived from the same credits value.
            int level = BadgeBitmapBuilder.computeLevel( curUr.credits );

            levelText.setText( level + "级" );

            ImageView mCopperImgView = (ImageView) findViewById( R.id.personal_info_level_left_img );
            mCopperImgView.setImageBitmap( drawer.buildBitmap( curUr.credits ) );
            
            TextView mCreditsTv = (TextView) findViewById( R.id.main_copper_credits_text );
            mCreditsTv.setText( curUr.credits + "" );
        }
    }

    /**
     * Wraps one key and value in a map for ProfileApi. The outcome is only logged, in
     * onUpdateProfile.
     */
    private void saveEntProfile( String key, final String value )
    {
        Map<String, String> updatePb = new HashMap<String, String>();
        updatePb.put( key, value );
        
        CoreManager2.getCore( ProfileApi.class ).updateProfile( updatePb );
    }

    /**
     * Sends the whole UserInfo, so every field it currently holds goes out with each single edit.
     */
    private void saveYYProfile( final UserInfo curUr )
    {
        CoreManager2.getUserCore( ).requestEditUser( curUr );
    }

    @Override
    public void onRequestProfile( EntUserInfo curUr )
    {
       
    }

    @Override
    public void onUpdateProfile( int errorCode )
    {
        // Only logs the code. The UI was already updated before the save, and it is not rolled
        // back on error.
        Logger.info( "anchor onUpdateEntProfile", " result = " + errorCode );
        
    }

    @Override
    public void onQueryFansNum( int result, long fansUid, int fansNum )
    {
        
    }

    @Override
    public void onBroadcastFanNum( long fansUid, long fansNum )
    {
        
    }
    
}
