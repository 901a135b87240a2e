/*
 * Picks where an avatar image comes from and which placeholder it uses. FriendFace and GroupFace
 * each map to their own default drawable.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.R;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.app.AppContext;

public final class FaceHelper {

    public enum FaceType {
        FriendFace,
        GroupFace
    }

    public static void loadFace(String key, int yyNumber, FaceType faceType, RecycleImageView imageView, ImageConfig config, int defaultPhotoId) {

        int defaultFace = 0;
        if (faceType == FaceType.FriendFace) {
            defaultFace = R.drawable.default_friend_squre;
        } else {
            defaultFace = R.drawable.default_group_squre;
        }

        // Any positive number other than 999 replaces the caller's key. For example, a GroupFace
        // with number 5 loads key "group_sys_5". Zero, negative numbers and 999 fall through and
        // load the caller's key unchanged.
        if (yyNumber != 999 && yyNumber > 0) {
            switch (faceType) {
                case GroupFace:
                    key = "group_sys_" + yyNumber;
                    ImageLoader.getInstance().loadWithPlaceholder(key, imageView, config, defaultFace);
                    break;
                default:
                    // For friend faces the number is formatted into a string resource, and the
                    // result is loaded as the source.
                    String url = AppContext.getInstance().getContext().getString(R.string.string_common_face_url, yyNumber);
                    ImageLoader.getInstance().load(url, imageView, config, defaultPhotoId, defaultFace);
                    break;
            }
        } else {
            ImageLoader.getInstance().load(key, imageView, config, defaultPhotoId, defaultFace);
        }
    }

}
