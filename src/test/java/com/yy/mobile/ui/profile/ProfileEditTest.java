package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The logged-in user's profile: the server's nick name shows; the nick editor and the gender
 * picker change the screen and send the record to the server, which keeps it: the profile opened
 * again shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class)
public class ProfileEditTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nickNameAndGenderEditsShowAndAreKeptByTheServer() {
        IAuthCore auth = CoreManager2.getAuthCore();
        SdkServer.reset();
        SdkServer.addUser(1001, "alice", "secret1", "Alice");
        auth.login("alice", "secret1", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        idle();
        assertTrue(auth.isLogined());

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        TextView nick = (TextView) profile.findViewById(R.id.profile_nick);
        TextView gender = (TextView) profile.findViewById(R.id.profile_label_male);
        assertEquals("Alice", nick.getText().toString());

        // The nick editor opens with the current name; its answer shows and goes out.
        profile.findViewById(R.id.entry_edit_nickname).performClick();
        ShadowActivity shadow = shadowOf(profile);
        Intent toEditor = shadow.getNextStartedActivityForResult().intent;
        InputTextActivity editor = Robolectric.buildActivity(InputTextActivity.class, toEditor).setup().get();
        EditText input = (EditText) editor.findViewById(R.id.et_input_text);
        assertEquals("Alice", input.getText().toString());
        input.setText("小艾");
        editor.findViewById(R.id.btn_input_text_submit).performClick();
        assertTrue(editor.isFinishing());
        shadow.receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("小艾", nick.getText().toString());

        // The gender picker: female.
        profile.findViewById(R.id.entry_profile_edit_male).performClick();
        Intent toPicker = shadow.getNextStartedActivityForResult().intent;
        SelectGenderActivity picker = Robolectric.buildActivity(SelectGenderActivity.class, toPicker).setup().get();
        picker.findViewById(R.id.rl_female).performClick();
        shadow.receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(profile.getString(R.string.str_profile_female), gender.getText().toString());

        // Read back from the server.
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        idle();
        assertEquals("小艾", ((TextView) profile.findViewById(R.id.profile_nick)).getText().toString());
        assertEquals(profile.getString(R.string.str_profile_female),
                ((TextView) profile.findViewById(R.id.profile_label_male)).getText().toString());
        auth.logout();
    }
}
