package com.garvato.core.mock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Made-up users for screens whose data has no service yet (the anchor's fans list).
 */
public final class MockUserFactory {

    private static final MockUserFactory instance = new MockUserFactory();

    private MockUserFactory() {
    }

    public static MockUserFactory getInstance() {
        return instance;
    }

    /**
     * count users numbered on from start, each a map of "nick" and "fansLogo" (empty, so the list
     * shows its default portrait).
     */
    public List<Map<String, String>> createUserMaps(int start, int count) {
        List<Map<String, String>> users = new ArrayList<Map<String, String>>();
        // A count of zero or less gives an empty list.
        for (int i = start; i < start + count; i++) {
            Map<String, String> user = new HashMap<String, String>();
            // Nicknames count from one: start 0 and count 3 give 粉丝1, 粉丝2 and 粉丝3.
            user.put("nick", "粉丝" + (i + 1));
            user.put("fansLogo", "");
            users.add(user);
        }
        return users;
    }
}
