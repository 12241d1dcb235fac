/*
 * Declares two boolean callbacks, one given an exception, one given result data.
 */
package unnamed;

public interface ResultListener2 {
    boolean shouldRetry(Exception exception);
    boolean onResult(ResultData resultData);
}
