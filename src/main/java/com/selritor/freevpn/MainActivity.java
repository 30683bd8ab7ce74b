package com.selritor.freevpn;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.squareup.moshi.Utils;

import app.vpn.ConnectPreparer;
import app.vpn.CountryConfig;
import app.vpn.VpnServiceConnection;
import app.vpn.StatusListener;
import app.vpn.ConnectionStatusRunnable;
import app.vpn.SetStatusTextRunnable;
import app.vpn.task.AdBlocker;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import e.a.a.b.H;
import e.a.a.b.y;
import e.a.a.i;

import hotchemi.android.rate.AppRate;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * Main activity with different fragments and VPN functionality
 */

public class MainActivity extends AppCompatActivity implements H.d_2, H.a_2 {

    public static String getDisconnectedState() {
        return STATE_DISCONNECTED;
    }

    public static String getConnectedState() {
        return STATE_CONNECTED;
    }

    public static String getNoProcessState() {
        return STATE_NOPROCESS;
    }
    /**
     * State strings are compared with equals against the state received in a(...). NOPROCESS and
     * DISCONNECTED both show the disconnected UI.
     */
    public static String STATE_CONNECTED = "CONNECTED";
    public static String STATE_DISCONNECTED = "DISCONNECTED";
    public static String STATE_NOPROCESS = "NOPROCESS";

    public e.a.a.b.f_2 vpnService;

    public int selectedIndex;
    public CountryConfig currentServer;
    public FrameLayoutVPN vpnFragment;
    public FrameLayoutListVPN listFragment;

    public boolean connectRequested;
    /**
     * Starts as NOPROCESS, so the UI shows disconnected until the first status arrives.
     */
    public String state = "NOPROCESS";

    /**
     * Stores the service reference; stopVpnConnection uses it only when it is non-null.
     */
    public static e.a.a.b.f_2 setVpnService(MainActivity activity, e.a.a.b.f_2 service) {
        activity.vpnService = service;
        return service;
    }

    public static void refreshState(MainActivity activity) {
        activity.updateVpnFragment();
    }

    public final void updateVpnFragment() {
        if (state.equals(STATE_CONNECTED)) {
            vpnFragment.updateState(1);
        } else if (state.equals(STATE_NOPROCESS) || state.equals(STATE_DISCONNECTED)) {
            vpnFragment.updateState(2);
        } else {
            vpnFragment.updateState(0);
        }
    }

    public void toggleVpn() {
        // App.a is flipped on every call: false leads to a start, true leads to a stop.
        if (!App.a) {
            // Set before startVpn, whose failure path clears it again.
            App.a = true;
            startVpn();
            // Cleared so a later selectServer does not toggle the connection again.
            connectRequested = false;
        } else {
            stopVpn();
            App.a = false;
        }
    }

    public final void startVpn() {
        // When already connected, a start request stops the connection instead.
        if (state.equals(STATE_CONNECTED)) {
            stopVpn();
            return;
        }
        try {
            ConnectPreparer.prepare(this);
            // randomConfig() yields Base64 text, and the decoded bytes are read line by line as a
            // config.
            byte[] data = Base64.decode(this.currentServer.randomConfig(), Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            InputStreamReader isr = new InputStreamReader(bis);
            BufferedReader br = new BufferedReader(isr);
            e.a.a.b.b_2 cp = new e.a.a.b.b_2();
            cp.a(br);
            i vp = cp.a();
            y pm = y.c(this);
            // The profile fields are set before pm.a, pm.b and pm.f run and before the profile is
            // launched.
            vp.e_3 = Build.MODEL;
            vp.C = "vpn";
            vp.B = "vpn";
            pm.a(vp);
            pm.b(MainActivity.this, vp);
            pm.f(this);
            // launchProfile passes only the profile's i() string in the intent.
            launchProfile(vp);
        } catch (Exception e) {
            H.a(e);
            App.a = false;
        }
    }

    public void stopVpn() {
        stopVpnConnection();
    }

    public void stopVpnConnection() {
        y.g(this);
        e.a.a.b.f_2 service = this.vpnService;
        if (service != null) {
            try {
                service.a(false);
            } catch (RemoteException e) {
                H.a(e);
            }
        }
    }

    public void selectServer() {
        // Needs the adapter to exist and selectedIndex to be within countries; an out-of-range
        // index throws.
        currentServer = listFragment.adapter.countries.get(selectedIndex);
        vpnFragment.updateCountry();
        if (connectRequested) {
            if (App.a)
                toggleVpn();
            toggleVpn();
        }
    }

    public ServiceConnection serviceConnection = new VpnServiceConnection(this);

    @Override
    public void onBackPressed() {
        // Back only closes a visible list. Otherwise it is consumed, and the activity stays open
        // because super is never called.
        if (listFragment.isVisible())
            listFragment.toggleVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new AdBlocker(this).execute("");

        Utils.start(this);

        AppRate al = AppRate.with(this);
        al.setInstallDays(0);
        al.setLaunchTimes(3);
        al.setRemindInterval(2);
        al.setShowLaterButton(true);
        al.setDebug(false);
        al.setOnClickButtonListener(new StatusListener(this));
        al.monitor();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are added here and removed in onStop. Callbacks are passed to the UI thread
        // through runOnUiThread.
        H.a((H.d_2) this);
        H.a((H.a_2) this);
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // Bound here and unbound in onPause, so each bind has a matching unbind.
        this.bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.unbindService(serviceConnection);
    }

    @Override
    public void onStop() {

        H.b((H.d_2) this);
        H.b((H.a_2) this);
        super.onStop();
    }

    @Override
    public void a(String state, String logmessage, int localizedResId, ConnectionStatus level) {
        // The state is stored before posting, so the UI-thread runnable reads the latest value.
        this.state = state;
        this.runOnUiThread(new ConnectionStatusRunnable(this));
    }

    @Override
    public void a(String message) {

    }

    @Override
    public void a(long in, long out, long diffIn, long diffOut) {
        // The diffs are halved before formatting with the rate flag true. For example, a diffIn of
        // 2048 is shown as 1024.
        String statusLine = String.format(getString(R.string.statusline_bytecount),
                OpenVPNService.a(in, false, getResources()),
                OpenVPNService.a(diffIn / 2, true, getResources()),
                OpenVPNService.a(out, false, getResources()),
                OpenVPNService.a(diffOut / 2, true, getResources()));
        this.runOnUiThread(new SetStatusTextRunnable(this, statusLine));
    }

    public static String getState(MainActivity activity){
        return activity.state;
    }

    public void launchProfile(i profile){
        Intent shortcutIntent = new Intent(getApplicationContext(), LaunchVPN.class);
        shortcutIntent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", profile.i().toString());
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        startActivity(shortcutIntent);
    }
}
