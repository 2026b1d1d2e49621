/*
 * The callback through which the Go core hands back each packet for the device.
 */
package cymetix;

public interface PacketFlow {
    public void writePacket(byte[] packet);
}
