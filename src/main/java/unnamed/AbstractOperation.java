/*
 * Abstract base whose constructor always passes null to BaseOperation.
 */
package unnamed;

public abstract class AbstractOperation extends BaseOperation {
    protected AbstractOperation() {
        super(null);
    }
}
