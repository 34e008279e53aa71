package com.google.android.gms.common;

final class eu_2
{

    static final h[] a =
    {
        new ev(h.a(
        ""))
    };
}
