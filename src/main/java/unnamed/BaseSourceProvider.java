/*
 * Abstract data provider whose subclasses must supply a source delegate.
 */
package unnamed;

public abstract class BaseSourceProvider implements DataProvider {
    public abstract SourceDelegate getDelegate();
}
