/*
 * Robolectric tests of the main screen, driven through its views. Each test launches the activity
 * with the stub OpenVPN service bound, and plays the host's part: it runs LaunchVPN and the
 * service start itself. The tests check the shown state, the server list fragment, saving of
 * profiles, the speed line, the rate prompt and loading of the ad hosts.
 */
package com.selritor.freevpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.vpn.CountryConfig;
import app.vpn.task.AdBlocker;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.File;
import java.util.Base64;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One service per test. Its binder is what the activity receives on binding, and the test
     * reads this same service to check that it stopped itself.
     */
    private final OpenVPNService service = Robolectric.buildService(OpenVPNService.class).create().get();
    private MainActivity activity;
    private FrameLayoutVPN screen;

    @Before
    public void launch() {
        // Clears the static App.a flag, which would otherwise carry over from earlier tests or
        // launches.
        App.a = false;
        // A null prepare result means consent is already granted, so a connect tap starts only
        // LaunchVPN.
        ShadowVpnService.setPrepareResult(null);
        // VpnStatus is static, so the state is reset to not connected in case an earlier test left
        // it connected.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        // The host binds the service that onResume asks for.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OpenVPNService.class),
                service.onBind(new Intent("de.blinkt.openvpn.START_SERVICE")));
        // setup runs create, start and resume, so the service bind is requested here.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = activity.vpnFragment;
        // Runs the work posted during launch, such as the bind callback and state updates.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private void assertScreen(String button, String status, int spinner, int gradient) {
        // Button and status texts are joined in one string, so a failure shows both at once.
        assertEquals(button + " " + status, screen.stateText.getText() + " " + screen.statusText.getText());
        assertEquals(spinner, screen.spinner.getVisibility());
        // The resource id the background was created from shows which gradient drawable is in use.
        assertEquals(gradient, shadowOf(screen.gradientStart.getBackground()).getCreatedFromResId());
    }

    /** Taps connect, then plays the host: runs the LaunchVPN that the app started and the service it starts. */
    private Intent connect() {
        click(screen.connectButton);
        // Takes the LaunchVPN intent that the connect tap started. Each call pops one intent, so
        // later calls see only newer ones.
        Intent launch = shadowOf(activity).getNextStartedActivity();
        ActivityController<LaunchVPN> launcher = Robolectric.buildActivity(LaunchVPN.class, launch);
        // Clears earlier records so that the next started service is the one LaunchVPN.onCreate
        // starts.
        shadowOf(launcher.get()).clearStartedServices();
        launcher.create();
        // The service is started by hand. It reports CONNECTING and then CONNECTED for the
        // launched profile.
        service.onStartCommand(shadowOf(launcher.get()).getNextStartedService(), 0, 1);
        idle();
        return launch;
    }

    @Test
    public void launchShowsFirstCountryAndHidesList() {
        // The test server list holds three countries.
        assertEquals(3, activity.listFragment.adapter.getItemCount());
        assertEquals("United States", screen.countryName.getText().toString());
        // The first country's flag resolves to R.drawable.us.
        assertEquals(R.drawable.us, shadowOf(screen.countryFlag.getDrawable()).getCreatedFromResId());
        // The list fragment starts hidden.
        assertTrue(activity.listFragment.isHidden());
        assertScreen("Start", "Disconnected", View.GONE, R.drawable.gradient_start);
    }

    @Test
    public void serverListOpensAndClosesByButtonAndBack() {
        click(screen.serverListButton);
        assertTrue(activity.listFragment.isVisible());
        click(activity.listFragment.closeButton);
        assertTrue(activity.listFragment.isHidden());

        click(screen.serverListButton);
        // The first back press only hides the open list.
        activity.onBackPressed();
        idle();
        assertTrue(activity.listFragment.isHidden());
        // A back press with the list already hidden must not finish the activity.
        activity.onBackPressed();
        idle();
        assertTrue(activity.listFragment.isHidden());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickingCountrySelectsItAndConnects() {
        // Connects first, so the LaunchVPN intent from that connect is already taken and the one
        // checked below comes from the pick.
        connect();
        click(screen.serverListButton);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.cardList);
        // Position 1 is Germany in the test server list.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("Germany", screen.countryName.getText().toString());
        assertTrue(activity.listFragment.isHidden());
        // Picking a country closes the list and starts a fresh LaunchVPN.
        assertEquals(LaunchVPN.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectAsksConsentSavesProfileAndShowsConnected() {
        Intent consent = new Intent("consent");
        // A non-null prepare result means consent is needed. The activity must start exactly this
        // intent, as assertSame checks below.
        ShadowVpnService.setPrepareResult(consent);
        // The launch intent carries the saved profile's UUID under LaunchVPN.EXTRA_KEY.
        String uuid = connect().getStringExtra("de.blinkt.openvpn.shortcutProfileUUID");
        assertSame(consent, shadowOf(activity).getNextStartedActivity());
        VpnProfile profile = ProfileManager.getInstance(activity).get(uuid);
        assertEquals(Build.MODEL + " vpn vpn 127.0.0.1", profile.mName + " " + profile.mUsername + " " + profile.mPassword + " " + profile.server);
        // saveProfile writes the profile to <uuid>.vp in the app's files folder.
        assertTrue(new File(activity.getFilesDir(), uuid + ".vp").exists());
        assertScreen("Stop", "Connected", View.GONE, R.drawable.gradient_stop);
    }

    @Test
    public void unparsableConfigLaunchesNothingAndStaysReady() {
        CountryConfig first = activity.currentServer;
        activity.currentServer = new CountryConfig();
        // The config "client" has no remote line, so convertProfile throws and no launch may
        // start.
        activity.currentServer.configs = Collections.singletonList(Base64.getEncoder().encodeToString("client\n".getBytes()));
        click(screen.connectButton);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Putting the first server back shows the button still works after the failed attempt.
        activity.currentServer = first;
        click(screen.connectButton);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingAgainStopsBoundService() {
        connect();
        click(screen.connectButton);
        // The second tap calls stopVPN on the bound binder, which reports NOPROCESS and stops the
        // service.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The connected profile is cleared on disconnect.
        assertNull(ProfileManager.getInstance(activity).connectedProfile);
        assertEquals("NOPROCESS", MainActivity.getState(activity));
        assertScreen("Start", "Disconnected", View.GONE, R.drawable.gradient_start);
    }

    @Test
    public void stateDisplayFollowsReportedState() {
        // States are pushed through VpnStatus; idle lets the posted screen update run before the
        // check.
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        idle();
        assertScreen("Stop", "Connected", View.GONE, R.drawable.gradient_stop);
        VpnStatus.updateStateString("DISCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        idle();
        assertScreen("Start", "Disconnected", View.GONE, R.drawable.gradient_start);
        // While connecting, the button reads Stop and the spinner is visible.
        VpnStatus.updateStateString("WAIT", "", 0, ConnectionStatus.LEVEL_CONNECTING);
        idle();
        assertScreen("Stop", "Connecting", View.VISIBLE, R.drawable.gradient_stop);
    }

    @Test
    public void byteCountsShowInSpeedLine() {
        // The first report sets the zero baseline that the next report's rates are measured
        // against.
        VpnStatus.updateByteCount(0, 0);
        VpnStatus.updateByteCount(4096, 2048);
        idle();
        // The totals are 4096 / 1024 = 4.0 kB and 2048 / 1024 = 2.0 kB. Each rate matches half the
        // byte change in bits over 1000: 4096 × 8 / 2 / 1000 ≈ 16.4 kbit/s and 2048 × 8 / 2 / 1000
        // ≈ 8.2 kbit/s.
        assertEquals("In 4.0 kB 16.4 kbit/s, out 2.0 kB 8.2 kbit/s", screen.speedText.getText().toString());
    }

    @Test
    public void ratePromptShowsByThirdLaunchAndReportsButton() {
        // Two more launches make three in all, the point by which the prompt must be showing.
        launch();
        launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Pressing the neutral button reaches the listener that logs its code.
        click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        // -3 is BUTTON_NEUTRAL's code, logged as the first entry under MainActivity's class name.
        assertEquals("-3", ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
    }

    @Test
    public void adHostListLoadsInBackground() throws InterruptedException {
        // Empties the static set, so the wait loop below sees only the new load.
        AdBlocker.hosts = Collections.emptySet();
        launch();
        // The load runs on a background thread, so this polls up to 100 × 50 ms = 5 s before
        // giving up.
        for (int n = 0; n < 100 && AdBlocker.hosts.isEmpty(); n++) {
            Thread.sleep(50);
        }
        // ads.example.com is a line of the test adhosts.txt asset.
        assertTrue(AdBlocker.hosts.contains("ads.example.com"));
    }
}
