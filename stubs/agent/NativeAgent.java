// Stand-in for the native binding that libmonodroid and libgojni do on a phone: as each class of
// the packages named in the agent's argument loads, every native method becomes a plain method
// that calls mono.android.Runtime.dispatch (natives named n_*) or go.Seq.dispatch (the rest).
package agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.objectweb.asm.commons.Method;

/**
 * Only classes under a listed package, given with slashes, are rewritten; all others keep their
 * bytes. Each native method passes the Class (if static) or this, its name, its descriptor and its
 * boxed arguments to dispatch, then drops a void result or unboxes any other.
 */
public class NativeAgent {
    public static void premain(String packages, Instrumentation inst) {
        inst.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> c, ProtectionDomain d, byte[] bytes) {
                for (String p : packages.split(","))
                    if (name != null && name.startsWith(p + "/"))
                        return bind(name, bytes);
                return null;
            }
        });
    }

    static byte[] bind(String className, byte[] bytes) {
        ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, w) {
            @Override public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                if ((access & Opcodes.ACC_NATIVE) == 0)
                    return super.visitMethod(access, name, desc, sig, ex);
                access &= ~Opcodes.ACC_NATIVE;
                GeneratorAdapter g = new GeneratorAdapter(super.visitMethod(access, name, desc, sig, ex), access, name, desc);
                g.visitCode();
                if ((access & Opcodes.ACC_STATIC) != 0)
                    g.push(Type.getObjectType(className));
                else
                    g.loadThis();
                g.push(name);
                g.push(desc);
                g.loadArgArray();
                g.invokeStatic(Type.getObjectType(name.startsWith("n_") ? "mono/android/Runtime" : "go/Seq"),
                        Method.getMethod("Object dispatch(Object, String, String, Object[])"));
                Type r = Type.getReturnType(desc);
                if (r == Type.VOID_TYPE)
                    g.pop();
                else
                    g.unbox(r);
                g.returnValue();
                g.endMethod();
                return null;
            }
        }, 0);
        return w.toByteArray();
    }
}
