package com.qualeren.keyboard.framework.activation.internal

import keyboard.themes.ClassKeyedBuilder

import app.di3.ActivationComponent
import app.di3.BrowserComponentDependencies
import app.di3.ComponentHolder
import app.di3.SwitchingProvider

import app.di2.DependencyFactory

import androidinjection.AndroidInjector
import androidinjection.DispatchingInjector
import androidinjection.HasAndroidInjector

import presentation.ActivationPresenter

import state.ActivationState

import fragments.BackStackListener

import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.Q_2

import ui.BaseActivity

import collections.FrozenMap
import collections.SizeChecks

import injection.DoubleCheck
import injection.InstanceProvider
import injection.Provider

import app.onboarding.ActivationCallbackHolder
import app.onboarding.OnboardingNavigator
import app.onboarding.OnboardingPreferences
import app.onboarding.OnboardingStep

import app.ui.fix.ComposeFragment

import activation.onboarding.ActivationFragment
import activation.success.ActivationSuccessFragment

import setup.SetupFragment

import app.privacy.PrivacyListener
import app.privacy.PrivacySettingsFragment

import addkeyboard.AddKeyboardFragment

import scheduling.ScheduleHolder

class ActivationActivity : BaseActivity(), HasAndroidInjector, PrivacyListener {
    lateinit var androidInjector: DispatchingInjector<Any>

    lateinit var presenter: ActivationPresenter

    lateinit var navigator: OnboardingNavigator

    @kotlin.jvm.JvmField
    var analytics: ActivationState? = null

    @kotlin.jvm.JvmField
    var appState: OnboardingPreferences? = null


    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    /**
     * The component graph and injector are built before super.onCreate, which restores saved
     * fragments, so they exist by the time those fragments come back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val parent = ComponentHolder.component.self as BrowserComponentDependencies
        val activationComponent = ActivationComponent()
        activationComponent.self = activationComponent
        activationComponent.parent = parent
        activationComponent.activity = this
        // Each index selects which binding a SwitchingProvider builds. The six fragment providers
        // use 0 to 5.
        activationComponent.composeFragmentProvider = SwitchingProvider(activationComponent, 0)
        activationComponent.activationFragmentProvider = SwitchingProvider(activationComponent, 1)
        activationComponent.addKeyboardFragmentProvider = SwitchingProvider(activationComponent, 2)
        activationComponent.activationSuccessFragmentProvider = SwitchingProvider(activationComponent, 3)
        activationComponent.setupFragmentProvider = SwitchingProvider(activationComponent, 4)
        activationComponent.privacySettingsFragmentProvider = SwitchingProvider(activationComponent, 5)
        val activityInstance = InstanceProvider.of(this)
        // DoubleCheck wraps the factory so both get() calls below receive one shared navigator.
        activationComponent.navigatorProvider = DoubleCheck.provider(DependencyFactory(activityInstance, 8))
        // 6 is the number of fragment classes put into the map below.
        SizeChecks.checkNonNegative(6, "expectedSize")
        val injectorsBuilder = ClassKeyedBuilder(6)
        injectorsBuilder.put(ComposeFragment::class.java, activationComponent.composeFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(ActivationFragment::class.java, activationComponent.activationFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(AddKeyboardFragment::class.java, activationComponent.addKeyboardFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(ActivationSuccessFragment::class.java, activationComponent.activationSuccessFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(SetupFragment::class.java, activationComponent.setupFragmentProvider as SwitchingProvider)
        injectorsBuilder.put(PrivacySettingsFragment::class.java, activationComponent.privacySettingsFragmentProvider as SwitchingProvider)
        val injectorFactories = injectorsBuilder.build()
        // No string-keyed injector factories are registered.
        val emptyFactories = FrozenMap.EMPTY
        androidInjector = DispatchingInjector(injectorFactories, emptyFactories)
        val onboardingNavigator = (activationComponent.navigatorProvider as Provider<*>).get() as OnboardingNavigator
        val activationPresenter = ActivationPresenter()
        activationPresenter.navigator = onboardingNavigator
        presenter = activationPresenter
        navigator = (activationComponent.navigatorProvider as Provider<*>).get() as OnboardingNavigator
        analytics = parent.activationState()
        appState = activationComponent.onboardingPreferences()
        // The back stack listener is registered before super.onCreate, so it is in place before
        // fragments are restored.
        val backStackListener = BackStackListener(1)
        supportFragmentManager.n.a.add(Q_2(backStackListener, true))
        super.onCreate(savedInstanceState)
        // With a null root, the inflated layout's own root is returned. It must be a FrameLayout
        // for the cast below.
        val view = this.layoutInflater.inflate(R.layout.activity_mocha_activation, null, false)
            ?: throw NullPointerException("rootView")
        setContentView(view as FrameLayout)
    }

    override fun onResume() {
        super.onResume()
        // The callback is optional. Without one, resuming does nothing extra.
        ActivationCallbackHolder.callback?.apply {
            onResumed()
        }
    }

    override fun onStart() {
        super.onStart()

        this.presenter.apply {
            val stepNavigator = navigator as OnboardingNavigator
            // ComposeFragment is pushed only when no step is set yet. Later starts keep the
            // current step.
            if (stepNavigator.currentStep() == OnboardingStep.NONE) {
                if (stepNavigator.currentStep() != OnboardingStep.SPLASH) {
                    stepNavigator.pushFragment(ComposeFragment())
                }
            }
        }
        // The scheduled action, if any, runs on every start and again on every stop.
        ScheduleHolder.schedule?.apply {
            invoke()
        }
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
