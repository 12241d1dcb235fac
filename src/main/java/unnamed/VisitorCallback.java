/*
 * Callback with two visit steps over payload, target, context and state.
 */
package unnamed;

public interface VisitorCallback {
    void visitFirst(VisitPayload payload);

    void visitSecond(VisitTarget target, VisitContext context, VisitState state);
}
