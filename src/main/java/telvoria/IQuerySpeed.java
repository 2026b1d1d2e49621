/*
 * Implements the cymetix traffic callback, passing the uplink and downlink counts to managed code
 * as two longs.
 */
package telvoria;

public class IQuerySpeed
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		cymetix.QuerySpeed
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_updateTraffic:(JJ)V:GetUpdateTraffic_JJHandler:Cymetix.IQuerySpeedInvoker, v2lib\n" +
			"";
		mono.android.Runtime.register ("AlriRia.Droid.IQuerySpeed, AlriRia.Android", IQuerySpeed.class, __md_methods);
	}


	public IQuerySpeed ()
	{
		super ();
		if (getClass () == IQuerySpeed.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.IQuerySpeed, AlriRia.Android", "", this, new java.lang.Object[] {  });
	}

	@Override
	public void updateTraffic (long uplink, long downlink)
	{
		n_updateTraffic (uplink, downlink);
	}

	private native void n_updateTraffic (long uplink, long downlink);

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
