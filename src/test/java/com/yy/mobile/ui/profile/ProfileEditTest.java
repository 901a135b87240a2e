package com.yy.mobile.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevik.jni.YYSdk;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.garvato.standin.sdk.SdkServer;
import com.garvato.standin.sdk.ShadowYYSdk;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's profile: the server's nick name shows; the nick editor and the gender
 * picker change the screen and send the whole record back to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GarvaToApp.class, shadows = {ProfileEditTest.RecordingSdk.class})
public class ProfileEditTest {

    /** The protocol SDK stand-in, keeping the module/type of each request the app sends. */
    @Implements(YYSdk.class)
    public static class RecordingSdk extends ShadowYYSdk {
        static final List<String> sent = new ArrayList<String>();

        @Implementation
        protected static void sendRequest(int module, int type, byte[] data) {
            sent.add(module + "/" + type);
            ShadowYYSdk.sendRequest(module, type, data);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nickNameAndGenderEditsShowAndGoToTheServer() {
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
        RecordingSdk.sent.clear();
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
        assertEquals(1, RecordingSdk.sent.size());

        // The gender picker: female.
        profile.findViewById(R.id.entry_profile_edit_male).performClick();
        Intent toPicker = shadow.getNextStartedActivityForResult().intent;
        SelectGenderActivity picker = Robolectric.buildActivity(SelectGenderActivity.class, toPicker).setup().get();
        picker.findViewById(R.id.rl_female).performClick();
        shadow.receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(profile.getString(R.string.str_profile_female), gender.getText().toString());
        assertEquals(2, RecordingSdk.sent.size());
        assertEquals(RecordingSdk.sent.get(0), RecordingSdk.sent.get(1));
        // The server stand-in does not keep edits yet, so the stored nick and gender are not read back.
        auth.logout();
    }
}
