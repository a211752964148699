/*
 * Keeps the settings screen's SettingState in Compose state and applies each change to it.
 * SettingAction values reach onAction, which routes them to the language, music or sound setter.
 * Each setter calls out to other components first, then replaces the state with a copy that
 * changes only its own field.
 */
package com.meltenex.sheepmergefight.ui.setting

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.SoundPlayer
import androidx.core.GameUiState
import androidx.core.LanguageUtils
import androidx.core.lq
import androidx.core.SettingState
import com.meltenex.sheepmergefight.base.viewmodel.BaseViewModel
import java.util.Locale

class SettingViewModel : BaseViewModel() {
    /**
     * Built lazily on first access; state and mutableState both return this same holder.
     */
    private val stateHolder = lazy { mutableStateOf(SettingState()) }
    val state: State<SettingState> get() = mutableState

    val mutableState: MutableState<SettingState> get() = stateHolder.value

    fun setLanguage(context: Context, which: Int) {
        lq.a.M(which)
        LanguageUtils.setLocale(
            context, when (which) {
                1 -> Locale.SIMPLIFIED_CHINESE
                2 -> Locale.TRADITIONAL_CHINESE
                else -> {
                    Locale.ENGLISH
                }
            }
        )
        // The chosen code is also written into a value holder from the GameUiState singleton, not
        // only into this screen's state.
        GameUiState.getInstance().c().value = which
        mutableState.value = mutableState.value.copy(language = which)
    }

    fun setMusicEnabled(isOpen: Boolean) {
        lq.a.Q(isOpen)
        SoundPlayer.f.a().b(isOpen)
        mutableState.value = mutableState.value.copy(musicEnabled = isOpen)
    }

    fun setSoundEnabled(isOpen: Boolean) {
        lq.a.Y(isOpen)
        SoundPlayer.f.a().c(isOpen)
        mutableState.value = mutableState.value.copy(soundEnabled = isOpen)
    }

    fun onAction(action: SettingAction) {
        when (action) {
            is SettingAction.ChangeSoundEnabled -> setSoundEnabled(action.isEnabled)
            is SettingAction.ChangeMusicEnabled -> setMusicEnabled(action.isEnabled)
            is SettingAction.ChangeLanguage -> setLanguage(action.context, action.language)
        }
    }


}
