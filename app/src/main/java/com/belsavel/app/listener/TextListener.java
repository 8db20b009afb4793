/*
 * Callback that receives one submitted string.
 */
package com.belsavel.app.listener;

public interface TextListener {


    void onTextSubmit(String result);

}
