package com.belsavel.app.base;

import java.io.IOException;

/**
 * A reply whose status code is not a success code: the server's code and message.
 */
public class ApiException extends IOException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
