/*
 * Produces objects for ViewModelComponent, chosen by two ints. Kind 0 returns one of three
 * repositories, each a process-wide singleton built from a ConfigSource over the application
 * Context. Any other kind builds a new view model each call and feeds it repositories fetched back
 * through the component's DoubleCheck-wrapped kind-0 providers. Because of that, every view model
 * shares the same repository objects. An index outside a branch's range throws AssertionError.
 */
package com.elsalix.cyrara;

import android.content.Context;

import com.elsalix.cyrara.viewmodel.ChatTestingViewModel;
import com.elsalix.cyrara.viewmodel.OSStateReducer;
import com.elsalix.cyrara.viewmodel.ShellCmdSettingsViewModel;
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel;
import com.elsalix.cyrara.viewmodel.base.ReducerBase;

import config.ConfigSource;
import config.ConfigStore;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import repository.ClientRepository;
import repository.ShellSettingsRepository;
import repository.SettingsStore;

public final class ScopedProvider implements dagger.internal.Provider<Object> {
   /**
    * 0 selects the repository branch; every other value, negative ones included, selects the
    * view-model branch.
    */
   public final int kind;
   public final ViewModelComponent component;
   /**
    * Picks the concrete type within the branch: 0 to 2 for repositories, 0 to 3 for view models.
    */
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
                  // The Context is looked up on every call, even when the singleton already exists
                  // and the Context goes unused.
                  Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.module);
                  Object lock = ClientRepository.lock;
                  repository = ClientRepository.instance;
                  // The unlocked read is a fast path. The second read inside the lock stops two
                  // threads that both saw null from each building an instance and overwriting the
                  // other's.
                  if (repository == null) {
                     synchronized (lock) {
                        repository = ClientRepository.instance;
                        if (repository == null) {
                           ConfigSource source = ConfigSource.of(context);
                           ClientRepository created = new ClientRepository(source);
                           repository = created;
                           // Publishing to the shared static field makes later calls, from this
                           // provider or any other code reading instance, get this same object.
                           ClientRepository.instance = created;
                        }
                     }
                  }
                  break;
               }
               case 1: {
                  Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.module);
                  // Same double-checked pattern as index 0, guarded by SettingsStore's own lock
                  // object, so the three repositories never contend on one lock.
                  Object lock = SettingsStore.lock;
                  repository = SettingsStore.instance;
                  if (repository == null) {
                     synchronized (lock) {
                        repository = SettingsStore.instance;
                        if (repository == null) {
                           ConfigSource source = ConfigSource.of(context);
                           SettingsStore created = new SettingsStore(source);
                           repository = created;
                           SettingsStore.instance = created;
                        }
                     }
                  }
                  break;
               }
               case 2: {
                  Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.module);
                  // Index 2 repeats the pattern for ShellSettingsRepository with its own lock and
                  // instance field.
                  Object lock = ShellSettingsRepository.lock;
                  repository = ShellSettingsRepository.instance;
                  if (repository == null) {
                     synchronized (lock) {
                        repository = ShellSettingsRepository.instance;
                        if (repository == null) {
                           ConfigSource source = ConfigSource.of(context);
                           ShellSettingsRepository created = new ShellSettingsRepository(source);
                           repository = created;
                           ShellSettingsRepository.instance = created;
                        }
                     }
                  }
                  break;
               }
               default:
                  // Only indexes 0 to 2 exist for repositories; any other index throws, with the
                  // index as the message.
                  throw new AssertionError(this.index);
            }
            // The local is typed as ConfigStore, so all three repository classes must be
            // assignable to it.
            return repository;
         }
         default: {
            ReducerBase viewModel;
            switch (this.index) {
               case 0:
                  // The casts depend on the index the component gave each provider: clientProvider
                  // is index 0 (ClientRepository) and settingsProvider is index 1 (SettingsStore).
                  // Swapping those indexes in ViewModelComponent makes this line throw
                  // ClassCastException.
                  viewModel = new ChatTestingViewModel((ClientRepository) this.component.clientProvider.get(), (SettingsStore) this.component.settingsProvider.get());
                  break;
               case 1:
                  viewModel = new MainSettingsViewModel((ClientRepository) this.component.clientProvider.get());
                  break;
               case 2:
                  // Reaches SettingsStore through the same memoized provider as
                  // ChatTestingViewModel, so both view models hold one instance.
                  viewModel = new OSStateReducer((SettingsStore) this.component.settingsProvider.get());
                  break;
               case 3:
                  viewModel = new ShellCmdSettingsViewModel((ShellSettingsRepository) this.component.shellSettingsProvider.get());
                  break;
               default:
                  // View-model indexes stop at 3; index 4 or a negative one throws.
                  throw new AssertionError(this.index);
            }
            return viewModel;
         }
      }
   }
}
