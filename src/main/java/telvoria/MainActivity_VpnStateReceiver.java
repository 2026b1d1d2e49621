/*
 * Receives broadcasts and passes each context and intent to managed code. The second constructor
 * ties the managed receiver to a MainActivity, while the default constructor activates it with no
 * activity.
 */
package telvoria;

public class MainActivity_VpnStateReceiver
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("AlriRia.Droid.MainActivity+VpnStateReceiver, AlriRia.Android", MainActivity_VpnStateReceiver.class, __md_methods);
	}


	public MainActivity_VpnStateReceiver ()
	{
		super ();
		if (getClass () == MainActivity_VpnStateReceiver.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.MainActivity+VpnStateReceiver, AlriRia.Android", "", this, new java.lang.Object[] {  });
	}


	public MainActivity_VpnStateReceiver (telvoria.MainActivity activity)
	{
		super ();
		// The signature names MainActivity's managed type, so the activity argument is matched to
		// that parameter when the peer is built.
		if (getClass () == MainActivity_VpnStateReceiver.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.MainActivity+VpnStateReceiver, AlriRia.Android", "AlriRia.Droid.MainActivity, AlriRia.Android", this, new java.lang.Object[] { activity });
	}

	@Override
	public void onReceive (android.content.Context context, android.content.Intent intent)
	{
		// Android calls onReceive on the main thread, so long work in the managed handler delays
		// other main-thread callbacks.
		n_onReceive (context, intent);
	}

	private native void n_onReceive (android.content.Context context, android.content.Intent intent);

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
