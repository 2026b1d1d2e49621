// Stand-in for Xamarin.Android's mono.android.IGCUserPeer: the references that the garbage
// collector bridge keeps alive for a Java object with a managed peer.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
