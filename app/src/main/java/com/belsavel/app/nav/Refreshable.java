/*
 * Declares a single no-argument refresh method for implementing classes.
 */
package com.belsavel.app.nav;

public interface Refreshable {
  void refresh();
}
