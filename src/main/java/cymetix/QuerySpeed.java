/*
 * The callback the Go core calls with its uplink and downlink byte counts.
 */
package cymetix;

public interface QuerySpeed {
    public void updateTraffic(long uplink, long downlink);
}
