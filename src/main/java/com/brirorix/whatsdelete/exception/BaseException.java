/*
 * Checked exception that keeps its own integer code and message. The constructor passes nothing to
 * Exception, so getMessage returns null; read getErrorMessage instead, which toString also prints.
 */
package com.brirorix.whatsdelete.exception;

public class BaseException extends Exception {

    private int errorCode;
    private String errorMessage;

    public BaseException(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "BaseException{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
