/*
 * Keeps module-wide state in static fields and per-instance services: a lazily built
 * SettingsRepository, a coroutine scope and an exception handler. Coroutines whose context
 * includes errorHandler send uncaught throwables to reportError. reportError inserts a title and
 * the stack trace into a content provider through the application's ContentResolver. appContext
 * must be set before any error is reported; otherwise the resolver lookup throws, the catch
 * swallows it, and the report is lost.
 */
package com.elsalix.cyrara;

import settings.SettingsRepository;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.elsalix.cyrara.model.llm.LlmClient;

import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public class CyraraModule {
   public static long startTime;
   public static Application appContext;
   public static String moduleVersion;
   public static String hostVersion;
   /**
    * Arrays.asList gives a fixed-size list, so add or remove throws UnsupportedOperationException.
    */
   public static final List<String> supportedVersions = Arrays.asList("11.8.6", "11.9.1", "11.9.2");
   /**
    * getInstance runs on the first getValue and the result is cached afterwards. kotlin.lazy
    * without a mode argument synchronizes that first call across threads.
    */
   public final kotlin.Lazy<SettingsRepository> settingsLazy = kotlin.LazyKt.lazy(() -> SettingsRepository.Companion.getInstance());
   /**
    * The supervisor job has no parent, and one failing child does not cancel its siblings or the
    * scope.
    */
   public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
   public final CoroutineContext errorHandler = new ErrorHandler();
   public LlmClient llmClient;
   /**
    * volatile, so a write on one thread is visible to reads on any other thread without locking.
    */
   public volatile boolean initialized;

   // Posts the error as a notification through the messaging provider; failures are swallowed
   public static void reportError(Throwable e) {
      // The title is a fixed prefix plus the throwable's message, which is concatenated as the
      // text "null" when the message is null.
      String title = "\u6a21\u5757\u51fa\u9519: " + e.getMessage();
      String content = kotlin.ExceptionsKt.stackTraceToString(e);
      try {
         Context context = appContext;
         Uri uri = Uri.parse("content://com.example.cyrara.messaging.provider/notify");
         ContentValues values = new ContentValues();
         values.put("title", title);
         values.put("content", content);
         values.put("should_start_activity", 1);
         ContentResolver contentResolver = context.getContentResolver();
         // When the resolver is null, the insert is skipped and nothing is reported.
         if (contentResolver != null) {
            contentResolver.insert(uri, values);
         }
      } catch (Throwable failure) {
         // The failure is dropped instead of propagating to the caller.
      }
   }

   public final SettingsRepository getSettingsRepository() {
      return this.settingsLazy.getValue();
   }

   /** The hook's coroutines report what they throw. */
   private static final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
      ErrorHandler() {
         // Registering under CoroutineExceptionHandler.Key is what lets the coroutine runtime find
         // this element as the context's exception handler.
         super(CoroutineExceptionHandler.Key);
      }

      @Override
      public void handleException(CoroutineContext context, Throwable exception) {
         reportError(exception);
      }
   }
}
