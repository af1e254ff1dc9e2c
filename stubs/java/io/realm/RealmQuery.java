package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery (see {@link Realm}): conditions on fields named as in the model
 * classes, read by reflection, all of which a row must meet; an optional sort on one field
 * (rows with equal values keep the order they were stored in).
 */
public class RealmQuery<E> {

    private static final Map<String, Field> FIELDS = new ConcurrentHashMap<>();

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Any field type matches by its String.valueOf text, and a null value matches only a null
        // string; Realm rejects a non-text field.
        conditions.add(row -> Objects.equals(value, text(read(row, fieldName))));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        conditions.add(row -> {
            String text = text(read(row, fieldName));
            return casing == Case.INSENSITIVE ? value.equalsIgnoreCase(text) : value.equals(text);
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.add(row -> Objects.equals(value, read(row, fieldName)));
        return this;
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> list = Arrays.asList(values);
        conditions.add(row -> list.contains(text(read(row, fieldName))));
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        conditions.add(row -> {
            Object number = read(row, fieldName);
            return number != null && ((Number) number).longValue() > value;
        });
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        String wanted = casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
        conditions.add(row -> {
            String text = text(read(row, fieldName));
            if (text == null) {
                return false;
            }
            return (casing == Case.INSENSITIVE ? text.toLowerCase(Locale.ROOT) : text).contains(wanted);
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Runs the query on the rows stored now. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        realm.lock.lock();
        try {
            for (Object row : realm.table(clazz).values()) {
                if (conditions.stream().allMatch(c -> c.test(row))) {
                    rows.add((E) row);
                }
            }
        } finally {
            realm.lock.unlock();
        }
        if (sortField != null) {
            Comparator<E> order = Comparator.comparing(row -> (Comparable) comparable(read(row, sortField)),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            rows.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return rows;
    }

    private static Comparable<?> comparable(Object value) {
        return value instanceof Comparable ? (Comparable<?>) value : null;
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    /** The value of a model field by its name, from the class or one of its superclasses. */
    static Object read(Object row, String fieldName) {
        // A wrong field name throws only when a stored row is checked, so over an empty table it
        // goes unnoticed; Realm throws as the condition is added.
        Field field = FIELDS.computeIfAbsent(row.getClass().getName() + "#" + fieldName, key -> {
            for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(fieldName);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + row.getClass());
        });
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
