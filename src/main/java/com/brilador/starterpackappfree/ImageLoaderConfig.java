package com.brilador.starterpackappfree;

import android.content.Context;
import android.graphics.Bitmap;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;

public class ImageLoaderConfig {
    /**
     * Builds display options and a configuration from them, then hands the configuration to
     * g_2.a().a().
     */
    public static void initImageLoader(Context context, com.a.a.b.h configuration, d_2 options)
    {
        d_2 options1 = new f_2().b(false).c(false).a(true).a(Bitmap.Config.RGB_565).b(R.drawable.icon_add)
                .c(R.drawable.icon_add).a(R.drawable.icon_add).d(true).a(com.a.a.b.a.e.EXACTLY).a();

        com.a.a.b.h config = new com.a.a.b.j(context).a(5).a(options1).a();

        g_2.a().a(config);
    }
}
