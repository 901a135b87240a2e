/*
 * Core-component interface for the friend list: folder names, friend lookup, info requests,
 * deletion and replies to add-me requests. Results of the request methods arrive through
 * IImFriendClient callbacks.
 */
package com.garvato.core.im;

import com.garvato.core.CoreComponent;

import java.util.List;
import java.util.Map;

public interface IImFriendCore extends CoreComponent {
    Map<Integer, String> getFriendFolders();
    List<ImFriendInfo> getFriendList();

    void requestBaseUserInfo(List<Long> idList, Map<Integer, String> photoUrlMap);
    void requestDetailUserInfo(long userId);
    ImFriendInfo getFriendInfo(long userId);

    boolean isMyFriend(long userId);

    void deleteFriend(long id);
    void handleAddMeReq(long addReqUid, int modifyTime,
                        String yyNum, String phone, String message, AddMeReqOperator operator);

    /**
     * getInt returns the ordinal: Accept 0, NotAccept 1, Cancel 2. Reordering or inserting
     * constants changes those numbers.
     */
    enum AddMeReqOperator {
        Accept,
        NotAccept,
        Cancel,
        ;

        public final int getInt() {
            return ordinal();
        }
    }
}
