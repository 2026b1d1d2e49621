// Stand-in for gomobile's runtime go.Seq: Go values in a table by reference number, and the
// dispatch of the gomobile natives to the Go package's stand-in in go.<package> (see DESIGN.md).
package go;

import java.lang.ref.Cleaner;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class Seq {
    public interface Proxy {
        int incRefnum();
    }

    static final Cleaner cleaner = Cleaner.create();
    static final Map<Integer, Object> values = new HashMap<>();
    static final Map<Integer, Integer> counts = new HashMap<>();
    static final Map<Object, Integer> refnums = new IdentityHashMap<>();
    static int next = 1;

    public static void touch() {
    }

    /** One more reference to the Go value, under the number it already has or a new one. */
    static synchronized int ref(Object value) {
        Integer n = refnums.get(value);
        if (n == null) {
            refnums.put(value, n = next++);
            values.put(n, value);
        }
        counts.merge(n, 1, Integer::sum);
        return n;
    }

    static synchronized void release(int refnum) {
        if (counts.merge(refnum, -1, Integer::sum) == 0) {
            counts.remove(refnum);
            refnums.remove(values.remove(refnum));
        }
    }

    public static synchronized void incGoRef(int refnum, Proxy p) {
        counts.merge(refnum, 1, Integer::sum);
    }

    public static void trackGoRef(int refnum, Proxy p) {
        cleaner.register(p, () -> release(refnum));
    }

    /** A wrapper crosses to Go as its value: Go takes the reference that incRefnum adds. */
    static Object toGo(Object o) {
        if (!(o instanceof Proxy))
            return o;
        int n = ((Proxy) o).incRefnum();
        Object value;
        synchronized (Seq.class) {
            value = values.get(n);
        }
        release(n);
        return value;
    }

    /** A Go struct value comes back as a wrapper of its number, in the binding's package. */
    static Object toJava(Object v) throws ReflectiveOperationException {
        if (v == null || !v.getClass().getName().startsWith("go."))
            return v;
        Constructor<?> c = Class.forName(v.getClass().getName().substring(3)).getDeclaredConstructor(int.class);
        c.setAccessible(true);
        return c.newInstance(ref(v));
    }

    public static Object dispatch(Object self, String name, String desc, Object[] args) throws Throwable {
        if (!(self instanceof Class)) {
            Object value = toGo(self);
            Field f = value.getClass().getField(name.substring(3));
            if (name.startsWith("get"))
                return toJava(f.get(value));
            f.set(value, toGo(args[0]));
            return null;
        }
        String pkg = ((Class<?>) self).getPackageName();
        boolean constructor = name.startsWith("__");
        String function = constructor ? name.substring(2) : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (int i = 0; i < args.length; i++)
            args[i] = toGo(args[i]);
        for (Method m : Class.forName("go." + pkg + "." + Character.toUpperCase(pkg.charAt(0)) + pkg.substring(1)).getMethods())
            if (m.getName().equals(function))
                try {
                    Object result = m.invoke(null, args);
                    return constructor ? ref(result) : toJava(result);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
        throw new UnsatisfiedLinkError(pkg + "." + function);
    }
}
