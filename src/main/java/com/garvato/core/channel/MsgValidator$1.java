package com.garvato.core.channel;

import java.util.ArrayList;

/**
 * Default blocked-word list holding a single entry; a message containing it is rejected by the
 * filter.
 */
final class MsgValidator$1 extends ArrayList<String> {
    MsgValidator$1() {
        super.add("<?xml");
    }
}
