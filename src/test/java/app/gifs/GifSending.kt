package app.gifs

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.keyboard.core.ScreenNavigator
import com.qualeren.keyboard.framework.MochaIME
import com.qualeren.sdk.gifs.MochaGifsSdk
import com.qualeren.sdk.gifs.internal.LocaleHolder
import com.qualeren.sdk.gifs.internal.TenorApi
import com.qualeren.sdk.internal.di.ComponentHolder
import com.squareup.moshi.Moshi
import javax.inject.Provider
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.gifs.GifServer
import vibe.VibesPanelButton
import vibes.ui.VibesScreenBinder

/** The SDK's GIF feature asks the local GIF server (the started SDK's is kept for the sandbox). */
fun gifsFromTheLocalServer(server: GifServer) {
    val api = Retrofit.Builder().baseUrl(server.url)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build().create(TenorApi::class.java)
    val sdk = MochaGifsSdk("test-agent", api, LocaleHolder())
    ComponentHolder.gifsComponent.sdk = Provider { sdk }
}

fun settle(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
}

fun gifsButton(ime: MochaIME): VibesPanelButton {
    settle { ime.buttonsFlow.value.any { it is VibesPanelButton } }
    return ime.buttonsFlow.value.filterIsInstance<VibesPanelButton>().single { it.badgeCount == com.calsara.keyboard.R.string.gifs_button_title }
}

/** Sends the GIF panel's first GIF; the screens the keyboard started after it. */
fun sendAGif(ime: MochaIME): List<String> {
    gifsButton(ime).onAction()
    val presenter = (ime.navigator as ScreenNavigator).screenStack.last() as GifsPresenter
    val grid = (presenter.view as VibesScreenBinder).screenHandler.binding.expandableList
    settle { (grid.adapter?.itemCount ?: 0) > 0 }
    val holder = grid.adapter!!.createViewHolder(FrameLayout(ime), 0)
    @Suppress("UNCHECKED_CAST")
    (grid.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, 0)
    holder.itemView.performClick()
    // The send runs in the background (the field gets the GIF there); its end comes back to the
    // main thread, where the fullscreen advert starts.
    settle { presenter.loadDisposable?.isDisposed == true }
    val app = ApplicationProvider.getApplicationContext<Application>()
    return generateSequence { shadowOf(app).nextStartedActivity }.map { it.component!!.className }.toList()
}
