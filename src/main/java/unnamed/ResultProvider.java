/*
 * Supplies one ProvidedResult on demand, or fails with ProviderException.
 */
package unnamed;

public interface ResultProvider {
    ProvidedResult getResult() throws ProviderException;
}
