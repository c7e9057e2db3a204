/*
 * Stand-in for LitePal's DataSupport (org.litepal.crud): no LitePal version is served by a registry, so
 * this small version is written from the app's callers. It uses real SQLite (android.database.sqlite):
 * one table per class, named after the class, with a column per non-static, non-transient field,
 * created when first used. Column "id" is the row id (filled into a field named id when the class has
 * one). Conditions are a where clause with ? followed by its values.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePalApplication;

public class DataSupport implements Serializable {

    private static Context dbContext;
    private static SQLiteDatabase db;
    private static Set<String> tables = new HashSet<>();

    /** Row id of this object once loaded from or saved to its table; 0 before. */
    private transient long baseObjId;

    /** Inserts this object, or updates its row when it was loaded from or saved to its table. */
    public boolean save() {
        SQLiteDatabase d = open(getClass());
        ContentValues values = values(this, false);
        if (baseObjId <= 0 || d.update(table(getClass()), values, "id=?", new String[]{"" + baseObjId}) == 0) {
            baseObjId = d.insert(table(getClass()), null, values);
        }
        setId(this, baseObjId);
        return baseObjId > 0;
    }

    /** Sets this object's non-default fields on the rows matching the conditions. */
    public int updateAll(String... conditions) {
        return open(getClass()).update(table(getClass()), values(this, true), where(conditions), args(conditions));
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        Cursor c = open(modelClass).query(table(modelClass), null, null, null, null, null, "id");
        try {
            while (c.moveToNext()) {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                T row = constructor.newInstance();
                for (Field f : fields(modelClass)) {
                    f.set(row, read(c, c.getColumnIndexOrThrow(f.getName()), f.getType()));
                }
                ((DataSupport) row).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return open(modelClass).delete(table(modelClass), where(conditions), args(conditions));
    }

    /** The database of the current application; reopened when the application changed. */
    private static SQLiteDatabase open(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (db == null || dbContext != context) {
            dbContext = context;
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            tables.clear();
        }
        if (tables.add(table(modelClass))) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                if (!f.getName().equals("id")) {
                    sql.append(", ").append(f.getName()).append(' ').append(columnType(f.getType()));
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /** Field values as columns (not id); with skipDefaults, null, 0 and false are left out. */
    private static ContentValues values(Object o, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(o.getClass())) {
                Object v = f.get(o);
                boolean isDefault = v == null || Boolean.FALSE.equals(v)
                        || (v instanceof Number && ((Number) v).doubleValue() == 0);
                if (f.getName().equals("id") || (skipDefaults && isDefault)) {
                    continue;
                }
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** The column's value as the field's type (a NULL reads as null, or 0 / false for primitives). */
    private static Object read(Cursor c, int i, Class<?> type) {
        if (c.isNull(i) && !type.isPrimitive()) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            return c.getInt(i);
        }
        if (type == long.class || type == Long.class) {
            return c.getLong(i);
        }
        if (type == boolean.class || type == Boolean.class) {
            return c.getInt(i) != 0;
        }
        if (type == double.class || type == Double.class) {
            return c.getDouble(i);
        }
        if (type == float.class || type == Float.class) {
            return c.getFloat(i);
        }
        return c.getString(i);
    }

    private static void setId(Object o, long id) {
        try {
            for (Field f : fields(o.getClass())) {
                if (f.getName().equals("id")) {
                    f.set(o, f.getType() == long.class || f.getType() == Long.class ? (Object) id : (Object) (int) id);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static String where(String[] conditions) {
        return conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The class's non-static, non-transient fields up to (not including) DataSupport. */
    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }
}
