/*
 * Top-level composable functions for the settings home screen, a settings dialog and a toggle
 * item, each taking a composer and an int of caller flags. Each function ORs bits into those flags
 * according to whether its own arguments changed, then either draws or calls O on the composer.
 * Afterward each reads the object returned by q and, when it is non-null, stores in its d field an
 * object that captures the original arguments. HomeScreen obtains an OSStateReducer view model and
 * feeds its state into SettingsListContent. ToggleItem builds the confirm and change callbacks
 * that KeyConfirmDialog receives.
 */
package com.elsalix.cyrara.ui.compose;

import android.content.Context;

import androidx.compose.material3.V0;
import androidx.compose.runtime.j0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.elsalix.cyrara.viewmodel.OSState;
import com.elsalix.cyrara.viewmodel.OSStateReducer;
import com.elsalix.core.Key;

public abstract class CyraraScreens {
    public static final float paddingLarge = 15;
    public static final float paddingSmall = 9;

    public static final void HomeScreen(functions.ConfigUpdater configUpdater, functions.Provider provider, androidx.compose.runtime.m_2 composer, int i) {
        composer.W(148546598);
        // Each argument adds one bit of a pair, 4 or 2 for configUpdater and 32 or 16 for
        // provider, depending on h. Mask 19 covers bit 0 plus the low bit of each pair; for
        // example, with i equal to 0 and h false for both, changed is 2|16 = 18, so the test 18 !=
        // 18 is false.
        int changed = i | (composer.h(configUpdater) ? 4 : 2) | (composer.h(provider) ? 32 : 16);
        if (composer.L(changed & 1, (changed & 19) != 18)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            composer.V(1890788296);
            androidx.lifecycle.T_2 owner = androidx.lifecycle.viewmodel.compose.a_2.a(composer);
            // Without an owner the screen has no source for its view model, so it throws
            // IllegalStateException instead of drawing.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            factory.ViewModelFactory viewModelFactory = okio.r.a(owner, composer);
            composer.V(1729797275);
            // Owners that are j_2 supply their extras through e(); any other owner gets the shared
            // EmptyViewModelExtras.instance.
            extras.ViewModelExtras creationExtras = owner instanceof androidx.lifecycle.j_2 ? ((androidx.lifecycle.j_2) owner).e() : defaults.EmptyViewModelExtras.instance;
            androidx.lifecycle.N_2 model = lookup.ClassReflector.getViewModel(OSStateReducer.class, owner, viewModelFactory, creationExtras, composer);
            composer.o(false);
            composer.o(false);
            OSStateReducer viewModel = (OSStateReducer) model;
            androidx.compose.runtime.V_2 uiState = androidx.lifecycle.compose.a_2.a(viewModel.state, composer);
            // proxyAddress is taken from the state value at this draw and is captured in
            // SettingsListContent together with viewModel, uiState and configUpdater.
            String proxyAddress = ((OSState) uiState.getValue()).proxyAddress;
            V0.a(
                null,
                androidx.compose.runtime.internal.b_2.e(1469914594, new ComposeSlotLambda(provider, 1), composer),
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                androidx.compose.runtime.internal.b_2.e(661878007, new SettingsListContent(proxyAddress, viewModel, uiState, configUpdater), composer),
                composer,
                805306416,
                509
            );
        } else {
            composer.O();
        }
        j0_2 endRestartGroup = composer.q();
        if (endRestartGroup != null) {
            endRestartGroup.d = new androidx.compose.material3.N_2(i, 6, configUpdater, provider);
        }
    }

    public static final void SettingsDialog(functions.Provider provider, androidx.compose.runtime.m_2 composer, int i) {
        composer.W(-208213788);
        // Bit 4 or 2 records whether provider changed; with i equal to 0 and no change, changed is
        // 2, so the second test argument is false.
        int changed = (composer.h(provider) ? 4 : 2) | i;
        if (composer.L(changed & 1, (changed & 3) != 2)) {
            // The card's slot is a selector-2 ComposeSlotLambda, which passes provider to D_2.d
            // along with the tinted colors and tintedIcon.
            SettingsComposables.TintedCard(2131755271, androidx.compose.runtime.internal.b_2.e(1666854407, new ComposeSlotLambda(provider, 2), composer), null, composer, 48, 4);
        } else {
            composer.O();
        }
        j0_2 endRestartGroup = composer.q();
        if (endRestartGroup != null) {
            // The selector-3 ComposeSlotLambda calls SettingsDialog again with the same provider
            // and b_2.G(1).
            endRestartGroup.d = new ComposeSlotLambda(i, 3, provider);
        }
    }

    public static final void ToggleItem(Key key, boolean z, functions.ConfigUpdater updater, functions.Provider content, androidx.compose.runtime.m_2 composer, int i, int i1) {
        composer.W(-276704665);
        // Change bits per argument: 4 or 2 for key, 32 or 16 for z, and 256 or 128 for updater.
        int changed = i | (composer.h(key) ? 4 : 2) | (composer.g(z) ? 32 : 16) | (composer.h(updater) ? 256 : 128);
        // bit 8 of the default mask: no content was passed
        int contentDefault = i1 & 8;
        int dirty;
        functions.Provider provider;
        if (contentDefault != 0) {
            // When content is defaulted, OR-ing in 3072 makes the later (dirty & 7168) == 2048
            // test false; for example, changed 146 becomes 3218, and 3218 & 1171 = 1170, so the
            // draw test is false.
            dirty = changed | 3072;
            provider = content;
        } else {
            provider = content;
            dirty = changed | (composer.h(content) ? 2048 : 1024);
        }
        if (composer.L(dirty & 1, (dirty & 1171) != 1170)) {
            androidx.compose.runtime.Q_2 empty = androidx.compose.runtime.i_2.a;
            if (contentDefault != 0) {
                Object remembered = composer.I();
                if (remembered == empty) {
                    remembered = new AppDependencyFactory(0);
                    composer.f0(remembered);
                }
                provider = (functions.Provider) remembered;
            }
            int updaterBits = dirty & 896;
            // The confirm action is rebuilt when content's pair reads exactly 2048 or updater's
            // pair reads exactly 256; for example, content bits 1024 with updater bits 128 keep
            // the stored action.
            int invalid = ((dirty & 7168) == 2048 ? 1 : 0) | (updaterBits == 256 ? 1 : 0);
            Object confirmAction = composer.I();
            if (invalid != 0 || confirmAction == empty) {
                // ProviderCallback captures both the resolved provider and updater, which is why a
                // change in either one rebuilds it.
                confirmAction = new callbacks.ProviderCallback(provider, 6, updater);
                composer.f0(confirmAction);
            }
            final functions.ConfigUpdater confirmButton = (functions.ConfigUpdater) confirmAction;
            int updaterChanged = updaterBits == 256 ? 1 : 0;
            Object changedHandler = composer.I();
            // HookDispatcher captures only updater, so only updater's bits are tested here.
            if (updaterChanged != 0 || changedHandler == empty) {
                changedHandler = new HookDispatcher(updater, 1);
                composer.f0(changedHandler);
            }
            // The mask dirty & 126 keeps bits 1 to 6, which include the key pair (2 and 4) and the
            // z pair (16 and 32).
            SettingsComposables.KeyConfirmDialog(key, z, confirmButton, (functions.ConfigUpdater) changedHandler, composer, dirty & 126);
        } else {
            composer.O();
        }
        j0_2 endRestartGroup = composer.q();
        if (endRestartGroup != null) {
            // The restart object receives provider after any defaulting, along with the original i
            // and i1.
            endRestartGroup.d = new DelegatingComposable(key, z, updater, provider, i, i1);
        }
    }
}
