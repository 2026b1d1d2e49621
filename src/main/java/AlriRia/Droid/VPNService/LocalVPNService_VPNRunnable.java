/*
 * Lets a managed runnable be handed to Java APIs that take a Runnable. run forwards to native
 * code, which is registered through the invoker named in the single method entry. The second
 * constructor passes a file descriptor and the service on to the managed peer.
 */
package AlriRia.Droid.VPNService;

import mono.android.IGCUserPeer;

public class LocalVPNService_VPNRunnable implements IGCUserPeer, Runnable {
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_run:()V:GetRunHandler:Java.Lang.IRunnableInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" + 
			"";
		mono.android.Runtime.register ("AlriRia.Droid.VPNService.LocalVPNService+VPNRunnable, AlriRia.Android", LocalVPNService_VPNRunnable.class, __md_methods);
	}

	public LocalVPNService_VPNRunnable ()
	{
		super ();
		if (getClass () == LocalVPNService_VPNRunnable.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.VPNService.LocalVPNService+VPNRunnable, AlriRia.Android", "", this, new java.lang.Object[] {  });
	}

	public LocalVPNService_VPNRunnable (android.os.ParcelFileDescriptor descriptor, AlriRia.Droid.VPNService.LocalVPNService service)
	{
		super ();
		// The second argument lists the managed parameter types, separated by colons, in the same
		// order as the object array. Here there are two types, one for descriptor and one for
		// service.
		if (getClass () == LocalVPNService_VPNRunnable.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.VPNService.LocalVPNService+VPNRunnable, AlriRia.Android", "Android.OS.ParcelFileDescriptor, Mono.Android:AlriRia.Droid.VPNService.LocalVPNService, AlriRia.Android", this, new java.lang.Object[] { descriptor, service });
	}

	@Override
	public void run ()
	{
		n_run ();
	}

	private native void n_run ();

	/**
	 * Holds references the runtime adds, so those objects stay reachable from this instance. The
	 * list is created on first add.
	 */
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
