/*
 * Reads and writes the app's JSON through one Gson built with lenient adapters. Two factories
 * cover bean-like types: LenientValueFactory turns a scalar given for a container or bean into
 * null, and HiddenFieldBeanFactory reflects over beans that repeat a field name. Per-type adapters
 * convert numbers, booleans and strings. isBeanLike rejects primitives and java./android. classes,
 * so the factories and the scalar adapters never claim the same type.
 */
package utils.kkutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import utils.kkutils.common.LogTool;

/**
 * JSON of the app's beans (public fields, JSON key = field name), on Gson, made lenient for the server's
 * answers: numbers may come as strings and "" as a number (0), a string field takes a number or an object
 * (as its JSON text), and a list or bean field that gets a plain value ("" for an empty list) is left null.
 * A bean that re-declares a field of its superclass (same name) is handled too: the JSON value goes to
 * every field of that name, and the most derived one is written.
 */
public class JsonTool {
    /**
     * Gson matches these adapters by exact type, so each number type is registered in both its
     * primitive and boxed form. Each NumberAdapter keeps its class to pick the result type and the
     * default for "".
     */
    static final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new LenientValueFactory())
            .registerTypeAdapterFactory(new HiddenFieldBeanFactory())
            .registerTypeAdapter(int.class, new NumberAdapter(int.class))
            .registerTypeAdapter(Integer.class, new NumberAdapter(Integer.class))
            .registerTypeAdapter(long.class, new NumberAdapter(long.class))
            .registerTypeAdapter(Long.class, new NumberAdapter(Long.class))
            .registerTypeAdapter(double.class, new NumberAdapter(double.class))
            .registerTypeAdapter(Double.class, new NumberAdapter(Double.class))
            .registerTypeAdapter(float.class, new NumberAdapter(float.class))
            .registerTypeAdapter(Float.class, new NumberAdapter(Float.class))
            .registerTypeAdapter(boolean.class, new BooleanAdapter())
            .registerTypeAdapter(Boolean.class, new BooleanAdapter())
            .registerTypeAdapter(String.class, new StringAdapter())
            .create();

    /**
     * The object of class c read from json; null for null or empty text. Throws on text that is not JSON.
     */
    public static <T> T toJava(String json, Class<T> c) {
        // Text that is only whitespace also gives null.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        return gson.fromJson(json, c);
    }

    /**
     * Like {@link #toJava(String, Class)} for a generic type (e.g. a List of beans).
     */
    public static <T> T toJava(String json, Type type) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        return gson.fromJson(json, type);
    }

    /**
     * The JSON text of o; never throws ("" when o can't be written).
     */
    public static String toJsonStr(Object o) {
        try {
            return gson.toJson(o);
        } catch (Throwable e) {
            LogTool.s("JsonTool.toJsonStr failed: " + e);
            return "";
        }
    }

    /**
     * True for arrays, collections, maps and any class outside the platform and library packages;
     * false for primitives, enums, Object, JSON tree types and classes like String or Integer. For
     * example, a List of beans or an app bean is bean-like, and String is not.
     */
    static boolean isBeanLike(Class<?> raw) {
        if (raw.isPrimitive() || raw.isEnum() || raw == Object.class || JsonElement.class.isAssignableFrom(raw)) {
            return false;
        }
        if (raw.isArray() || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)) {
            return true;
        }
        String name = raw.getName();
        return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.") || name.startsWith("com.google.gson."));
    }

    /**
     * A list, map, array or bean that gets a string, number or boolean from the server is left null.
     */
    static class LenientValueFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!isBeanLike(type.getRawType())) {
                return null;
            }
            // The delegate is the adapter Gson would have used without this factory, so real
            // objects, arrays and nulls, and all writes, go through unchanged.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    // Only scalar tokens are swallowed. For example, "list": "" is consumed and
                    // read as null instead of failing.
                    if (token == JsonToken.STRING || token == JsonToken.NUMBER || token == JsonToken.BOOLEAN) {
                        in.skipValue();
                        return null;
                    }
                    return delegate.read(in);
                }
            };
        }
    }

    /**
     * For a bean class with two fields of the same name in its hierarchy (plain Gson refuses those).
     */
    static class HiddenFieldBeanFactory implements TypeAdapterFactory {
        /**
         * Results are cached per class with a concurrent map, because adapters may be created on
         * several threads; a race only computes the same value twice.
         */
        static final Map<Class<?>, Boolean> hasHidden = new ConcurrentHashMap<Class<?>, Boolean>();

        static List<Field> fields(Class<?> c) {
            List<Field> list = new ArrayList<Field>();
            // The walk goes from the class up to, but not including, Object, so subclass fields
            // come before superclass ones; write relies on this order. Static, transient and
            // synthetic fields, such as an inner class's outer reference, are skipped.
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                        continue;
                    }
                    list.add(f);
                }
            }
            return list;
        }

        static boolean hasHiddenField(Class<?> c) {
            Boolean b = hasHidden.get(c);
            if (b == null) {
                b = false;
                // Only concrete beans that are not containers are scanned; everything else is
                // cached as false. For example, if B extends A and both declare price, the second
                // add fails and the result is true.
                if (isBeanLike(c) && !c.isArray() && !Collection.class.isAssignableFrom(c) && !Map.class.isAssignableFrom(c)
                        && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
                    Set<String> names = new HashSet<String>();
                    for (Field f : fields(c)) {
                        if (!names.add(f.getName())) {
                            b = true;
                            break;
                        }
                    }
                }
                hasHidden.put(c, b);
            }
            return b;
        }

        @Override
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
            final Class<? super T> raw = type.getRawType();
            // A class with no repeated name is left to Gson's usual reflective adapter.
            if (!hasHiddenField(raw)) {
                return null;
            }
            final List<Field> fields = fields(raw);
            // Access is opened once, when the adapter is made, so non-public fields can be read
            // and set too.
            for (Field f : fields) {
                f.setAccessible(true);
            }
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    // Because subclass fields come first, the has check keeps the first non-null
                    // value of each name. That is the most derived field holding a value; a
                    // superclass field of the same name is written only when the subclass one is
                    // null. Null fields are left out.
                    JsonObject o = new JsonObject();
                    try {
                        for (Field f : fields) {
                            Object v = f.get(value);
                            if (o.has(f.getName()) || v == null) {
                                continue;
                            }
                            o.add(f.getName(), gson.toJsonTree(v, f.getGenericType()));
                        }
                    } catch (IllegalAccessException e) {
                        throw new IOException(e);
                    }
                    gson.getAdapter(JsonElement.class).write(out, o);
                }

                @SuppressWarnings("unchecked")
                @Override
                public T read(JsonReader in) throws IOException {
                    // The whole value is read as a tree. A scalar, an array or JSON null is not an
                    // object, so it gives null, which matches LenientValueFactory.
                    JsonElement e = JsonParser.parseReader(in);
                    if (e == null || !e.isJsonObject()) {
                        return null;
                    }
                    JsonObject o = e.getAsJsonObject();
                    try {
                        // A no-argument constructor of any visibility is needed; without one, the
                        // NoSuchMethodException is wrapped in an IOException. Keys missing from
                        // the JSON leave fields at whatever the constructor set.
                        Constructor<? super T> ctor = raw.getDeclaredConstructor();
                        ctor.setAccessible(true);
                        T obj = (T) ctor.newInstance();
                        for (Field f : fields) {
                            // The same key fills every field of that name, each converted to that
                            // field's own declared type.
                            JsonElement v = o.get(f.getName());
                            if (v == null) {
                                continue;
                            }
                            Object value = gson.fromJson(v, f.getGenericType());
                            // A null is never stored into a primitive field, which would throw;
                            // such a field keeps its initial value, while reference fields are set
                            // to null.
                            if (value != null || !f.getType().isPrimitive()) {
                                f.set(obj, value);
                            }
                        }
                        return obj;
                    } catch (RuntimeException ex) {
                        // Runtime exceptions such as JsonSyntaxException keep their own type; only
                        // checked reflection exceptions are wrapped.
                        throw ex;
                    } catch (Exception ex) {
                        throw new IOException(ex);
                    }
                }
            };
        }
    }

    /**
     * Numbers from numbers, numeric strings ("" and "null" = 0 for primitives, null for boxes), booleans (1/0).
     */
    static class NumberAdapter extends TypeAdapter<Number> {
        final Class<?> type;

        NumberAdapter(Class<?> type) {
            this.type = type;
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            // JSON null gives null even when the target type is primitive.
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) {
                // true becomes 1 and false becomes 0, converted to the target type.
                return convert(new BigDecimal(in.nextBoolean() ? 1 : 0));
            }
            // Objects and arrays are consumed and give 0 for primitives or null for boxed types.
            if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
                in.skipValue();
                return type.isPrimitive() ? convert(BigDecimal.ZERO) : null;
            }
            // nextString also returns the literal text of a NUMBER token, so 12.50 and "12.50" are
            // parsed the same way.
            String s = in.nextString().trim();
            if (s.length() == 0 || "null".equals(s)) {
                return type.isPrimitive() ? convert(BigDecimal.ZERO) : null;
            }
            try {
                // Conversion cuts off the fraction for integer types: "3.9" read as int gives 3,
                // and "1e3" gives 1000.
                return convert(new BigDecimal(s));
            } catch (NumberFormatException e) {
                // BigDecimal rejects text such as "NaN" or "Infinity", which Double.valueOf and
                // Float.valueOf accept. For int or long, such text throws with the JSON path.
                if (type == double.class || type == Double.class) {
                    return Double.valueOf(s);
                }
                if (type == float.class || type == Float.class) {
                    return Float.valueOf(s);
                }
                throw new com.google.gson.JsonSyntaxException("not a number: " + s + " at " + in.getPath());
            }
        }

        Number convert(BigDecimal d) {
            if (type == int.class || type == Integer.class) {
                return d.intValue();
            }
            if (type == long.class || type == Long.class) {
                return d.longValue();
            }
            if (type == float.class || type == Float.class) {
                return d.floatValue();
            }
            return d.doubleValue();
        }
    }

    /**
     * Booleans from true/false, 1/0 and their strings.
     */
    static class BooleanAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) {
                return in.nextBoolean();
            }
            // "true" in any case is true. Otherwise any non-zero number is true: "2" gives true,
            // while "0" and "0.0" give false. Text like "false", "yes" or "" fails to parse and
            // gives false.
            if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
                String s = in.nextString().trim();
                if ("true".equalsIgnoreCase(s)) {
                    return true;
                }
                try {
                    return new BigDecimal(s).signum() != 0;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            in.skipValue();
            // An object or array given for a boolean is consumed and read as false.
            return false;
        }
    }

    /**
     * Strings from strings, numbers, booleans, and objects or arrays (as their JSON text).
     */
    static class StringAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) {
                return Boolean.toString(in.nextBoolean());
            }
            if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                // A nested value is read whole and written back as compact JSON text, so {"a": 1}
                // becomes {"a":1}.
                return JsonParser.parseReader(in).toString();
            }
            // For a NUMBER token this returns its literal text unchanged, so 12.50 becomes
            // "12.50".
            return in.nextString();
        }
    }
}
