/*
 * Hosts two tab fragments in one container, adding both on first creation and toggling visibility
 * from the radio group, so each keeps its state across tab switches. It also records the
 * signed-out state at creation and, on each resume, notifies the wallet fragment once when that
 * state has flipped to signed in.
 */
package com.meltevel.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.meltevel.R;
import com.meltevel.fragment.NewHomeFragment;
import com.meltevel.fragment.WalletFragment;
import com.meltevel.utils.LoginUtil;

/**
 * The launcher: the home and wallet tabs, both added once and switched by showing one and hiding
 * the other. Coming back signed in after being signed out tells the wallet "yes".
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private NewHomeFragment homeFragment;
    private WalletFragment walletFragment;
    private boolean notLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager manager = getSupportFragmentManager();
        // Only a fresh start adds fragments; after recreation the manager has re-added them, and
        // adding again would stack duplicates in the container.
        if (savedInstanceState == null) {
            homeFragment = new NewHomeFragment();
            walletFragment = new WalletFragment();
            manager.beginTransaction()
                    .add(R.id.main_container, homeFragment, "home")
                    .add(R.id.main_container, walletFragment, "wallet")
                    .hide(walletFragment)
                    .commit();
        } else {
            // The manager has restored both fragments and which one is hidden.
            homeFragment = (NewHomeFragment) manager.findFragmentByTag("home");
            walletFragment = (WalletFragment) manager.findFragmentByTag("wallet");
        }
        ((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener(this);
        notLogin = LoginUtil.isNotLoggedIn(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any checked id other than the wallet tab shows home.
        if (checkedId == R.id.main_tab_wallet) {
            transaction.show(walletFragment).hide(homeFragment);
        } else {
            transaction.show(homeFragment).hide(walletFragment);
        }
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean nowNotLogin = LoginUtil.isNotLoggedIn(this);
        // Example: opened signed out, notLogin is true; back from a successful login, nowNotLogin
        // is false, so the wallet is told once, and the update below stops later resumes from
        // repeating it.
        if (notLogin && !nowNotLogin) {
            walletFragment.onLoginStateChanged("yes");
        }
        notLogin = nowNotLogin;
    }
}
