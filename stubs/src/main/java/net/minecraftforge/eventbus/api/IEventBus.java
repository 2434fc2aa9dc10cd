// Stand-in for Forge's IEventBus: @SubscribeEvent methods by parameter type, posted events.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
    /** A class registers its static handlers, an object its instance handlers. */
    void register(Object target);

    /** Runs every handler whose parameter type the event is; true when the event ends cancelled. */
    boolean post(Event event);

    static IEventBus create() {
        List<Object[]> handlers = new ArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Object target) {
                Class<?> type = target instanceof Class<?> c ? c : target.getClass();
                for (Method m : type.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == (target instanceof Class)) {
                        m.setAccessible(true);
                        handlers.add(new Object[] {target instanceof Class ? null : target, m});
                    }
                }
            }

            @Override
            public boolean post(Event event) {
                for (Object[] h : new ArrayList<>(handlers)) {
                    Method m = (Method) h[1];
                    if (!m.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        m.invoke(h[0], event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return event.isCancelable() && event.isCanceled();
            }
        };
    }
}
