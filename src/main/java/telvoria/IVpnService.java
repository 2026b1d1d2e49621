/*
 * Implements the cymetix protect callback. A descriptor number arrives as a long, and managed code
 * returns the boolean answer. That code is built with the LocalVPNService passed to the second
 * constructor.
 */
package telvoria;

public class IVpnService
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		cymetix.VpnService
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_protect:(J)Z:GetProtect_JHandler:Cymetix.IVpnServiceInvoker, v2lib\n" +
			"";
		mono.android.Runtime.register ("AlriRia.Droid.IVpnService, AlriRia.Android", IVpnService.class, __md_methods);
	}


	public IVpnService ()
	{
		super ();
		if (getClass () == IVpnService.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.IVpnService, AlriRia.Android", "", this, new java.lang.Object[] {  });
	}


	public IVpnService (AlriRia.Droid.VPNService.LocalVPNService service)
	{
		super ();
		// The signature string names one managed type, which matches the single service in the
		// argument array.
		if (getClass () == IVpnService.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.IVpnService, AlriRia.Android", "AlriRia.Droid.VPNService.LocalVPNService, AlriRia.Android", this, new java.lang.Object[] { service });
	}

	@Override
	public boolean protect (long fd)
	{
		return n_protect (fd);
	}

	private native boolean n_protect (long fd);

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
