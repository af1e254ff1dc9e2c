import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import flix.pro.player.SplashActivity;
import stubs.StandIns;

/**
 * The README start command's host: starts the stand-ins of stubs/java/stubs on 127.0.0.1, launches
 * SplashActivity under Robolectric (the app's host), waits for the backend's reply and prints the
 * visible texts of the window's views and of every dialog shown. Run only by name (-Dtest=AppHost).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        System.out.println("stand-ins: " + StandIns.start(Integer.getInteger("stubs.port", 0)));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                System.getProperty("device.id", "0123456789abcdef"));
        show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // a try may begin behind the activation check: -Dscreen=<activity class> opens that screen next
        String screen = System.getProperty("screen");
        if (screen != null) {
            show((Activity) Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class)).setup().get());
        }
    }

    private static void show(Activity activity) throws Exception {
        int before = ShadowDialog.getShownDialogs().size();
        long end = System.currentTimeMillis() + (activity instanceof SplashActivity ? 10000 : 2000);
        while (System.currentTimeMillis() < end && dialogs(activity, before).isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        for (Dialog dialog : dialogs(activity, before)) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("== opened: " + next.getComponent().getClassName());
    }

    /** The dialogs shown since the screen opened: plain ones and those of dialog fragments. */
    private static Set<Dialog> dialogs(Activity activity, int before) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Set<Dialog> dialogs = new LinkedHashSet<>(shown.subList(before, shown.size()));
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    dialogs.add(((DialogFragment) fragment).getDialog());
                }
            }
        }
        dialogs.removeIf(dialog -> !dialog.isShowing());
        return dialogs;
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
