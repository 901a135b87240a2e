package com.yy.mobile;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an {@link SdkEventHandler} as the receiver of one event number. Callers set
 * one of the four elements; all name the same number (type is used for service events, which are
 * numbered by their type). The method's parameters are the event's arguments, in order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SdkEvent {
    /**
     * When several elements are set, message wins, then eventId, id and type. 0 means unset.
     */
    int message() default 0;

    int id() default 0;

    int eventId() default 0;

    int type() default 0;
}
