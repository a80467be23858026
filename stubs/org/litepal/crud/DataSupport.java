/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal is not served by a registry): the two
 * calls the app makes, save() and findAll(Class), on Android's SQLite. A model's table is named after
 * its class and holds one column per non-static String, int, long, float, double or boolean field.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    /**
     * Each call inserts a new row. LitePal instead updates the existing row when the object was
     * saved before, and writes the new row's id back onto the object; this stub does neither.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        try (SQLiteDatabase database = table(getClass())) {
            return database.insert(getClass().getSimpleName(), null, values) != -1;
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        try (SQLiteDatabase database = table(modelClass);
             Cursor cursor = database.query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (!cursor.isNull(index)) {
                        field.set(row, convert(field.getType(), cursor.getString(index)));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static Object convert(Class<?> type, String text) {
        if (type == int.class || type == Integer.class) return Integer.valueOf(text);
        if (type == long.class || type == Long.class) return Long.valueOf(text);
        if (type == float.class || type == Float.class) return Float.valueOf(text);
        if (type == double.class || type == Double.class) return Double.valueOf(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(text);
        return text;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                        && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Opens the database with the model's table created; the caller closes it. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase database = LitePalApplication.getContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("create table if not exists ").append(modelClass.getSimpleName())
                .append(" (id integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " text" : " numeric");
        }
        // "create table if not exists" leaves an existing table as it is, so a field added to a
        // model later gets no column. The insert in save() then returns -1, so save() returns
        // false. LitePal instead upgrades the schema when the database version in its
        // configuration goes up.
        database.execSQL(sql.append(")").toString());
        return database;
    }
}
