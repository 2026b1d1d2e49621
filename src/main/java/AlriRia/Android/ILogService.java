/*
 * Writes each message to Android's log at info level under TAG, which IQuerySpeed and the tests
 * also use.
 */
package AlriRia.Android;

import android.util.Log;

/** The core's log lines go to the app's log. */
public class ILogService {
    public static final String TAG = "AlriRia";

    public ILogService(telvoria.ILogService self) {
    }

    public void WriteLog(String message) {
        Log.i(TAG, message);
    }
}
