/*
 * Callback interface that receives a CallbackResult through its single method.
 */
package unnamed;

public interface ResultListener {

	void onResult(final CallbackResult result);

}
