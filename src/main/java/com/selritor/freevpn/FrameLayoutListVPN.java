/*
 * Fragment that shows the server list in a RecyclerView and toggles its own visibility with a
 * fade. After the activity is created, it registers itself on MainActivity, builds the adapter,
 * selects the first server and hides itself. A row click records the position, flags a connect
 * request and calls MainActivity.selectServer. selectServer reads adapter.countries, so the
 * adapter must be set before that call.
 */
package com.selritor.freevpn;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.vpn.OnItemClickListener;
import app.vpn.VpnListClickListener;
import app.vpn.VpnCountryAdapter;

/**
 * Fragment with the list of available countries
 */

public class FrameLayoutListVPN extends Fragment implements OnItemClickListener {

    public MainActivity activity;

    public View rootView;

    public VpnCountryAdapter adapter;
    public ImageView closeButton;


    /**
     * getView() is null until onCreateView has returned a view, so this lookup works only from
     * onActivityCreated onward.
     */
    public final View findChildView(@IdRes int id) {
        return getView().findViewById(id);
    }

    /**
     * A fragment starts out not hidden, so the first call (from setupList) hides the list; each
     * later call flips it, in one committed transaction.
     */
    public void toggleVisibility() {
        FragmentTransaction t = getFragmentManager().beginTransaction();
        t.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        if (isHidden()) {
            t.show(this);
        } else {
            t.hide(this);
        }
        t.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.framelayoutlistvpn, container, false);
        return rootView;
    }

    public final void setupList() {

        activity = (MainActivity) getActivity();
        activity.listFragment = this;

        closeButton = (ImageView) findChildView(R.id.img_close);
        closeButton.setOnClickListener(new VpnListClickListener(this));

        RecyclerView rv = (RecyclerView) findChildView(R.id.cardList);
        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);

        // The adapter is assigned to the field before selectServer runs, because selectServer
        // reads listFragment.adapter.countries.
        adapter = new VpnCountryAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // At startup connectRequested is still false, so selectServer with index 0 only picks and
        // shows the first country without connecting.
        activity.selectedIndex = 0;
        activity.selectServer();
        this.toggleVisibility();
    }

    @Override
    public void onItemClick(View v, int position) {
        // The flag is set before selectServer so that it restarts the connection on the chosen
        // server; toggleVpn clears it again after starting.
        activity.connectRequested = true;
        activity.selectedIndex = position;
        activity.selectServer();
        this.toggleVisibility();
    }
}
