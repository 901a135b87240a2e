/*
 * Click handler that opens ProfileActivity for the fragment's uid when isDisconnectButHaveLogined
 * returns true, and login otherwise. It uses the context given at construction.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager2;

final class ProfileOtherUserClickListener implements View.OnClickListener {
    final Context context;
    final ProfileFragment fragment;

    ProfileOtherUserClickListener(ProfileFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // A userType of 1 turns the click into a no-op before the login check. Such users are
        // neither navigated nor sent to login.
        if (this.fragment.userType != 1) {
            if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
                Context context = this.context;
                long uid = this.fragment.uid;
                Intent intent = new Intent(context, ProfileActivity.class);
                // The uid is passed as a long extra under the key uid.
                intent.putExtra("uid", uid);
                context.startActivity(intent);
            } else {
                Navigator.toLogin(this.context);
            }
        }
    }
}
