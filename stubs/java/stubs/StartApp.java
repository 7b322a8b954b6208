package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.udview.PullToRefreshListView;
import com.evdazo.f3.ec690096.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the device: starts the stub server, opens the manifest's launcher as Android
 * would, follows it into the circle home and prints what the screen shows once the server's list
 * is in. The device's registered phone is -Dphone (default 13800000001, a seeded user).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer stub = StubServer.startAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        new PreferencesManager(app).setUserNewPhone(System.getProperty("phone", "13800000001"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity entry = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Robolectric only records the intent the launcher activity starts, where Android would
        // open it, so the test builds that next activity itself.
        Intent next = shadowOf(entry).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        ListView list = ((PullToRefreshListView) home.findViewById(R.id.pullable_scroll)).getRefreshableView();
        View noCircle = home.findViewById(R.id.ll_nocircle);
        // Robolectric's main looper runs posted tasks only when idled, so this idles it up to 250
        // times, 20 ms apart (about 5 s).
        for (int i = 0; i < 250 && list.getChildCount() == 0 && noCircle.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("title: " + ((TextView) home.findViewById(R.id.tv_title)).getText());
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("tab: " + ((TextView) tabs.getChildAt(i)).getText());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("circle:" + shown(list.getChildAt(i), R.id.tv_circle_name) + shown(list.getChildAt(i), R.id.tv_audit)
                    + shown(list.getChildAt(i), R.id.tv_no_read));
        }
        if (noCircle.getVisibility() == View.VISIBLE) {
            System.out.println(app.getString(R.string.snsc_no_circle));
        }
        stub.stop();
    }

    private static String shown(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? " [" + view.getText() + "]" : "";
    }
}
