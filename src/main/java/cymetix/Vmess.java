/*
 * Wraps a Vmess node whose fields live on the native side and are reached only through the integer
 * handle kept in refnum. The public constructor creates the native object from eleven values and
 * registers this proxy with go.Seq, while the package-private constructor adopts an existing
 * handle instead. Every getter and setter is native, so each read crosses into native code.
 * equals, hashCode and toString are built by calling those getters one field at a time.
 */
package cymetix;

import go.Seq;

import java.util.Arrays;

// Vmess 节点
public final class Vmess implements Seq.Proxy {
    static { Cymetix.touch(); }
    
    /**
     * Handle identifying the native Vmess; it is fixed at construction and is the only state this
     * proxy holds.
     */
    private final int refnum;
    
    /**
     * Reports another outstanding reference to the native object through Seq.incGoRef, then
     * returns the same handle, so a caller passing this proxy across the boundary receives a value
     * the native side can resolve.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Order matters: the native object must exist before trackGoRef can tie its handle to this
     * proxy. The extra bytes are passed through, and no field getter here reads them back.
     */
    public Vmess(String add, String id, String host, String path, long port, long aid, String net, String security, String tls, String type, byte[] extra) {
        this.refnum = __NewVmess(add, id, host, path, port, aid, net, security, tls, type, extra);
        Seq.trackGoRef(refnum, this);
    }
    
    /**
     * Used when the native side already owns a Vmess; no new object is created, only tracking is
     * registered.
     */
    Vmess(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    private static native int __NewVmess(String add, String id, String host, String path, long port, long aid, String net, String security, String tls, String type, byte[] extra);
    
    // Host 域名
    public final native String getHost();
    public final native void setHost(String v);

    // Path 路径
    public final native String getPath();
    public final native void setPath(String v);

    /**
     * TLS setting, one of the string fields compared in equals and printed by toString.
     */
    public final native String getTLS();
    public final native void setTLS(String v);

    // Add 服务器地址
    public final native String getAdd();
    public final native void setAdd(String v);

    // Port 服务器端口
    public final native long getPort();
    public final native void setPort(long v);

    // Aid 额外 id
    public final native long getAid();
    public final native void setAid(long v);

    // Net 网络传输层协议
    public final native String getNet();
    public final native void setNet(String v);

    // ID 服务器 id
    public final native String getID();
    public final native void setID(String v);

    // Type 伪装类型
    public final native String getType();
    public final native void setType(String v);

    // Security 安全算法
    public final native String getSecurity();
    public final native void setSecurity(String v);

    // Trojan 设置
    public final native Trojan getTrojan();
    public final native void setTrojan(Trojan v);

    /**
     * Compares field by field through the native getters and returns false at the first mismatch;
     * two null strings count as equal, while null against "ws" returns false. Trojan values are
     * compared with their own equals.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Vmess)) {
            return false;
        }
        Vmess that = (Vmess)o;
        String thisHost = this.getHost();
        String thatHost = that.getHost();
        if (thisHost == null) {
            if (thatHost != null)
                return false;
        } else if (!thisHost.equals(thatHost))
            return false;
        String thisPath = this.getPath();
        String thatPath = that.getPath();
        if (thisPath == null) {
            if (thatPath != null)
                return false;
        } else if (!thisPath.equals(thatPath))
            return false;
        String thisTLS = this.getTLS();
        String thatTLS = that.getTLS();
        if (thisTLS == null) {
            if (thatTLS != null)
                return false;
        } else if (!thisTLS.equals(thatTLS))
            return false;
        String thisAdd = this.getAdd();
        String thatAdd = that.getAdd();
        if (thisAdd == null) {
            if (thatAdd != null)
                return false;
        } else if (!thisAdd.equals(thatAdd))
            return false;
        // Numeric fields are primitive longs, so they are compared by value, e.g. port 443 against
        // 8443 ends the check here.
        long thisPort = this.getPort();
        long thatPort = that.getPort();
        if (thisPort != thatPort)
            return false;
        long thisAid = this.getAid();
        long thatAid = that.getAid();
        if (thisAid != thatAid)
            return false;
        String thisNet = this.getNet();
        String thatNet = that.getNet();
        if (thisNet == null) {
            if (thatNet != null)
                return false;
        } else if (!thisNet.equals(thatNet))
            return false;
        String thisID = this.getID();
        String thatID = that.getID();
        if (thisID == null) {
            if (thatID != null)
                return false;
        } else if (!thisID.equals(thatID))
            return false;
        String thisType = this.getType();
        String thatType = that.getType();
        if (thisType == null) {
            if (thatType != null)
                return false;
        } else if (!thisType.equals(thatType))
            return false;
        String thisSecurity = this.getSecurity();
        String thatSecurity = that.getSecurity();
        if (thisSecurity == null) {
            if (thatSecurity != null)
                return false;
        } else if (!thisSecurity.equals(thatSecurity))
            return false;
        Trojan thisTrojan = this.getTrojan();
        Trojan thatTrojan = that.getTrojan();
        if (thisTrojan == null) {
            if (thatTrojan != null)
                return false;
        } else if (!thisTrojan.equals(thatTrojan))
            return false;
        return true;
    }
    
    /**
     * Uses the same eleven fields as equals, so equal proxies hash alike; port and aid are boxed
     * to Long, and a null field contributes 0 to the 31-based combination.
     */
    @Override public int hashCode() {
        return Arrays.hashCode(new Object[]{getHost(),getPath(),getTLS(),getAdd(),getPort(),getAid(),getNet(),getID(),getType(),getSecurity(),getTrojan()});
    }
    
    /**
     * Nulls print as "null", and every field, the last included, is followed by a comma, so the
     * output ends with ",}", e.g. "Vmess{Host:a,...,Trojan:null,}".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Vmess").append("{");
        b.append("Host:").append(getHost()).append(",");
        b.append("Path:").append(getPath()).append(",");
        b.append("TLS:").append(getTLS()).append(",");
        b.append("Add:").append(getAdd()).append(",");
        b.append("Port:").append(getPort()).append(",");
        b.append("Aid:").append(getAid()).append(",");
        b.append("Net:").append(getNet()).append(",");
        b.append("ID:").append(getID()).append(",");
        b.append("Type:").append(getType()).append(",");
        b.append("Security:").append(getSecurity()).append(",");
        b.append("Trojan:").append(getTrojan()).append(",");
        return b.append("}").toString();
    }
}
