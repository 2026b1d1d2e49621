/*
 * Builds a one-screen UI in code and drives the VPN service. Connect validates the link, asks for
 * VPN consent when the system needs it, and on approval starts the service with the link;
 * Disconnect stops the service. A receiver registered in OnCreate copies each state broadcast into
 * the status line, and the remaining lifecycle methods simply call the base activity.
 */
package AlriRia.Android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import mono.android.Runtime;

/** The main screen: status line, the server's vmess:// link, Connect and Disconnect. */
public class MainActivity {
    /**
     * This code ties the consent result back to Connect; results carrying any other code are
     * ignored.
     */
    static final int VPN_REQUEST = 1;

    final telvoria.MainActivity self;
    TextView status;
    EditText link;

    public MainActivity(telvoria.MainActivity self) {
        this.self = self;
    }

    public void OnCreate(Bundle bundle) throws Throwable {
        Runtime.base(self, "onCreate", bundle);
        status = new TextView(self);
        status.setText("Disconnected");
        link = new EditText(self);
        link.setHint("vmess://");
        Button connect = new Button(self), disconnect = new Button(self);
        connect.setText("Connect");
        connect.setOnClickListener(v -> Connect());
        disconnect.setText("Disconnect");
        // The service's OnDestroy then broadcasts "Disconnected", which the receiver shows.
        disconnect.setOnClickListener(v -> self.stopService(new Intent(self, AlriRia.Droid.VPNService.LocalVPNService.class)));
        // The tests and Launch find the views by position: 0 status, 1 link, 2 Connect, 3
        // Disconnect.
        LinearLayout page = new LinearLayout(self);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(status);
        page.addView(link);
        page.addView(connect);
        page.addView(disconnect);
        self.setContentView(page);
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, which matches the
        // setPackage call in LocalVPNService.Broadcast.
        self.registerReceiver(new telvoria.MainActivity_VpnStateReceiver(self), new IntentFilter(LocalVPNService.ACTION_STATE), Context.RECEIVER_NOT_EXPORTED);
    }

    void Connect() {
        // Parse is used here only to validate; the service parses the same text again from the
        // intent.
        if (LocalVPNService.Parse(link.getText().toString()) == null) {
            status.setText("Enter a valid vmess:// link");
            return;
        }
        // prepare returns null when consent is already held, and the result path is then taken
        // directly as approved.
        Intent consent = VpnService.prepare(self);
        if (consent != null)
            self.startActivityForResult(consent, VPN_REQUEST);
        else
            OnActivityResult(VPN_REQUEST, Activity.RESULT_OK, null);
    }

    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VPN_REQUEST)
            return;
        // The link is read from the field again at this point, so any edit made while the consent
        // dialog was open is what gets sent.
        if (resultCode == Activity.RESULT_OK)
            self.startService(new Intent(self, AlriRia.Droid.VPNService.LocalVPNService.class).putExtra(LocalVPNService.EXTRA_LINK, link.getText().toString()));
        else
            status.setText("The VPN was not allowed");
    }

    public void OnStart() throws Throwable {
        Runtime.base(self, "onStart");
    }

    public void OnResume() throws Throwable {
        Runtime.base(self, "onResume");
    }

    public void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) throws Throwable {
        Runtime.base(self, "onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public static class VpnStateReceiver {
        final MainActivity activity;

        public VpnStateReceiver(telvoria.MainActivity_VpnStateReceiver self, MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Whatever state string the service broadcast becomes the status text unchanged.
         */
        public void OnReceive(Context context, Intent intent) {
            activity.status.setText(intent.getStringExtra(LocalVPNService.EXTRA_STATE));
        }
    }
}
