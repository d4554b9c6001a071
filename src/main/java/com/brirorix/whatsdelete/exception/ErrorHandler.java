/*
 * rethrow never returns normally: an AppException passes through unchanged, and anything else is
 * wrapped with source as code, e.g. source 5 and IOException "x" give code 5 and
 * "java.io.IOException: x". report logs to Crashlytics and prints "message (code)".
 */
package com.brirorix.whatsdelete.exception;

import com.brirorix.whatsdelete.util.DebugLog;
import com.crashlytics.android.Crashlytics;

public class ErrorHandler {

    public static void rethrow(int source, Exception ex) throws AppException {
        if (ex instanceof AppException) {
            throw (AppException) ex;
        } else {
            throw new AppException(source, ex.toString());
        }
    }

    public static void report(AppException ex) {
        String errorMessage = ex.getErrorMessage() + " (" + ex.getErrorCode() + ")";
        Crashlytics.logException(ex);
        DebugLog.debug(errorMessage);
    }
}
