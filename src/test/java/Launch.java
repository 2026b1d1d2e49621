/*
 * Launches MainActivity under Robolectric and prints each view's class and text between "----"
 * lines. When the link system property is set, it types the link, clicks Connect and approves any
 * consent request. If a service start was recorded, it seeds the tun file, runs the service for
 * half a second, prints, clicks Disconnect, destroys the service and prints the lines logged under
 * ILogService.TAG. It ends with a final print.
 */
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Starts the app as a device would and prints its screen; with -Dlink=vmess://… it also connects. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    ViewGroup page;

    @Test
    public void launch() throws Exception {
        telvoria.MainActivity activity = Robolectric.setupActivity(telvoria.MainActivity.class);
        page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        print();
        if (System.getProperty("link") == null)
            return;
        ((TextView) page.getChildAt(1)).setText(System.getProperty("link"));
        // An invalid link records no service start, so the block below is skipped.
        page.getChildAt(2).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        if (consent != null)
            shadow.receiveResult(consent.intent, Activity.RESULT_OK, null);
        // peekNextStartedService leaves the intent queued, so getNextStartedService below can
        // still take it.
        if (shadow.peekNextStartedService() != null) {
            Files.write(new File(activity.getFilesDir(), "tun").toPath(), new byte[] {0x45, 0, 0, 20});
            // Robolectric only records startService, so the recorded intent is run through a
            // service controller here.
            ServiceController<?> service = Robolectric.buildService(AlriRia.Droid.VPNService.LocalVPNService.class, shadow.getNextStartedService()).create().startCommand(0, 1);
            // Gives the packet loop time to run before the screen is printed.
            Thread.sleep(500);
            print();
            // Disconnect only records a stopService; destroy() is what runs OnDestroy here.
            page.getChildAt(3).performClick();
            service.destroy();
            ShadowLog.getLogsForTag(AlriRia.Android.ILogService.TAG).forEach(l -> System.out.println("log: " + l.msg));
        }
        print();
    }

    void print() {
        System.out.println("----");
        // Every child is cast to TextView, which works because Button and EditText both extend it.
        for (int i = 0; i < page.getChildCount(); i++)
            System.out.println(page.getChildAt(i).getClass().getSimpleName() + ": " + ((TextView) page.getChildAt(i)).getText());
    }
}
