/*
 * Acts as one Provider whose invoke result is picked by the selector fixed at construction, so a
 * single class can stand in for many zero-argument factories: a chat session, a launch-app model,
 * loggers and log writers, the OS release string, a map of CharDirectionality entries and a lookup
 * of android.os.Build. Most branches build a new object on every call. Case 1 returns the value
 * held by NetworkProvider.client, while case 9 builds a separate client from
 * NetworkProvider.config. Any selector outside 0 to 14 falls to the default branch.
 */
package com.elsalix.cyrara.ui.compose;

import android.os.Build;

import com.elsalix.chat.inner.ChatSession;
import com.elsalix.tool.call.models.LaunchAppModel;
import com.zephyr.log.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.CharDirectionality;

public final class AppDependencyFactory implements functions.Provider {
    /**
     * Set once in the constructor; every call to invoke on the same instance runs the same branch.
     */
    public final int selector;

    public AppDependencyFactory(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Supplies Boolean.FALSE. CyraraScreens.ToggleItem remembers
                // AppDependencyFactory(0) as its default content.
                float f = CyraraScreens.paddingLarge;
                Boolean bool = Boolean.FALSE;
                return bool;
            case 1:
                // Reads the existing value from NetworkProvider.client instead of constructing
                // one, unlike case 9.
                return (okhttp3.p_2) network.NetworkProvider.client.getValue();
            case 2:
                // Cases 2 and 11 construct the same class, giving a new instance per call.
                return new com.google.gson.e();
            case 3:
                return new ChatSession();
            case 4:
                return LaunchAppModel.create();
            case 5:
                return new Logger();
            case 6:
                return new logwriter.DefaultLogWriter();
            case 7:
                return new log.FileLogWriter(new androidx.emoji2.text.flatbuffer.c_2(26));
            case 8:
                return new logwriter.SimpleLogWriter();
            case 9:
                okhttp3.o_2 builder;
                builder = new okhttp3.o_2();
                config.NetworkConfig networkConfig = network.NetworkProvider.config;
                interceptor.ConfigInterceptor configInterceptor;
                configInterceptor = new interceptor.ConfigInterceptor(networkConfig);
                // The interceptor and the resolver are both built from the same
                // NetworkProvider.config object before the builder is passed to the client
                // constructor, so each call yields a new client sharing that config.
                builder.c.add(configInterceptor);
                builder.l = new resolver.ConfigResolver(networkConfig);
                okhttp3.p_2 client;
                client = new okhttp3.p_2(builder);
                return client;
            case 10:
                String release;
                release = Build.VERSION.RELEASE;
                // Build.VERSION.RELEASE is read on every call, and a null value becomes an empty
                // string, so this branch never returns null.
                if (!(release == null)) {
                    return release;
                }
                else {
                    return "";
                }
            case 11:
                return new com.google.gson.e();
            case 12:
                // maps each directionality's value to its entry
                kotlin.enums.a_2 entries = CharDirectionality.i;
                int capacity = kotlin.collections.x_2.G(kotlin.collections.o_2.E0(entries, 10));
                // Clamps the computed capacity to at least 16; for example, a computed 5 becomes
                // 16, while 40 stays 40.
                int initialCapacity = capacity < 16 ? 16 : capacity;
                Map map = new LinkedHashMap<>(initialCapacity);
                for (Object entry : (kotlin.collections.d_2) entries) {
                    // LinkedHashMap keeps keys in the order the entries are iterated; if two
                    // entries share the same g value, the later entry replaces the earlier one's
                    // value but keeps its position.
                    map.put(((CharDirectionality) entry).g, entry);
                }
                return map;
            case 13:
                return logging.TagLogger.named("KavaRef");
            case 14:
                Object buildClass;
                // Looks up android.os.Build by name through the class loader that loaded
                // LoaderAnchor, and returns whatever that lookup yields.
                buildClass = reflect.ClassLookup.find(loader.LoaderAnchor.class.getClassLoader(), "android.os.Build");
                return buildClass;
            default:
                // Reached for any selector other than 0 to 14, including negative values.
                return new processor.ProcessorResolver();
        }
    }
}
