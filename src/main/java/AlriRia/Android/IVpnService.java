/*
 * Asks the running VPN service to protect the given socket descriptor, narrowed from long to int,
 * and returns its answer.
 */
package AlriRia.Android;

/** Keeps the core's own sockets out of the VPN. */
public class IVpnService {
    final LocalVPNService service;

    public IVpnService(telvoria.IVpnService self, LocalVPNService service) {
        this.service = service;
    }

    public boolean Protect(long fd) {
        return service.self.protect((int) fd);
    }
}
