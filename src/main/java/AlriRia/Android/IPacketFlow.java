/*
 * Writes each packet straight to the VPN interface's output stream, one write call per packet, and
 * passes any IOException on to the caller.
 */
package AlriRia.Android;

import java.io.FileOutputStream;
import java.io.IOException;

/** Packets from the core go out on the VPN interface. */
public class IPacketFlow {
    final FileOutputStream stream;

    public IPacketFlow(telvoria.IPacketFlow self, FileOutputStream stream) {
        this.stream = stream;
    }

    public void WritePacket(byte[] packet) throws IOException {
        stream.write(packet);
    }
}
