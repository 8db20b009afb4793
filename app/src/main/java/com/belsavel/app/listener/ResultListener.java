/*
 * Callback that carries a result, the request code and a returned string.
 */
package com.belsavel.app.listener;

public interface ResultListener {

    void onResult(int result, int requestCode, String returnString);
}
