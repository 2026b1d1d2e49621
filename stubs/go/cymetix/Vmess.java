// Stand-in for the Go struct cymetix.Vmess.
package go.cymetix;

public class Vmess {
    public String Add, ID, Host, Path, Net, Security, TLS, Type;
    public long Port, Aid;
    public Trojan Trojan;
    public byte[] Extra;
}
