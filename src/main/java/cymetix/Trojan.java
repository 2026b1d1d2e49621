/*
 * A Java handle on a Go Trojan value, known only by its Seq reference number and released once the
 * handle is collected.
 */
package cymetix;

import go.Seq;

// Trojan 设置
public final class Trojan implements Seq.Proxy {
    static { Cymetix.touch(); }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    Trojan(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
}
