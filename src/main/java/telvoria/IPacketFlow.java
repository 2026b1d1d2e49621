/*
 * Implements the cymetix packet sink, forwarding each byte array given to writePacket to managed
 * code. The second constructor hands the FileOutputStream to the managed peer's constructor.
 */
package telvoria;

public class IPacketFlow
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		cymetix.PacketFlow
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_writePacket:([B)V:GetWritePacket_arrayBHandler:Cymetix.IPacketFlowInvoker, v2lib\n" +
			"";
		mono.android.Runtime.register ("AlriRia.Droid.IPacketFlow, AlriRia.Android", IPacketFlow.class, __md_methods);
	}


	public IPacketFlow ()
	{
		super ();
		if (getClass () == IPacketFlow.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.IPacketFlow, AlriRia.Android", "", this, new java.lang.Object[] {  });
	}


	public IPacketFlow (java.io.FileOutputStream stream)
	{
		super ();
		if (getClass () == IPacketFlow.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.IPacketFlow, AlriRia.Android", "Java.IO.FileOutputStream, Mono.Android", this, new java.lang.Object[] { stream });
	}

	@Override
	public void writePacket (byte[] packet)
	{
		n_writePacket (packet);
	}

	private native void n_writePacket (byte[] packet);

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
