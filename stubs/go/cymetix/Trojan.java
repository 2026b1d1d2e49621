// Stand-in for the Go struct cymetix.Trojan; no field of it is used.
package go.cymetix;

public class Trojan {
}
