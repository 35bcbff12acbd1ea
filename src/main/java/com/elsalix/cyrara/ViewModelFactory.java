/*
 * A ViewModelProvider.Factory that finds a class by its position among the names in viewModelKeys,
 * then returns the instance from the ScopedProvider in the matching slot of four.
 */
package com.elsalix.cyrara;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the view models in Hilt's place: each class that ViewModelMapProvider lists comes from the
 * ProviderHolder slot of the same position, a ScopedProvider that hands it the shared repositories.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
   private final ViewModelMapProvider keys;
   private final ProviderHolder providers = new ProviderHolder();

   public ViewModelFactory(ViewModelComponent component) {
      this.keys = new ViewModelMapProvider(component, new AppComponent(component));
      providers.firstProvider = new ScopedProvider(component, 0, 1);
      providers.secondProvider = new ScopedProvider(component, 1, 1);
      providers.thirdProvider = new ScopedProvider(component, 2, 1);
      providers.fourthProvider = new ScopedProvider(component, 3, 1);
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      ScopedProvider[] slots = {
            providers.firstProvider, providers.secondProvider, providers.thirdProvider, providers.fourthProvider
      };
      int index = 0;
      // This relies on the key set iterating in slot order. For example, a class whose name is the
      // third key read gets slots[2].
      for (String key : keys.viewModelKeys().keySet()) {
         if (key.equals(modelClass.getName())) {
            return modelClass.cast(slots[index].get());
         }
         index++;
      }
      // Reached for any class whose name is not among the keys.
      throw new IllegalArgumentException("not a view model of this app: " + modelClass.getName());
   }
}
