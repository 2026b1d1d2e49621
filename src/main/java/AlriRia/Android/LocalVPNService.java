/*
 * Runs one VPN session for the service wrapper held in self. OnStartCommand parses the link from
 * the intent, opens a tun interface that takes all IPv4 traffic, and starts the VPNRunnable
 * wrapper on its own thread. That thread starts the core, feeds it every packet read from the tun
 * while running is true, and then stops it. OnDestroy clears running, waits for the thread and
 * closes the tun. Both changes are broadcast to this app only.
 */
package AlriRia.Android;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONObject;

import android.app.Service;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import cymetix.Cymetix;
import cymetix.Vmess;
import mono.android.Runtime;

public class LocalVPNService {
    /**
     * These are shared with MainActivity: the link comes in under EXTRA_LINK, and "Connected" or
     * "Disconnected" goes back out under EXTRA_STATE.
     */
    public static final String ACTION_STATE = "AlriRia.Android.VPN_STATE", EXTRA_STATE = "state", EXTRA_LINK = "link";
    /**
     * Serves as both the interface MTU and the read buffer size, so one read can hold a whole
     * packet.
     */
    static final int MTU = 1500;

    final AlriRia.Droid.VPNService.LocalVPNService self;
    Vmess server;
    ParcelFileDescriptor tun;
    Thread loop;
    /**
     * It is written on the service's thread and read by the packet loop on its own thread;
     * volatile makes the loop see OnDestroy's false.
     */
    volatile boolean running;

    public LocalVPNService(AlriRia.Droid.VPNService.LocalVPNService self) {
        this.self = self;
    }

    /** The server of a vmess:// share link (base64 of a JSON object), or null when it is none. */
    public static Vmess Parse(String link) {
        try {
            // A null link throws here and therefore also ends in null.
            String s = link.trim();
            if (!s.startsWith("vmess://"))
                return null;
            JSONObject o = new JSONObject(new String(Base64.getDecoder().decode(s.substring(8))));
            // getLong also accepts a numeric JSON string such as "443". net defaults to tcp, scy
            // to auto and type to none, and the last argument is left null.
            return new Vmess(o.getString("add"), o.getString("id"), o.optString("host"), o.optString("path"), o.getLong("port"), o.optLong("aid"),
                    o.optString("net", "tcp"), o.optString("scy", "auto"), o.optString("tls"), o.optString("type", "none"), null);
        } catch (Exception e) {
            return null;
        }
    }

    public void OnCreate() throws Throwable {
        Runtime.base(self, "onCreate");
    }

    public void OnStart(Intent intent, int startId) throws Throwable {
        Runtime.base(self, "onStart", intent, startId);
    }

    public int OnStartCommand(Intent intent, int flags, int startId) {
        // A missing intent, as on a sticky restart, or a link Parse rejects stops the service
        // before any tun is opened or any state is broadcast.
        server = intent == null ? null : Parse(intent.getStringExtra(EXTRA_LINK));
        if (server == null) {
            self.stopSelf();
            return Service.START_NOT_STICKY;
        }
        tun = self.new Builder().setSession("AlriRia").addAddress("10.10.0.2", 32).addRoute("0.0.0.0", 0).setMtu(MTU).establish();
        // This is set before the thread starts, so the loop's first check already sees true.
        running = true;
        loop = new Thread(new AlriRia.Droid.VPNService.LocalVPNService_VPNRunnable(tun, self));
        loop.start();
        Broadcast("Connected");
        // If the system kills and restarts the service it delivers a null intent, which the check
        // above turns into a stop.
        return Service.START_STICKY;
    }

    public void OnDestroy() throws Throwable {
        running = false;
        // loop is null when OnStartCommand rejected the link, so there is no thread or tun to
        // close.
        if (loop != null) {
            // join lets the loop stop the core before the descriptor it writes to is closed.
            loop.join();
            tun.close();
        }
        Broadcast("Disconnected");
        Runtime.base(self, "onDestroy");
    }

    void Broadcast(String state) {
        // setPackage keeps the broadcast within this app, where MainActivity's non-exported
        // receiver picks it up.
        self.sendBroadcast(new Intent(ACTION_STATE).setPackage(self.getPackageName()).putExtra(EXTRA_STATE, state));
    }

    public static class VPNRunnable {
        final ParcelFileDescriptor descriptor;
        final LocalVPNService service;

        public VPNRunnable(AlriRia.Droid.VPNService.LocalVPNService_VPNRunnable self, ParcelFileDescriptor descriptor, LocalVPNService service) {
            this.descriptor = descriptor;
            this.service = service;
        }

        public void Run() throws Exception {
            // Both streams share the tun descriptor: reads yield packets leaving the device, and
            // writes made through IPacketFlow put replies back in.
            FileInputStream in = new FileInputStream(descriptor.getFileDescriptor());
            FileOutputStream out = new FileOutputStream(descriptor.getFileDescriptor());
            // The core has to be started before the first inputPacket. It gets the output stream
            // for replies and service.self for protecting its sockets.
            Cymetix.startV2Ray(new telvoria.IPacketFlow(out), new telvoria.IVpnService(service.self), new telvoria.ILogService(), new telvoria.IQuerySpeed(), service.server);
            byte[] packet = new byte[MTU];
            while (service.running) {
                // A read of 0 or less sleeps for 100 ms so the loop does not spin; otherwise
                // copyOf passes on only the n bytes read, for example 3 of the 1500.
                int n = in.read(packet);
                if (n > 0)
                    Cymetix.inputPacket(Arrays.copyOf(packet, n));
                else
                    Thread.sleep(100);
            }
            Cymetix.stopV2Ray();
        }
    }
}
