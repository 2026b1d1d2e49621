/*
 * The callback the Go core calls with each log line it writes.
 */
package cymetix;

public interface LogService {
    public void writeLog(String message);
}
