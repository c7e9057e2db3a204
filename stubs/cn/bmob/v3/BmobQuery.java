/*
 * Stand-in for the Bmob SDK's query (cn.bmob.v3): the SDK is not served by any registry, so this
 * version, written from the app's callers, searches the in-memory cloud kept by BmobObject and
 * calls back at once on the caller's thread.
 */
package cn.bmob.v3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.listener.FindListener;

public class BmobQuery<T> {

    private final Map<String, Object> conditions = new LinkedHashMap<>();

    /** Nothing to do: stored pointers are whole objects. */
    public void include(String field) {
    }

    public void addWhereEqualTo(String field, Object value) {
        conditions.put(field, value);
    }

    /** Copies of the stored objects of the listener's type T that match every condition. */
    @SuppressWarnings("unchecked")
    public void findObjects(FindListener<T> listener) {
        List<T> result = new ArrayList<>();
        for (BmobObject o : BmobObject.stored(BmobObject.typeOf(listener))) {
            if (matches(o)) {
                result.add((T) BmobObject.copy(o, o.getClass()));
            }
        }
        listener.done(result, null);
    }

    private boolean matches(BmobObject o) {
        for (Map.Entry<String, Object> c : conditions.entrySet()) {
            Object have = BmobObject.value(o, c.getKey());
            Object want = c.getValue();
            if (want instanceof BmobObject) {
                // A pointer matches by objectId.
                if (!(have instanceof BmobObject) || ((BmobObject) want).getObjectId() == null
                        || !((BmobObject) want).getObjectId().equals(((BmobObject) have).getObjectId())) {
                    return false;
                }
            } else if (want == null ? have != null : !want.equals(have)) {
                return false;
            }
        }
        return true;
    }
}
