package com.elsalix.cyrara;

import C3.ServiceProvider;
import F.StringUtils;
import Q1.SettingsRepository;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import com.elsalix.cyrara.model.llm.LlmClient;
import com.elsalix.cyrara.provider.messaging.MessagingProvider;

import java.util.List;

import kotlinx.coroutines.y_2;

public final class CyraraModule {
   public static long startTime;
   public static Application appContext;
   public static String moduleVersion;
   public static String hostVersion;
   /**
    * The only host versions accepted, as a fixed list of three.
    */
   public static final List<String> supportedVersions = I1.b_2.n0(new String[]{"11.8.6", "11.9.1", "11.9.2"});
   public final kotlin.f_2 settingsLazy = kotlin.a_2.c(new ServiceProvider(27));
   public final kotlinx.coroutines.internal.c_2 scope = y_2.a(y_2.b());
   public final androidx.compose.ui.text.font.i_2 fontResolver = new androidx.compose.ui.text.font.i_2(this);
   public LlmClient llmClient;
   /**
    * volatile so a write on one thread is visible to readers on others without locking.
    */
   public volatile boolean initialized;

   // Posts the error as a notification through the messaging provider; failures are swallowed
   public static void reportError(Throwable e) {
      String title = StringUtils.n("\u6a21\u5757\u51fa\u9519: ", e.getMessage());
      String content = kotlin.a_2.d(e);
      // Only the insert is guarded. Building title and content happens before the try and can
      // still throw.
      try {
         UriMatcher matcher = MessagingProvider.g;
         Context app = appContext;
         // If appContext is still null, getContentResolver below throws and the catch absorbs it.
         Context context = app == null ? null : app;
         Uri uri = Uri.parse("content://com.example.cyrara.messaging.provider/notify");
         ContentValues values = new ContentValues();
         values.put("title", title);
         values.put("content", content);
         values.put("should_start_activity", Integer.valueOf(1));
         ContentResolver contentResolver = context.getContentResolver();
         if (contentResolver != null) {
            contentResolver.insert(uri, values);
         }
      } catch (Throwable failure) {
         // The failure is handed to kotlin.h.a instead of propagating to the caller.
         kotlin.h.a(failure);
      }
   }

   public final SettingsRepository getSettingsRepository() {
      // The cast assumes the held value is a SettingsRepository.
      return (SettingsRepository) this.settingsLazy.getValue();
   }
}
