/*
 * Result holding one fixed integer status code.
 */
package unnamed;

public final class StatusCode extends ResultBase {

    public final int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
