/*
 * Profile operations a caller can start; replies arrive through IProfileClient callbacks.
 */
package com.garvato.core.profile;

import com.garvato.core.CoreComponent;

import java.util.Map;

public interface ProfileApi extends CoreComponent {

    void requestProfile(long uid);

    void updateProfile(Map<String, String> params);

    void queryFansNum(long uid);
}
