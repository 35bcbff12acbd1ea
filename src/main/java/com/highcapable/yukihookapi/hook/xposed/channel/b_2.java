/*
 * Plain holder of four mutable, untyped ArrayList fields, null until assigned.
 */
package com.highcapable.yukihookapi.hook.xposed.channel;

import java.util.ArrayList;

public final class b_2 {
    public ArrayList a;
    public ArrayList b;
    public ArrayList c;
    public ArrayList d;
}
