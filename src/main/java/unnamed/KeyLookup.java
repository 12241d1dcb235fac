package unnamed;

public interface KeyLookup {
    SqlConnection lookup(String seedName);

    boolean isEnabled();
}
