/*
 * Stand-in for the Bmob SDK's cloud object (cn.bmob.v3): the SDK is not served by any registry and its
 * cloud is an online service with sign-in, so this version keeps the "cloud" in memory, in one static
 * map shared by the process. It is written from the app's callers; callbacks run at once on the
 * caller's thread. The store keeps its own copies: save/update/find copy the fields (arrays cloned).
 */
package cn.bmob.v3;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {

    /** The whole in-memory cloud: objectId -> stored copy, in saving order. */
    private static Map<String, BmobObject> cloud = new LinkedHashMap<>();

    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void save(SaveListener<String> listener) {
        listener.done(store(), null);
    }

    /** Copies this object's non-null fields onto the stored object with that id. */
    public void update(String objectId, UpdateListener listener) {
        BmobObject stored = cloud.get(objectId);
        if (stored == null) {
            listener.done(new BmobException("no object with objectId " + objectId));
            return;
        }
        try {
            for (Field f : fields(getClass())) {
                Object value = f.get(this);
                if (value != null && !f.getName().equals("objectId") && f.getDeclaringClass().isInstance(stored)) {
                    f.set(stored, copyValue(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        listener.done(null);
    }

    /** Gives this object a new objectId and stores a copy of it. */
    String store() {
        objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        cloud.put(objectId, copy(this, getClass()));
        return objectId;
    }

    static BmobObject stored(String objectId) {
        return cloud.get(objectId);
    }

    /** The stored objects (not copies) that are instances of type. */
    static List<BmobObject> stored(Class<?> type) {
        List<BmobObject> list = new ArrayList<>();
        for (BmobObject o : cloud.values()) {
            if (type.isInstance(o)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The class T of an anonymous listener such as new FindListener<Notes_db>(){...}. */
    static Class<?> typeOf(Object listener) {
        ParameterizedType t = (ParameterizedType) listener.getClass().getGenericSuperclass();
        return (Class<?>) t.getActualTypeArguments()[0];
    }

    /** A new object of class to with every field of src that class to also has. */
    static <T> T copy(Object src, Class<T> to) {
        try {
            Constructor<T> c = to.getDeclaredConstructor();
            c.setAccessible(true);
            T dst = c.newInstance();
            for (Field f : fields(src.getClass())) {
                if (f.getDeclaringClass().isAssignableFrom(to)) {
                    f.set(dst, copyValue(f.get(src)));
                }
            }
            return dst;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The value of the named field, or null when the object has no such field. */
    static Object value(Object o, String name) {
        try {
            for (Field f : fields(o.getClass())) {
                if (f.getName().equals(name)) {
                    return f.get(o);
                }
            }
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object copyValue(Object v) {
        if (v == null || !v.getClass().isArray()) {
            return v;
        }
        Object a = Array.newInstance(v.getClass().getComponentType(), Array.getLength(v));
        System.arraycopy(v, 0, a, 0, Array.getLength(v));
        return a;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }
}
