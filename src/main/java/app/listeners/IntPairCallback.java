/*
 * Declares a single callback method that delivers two int values together.
 */
package app.listeners;

public interface IntPairCallback {
   void onValuesChanged(int first, int second);
}
