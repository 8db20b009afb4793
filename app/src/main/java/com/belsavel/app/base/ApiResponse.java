package com.belsavel.app.base;

/**
 * Envelope parsed from every response. b holds the status code and a holds the message.
 */
public class ApiResponse {

    // field names are the JSON keys Gson reads
    public String a;
    public int b;

    public int getCode() {
        return b;
    }

    public String getMessage() {
        return a;
    }
}
