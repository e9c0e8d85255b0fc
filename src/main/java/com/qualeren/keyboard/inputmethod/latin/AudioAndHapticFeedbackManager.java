package com.qualeren.keyboard.inputmethod.latin;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.qualeren.keyboard.inputmethod.latin.common.Constants;
import com.qualeren.keyboard.inputmethod.latin.settings.SettingsValues;

/** Key press sound and vibration, as the settings ask (unless the ringer is silent). */
public final class AudioAndHapticFeedbackManager {
    public static final AudioAndHapticFeedbackManager instance = new AudioAndHapticFeedbackManager();

    private AudioManager mAudioManager;
    private Vibrator mVibrator;
    private SettingsValues mSettingsValues;

    private AudioAndHapticFeedbackManager() {
    }

    public static AudioAndHapticFeedbackManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** The settings read last (null before the first input). */
    public SettingsValues getSettingsValues() {
        return mSettingsValues;
    }

    public Vibrator getVibrator() {
        return mVibrator;
    }

    public void onSettingsChanged(SettingsValues settingsValues) {
        mSettingsValues = settingsValues;
    }

    public void performHapticAndAudioFeedback(int code, View viewToPerformHapticFeedbackOn) {
        if (mSettingsValues == null) {
            return;
        }
        if (mSettingsValues.mVibrateOn && viewToPerformHapticFeedbackOn != null) {
            viewToPerformHapticFeedbackOn.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
        performAudioFeedback(code);
    }

    /** The key sound for the code, when the setting is on and the ringer is not silent. */
    public void performAudioFeedback(int code) {
        if (mSettingsValues != null && mSettingsValues.mSoundOn && mAudioManager != null
                && mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            mAudioManager.playSoundEffect(soundOf(code));
        }
    }

    /** The system's key sound for the code: delete, return, space or a standard key. */
    static int soundOf(int code) {
        switch (code) {
            case Constants.CODE_DELETE: return AudioManager.FX_KEYPRESS_DELETE;
            case Constants.CODE_ENTER: return AudioManager.FX_KEYPRESS_RETURN;
            case Constants.CODE_SPACE: return AudioManager.FX_KEYPRESS_SPACEBAR;
            default: return AudioManager.FX_KEYPRESS_STANDARD;
        }
    }
}
