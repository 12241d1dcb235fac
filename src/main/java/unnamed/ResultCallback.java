/*
 * Single-method callback that takes a SavedStateStore, usable as a lambda.
 */
package unnamed;

public interface ResultCallback {
   void onResult(SavedStateStore store);
}
