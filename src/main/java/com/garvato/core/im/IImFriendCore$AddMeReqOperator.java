package com.garvato.core.im;

/**
 * getInt returns the ordinal, so Accept is 0, NotAccept 1 and Cancel 2; reordering or adding
 * constants before the end changes those values.
 */
public enum IImFriendCore$AddMeReqOperator {
        Accept,
        NotAccept,
        Cancel,
        ;

        public final int getInt() {
            return ordinal();
        }
    }
