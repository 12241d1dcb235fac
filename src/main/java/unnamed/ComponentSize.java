/*
 * Four component sizes, each fixing a height and a width, given height first.
 */
package unnamed;

public enum ComponentSize {
    Small(32, 20),
    Medium(40, 20),
    Large(48, 24),
    AppBar(36, 22);
    public final float height;
    public final float width;
    private ComponentSize(float h, float w){
        height = h; width = w;
    }
};
