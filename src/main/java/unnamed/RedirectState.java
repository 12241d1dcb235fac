/*
 * Four redirect states, from none through a cancelled redirect.
 */
package unnamed;

public enum RedirectState {
    None,
    Cancelled,
    Redirected,
    RedirectCancelled
}
