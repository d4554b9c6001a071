/*
 * Adds nothing to BaseException; it is the type ErrorHandler throws and reports.
 */
package com.brirorix.whatsdelete.exception;

public class AppException extends BaseException {

    public AppException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
