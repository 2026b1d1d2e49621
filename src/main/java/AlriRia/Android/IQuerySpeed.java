/*
 * Logs the uplink and downlink byte counts it is given as one info line under ILogService.TAG; for
 * example, 3 and 3 give "Traffic: up 3 B, down 3 B".
 */
package AlriRia.Android;

import android.util.Log;

/** The core's traffic totals go to the app's log. */
public class IQuerySpeed {
    public IQuerySpeed(telvoria.IQuerySpeed self) {
    }

    public void UpdateTraffic(long uplink, long downlink) {
        Log.i(ILogService.TAG, "Traffic: up " + uplink + " B, down " + downlink + " B");
    }
}
