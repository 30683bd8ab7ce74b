/*
 * Fragment with the connect button and the current-server bar; its look follows the VPN state that
 * MainActivity passes in. In onActivityCreated it registers itself as activity.vpnFragment and
 * looks up its views, so MainActivity can call updateState and updateCountry only after that
 * point. A click on the card toggles the VPN through the activity. A click on the server bar
 * toggles the list fragment. Both clicks arrive through one shared onClick.
 */
package com.selritor.freevpn;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Fragment with button Start and Stop
 */

public class FrameLayoutVPN extends Fragment implements View.OnClickListener {

    public MainActivity activity;

    public View rootView;

    public CardView connectButton;
    public FrameLayout gradientStart;
    public FrameLayout gradientEnd;
    public SpinKitView spinner;
    public TextView stateText;
    public TextView speedText;
    public TextView statusText;
    public LinearLayout serverListButton;
    public ImageView countryFlag;
    public TextView countryName;

    public final View findChildView(@IdRes int id) {
        return getView().findViewById(id);
    }

    /**
     * Codes come from MainActivity.updateVpnFragment: 1 for CONNECTED, 2 for NOPROCESS or
     * DISCONNECTED, and any other value, such as 0, counts as connecting. The connecting case
     * keeps the stop label and stop gradients like the connected case, but it shows the spinner.
     * The views must already be looked up by setupViews, or these calls fail on null fields.
     */
    public void updateState(int state) {
        if (state == 1) {
            // Connected
            stateText.setText(R.string.stop);
            statusText.setText(R.string.app_connected);
            spinner.setVisibility(View.GONE);
            gradientStart.setBackgroundResource(R.drawable.gradient_stop);
            gradientEnd.setBackgroundResource(R.drawable.gradient_stop2);
        } else if (state == 2) {
            // Disconnected
            stateText.setText(R.string.start);
            statusText.setText(R.string.app_disconnected);
            spinner.setVisibility(View.GONE);
            gradientStart.setBackgroundResource(R.drawable.gradient_start);
            gradientEnd.setBackgroundResource(R.drawable.gradient_start1);
        } else {
            // Connecting, etc
            stateText.setText(R.string.stop);
            statusText.setText(R.string.app_connecting);
            spinner.setVisibility(View.VISIBLE);
            gradientStart.setBackgroundResource(R.drawable.gradient_stop);
            gradientEnd.setBackgroundResource(R.drawable.gradient_stop2);
        }
    }

    public void onConnectClick() {
        activity.toggleVpn();
    }

    /**
     * Assigning activity.vpnFragment first lets MainActivity route state and country updates here.
     * Each lookup needs the view inflated in onCreateView.
     */
    public final void setupViews() {

        activity = (MainActivity) getActivity();
        activity.vpnFragment = this;

        connectButton = (CardView) findChildView(R.id.cardView);
        connectButton.setOnClickListener(this);

        gradientStart = (FrameLayout) findChildView(R.id.frameLayout_gradient);
        gradientEnd = (FrameLayout) findChildView(R.id.frameLayout_gradient1);
        spinner = (SpinKitView) findChildView(R.id.spin_kit);
        stateText = (TextView) findChildView(R.id.texview_state);
        speedText = (TextView) findChildView(R.id.textview_speed);
        statusText = (TextView) findChildView(R.id.textview_state2);

        // The server bar shares this fragment's listener with the connect card; onClick tells them
        // apart by reference.
        serverListButton = (LinearLayout) findChildView(R.id.showListVPN);
        serverListButton.setOnClickListener(this);
        countryFlag = (ImageView) findChildView(R.id.img_contry);
        countryName = (TextView) findChildView(R.id.contry_name);
    }

    public void openServerList() {
        // listFragment is set only by FrameLayoutListVPN.setupList, so it is null until that
        // fragment's onActivityCreated has run.
        activity.listFragment.toggleVisibility();
    }

    public void updateCountry() {
        countryName.setText(activity.currentServer.name);
        // The flag drawable is found by name from the lowercased country code. For example, code
        // "DE" looks up drawable "de". getIdentifier returns 0 when no drawable has that name.
        int resourceId = getResources().getIdentifier(activity.currentServer.code.toLowerCase(), "drawable", activity.getPackageName());
        countryFlag.setImageResource(resourceId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void onClick(View v) {
        // Compared by reference against the two views that were given this listener in setupViews.
        if (v == connectButton) {
            onConnectClick();
        } else if (v == serverListButton) {
            openServerList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.framelayoutvpn, container, false);
        return rootView;
    }
}
