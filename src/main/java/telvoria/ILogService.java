/*
 * Implements the cymetix log callback by forwarding each message to managed code. Registration
 * happens once in the static block, before any instance can reach the native method.
 */
package telvoria;

public class ILogService
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		cymetix.LogService
{
	public static final String __md_methods;
	static {
		// The handler comes from the invoker type in v2lib, so the signature must match
		// cymetix.LogService.writeLog.
		__md_methods = 
			"n_writeLog:(Ljava/lang/String;)V:GetWriteLog_Ljava_lang_String_Handler:Cymetix.ILogServiceInvoker, v2lib\n" +
			"";
		mono.android.Runtime.register ("AlriRia.Droid.ILogService, AlriRia.Android", ILogService.class, __md_methods);
	}


	public ILogService ()
	{
		super ();
		if (getClass () == ILogService.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.ILogService, AlriRia.Android", "", this, new java.lang.Object[] {  });
	}

	@Override
	public void writeLog (java.lang.String message)
	{
		n_writeLog (message);
	}

	private native void n_writeLog (java.lang.String message);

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
