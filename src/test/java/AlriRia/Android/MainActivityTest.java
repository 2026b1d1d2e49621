/*
 * Drives MainActivity under Robolectric through its views, found by position, and checks the
 * status text, the consent request and the service intent. ShadowVpnService.setPrepareResult makes
 * VpnService.prepare return a consent intent so that the consent branch runs. receiveResult then
 * plays back the dialog's answer into OnActivityResult. Nothing here ever creates the service:
 * only the start intent is inspected.
 */
package AlriRia.Android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final telvoria.MainActivity activity = Robolectric.setupActivity(telvoria.MainActivity.class);
    /**
     * The content view's only child is the vertical layout whose children are indexed 0 to 3.
     */
    final LinearLayout page = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    final ShadowActivity shadow = shadowOf(activity);

    String status() {
        return ((TextView) page.getChildAt(0)).getText().toString();
    }

    void connect(String link) {
        ((EditText) page.getChildAt(1)).setText(link);
        ((Button) page.getChildAt(2)).performClick();
    }

    @Test
    public void opensWithStatusAndControls() {
        assertEquals("Disconnected", status());
        assertEquals("Connect", ((Button) page.getChildAt(2)).getText().toString());
        assertEquals("Disconnect", ((Button) page.getChildAt(3)).getText().toString());
    }

    @Test
    public void connectAsksConsentThenStartsTheServiceWithTheLink() {
        // Any intent can act as consent; assertSame only checks that it is handed to
        // startActivityForResult unchanged.
        Intent consent = new Intent("consent");
        ShadowVpnService.setPrepareResult(consent);
        connect(AlriRia.Droid.VPNService.LocalVPNServiceTest.LINK);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        assertSame(consent, asked.intent);
        // No service may start before consent is answered.
        assertNull(shadow.getNextStartedService());
        // Approving starts the service with the link that was typed, checked below by class name
        // and extra.
        shadow.receiveResult(consent, Activity.RESULT_OK, null);
        Intent started = shadow.getNextStartedService();
        assertEquals(AlriRia.Droid.VPNService.LocalVPNService.class.getName(), started.getComponent().getClassName());
        assertEquals(AlriRia.Droid.VPNService.LocalVPNServiceTest.LINK, started.getStringExtra(LocalVPNService.EXTRA_LINK));
    }

    @Test
    public void badLinkOrRefusedConsentOnlySaysSo() {
        // An empty link fails Parse and only sets the message.
        connect("");
        assertEquals("Enter a valid vmess:// link", status());
        connect("vmess://bm90IGpzb24=");
        assertNull(shadow.getNextStartedActivityForResult());
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        connect(AlriRia.Droid.VPNService.LocalVPNServiceTest.LINK);
        // Refusing consent leaves only the message, with no service started.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("The VPN was not allowed", status());
        assertNull(shadow.getNextStartedService());
    }

    @Test
    public void showsTheServiceState() {
        activity.sendBroadcast(new Intent(LocalVPNService.ACTION_STATE).setPackage(activity.getPackageName()).putExtra(LocalVPNService.EXTRA_STATE, "Connected"));
        // The broadcast reaches the receiver only once the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", status());
    }
}
