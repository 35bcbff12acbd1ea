/*
 * Function of one String key that, for the stored Application, gets an object from c_2.d and calls
 * its w method with e.F wrapped around a new ChannelData. Kind 0 pairs c_2.e_2 with a fixed result
 * name. Any other kind pairs the list A1.b_2.a with field g of c_2.f.
 */
package com.highcapable.yukihookapi.hook.xposed.channel;

import T2.e;

import android.app.Application;

import com.highcapable.yukihookapi.hook.xposed.channel.data.ChannelData;

import java.util.ArrayList;

import kotlin.s;

import z2.l_2;

public final class a_2 implements l_2 {
    public final int g;
    public final c_2 h;
    public final Application i;

    public a_2(c_2 channelHost, Application application, int i) {
        this.g = i;
        this.h = channelHost;
        this.i = application;
    }

    @Override
    public final Object p(Object obj) {
        switch (this.g) {
            case 0:
                String key = (String) obj;
                e eventFlow = this.h.d(this.i, key);
                // The key only selects the target through c_2.d; the payload sent is the same for
                // every key.
                eventFlow.w(e.F(new ChannelData(c_2.e_2, "module_generated_version_result")));
                return s.a;
            default:
                String key2 = (String) obj;
                e eventFlow2 = this.h.d(this.i, key2);
                ChannelData channelData = c_2.f;
                ArrayList arrayList = A1.b_2.a;
                // The list and the value of c_2.f.g are read at call time, so later changes to
                // either show up in the next payload.
                eventFlow2.w(e.F(new ChannelData(arrayList, channelData.g)));
                return s.a;
        }
    }
}
