// Stand-in for Xamarin.Android's mono.android.TypeManager: creates the managed peer of a Java
// wrapper from the Java class that ports the managed type (see DESIGN.md).
package mono.android;

import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public class TypeManager {
    static final Map<Object, Object> peers = Collections.synchronizedMap(new IdentityHashMap<>());

    public static void Activate(String typeName, String sig, Object instance, Object[] args) {
        String[] types = sig.isEmpty() ? new String[0] : sig.split(":");
        if (types.length != args.length)
            throw new IllegalArgumentException(typeName + ": " + types.length + " parameter types for " + args.length + " arguments");
        for (int i = 0; i < args.length; i++)
            if (!names(args[i], types[i]))
                throw new IllegalArgumentException(typeName + ": argument " + i + " is no " + types[i]);
        String type = typeName.substring(0, typeName.indexOf(','));
        String javaName = typeName.substring(typeName.indexOf(',') + 2) + "." + type.substring(type.lastIndexOf('.') + 1).replace('+', '$');
        Object[] all = new Object[args.length + 1];
        all[0] = instance;
        System.arraycopy(args, 0, all, 1, args.length);
        try {
            peers.put(instance, call(Class.forName(javaName, true, instance.getClass().getClassLoader()).getConstructors(), null, null, all));
        } catch (Throwable t) {
            throw t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(t);
        }
    }

    /** Whether the managed type name stands for the argument's Java class or one of its supertypes. */
    static boolean names(Object arg, String managedType) {
        if (arg == null)
            return true;
        for (Class<?> c = arg.getClass(); c != null; c = c.getSuperclass())
            if (managedType.equals(Runtime.types.get(c)) || managedType.equalsIgnoreCase(c.getName() + ", Mono.Android"))
                return true;
        return false;
    }

    /** Calls the method or constructor of that name and arity, each argument as its peer where the parameter takes the peer. */
    static Object call(Executable[] candidates, String name, Object target, Object[] args) throws Throwable {
        for (Executable e : candidates) {
            if (name != null && !e.getName().equals(name) || e.getParameterCount() != args.length)
                continue;
            Object[] a = args.clone();
            for (int i = 0; i < a.length; i++) {
                Object peer = a[i] == null ? null : peers.get(a[i]);
                if (e.getParameterTypes()[i].isInstance(peer))
                    a[i] = peer;
            }
            try {
                return e instanceof Method ? ((Method) e).invoke(target, a) : ((java.lang.reflect.Constructor<?>) e).newInstance(a);
            } catch (InvocationTargetException x) {
                throw x.getCause();
            }
        }
        throw new NoSuchMethodException(name);
    }
}
