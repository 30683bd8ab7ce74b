// Stand-in for the rating prompt's builder: hands on to android-rate's AppRate.
package f.a.a;

import android.app.Activity;
import android.content.Context;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class a_2 {

    private final AppRate rate;

    private a_2(AppRate rate) {
        this.rate = rate;
    }

    public static a_2 a(Context context) {
        return new a_2(AppRate.with(context));
    }

    public void a(int installDays) {
        rate.setInstallDays(installDays);
    }

    public void b(int launchTimes) {
        rate.setLaunchTimes(launchTimes);
    }

    public void c(int remindInterval) {
        rate.setRemindInterval(remindInterval);
    }

    public void b(boolean showLaterButton) {
        rate.setShowLaterButton(showLaterButton);
    }

    public void a(boolean debug) {
        rate.setDebug(debug);
    }

    public void a(OnClickButtonListener listener) {
        rate.setOnClickButtonListener(listener);
    }

    public void d() {
        rate.monitor();
    }

    public static boolean b(Activity activity) {
        return AppRate.showRateDialogIfMeetsConditions(activity);
    }
}
