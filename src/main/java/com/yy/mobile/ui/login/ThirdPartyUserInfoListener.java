/*
 * Receives a third-party profile from the share SDK and copies it into the user's own profile.
 * onComplete reads the nickname, avatar URL and gender, using key names that depend on the login
 * type given at construction. It sends the nickname and gender as a profile edit, then starts
 * PortraitUploadTask on a new thread; that task reads the avatar URL and user ID from this object.
 * Errors and cancels are only logged. readStream is the helper the task uses to drain the
 * download.
 */
package com.yy.mobile.ui.login;

import android.content.Context;

import com.yy.mobile.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore.ThirdType;
import com.garvato.core.user.UserInfo;
import com.garvato.core.user.UserInfo.Gender;
import com.yy.mobile.util.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class ThirdPartyUserInfoListener implements PlatformActionListener {
	private Context context;
    /**
     * Set by onComplete and read by PortraitUploadTask; it is null until a profile arrives.
     */
    String portraitUrl;

    /**
     * One task instance is reused, so each onComplete starts a new thread with the same task,
     * which reads the latest URL.
     */
    private Runnable portraitTask;

    private ThirdType thirdPartyLoginType;

    long userId;

    public ThirdPartyUserInfoListener(Context context1, long userId, ThirdType type) {
		portraitTask = new PortraitUploadTask(this);
		this.context = context1;
        this.userId = userId;
        this.thirdPartyLoginType = type;
    }

    @Override
    public final void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Logger2.info(this, "ThirdPartyUserInfoListener onComplete %s %d %s",
                new Object[]{platform, action, res});
        try {
            Gender gender = null;
            String nickname = null;
            // Any type other than QQ is read with the Sina-style keys.
            if (thirdPartyLoginType.equals(ThirdType.QQ)) {
                nickname = (String) res.get("nickname");
                portraitUrl = (String) res.get("figureurl_qq_2");
                String genderStr = (String) res.get("gender");

                // The QQ gender is compared with the localized male string; any other value
                // becomes Female.
                if (genderStr.equals(context
                        .getString(R.string.personal_male))) {
                    gender = Gender.Male;
                } else {
                    gender = Gender.Female;
                }
            } else {
                nickname = (String) res.get("name");
                portraitUrl = (String) res.get("avatar_large");
                String genderStr = (String) res.get("gender");
                // Here male is the code "m"; any other value becomes Female.
                if (genderStr.equals("m")) {
                    gender = Gender.Male;
                } else {
                    gender = Gender.Female;
                }
            }
            Logger2.info(this, "userinfo: %s %s %s", new Object[]{nickname, gender,
                    portraitUrl});

            UserInfo userInfo = new UserInfo();
            userInfo.nickName = nickname;
            userInfo.gender = gender;
            CoreManager2.getUserCore().requestEditUser(userInfo);
            // The portrait download runs on its own thread because it does network I/O.
            new Thread(portraitTask).start();

        } catch (Exception e) {
            Logger2.error(this, "onComplete exception!", e, new Object[0]);
        }
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        Logger2.warn(this, "ThirdPartyUserInfoListener onError %s %d %s",
                new Object[]{platform, action, t});
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        Logger2.info(this, "ThirdPartyUserInfoListener onCancel %s %d",
                new Object[]{platform, action});

    }

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams and
	 * returns the bytes; an empty stream gives an empty array.
	 */
	static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		outSteam.close();
		inStream.close();
		return outSteam.toByteArray();
	}
}
