/*
 * Native entry points of the Go core: start it with its callbacks and a server, feed it packets,
 * stop it. Loading the class first loads Seq.
 */
package cymetix;

import go.Seq;

public abstract class Cymetix {
    static { Seq.touch(); }
    
    private Cymetix() {}
    
    public static void touch() {}
    
    public static native void inputPacket(byte[] packet);
    public static native void startV2Ray(PacketFlow flow, VpnService vpn, LogService log, QuerySpeed speed, Vmess server);
    public static native void stopV2Ray();
}
