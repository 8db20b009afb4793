/*
 * Holds one method, compute, which throws a NullPointerException on every call.
 */
package com.belsavel.app.nav;

public class Placeholder {

    public int compute() {
        throw null;
    }

}
