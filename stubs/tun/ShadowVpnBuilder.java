// Stand-in for the VPN interface (tun device): Robolectric has none to establish, and the JVM
// lacks InetAddress.parseNumericAddress. The interface is a file "tun" in the app's files dir,
// which stands for what the device's apps send into the VPN.
package tun;

import java.io.File;
import java.io.IOException;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    @RealObject VpnService.Builder builder;

    /**
     * Ignores its arguments, unlike Android, which rejects an invalid address.
     */
    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    /**
     * Never null, unlike Android when the app isn't prepared.
     */
    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        File tun = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tun");
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }
}
