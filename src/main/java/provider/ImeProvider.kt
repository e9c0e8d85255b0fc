package provider

import app.di3.BrowserComponentDependencies
import com.qualeren.keyboard.framework.MochaIME

/** Hands the SDK's parts the running keyboard service, next to the SDK's component. */
class ImeProvider(val sdkComponent: BrowserComponentDependencies?, val ime: MochaIME)
