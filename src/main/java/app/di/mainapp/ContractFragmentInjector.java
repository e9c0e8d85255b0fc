package app.di.mainapp;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import contract.StickerPacksContract;

import dagger.android.support.AndroidSupportInjection;

import di.Injectable;

/**
 * Injects the main app's and the activation flow's screens: each fragment marked StickerPacksContract
 * (or Injectable, the themes grid) gets its members from the activity's injector
 * (MainAppComponent.buildInjectorMap, ActivationComponent) before it attaches.
 */
public final class ContractFragmentInjector extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment fragment, Context context) {
        if (fragment instanceof StickerPacksContract || fragment instanceof Injectable) {
            AndroidSupportInjection.inject(fragment);
        }
    }
}
