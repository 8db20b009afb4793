/*
 * Accepts a channel and a message and returns without doing anything with them.
 */
package com.belsavel.app.utils;

public class StatsReporter {

    public static void report(String channel, String msg) {
    }

}
