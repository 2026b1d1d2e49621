/*
 * Runs the service wrapper under Robolectric against the go.cymetix core from this build, which
 * writes every packet back. The test treats the file named tun in the app's files directory as the
 * VPN interface: it seeds one packet there and expects the echoed copy appended after it. It also
 * checks the broadcast states, the core's log lines, a rejected link, and that protect reaches
 * VpnService.protect.
 */
package AlriRia.Droid.VPNService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;

import android.content.Intent;
import android.net.VpnService;

import AlriRia.Android.ILogService;

@RunWith(RobolectricTestRunner.class)
public class LocalVPNServiceTest {
    /**
     * MainActivityTest shares this link. Its port is a JSON string, which Parse still reads as
     * 443, and fields it leaves out take Parse's defaults.
     */
    public static final String LINK = "vmess://" + Base64.getEncoder().encodeToString(
            "{\"add\":\"server.example\",\"port\":\"443\",\"id\":\"b831381d\",\"aid\":0,\"net\":\"ws\"}".getBytes());
    final File tun = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tun");

    static ServiceController<LocalVPNService> start(String link) {
        Intent intent = new Intent().putExtra(AlriRia.Android.LocalVPNService.EXTRA_LINK, link);
        // create() then startCommand(flags 0, startId 1) run OnCreate and OnStartCommand with this
        // intent.
        return Robolectric.buildService(LocalVPNService.class, intent).create().startCommand(0, 1);
    }

    static List<String> states() {
        // Returns every EXTRA_STATE the application has broadcast so far, in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(i -> i.getStringExtra(AlriRia.Android.LocalVPNService.EXTRA_STATE)).collect(Collectors.toList());
    }

    @Test
    public void connectsEchoesPacketsThroughTheCoreAndDisconnects() throws Exception {
        // Seeds one 3-byte packet: the loop reads it, the core writes it back, and the file grows
        // to 6 bytes.
        Files.write(tun.toPath(), new byte[] {1, 2, 3});
        ServiceController<LocalVPNService> service = start(LINK);
        assertEquals(List.of("Connected"), states());
        // Polls up to 250 times at 20 ms each, about 5 s, because the echo is written on the
        // loop's own thread.
        for (int i = 0; i < 250 && tun.length() < 6; i++)
            Thread.sleep(20);
        assertArrayEquals(new byte[] {1, 2, 3, 1, 2, 3}, Files.readAllBytes(tun.toPath()));
        service.destroy();
        assertEquals(List.of("Connected", "Disconnected"), states());
        // Expected log: the start line with host and port, one traffic line with 3 bytes each way,
        // then the stop line logged when destroy ends the loop.
        assertEquals(List.of("V2Ray started, server server.example:443", "Traffic: up 3 B, down 3 B", "V2Ray stopped"),
                ShadowLog.getLogsForTag(ILogService.TAG).stream().map(l -> l.msg).collect(Collectors.toList()));
    }

    @Test
    public void withoutAValidLinkStopsAndConnectsNothing() {
        // A link Parse rejects makes the service stop itself, with no broadcast and no tun file.
        assertTrue(shadowOf(start("vmess://e30=").get()).isStoppedBySelf());
        assertEquals(List.of(), states());
        assertFalse(tun.exists());
    }

    /**
     * Answering true only for 7 shows that the descriptor reached VpnService.protect unchanged and
     * that its result came back.
     */
    @Implements(VpnService.class)
    public static class ShadowProtectingVpnService extends ShadowVpnService {
        @Implementation
        protected boolean protect(int fd) {
            return fd == 7;
        }
    }

    @Test
    @Config(shadows = ShadowProtectingVpnService.class)
    public void protectAnswersAsTheServiceDoes() {
        // setupService only creates the service; without a start command, no tun or thread exists.
        LocalVPNService service = Robolectric.setupService(LocalVPNService.class);
        assertTrue(new telvoria.IVpnService(service).protect(7));
        assertFalse(new telvoria.IVpnService(service).protect(8));
    }
}
