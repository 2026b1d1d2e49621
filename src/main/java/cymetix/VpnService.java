/*
 * The callback the Go core calls to keep a socket descriptor out of the VPN; it returns whether
 * that succeeded.
 */
package cymetix;

public interface VpnService {
    public boolean protect(long fd);
}
