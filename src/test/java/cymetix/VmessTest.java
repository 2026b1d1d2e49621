/*
 * Builds cymetix.Vmess values from eleven arguments and checks that getters return them and
 * setters change them. Two values built alike must be equal with equal hashes, and toString must
 * list every field in a fixed order.
 */
package cymetix;

import static org.junit.Assert.*;

import org.junit.Test;

public class VmessTest {
    static Vmess server() {
        return new Vmess("a.example", "id1", "h", "/p", 443, 2, "ws", "auto", "tls", "none", new byte[] {1});
    }

    @Test
    public void holdsItsFieldsOnTheGoSide() {
        Vmess v = server();
        assertEquals("a.example", v.getAdd());
        assertEquals("id1", v.getID());
        assertEquals(443, v.getPort());
        assertEquals(2, v.getAid());
        assertEquals("ws", v.getNet());
        assertEquals("auto", v.getSecurity());
        // No Trojan was given, so its getter returns null.
        assertNull(v.getTrojan());
        v.setPath("/q");
        assertEquals("/q", v.getPath());
    }

    @Test
    public void comparesHashesAndPrintsByFields() {
        Vmess a = server(), b = server();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Changing this one field is enough to make the two unequal.
        b.setPort(80);
        assertNotEquals(a, b);
        a.setHost(null);
        assertEquals("Vmess{Host:null,Path:/p,TLS:tls,Add:a.example,Port:443,Aid:2,Net:ws,ID:id1,Type:none,Security:auto,Trojan:null,}", a.toString());
    }
}
