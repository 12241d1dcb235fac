/*
 * Passes the given generated message straight to the builder base constructor.
 */
package unnamed;

public final class BaseMessageAdapter extends MessageBuilderBase {
    public BaseMessageAdapter(GeneratedMessageLite message) {
        super(message);
    }
}
