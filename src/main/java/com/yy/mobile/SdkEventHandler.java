package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of SDK event handlers. A message's what is the event number and its obj the event's
 * arguments (an Object[], or a single object); handleMessage calls, on the main thread, every
 * method of the handler annotated with that number ({@link SdkEvent}, {@link OnEvent} or
 * {@link EventId}), passing the arguments. A subclass may override handleMessage instead.
 */
public class SdkEventHandler extends Handler {
    // Annotated methods by event number, found once per handler class.
    private static final Map<Class<?>, Map<Integer, List<Method>>> METHODS =
            new ConcurrentHashMap<Class<?>, Map<Integer, List<Method>>>();

    public SdkEventHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Whether this handler has a method for the event number, or overrides handleMessage and so
     * takes every event.
     */
    public boolean canHandle(int eventId) {
        try {
            return methodsOf(getClass()).containsKey(eventId)
                    || getClass().getMethod("handleMessage", Message.class).getDeclaringClass() != SdkEventHandler.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        List<Method> methods = methodsOf(getClass()).get(msg.what);
        if (methods == null) {
            return;
        }
        Object[] args;
        if (msg.obj instanceof Object[]) {
            args = (Object[]) msg.obj;
        } else if (msg.obj == null) {
            args = new Object[0];
        } else {
            args = new Object[]{msg.obj};
        }
        // A failing method is logged; the other methods still get the event.
        for (Method method : methods) {
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                Logger2.error(this, "event " + msg.what + " failed in " + method.getName(), e.getCause());
            } catch (Exception e) {
                Logger2.error(this, "event " + msg.what + " does not fit " + method, e);
            }
        }
    }

    private static Map<Integer, List<Method>> methodsOf(Class<?> clazz) {
        Map<Integer, List<Method>> methods = METHODS.get(clazz);
        if (methods == null) {
            methods = findMethods(clazz);
            METHODS.put(clazz, methods);
        }
        return methods;
    }

    // Walks up to this class; an override found below hides the same method above, and an
    // annotated method overridden without the annotation is still called on the override.
    private static Map<Integer, List<Method>> findMethods(Class<?> clazz) {
        Map<Integer, List<Method>> methods = new HashMap<Integer, List<Method>>();
        List<String> seen = new ArrayList<String>();
        for (Class<?> c = clazz; c != null && c != SdkEventHandler.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isBridge() || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                String signature = method.getName() + Arrays.toString(method.getParameterTypes());
                if (seen.contains(signature)) {
                    continue;
                }
                int eventId = eventIdOf(method);
                if (eventId == 0) {
                    continue;
                }
                seen.add(signature);
                method.setAccessible(true);
                List<Method> list = methods.get(eventId);
                if (list == null) {
                    list = new ArrayList<Method>();
                    methods.put(eventId, list);
                }
                list.add(method);
            }
        }
        return methods;
    }

    private static int eventIdOf(Method method) {
        SdkEvent sdkEvent = method.getAnnotation(SdkEvent.class);
        if (sdkEvent != null) {
            if (sdkEvent.message() != 0) {
                return sdkEvent.message();
            }
            if (sdkEvent.eventId() != 0) {
                return sdkEvent.eventId();
            }
            if (sdkEvent.id() != 0) {
                return sdkEvent.id();
            }
            return sdkEvent.type();
        }
        OnEvent onEvent = method.getAnnotation(OnEvent.class);
        if (onEvent != null) {
            return onEvent.id();
        }
        EventId eventIdAnnotation = method.getAnnotation(EventId.class);
        if (eventIdAnnotation != null) {
            return eventIdAnnotation.value();
        }
        return 0;
    }
}
