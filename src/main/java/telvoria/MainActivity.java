/*
 * Hosts the main screen on top of the forms activity base and sends five callbacks to managed
 * code: creation, start, resume, activity results and permission results. The static block
 * registers all five entries before any of them can run. Each override passes its arguments
 * through unchanged and never calls the base class itself, so any call to the base class is left
 * to managed code.
 */
package telvoria;

public class MainActivity
	extends crc643f46942d9dd1fff9.FormsAppCompatActivity
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"";
		mono.android.Runtime.register ("AlriRia.Droid.MainActivity, AlriRia.Android", MainActivity.class, __md_methods);
	}


	public MainActivity ()
	{
		super ();
		// Activation runs only for exact MainActivity instances. The empty signature string
		// selects the managed default constructor.
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("AlriRia.Droid.MainActivity, AlriRia.Android", "", this, new java.lang.Object[] {  });
	}

	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);

	@Override
	public void onActivityResult (int requestCode, int resultCode, android.content.Intent data)
	{
		n_onActivityResult (requestCode, resultCode, data);
	}

	private native void n_onActivityResult (int requestCode, int resultCode, android.content.Intent data);

	@Override
	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);

	@Override
	public void onStart ()
	{
		n_onStart ();
	}

	private native void n_onStart ();

	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	private native void n_onResume ();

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
