/*
 * Displays a user's profile, the logged-in user's when there is one, and lets the user edit
 * nickname, gender, birthday and location. onCreate binds the views, resolves the user id and
 * requests detailed user info; onRequestDetailUserInfo stores the returned UserInfo and fills the
 * views, including a level and a badge derived from credits. Nickname, gender and location edits
 * come back through onActivityResult, and the birthday through onDateSet. Each writes into the
 * held UserInfo and sends the whole object with requestEditUser, whose result onRequestEditUser
 * only logs.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.utils.BadgeBitmapBuilder;
import com.yy.mobile.ui.utils.DateFormatter;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerDialog;
import com.yy.mobile.ui.widget.datetimepicker.DatePickerListener;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.provincecity.ProvinceCityUtil;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileApi;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class ProfileActivity extends BaseUserActivity implements DatePickerListener, IProfileClient {

    TextView nickView;
    /**
     * Shared between the load callback and the edits; the loaded object replaces it, and every
     * edit changes it before it is saved whole.
     */
    UserInfo userInfo;
    private TextView imIdView;
    private TextView accountView;
    private TextView yyLvView;
    private TextView totalScoreView;

    private DatePickerDialog datePickerDialog;

    private TextView sexView, birthdayView, areaView;
    private TextView introduceView, artNameView, signChView;
    private TextView authorLvView, entLvView, lvUpTime;
    private ProgressBar authorProgress, entLvProgress;
    private ImageView yyLvImage;
    private DialogManager mDialogManager;

    private BadgeBitmapBuilder drawer;

    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        mDialogManager = getDialogManager();
        // Placeholder until onRequestDetailUserInfo replaces it.
        userInfo = new UserInfo();
        initTitleBar();
        // The views and the date picker have to exist before getProfileInfo, because the response
        // callback writes into them and calls datePickerDialog.setDate.
        initItems1();
        initItems2();
        initItems3();
        drawer = new BadgeBitmapBuilder();
        //获得对方参数
        userId = getIntent().getLongExtra("uid", -1);
        if (isLogined()) {
            userId = getLoginUserId();
        }
        // Offline, only a toast is shown; the request is still sent.
        if (!isNetworkAvailable())
            checkNetToast();
        getProfileInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: the returning screen's result code says which
        // field it edited. Each case updates the view and the held UserInfo and saves at once.
        switch (resultCode) {
            case 1://修改所在地
                // Area is set to 156 alongside province and city; onRequestDetailUserInfo shows
                // province and city names only when area holds this value.
                userInfo.area = 156;
                userInfo.province = data.getIntExtra("selected_province_int", 0);
                userInfo.city = data.getIntExtra("selected_city_int", 0);
                saveYYProfile(userInfo);
                String provinceStr = data.getStringExtra("selected_province_str");
                String cityStr = data.getStringExtra("selected_city_str");
                areaView.setText(provinceStr + " " + cityStr);
                break;
            case 2://修改nick name
                String nick = data.getStringExtra("result_input_text");
                nickView.setText(nick);
                userInfo.nickName = nick;
                saveYYProfile(userInfo);
                break;
            case 3://修改性别
                int sex = data.getIntExtra("result_select_gender", 0);
                // Result 1 means female; any other value, including the default 0, is stored and
                // shown as male.
                int permin = sex == 1 ? R.string.str_profile_female : R.string.str_profile_male;
                sexView.setText(permin);
                userInfo.gender = sex == 1 ? UserInfo.Gender.Female : UserInfo.Gender.Male;
                saveYYProfile(userInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        // month is compared with Calendar.MONTH + 1, so it is expected to be 1-based. A year,
        // month or day later than today is refused with a toast, and nothing is saved.
        Date now = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(now);
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        if ((year > nowYear)
                || (year == nowYear && month > nowMonth)
                || (year == nowYear && month == nowMonth && day > nowDay)) {
            Toast.makeText(ProfileActivity.this, R.string.str_birthday_hint, Toast.LENGTH_SHORT).show();
        } else {
            // Month and day are zero-padded to two digits so the concatenation is always yyyyMMdd:
            // month 3 and day 7 become 03 and 07, and the eight-digit string is parsed back into
            // an int for birthday.
            String monthString;
            String dayString;
            if (month < 10)
                monthString = "0" + month;
            else
                monthString = month + "";
            if (day < 10)
                dayString = "0" + day;
            else
                dayString = day + "";
            userInfo.birthday = Integer.parseInt(year + monthString + dayString);
            saveYYProfile(userInfo);
            birthdayView.setText(DateFormatter.formatDateParts(year, monthString, dayString));
        }
    }


    @Override
    public void onRequestProfile(EntUserInfo entUserInfo) {
        if (entUserInfo == null)
            return;
        int level = entUserInfo.userType;
    }

    @Override
    public void onUpdateProfile(int requestId) {
        Logger.info("onUpdateEntProfile", " result = " + requestId);
    }

    @Override
    public void onQueryFansNum(int result, long uid, int fansNum) {

    }

    @Override
    public void onBroadcastFanNum(long uid, long fansNum) {

    }

    @Override
    public void onRequestEditUser(int result) {
        Logger.info("onRequestEditUser", " result = " + result);
    }

    @Override
    public void onRequestDetailUserInfo(long userId, UserInfo userInfo, boolean isSelfInfo, CoreError coreError) {
        // An error or an empty reply leaves the views and the held UserInfo untouched.
        if (coreError != null || userInfo == null) {
            return;
        }
        // Later edits build on this loaded object, not on the placeholder from onCreate.
        this.userInfo = userInfo;
        nickView.setText(userInfo.nickName);
        String birthDateFull = "";
        if (userInfo.birthday > 0) {
            birthdayView.setText(DateFormatter.formatCompactDate(userInfo.birthday));
            birthDateFull = userInfo.birthday + "";

            // birthday holds the yyyyMMdd integer that onDateSet writes. Only an eight-digit value
            // is split, and its month is lowered by 1 before going to setDate, the reverse of the
            // 1-based month onDateSet receives.
            if (birthDateFull.length() == 8) {
                int year = Integer.parseInt(birthDateFull.substring(0, 4));
                int monthOfYear = Integer.parseInt(birthDateFull.substring(4, 6)) - 1;
                int dayOfMonth = Integer.parseInt(birthDateFull.substring(6));
                datePickerDialog.setDate(year, monthOfYear, dayOfMonth);
            }
        }
        // Any gender other than Male shows the female label.
        int toShow = userInfo.gender == UserInfo.Gender.Male ? R.string.str_profile_male : R.string.str_profile_female;
        sexView.setText(toShow);
        // Names are looked up only when area equals 156 and both indices are non-negative; with a
        // negative index the text stays as it was, and any other area clears it.
        if (userInfo.area == 156) {
            if (userInfo.province >= 0 && userInfo.city >= 0) {
                areaView.setText(ProvinceCityUtil.getInstance(this).getProvinceName(userInfo.province) + " " + ProvinceCityUtil.getInstance(this).getCityName(userInfo.province, userInfo.city));
            }
        } else {
            areaView.setText("");
        }
        imIdView.setText(String.valueOf(userInfo.yyId));
        accountView.setText(CoreManager2.getAuthCore().getAccountName());
        int credits = userInfo.credits;
        // The level text, the score and the badge bitmap all derive from credits alone.
        int yyLevel = BadgeBitmapBuilder.computeLevel(userInfo.credits);
        yyLvView.setText(yyLevel + "级");
        totalScoreView.setText(String.valueOf(credits));
        yyLvImage.setImageBitmap(drawer.buildBitmap(credits));
    }

    /**
     * Credits still needed for the next level: the threshold of levelFromPoints(credits) + 1 minus
     * the current credits. For 3 credits the level is 4, level 5's threshold is 5, so 2 remain.
     */
    private int hoursToUpgrade(int credits) {
        return pointsFromLevel(levelFromPoints(credits) + 1) - credits;
    }

    /**
     * Sums 0 through level - 1, which is level*(level-1)/2, then halves the sum rounding up. Level
     * 4: 0+1+2+3 = 6, and (6+1)/2 = 3; level 5: 10 gives 5.
     */
    private int pointsFromLevel(int level) {
        int n = 0;
        int sum = 0;
        for (int i = 0; i < level; ++i, ++n) {
            sum += n;
        }
        return (sum + 1) / 2;
    }

    /**
     * Solves the threshold curve for the level and truncates: 0 credits give (1-1)/2+1 = 1, and 3
     * credits give (sqrt(49)-1)/2+1 = 4.
     */
    private int levelFromPoints(int credits) {
        double n = (Math.sqrt(1.0 + ((double) credits * 16.0)) - 1.0) / 2.0 + 1.0;
        return (int) n;
    }

    private void getProfileInfo() {
        CoreManager2.getUserCore().requestDetailUserInfo(userId, true);
    }

    /**
     * Wraps one field name and value in a map for ProfileApi.updateProfile.
     */
    private void saveEntProfile(String type, String text) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(type, text);
        CoreManager2.getCore(ProfileApi.class).updateProfile(params);
    }

    private void saveYYProfile(UserInfo userInfo) {
        // Sends the whole UserInfo, so each edit also resubmits every other field as last loaded
        // or edited.
        CoreManager2.getUserCore().requestEditUser(userInfo);
    }

    private void initTitleBar() {
        SubManager.getInstance().creatSubFragment(this);
        SimpleTitleBar simpleTitleBar = (SimpleTitleBar) findViewById(R.id.title_bar);
        simpleTitleBar.setLeftImageButton(R.drawable.bt_back, new ProfileBackClickListener(this));
        simpleTitleBar.setTitle(getString(R.string.str_profile_editing));
        simpleTitleBar.setRightImageButton(R.drawable.icon_sub, new ProfileSubClickListener(this));

        addDefaultTriggerView(simpleTitleBar.getRightView());
    }

    private void initItems1() {
        nickView = (TextView) findViewById(R.id.profile_nick);
        findViewById(R.id.entry_edit_nickname).setOnClickListener(new ProfileNicknameClickListener(this));
    }

    private void initItems2() {
        sexView = (TextView) findViewById(R.id.profile_label_male);
        findViewById(R.id.entry_profile_edit_male).setOnClickListener(new ProfileGenderClickListener(this));

        birthdayView = (TextView) findViewById(R.id.entry_contact_birthday);
        // The picker is attached to the birthday row and initialized with this activity, which
        // implements DatePickerListener and so receives onDateSet.
        View vDateTimeContainer = findViewById(R.id.entry_contact_birthday_layout);
        datePickerDialog = new DatePickerDialog();
        datePickerDialog.init(this, vDateTimeContainer);

        areaView = (TextView) findViewById(R.id.entry_area);
        findViewById(R.id.entry_edit_area).setOnClickListener(new ProfileRegionClickListener(this));

    }

    private void initItems3() {
        imIdView = (TextView) findViewById(R.id.profile_id);
        accountView = (TextView) findViewById(R.id.profile_account);
        yyLvView = (TextView) findViewById(R.id.entry_profile_lvl);
        yyLvImage = (ImageView) findViewById(R.id.profile_lvl_image);
        totalScoreView = (TextView) findViewById(R.id.total_score);
        lvUpTime = (TextView) findViewById(R.id.entry_profile_nextlvl_time);
    }


}
