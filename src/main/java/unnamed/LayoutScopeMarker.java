/*
 * Marker interface that adds nothing to BaseScope.
 */
package unnamed;

public interface LayoutScopeMarker extends BaseScope {
}
