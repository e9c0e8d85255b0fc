/*
 * Hosts the keyboard activation onboarding as fragments. onCreate wires the dependency graph by
 * hand before super.onCreate: an activation component, a class-keyed injector for six onboarding
 * fragments, the presenter and one shared OnboardingNavigator. onStart shows the first step when
 * none is active, and both onStart and onStop run any pending action from ScheduleHolder. When the
 * navigator reports the success step, finish records completion and launches the main app.
 */
package com.qualeren.keyboard.framework.activation.internal

import dagger.internal.MapBuilder

import app.di3.ActivationComponent
import app.di3.BrowserComponentDependencies
import app.di3.ComponentHolder
import app.di3.ActivationComponent.SwitchingProvider

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector

import presentation.ActivationPresenter

import app.analytics.Analytics

import app.di.mainapp.ContractFragmentInjector

import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import java.util.Collections

import dagger.internal.DoubleCheck
import javax.inject.Provider

import app.onboarding.ActivationCallbackHolder
import app.onboarding.OnboardingNavigator
import app.onboarding.OnboardingPreferences
import app.onboarding.OnboardingStep

import app.ui.fix.ComposeFragment

import activation.onboarding.ActivationFragment
import activation.success.ActivationSuccessFragment

import switchkeyboard.SwitchKeyboardFragment

import com.calsara.keyboard.R

import app.privacy.PrivacyListener
import app.privacy.PrivacySettingsFragment

import addkeyboard.AddKeyboardFragment

import scheduling.ScheduleHolder

class ActivationActivity : AppCompatActivity(), HasAndroidInjector, PrivacyListener {
    /**
     * Returned by androidInjector(), so fragments in the flow are injected from the six-entry map
     * built in onCreate.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var presenter: ActivationPresenter

    lateinit var navigator: OnboardingNavigator

    @kotlin.jvm.JvmField
    var analytics: Analytics? = null

    @kotlin.jvm.JvmField
    var appState: OnboardingPreferences? = null


    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Everything below runs before super.onCreate, so the injector and the fragment callbacks
        // exist when the framework restores saved fragments.
        val parent = ComponentHolder.instance as BrowserComponentDependencies
        val activationComponent = ActivationComponent()
        activationComponent.self = activationComponent
        activationComponent.parent = parent
        activationComponent.activity = this
        activationComponent.composeFragmentProvider = SwitchingProvider(activationComponent, 0)
        activationComponent.activationFragmentProvider = SwitchingProvider(activationComponent, 1)
        activationComponent.addKeyboardFragmentProvider = SwitchingProvider(activationComponent, 2)
        activationComponent.activationSuccessFragmentProvider = SwitchingProvider(activationComponent, 3)
        activationComponent.setupFragmentProvider = SwitchingProvider(activationComponent, 4)
        activationComponent.privacySettingsFragmentProvider = SwitchingProvider(activationComponent, 5)
        // DoubleCheck memoizes, so both reads of navigatorProvider below return the same
        // OnboardingNavigator for the presenter and the activity.
        activationComponent.navigatorProvider = DoubleCheck.provider(activationComponent.navigatorFactory)
        // Capacity 6 matches the six fragment classes put below; each class maps to the
        // SwitchingProvider stored in the matching component field.
        val injectorsBuilder = MapBuilder.newMapBuilder<Class<*>, Provider<AndroidInjector.Factory<*>>>(6)
        injectorsBuilder.put(ComposeFragment::class.java, activationComponent.composeFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(ActivationFragment::class.java, activationComponent.activationFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(AddKeyboardFragment::class.java, activationComponent.addKeyboardFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(ActivationSuccessFragment::class.java, activationComponent.activationSuccessFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(SwitchKeyboardFragment::class.java, activationComponent.setupFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(PrivacySettingsFragment::class.java, activationComponent.privacySettingsFragmentProvider as SwitchingProvider)
        val injectorFactories = injectorsBuilder.build()
        // No string-keyed injector factories are used.
        val emptyFactories = Collections.emptyMap<String, Provider<AndroidInjector.Factory<*>>>()
        androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories, emptyFactories)
        val onboardingNavigator = (activationComponent.navigatorProvider as Provider<*>).get() as OnboardingNavigator
        val activationPresenter = ActivationPresenter()
        activationPresenter.navigator = onboardingNavigator
        presenter = activationPresenter
        navigator = (activationComponent.navigatorProvider as Provider<*>).get() as OnboardingNavigator
        analytics = parent.getAnalytics()
        appState = activationComponent.onboardingPreferences()
        val backStackListener = ContractFragmentInjector()
        // The true flag also delivers callbacks for child fragments nested inside the flow's
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(backStackListener, true)
        super.onCreate(savedInstanceState)
        // Inflates with no parent; the root must be a FrameLayout or the cast fails.
        val view = this.layoutInflater.inflate(R.layout.activity_mocha_activation, null, false)
            ?: throw NullPointerException("rootView")
        setContentView(view as FrameLayout)
    }

    override fun onResume() {
        super.onResume()
        // Notifies the optional activation callback on every resume; nothing happens when none is
        // set.
        ActivationCallbackHolder.callback?.apply {
            onResumed()
        }
    }

    override fun onStart() {
        super.onStart()

        this.presenter.apply {
            val stepNavigator = navigator as OnboardingNavigator
            // Only a fresh flow with no current step gets ComposeFragment, so a restart keeps the
            // step the user is on.
            if (stepNavigator.currentStep() == OnboardingStep.NONE) {
                if (stepNavigator.currentStep() != OnboardingStep.SPLASH) {
                    stepNavigator.replaceFragment(ComposeFragment())
                }
            }
        }
        // Runs the pending scheduled action, if any; onStop does the same.
        ScheduleHolder.schedule?.apply {
            invoke()
        }
    }

    /**
     * Leaving the flow from its success step records the activation as finished and opens the
     * main app (the flow runs in its own task, started by the launcher).
     */
    override fun finish() {
        // The isInitialized check avoids an exception if finish runs before onCreate set the
        // navigator; apply writes the flag asynchronously, and the main app starts in a new task.
        if (::navigator.isInitialized && navigator.currentStep() == OnboardingStep.SUCCESS) {
            getSharedPreferences("onBoardingFinished", MODE_PRIVATE).edit().putBoolean("activation_completed", true).apply()
            startActivity(android.content.Intent().setClassName(this, "com.calsara.keyboard.features.mainApp.MainAppActivity").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        super.finish()
    }

    override fun onStop() {
        super.onStop()
        // Fails fast if the presenter was never set up.
        presenter
        ScheduleHolder.schedule?.apply {
            invoke()
        }
    }
}
