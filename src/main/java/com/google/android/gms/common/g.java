package com.google.android.gms.common;

import java.util.HashSet;
import java.util.Set;

class g
{

    private static Set c;
    private static Set d;

    static final h[] a =
    {
        cr.a[0], cu.a[0], bz.a[0], fs.a[0], l.a[0], fj.a[0], cc.a[0], aa.a[0], fp.a[0], fm.a[0],
        bw.a[0], bh.a[0], cj.a[0], gj.a[0], be.a[0], cl.a[0], ee.a[0], x.a[0], dq.a[0], dt.a[0], dh.a[0], i.a[0],
        am.a[0], ag.a[0], aj.a[0], dn.a[0], eo.a[0], gv.a[0], gy.a[0], bq.a[0], av.a[0], ew.a[0], ew.a[1], gm.a[0],
        gg.a[0], er.a[0], el.a[0], eb.a[0], as.a[0], dd.a[0], dd.a[1], ad.a[0], ap.a[0], gs.a[0], fx.a[0], u.a[0],
        gd.a[0], bb.a[0], dw.a[0], dy.a[0], bn.a[0], co.a[0], eh.a[0], da.a[0], cf.a[0], bk.a[0], fv.a[0], o.a[0],
        cx.a[0], fb.a[0], ga.a[0], r.a[0], bt.a[0], eu_2.a[0], fe.a[0], gp.a[0], ay.a[0], dk.a[0]
    };

    static final h[] b = a(cr.a, cu.a, fh.a, bz.a, fs.a, l.a, fj.a, cc.a, aa.a, fp.a, fm.a, bw.a, bh.a, cj.a, gj.a,
        be.a, cl.a, ee.a, x.a, dq.a, dt.a, dh.a, i.a, am.a, ag.a, aj.a, dn.a, eo.a, gv.a, gy.a, bq.a, av.a, ew.a,
        gm.a, gg.a, er.a, el.a, eb.a, as.a, dd.a, ad.a, ap.a, gs.a, fx.a, u.a, gd.a, bb.a, dw.a, dy.a, bn.a, co.a,
        eh.a, da.a, cf.a, bk.a, fv.a, o.a, cx.a, fb.a, ga.a, r.a, bt.a, eu_2.a, fe.a, gp.a, ay.a, dk.a);

    static Set a()
    {
        if (c == null)
        {
            c = a(b);
        }
        return c;
    }

    private static Set a(h entries[])
    {
        Set set = new HashSet(entries.length);
        for (int index = 0; index < entries.length; index++)
        {
            h entry = entries[index];
            set.add(entry);
        }

        return set;
    }

    // Concatenates the given arrays into one array
    static h[] a(h[]... arrays)
    {
        int total = 0;
        int arrayCount = arrays.length;
        int j = 0;
        while (j < arrayCount)
        {
            h array[] = arrays[j];
            total += array.length;
            j++;
        }

        h result[] = new h[total];
        int position = 0;
        int count = arrays.length;
        int k = 0;
        while (k < count)
        {
            h source[] = arrays[k];
            int index = 0;
            while (index < source.length)
            {
                result[position] = source[index];
                index++;
                position++;
            }
            k++;
        }

        return result;
    }

    static Set b()
    {
        if (d == null)
        {
            d = a(a);
        }
        return d;
    }

}
