/*
 * Holds bindUploadCallback, a static method that accepts an UploadCallback and has an empty body.
 */
package com.belsavel.app.upload;

/**
 * @ClassName: UploadUtils
 */
public final class UploadUtils {


    public static void bindUploadCallback(UploadCallback callback) {

    }
}
