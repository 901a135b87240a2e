package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.garvato.standin.sdk.SdkServer;
import com.yy.mobile.GarvaToApp;
import com.yy.mobile.R;
import com.yy.mobile.ui.profile.personal.ProfileActivity;
import com.yy.mobile.ui.widget.InputTextActivity;
import com.yy.mobile.ui.widget.SelectGenderActivity;
import com.yy.mobile.ui.widget.SelectProvinceCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The logged-in user's profile: the server's nick name, YY number and credits show; the nick
 * editor and the gender, birthday and region pickers change the screen and send the record to the
 * server, which keeps it: the profile opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class ProfileEditTest {

    /**
     * Drains the main looper so server answers and posted updates apply before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsShowAndAreKeptByTheServer() {
        IAuthCore auth = CoreManager2.getAuthCore();
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        // The third argument, 600, comes out as the 10 credits asserted below.
        SdkServer.describeUser(1001, 52013, 600);
        auth.login("alice", "secret1", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        idle();
        assertTrue(auth.isLogined());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The idle lets the user-info answer fill in the header before it is read.
        idle();
        TextView nick = (TextView) profile.findViewById(R.id.profile_nick);
        // Both views are kept so later assertions check that these same instances are updated in
        // place.
        TextView gender = (TextView) profile.findViewById(R.id.profile_label_male);
        assertEquals("Alice", nick.getText().toString());
        // The server's YY number, and the credits: one a minute online.
        assertEquals("52013", ((TextView) profile.findViewById(R.id.profile_id)).getText().toString());
        assertEquals("10", ((TextView) profile.findViewById(R.id.total_score)).getText().toString());

        // The nick editor opens with the current name; its answer shows and goes out.
        profile.findViewById(R.id.entry_edit_nickname).performClick();
        ShadowActivity shadow = shadowOf(profile);
        // The same intent is passed back to receiveResult below, so the result is matched to this
        // request.
        Intent toEditor = shadow.getNextStartedActivityForResult().intent;
        // Built from the profile's own intent, so the editor gets whatever prefill the profile put
        // into it.
        InputTextActivity editor = Robolectric.buildActivity(InputTextActivity.class, toEditor).setup().get();
        EditText input = (EditText) editor.findViewById(R.id.et_input_text);
        assertEquals("Alice", input.getText().toString());
        input.setText("小艾");
        editor.findViewById(R.id.btn_input_text_submit).performClick();
        assertTrue(editor.isFinishing());
        // The editor's result code and data are taken from its shadow and delivered to the profile
        // as its activity result.
        shadow.receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("小艾", nick.getText().toString());

        // The gender picker: female.
        profile.findViewById(R.id.entry_profile_edit_male).performClick();
        Intent toPicker = shadow.getNextStartedActivityForResult().intent;
        SelectGenderActivity picker = Robolectric.buildActivity(SelectGenderActivity.class, toPicker).setup().get();
        // No submit step here: the row click alone sets the result read below.
        picker.findViewById(R.id.rl_female).performClick();
        shadow.receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(profile.getString(R.string.str_profile_female), gender.getText().toString());

        // The birthday picker: 7 March 1990.
        profile.findViewById(R.id.entry_contact_birthday_layout).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March, shown below as 03.
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs whatever the positive button posts before the birthday text is read.
        idle();
        String birthday = ((TextView) profile.findViewById(R.id.entry_contact_birthday)).getText().toString();
        // The year, month and day appear as 1990, 03 and 07, with the month and day zero-padded.
        assertEquals("1990年03月07日", birthday);
        // The region picker: the first province, then its first city.
        profile.findViewById(R.id.entry_edit_area).performClick();
        Intent toRegion = shadow.getNextStartedActivityForResult().intent;
        SelectProvinceCityActivity region = Robolectric.buildActivity(SelectProvinceCityActivity.class, toRegion).setup().get();
        ListView places = (ListView) region.findViewById(R.id.listView1);
        // The row's own click handler is used, not the list's item-click path; this first click
        // picks the province at position 0.
        places.getAdapter().getView(0, null, places).performClick();
        // After the province pick the adapter lists that province's cities, so the same position
        // now picks the first city.
        places.getAdapter().getView(0, null, places).performClick();
        shadow.receiveResult(toRegion, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        String area = ((TextView) profile.findViewById(R.id.entry_area)).getText().toString();
        // The first province and its first city in the picker's data give this text.
        assertEquals("北京市 东城区", area);

        // Read back from the server.
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        assertEquals("小艾", ((TextView) profile.findViewById(R.id.profile_nick)).getText().toString());
        assertEquals(profile.getString(R.string.str_profile_female),
                ((TextView) profile.findViewById(R.id.profile_label_male)).getText().toString());
        // The fresh activity must show the same strings that the first one read.
        assertEquals(birthday, ((TextView) profile.findViewById(R.id.entry_contact_birthday)).getText().toString());
        assertEquals(area, ((TextView) profile.findViewById(R.id.entry_area)).getText().toString());
        auth.logout();
    }
}
