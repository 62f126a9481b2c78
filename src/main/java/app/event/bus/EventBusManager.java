/*
 * Wraps the default EventBus so any object can be passed in safely. Classes without @Subscribe
 * methods are skipped, because EventBus throws when asked to register them, and repeated register
 * or unregister calls are ignored.
 */
package app.event.bus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Registers with the default EventBus only objects that have @Subscribe methods, once each.
 */
public class EventBusManager {

    private static final EventBusManager INSTANCE = new EventBusManager();

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // The class check runs first, so objects without subscriber methods never reach the bus at
        // all.
        if (hasSubscribers(subscriber.getClass()) && !bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    private static boolean hasSubscribers(Class<?> cls) {
        // The framework's classes (android.*, androidx.*, java.*) hold none.
        for (; cls != null && !cls.getName().startsWith("android") && !cls.getName().startsWith("java");
             cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
