/*
 * Pairs a key fixed at construction with an Object value that stays null until setValue is called
 * and can be replaced later.
 */
package com.belsavel.app.event;

/**
 * @ClassName: KeyValueHolder
 */
public class KeyValueHolder {
    private String key;
    private Object value;

    public KeyValueHolder(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
