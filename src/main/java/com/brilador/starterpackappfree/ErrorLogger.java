/*
 * Brackets an exception's stack trace, which goes to standard error, between two dashed
 * error-level log lines so it stands out.
 */
package com.brilador.starterpackappfree;

import android.util.Log;

public class ErrorLogger {

    public static void logException(Exception e) {
        Log.e("----------------------------------------------", "----------------------------------------------------------------------------" );
        e.printStackTrace();
        Log.e("----------------------------------------------", "----------------------------------------------------------------------------" );
    }
}
