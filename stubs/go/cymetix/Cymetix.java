// Stand-in for the Go package cymetix: its struct constructor and, in place of the V2Ray core,
// which cannot run here, functions that hand each packet back as a proxy's far end would.
package go.cymetix;

import cymetix.LogService;
import cymetix.PacketFlow;
import cymetix.QuerySpeed;
import cymetix.VpnService;

public class Cymetix {
    static PacketFlow flow;
    static LogService log;
    static QuerySpeed speed;
    static long uplink, downlink;

    public static Vmess NewVmess(String add, String id, String host, String path, long port, long aid, String net, String security, String tls, String type, byte[] extra) {
        Vmess v = new Vmess();
        v.Add = add;
        v.ID = id;
        v.Host = host;
        v.Path = path;
        v.Port = port;
        v.Aid = aid;
        v.Net = net;
        v.Security = security;
        v.TLS = tls;
        v.Type = type;
        v.Extra = extra;
        return v;
    }

    public static synchronized void StartV2Ray(PacketFlow f, VpnService vpn, LogService l, QuerySpeed q, Vmess server) {
        flow = f;
        log = l;
        speed = q;
        uplink = downlink = 0;
        l.writeLog("V2Ray started, server " + server.Add + ":" + server.Port);
    }

    public static synchronized void InputPacket(byte[] packet) {
        uplink += packet.length;
        flow.writePacket(packet);
        downlink += packet.length;
        speed.updateTraffic(uplink, downlink);
    }

    public static synchronized void StopV2Ray() {
        log.writeLog("V2Ray stopped");
        flow = null;
        log = null;
        speed = null;
    }
}
