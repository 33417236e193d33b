package com.norrolin.ppclinkads.sample.android.application;

import android.Manifest;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import apiserver.LinkService;
import io.branch.referral.Branch;

/**
 * The app as each test starts it (robolectric.properties names it): a new install and process,
 * whose setting "lichviet.branchUrl" points the link service at its stand-in. The tests share one
 * process, so the link SDK's singletons, which a new process starts without, are cleared first.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        // a normal permission the manifest asks for, which the system grants at install
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        System.setProperty("lichviet.branchUrl", LinkService.start());
        ReflectionHelpers.setStaticField(Branch.class, "branchReferral_", null);
        for (String[] singleton : new String[][]{{"io.branch.referral.PrefHelper", "prefHelper_"},
                {"io.branch.referral.ServerRequestQueue", "SharedInstance"}}) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(), singleton[0]), singleton[1], null);
        }
        super.onCreate();
    }
}
