/*
 * Callback contract for following a selectable item: lifecycle hooks, binding it to anchors and
 * handle bounds, drawing it, moving state between bindings and resyncing bounds.
 */
package unnamed;

public interface FrameListener {
    void onStart();

    void onStop();

    void onClear();

    void onBind(SelectableInfo selectableInfo, UpdateCallback updateCallback, SelectionAnchor anchor, PositionProvider anchorProvider, RectBounds handleUpper, RectBounds handleLower);

    void onDraw(SelectableInfo selectableInfo, DrawCanvas canvas, UiCallback locator, DrawMatrix matrix);

    void onCopy(SelectableInfo oldBinding, SelectableInfo newBinding);

    void onReset();

    void onSync(RectBounds rectBounds);
}
