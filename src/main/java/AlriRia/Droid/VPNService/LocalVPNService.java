/*
 * Binds an Android VpnService subclass to a managed type in the Mono runtime. The static block
 * registers the native handlers, the constructor activates the managed peer, and each lifecycle
 * callback forwards unchanged to its native counterpart.
 */
package AlriRia.Droid.VPNService;

import android.net.VpnService;

import mono.android.IGCUserPeer;

public class LocalVPNService extends VpnService implements IGCUserPeer {
	public static final String __md_methods;
	static {
		// Each entry joins the method name, its JNI signature and the handler name with colons.
		// The trailing empty string leaves every entry ending in a newline.
		__md_methods = 
			"n_onCreate:()V:GetOnCreateHandler\n" + 
			"n_onStart:(Landroid/content/Intent;I)V:GetOnStart_Landroid_content_Intent_IHandler\n" + 
			"n_onStartCommand:(Landroid/content/Intent;II)I:GetOnStartCommand_Landroid_content_Intent_IIHandler\n" + 
			"n_onDestroy:()V:GetOnDestroyHandler\n" + 
			"";
		mono.android.Runtime.register ("AlriRia.Droid.VPNService.LocalVPNService, AlriRia.Android", LocalVPNService.class, __md_methods);
	}

	public LocalVPNService ()
	{
		super ();
		// Only an exact LocalVPNService instance activates here. A subclass instance skips this
		// step, so this class's managed type name is never forced onto it.
		if (getClass () == LocalVPNService.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.VPNService.LocalVPNService, AlriRia.Android", "", this, new java.lang.Object[] {  });
	}

	@Override
	public void onCreate ()
	{
		n_onCreate ();
	}

	private native void n_onCreate ();

	@Override
	public void onStart (android.content.Intent intent, int startId)
	{
		n_onStart (intent, startId);
	}

	private native void n_onStart (android.content.Intent intent, int startId);

	@Override
	public int onStartCommand (android.content.Intent intent, int flags, int startId)
	{
		// The int from the managed handler goes straight back to the platform as the service's
		// start mode.
		return n_onStartCommand (intent, flags, startId);
	}

	private native int n_onStartCommand (android.content.Intent intent, int flags, int startId);

	@Override
	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
