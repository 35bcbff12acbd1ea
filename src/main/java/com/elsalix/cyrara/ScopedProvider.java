package com.elsalix.cyrara;

import android.content.Context;

import com.elsalix.cyrara.viewmodel.D_2;
import com.elsalix.cyrara.viewmodel.i_2;
import com.elsalix.cyrara.viewmodel.u_2;
import com.elsalix.cyrara.viewmodel.x_2;
import com.elsalix.cyrara.viewmodel.base.ReducerBase;

import java.util.concurrent.ConcurrentHashMap;

import J2.ConfigStore;
import Q1.ClientRepository;
import Q1.OverlayRepository;
import Q1.SettingsStore;
import Z1.ConfigSource;
import a.ThemeAttrReader;

/**
 * kind 0 returns a repository chosen by index 0–2 that is shared through a static field. Any other
 * kind builds a new view model chosen by index 0–3, fetching its repositories from the component's
 * providers.
 */
public final class ScopedProvider implements dagger.internal.c_2 {
   public final int kind;
   public final ViewModelComponent component;
   public final int index;

   public ScopedProvider(ViewModelComponent component, int index, int kind) {
      this.kind = kind;
      this.component = component;
      this.index = index;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0: {
            // Repositories are created once with double-checked locking
            ConfigStore repository;
            switch (this.index) {
               case 0: {
                  Context context = this.component.module.a;
                  // The first read skips the lock once the instance exists. The second read inside
                  // the lock catches an instance made by another thread while this one waited, so
                  // only one is ever constructed.
                  S0.e lock = ClientRepository.h;
                  repository = ClientRepository.i;
                  if (repository == null) {
                     synchronized (lock) {
                        repository = ClientRepository.i;
                        if (repository == null) {
                           ConcurrentHashMap cache = ConfigSource.c;
                           ConfigSource source = ThemeAttrReader.D(context);
                           ClientRepository created = new ClientRepository(source);
                           repository = created;
                           ClientRepository.i = created;
                        }
                     }
                  }
                  break;
               }
               case 1: {
                  Context context = this.component.module.a;
                  // Same pattern as case 0, with its own lock and static slot.
                  S0.e lock = SettingsStore.h;
                  repository = SettingsStore.i;
                  if (repository == null) {
                     synchronized (lock) {
                        repository = SettingsStore.i;
                        if (repository == null) {
                           ConcurrentHashMap cache = ConfigSource.c;
                           ConfigSource source = ThemeAttrReader.D(context);
                           SettingsStore created = new SettingsStore(source);
                           repository = created;
                           SettingsStore.i = created;
                        }
                     }
                  }
                  break;
               }
               case 2: {
                  Context context = this.component.module.a;
                  // Same pattern again for the third repository.
                  S0.e lock = OverlayRepository.h;
                  repository = OverlayRepository.i;
                  if (repository == null) {
                     synchronized (lock) {
                        repository = OverlayRepository.i;
                        if (repository == null) {
                           ConcurrentHashMap cache = ConfigSource.c;
                           ConfigSource source = ThemeAttrReader.D(context);
                           OverlayRepository created = new OverlayRepository(source);
                           repository = created;
                           OverlayRepository.i = created;
                        }
                     }
                  }
                  break;
               }
               default:
                  // Only indices 0–2 exist on the repository side.
                  throw new AssertionError(this.index);
            }
            return repository;
         }
         default: {
            ReducerBase viewModel;
            switch (this.index) {
               case 0:
                  // A new view model is built on each call, but the repositories it receives come
                  // from the shared providers.
                  viewModel = new i_2((ClientRepository) this.component.clientProvider.get(), (SettingsStore) this.component.settingsProvider.get());
                  break;
               case 1:
                  viewModel = new u_2((ClientRepository) this.component.clientProvider.get());
                  break;
               case 2:
                  viewModel = new x_2((SettingsStore) this.component.settingsProvider.get());
                  break;
               case 3:
                  viewModel = new D_2((OverlayRepository) this.component.overlayProvider.get());
                  break;
               // Only indices 0–3 exist on the view-model side.
               default:
                  throw new AssertionError(this.index);
            }
            return viewModel;
         }
      }
   }
}
