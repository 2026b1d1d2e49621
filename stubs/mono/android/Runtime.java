// Stand-in for Xamarin.Android's mono.android.Runtime: keeps each wrapper's table of native
// handlers and calls the managed peer's method for an n_* native (see DESIGN.md).
package mono.android;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * register files each "name:descriptor:handler" line under the class, after checking that the
 * class declares that method; dispatch takes the first match up the superclass chain and calls the
 * peer's public method named by the handler, so "GetOnCreate_Landroid_os_Bundle_Handler" calls
 * OnCreate.
 */
public class Runtime {
    static final Map<Class<?>, String> types = new ConcurrentHashMap<>();
    static final Map<String, String> handlers = new ConcurrentHashMap<>();

    static String descriptor(Method m) {
        return MethodType.methodType(m.getReturnType(), m.getParameterTypes()).toMethodDescriptorString();
    }

    public static void register(String managedType, Class<?> javaClass, String methods) {
        types.put(javaClass, managedType);
        for (String entry : methods.split("\n")) {
            if (entry.isEmpty())
                continue;
            String[] f = entry.split(":");
            boolean declared = false;
            for (Method m : javaClass.getDeclaredMethods())
                declared |= m.getName().equals(f[0]) && descriptor(m).equals(f[1]);
            if (!declared)
                throw new NoSuchMethodError(javaClass.getName() + "." + f[0] + f[1]);
            handlers.put(javaClass.getName() + "." + f[0] + f[1], f[2]);
        }
    }

    public static Object dispatch(Object self, String name, String desc, Object[] args) throws Throwable {
        for (Class<?> c = self.getClass(); c != null; c = c.getSuperclass()) {
            String handler = handlers.get(c.getName() + "." + name + desc);
            if (handler == null)
                continue;
            Object peer = TypeManager.peers.get(self);
            return TypeManager.call(peer.getClass().getMethods(), handler.substring(3).split("_|Handler")[0], peer, args);
        }
        throw new UnsatisfiedLinkError(self.getClass().getName() + "." + name + desc);
    }

    /** The managed side's base.Name(args): the Java superclass's method, called non-virtually. */
    public static Object base(Object self, String name, Object... args) throws Throwable {
        Class<?> c = self.getClass();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length)
                return MethodHandles.privateLookupIn(c, MethodHandles.lookup())
                        .findSpecial(c.getSuperclass(), name, MethodType.methodType(m.getReturnType(), m.getParameterTypes()), c)
                        .bindTo(self).invokeWithArguments(args);
        throw new NoSuchMethodError(c.getName() + "." + name);
    }
}
