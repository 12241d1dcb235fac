/*
 * Supplies a gradient as two arrays, colors and colorStops, through the ColorSource getters. The
 * constructor picks one of two fixed 128-entry tables by mode, parsing each hex string with
 * ColorCodes.parseColor on every construction. Both tables share ColorTable.STOPS as their stops.
 * mode is kept so the getters can switch on it, but every branch reads the same fields, so the
 * table chosen in the constructor is the only thing that differs between palettes. The getters
 * return the stored arrays themselves, so a caller that writes into them changes this palette for
 * every later reader.
 */
package unnamed;

public final class ColorPalette implements ColorSource {
    /**
     * The value passed to the constructor. 1 selects the multi-hue table; any other value,
     * including 0 and negatives, selects the grey ramp.
     */
    public final int mode;
    /**
     * Set once in the constructor with 128 parsed entries in either mode, and handed out by
     * getColors without copying.
     */
    public final int[] colors;
    /**
     * Always ColorTable.STOPS whatever the mode, so every palette holds a reference to that one
     * array.
     */
    public final int[] colorStops;

    /**
     * Returns the same array object on every call, so two results from one palette compare equal
     * by identity.
     */
    @Override
    public final int[] getColors() {
        // The switch has only a default branch, so colors is returned for every mode value.
        switch (this.mode) {
            default:
                return this.colors;
        }
    }

    @Override
    public final int[] getColorStops() {
        // Case 0 and the default branch return the same field, so the result does not depend on
        // mode.
        switch (this.mode) {
            case 0:
                return this.colorStops;
            default:
                return this.colorStops;
        }
    }

    /**
     * Both branches assign colors and colorStops before returning, which the final fields require.
     * Each construction parses all 128 strings again and builds a new colors array.
     */
    public ColorPalette(int mode) {
        this.mode = mode;
        // Only 1 has its own case. Every other int reaches the default branch.
        switch (mode) {
            case 1:
                // The mode 1 table has 128 entries in order: 42 copies of #00000000, then 70
                // entries running from #dfdfdfff to #f8edffff, then 16 copies of #ffffffff. The
                // runs of identical entries at each end mean the first 42 and the last 16 slots
                // all parse to the same value as their neighbours.
                this.colors = new int[] {ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#00000000"),
                        ColorCodes.parseColor("#dfdfdfff"), ColorCodes.parseColor("#d1e1cfff"),
                        ColorCodes.parseColor("#c3e3bfff"), ColorCodes.parseColor("#b6e5afff"),
                        ColorCodes.parseColor("#a8e79fff"), ColorCodes.parseColor("#9bea8fff"),
                        ColorCodes.parseColor("#8dee7fff"), ColorCodes.parseColor("#80f270ff"),
                        ColorCodes.parseColor("#72f660ff"), ColorCodes.parseColor("#65fa51ff"),
                        ColorCodes.parseColor("#58ff42ff"), ColorCodes.parseColor("#54f24cff"),
                        ColorCodes.parseColor("#51e657ff"), ColorCodes.parseColor("#4dda62ff"),
                        ColorCodes.parseColor("#4ace6dff"), ColorCodes.parseColor("#47c278ff"),
                        ColorCodes.parseColor("#47b891ff"), ColorCodes.parseColor("#47afabff"),
                        ColorCodes.parseColor("#47a5c5ff"), ColorCodes.parseColor("#479cdfff"),
                        ColorCodes.parseColor("#4793f9ff"), ColorCodes.parseColor("#3b87faff"),
                        ColorCodes.parseColor("#2f7bfbff"), ColorCodes.parseColor("#2370fcff"),
                        ColorCodes.parseColor("#1764fdff"), ColorCodes.parseColor("#0c59ffff"),
                        ColorCodes.parseColor("#1d57f2ff"), ColorCodes.parseColor("#2e56e6ff"),
                        ColorCodes.parseColor("#3f55d9ff"), ColorCodes.parseColor("#5054cdff"),
                        ColorCodes.parseColor("#6153c1ff"), ColorCodes.parseColor("#805fbbff"),
                        ColorCodes.parseColor("#a06cb5ff"), ColorCodes.parseColor("#bf79afff"),
                        ColorCodes.parseColor("#df86a9ff"), ColorCodes.parseColor("#ff93a3ff"),
                        ColorCodes.parseColor("#ff828dff"), ColorCodes.parseColor("#ff7177ff"),
                        ColorCodes.parseColor("#ff6061ff"), ColorCodes.parseColor("#ff4f4bff"),
                        ColorCodes.parseColor("#ff3f35ff"), ColorCodes.parseColor("#f2332dff"),
                        ColorCodes.parseColor("#e62726ff"), ColorCodes.parseColor("#da1c1fff"),
                        ColorCodes.parseColor("#ce1018ff"), ColorCodes.parseColor("#c20511ff"),
                        ColorCodes.parseColor("#ce330fff"), ColorCodes.parseColor("#da610eff"),
                        ColorCodes.parseColor("#e68f0cff"), ColorCodes.parseColor("#f2bd0bff"),
                        ColorCodes.parseColor("#ffeb0aff"), ColorCodes.parseColor("#ffda0bff"),
                        ColorCodes.parseColor("#ffc90cff"), ColorCodes.parseColor("#ffb90eff"),
                        ColorCodes.parseColor("#ffa80fff"), ColorCodes.parseColor("#ff9811ff"),
                        ColorCodes.parseColor("#ed880eff"), ColorCodes.parseColor("#dc790cff"),
                        ColorCodes.parseColor("#ca6a0aff"), ColorCodes.parseColor("#b95b08ff"),
                        ColorCodes.parseColor("#a84c06ff"), ColorCodes.parseColor("#b25e37ff"),
                        ColorCodes.parseColor("#bd7069ff"), ColorCodes.parseColor("#c7839bff"),
                        ColorCodes.parseColor("#d295cdff"), ColorCodes.parseColor("#dda8ffff"),
                        ColorCodes.parseColor("#e3b9ffff"), ColorCodes.parseColor("#eacaffff"),
                        ColorCodes.parseColor("#f1dcffff"), ColorCodes.parseColor("#f8edffff"),
                        ColorCodes.parseColor("#ffffffff"), ColorCodes.parseColor("#ffffffff"),
                        ColorCodes.parseColor("#ffffffff"), ColorCodes.parseColor("#ffffffff"),
                        ColorCodes.parseColor("#ffffffff"), ColorCodes.parseColor("#ffffffff"),
                        ColorCodes.parseColor("#ffffffff"), ColorCodes.parseColor("#ffffffff"),
                        ColorCodes.parseColor("#ffffffff"), ColorCodes.parseColor("#ffffffff"),
                        ColorCodes.parseColor("#ffffffff"), ColorCodes.parseColor("#ffffffff"),
                        ColorCodes.parseColor("#ffffffff"), ColorCodes.parseColor("#ffffffff"),
                        ColorCodes.parseColor("#ffffffff"), ColorCodes.parseColor("#ffffffff")};
                // Without this return, control would fall through into the default branch and
                // assign the final fields a second time, which does not compile.
                this.colorStops = ColorTable.STOPS;
                return;
            default:
                // The grey ramp has 128 entries, and index i has each of its first three hex pairs
                // equal to i. Index 0 is #00000000, index 10 is #0a0a0aff, and index 127 is
                // #7f7f7fff. Every entry after the first ends in ff.
                this.colors = new int[] {ColorCodes.parseColor("#00000000"), ColorCodes.parseColor("#010101ff"),
                        ColorCodes.parseColor("#020202ff"), ColorCodes.parseColor("#030303ff"),
                        ColorCodes.parseColor("#040404ff"), ColorCodes.parseColor("#050505ff"),
                        ColorCodes.parseColor("#060606ff"), ColorCodes.parseColor("#070707ff"),
                        ColorCodes.parseColor("#080808ff"), ColorCodes.parseColor("#090909ff"),
                        ColorCodes.parseColor("#0a0a0aff"), ColorCodes.parseColor("#0b0b0bff"),
                        ColorCodes.parseColor("#0c0c0cff"), ColorCodes.parseColor("#0d0d0dff"),
                        ColorCodes.parseColor("#0e0e0eff"), ColorCodes.parseColor("#0f0f0fff"),
                        ColorCodes.parseColor("#101010ff"), ColorCodes.parseColor("#111111ff"),
                        ColorCodes.parseColor("#121212ff"), ColorCodes.parseColor("#131313ff"),
                        ColorCodes.parseColor("#141414ff"), ColorCodes.parseColor("#151515ff"),
                        ColorCodes.parseColor("#161616ff"), ColorCodes.parseColor("#171717ff"),
                        ColorCodes.parseColor("#181818ff"), ColorCodes.parseColor("#191919ff"),
                        ColorCodes.parseColor("#1a1a1aff"), ColorCodes.parseColor("#1b1b1bff"),
                        ColorCodes.parseColor("#1c1c1cff"), ColorCodes.parseColor("#1d1d1dff"),
                        ColorCodes.parseColor("#1e1e1eff"), ColorCodes.parseColor("#1f1f1fff"),
                        ColorCodes.parseColor("#202020ff"), ColorCodes.parseColor("#212121ff"),
                        ColorCodes.parseColor("#222222ff"), ColorCodes.parseColor("#232323ff"),
                        ColorCodes.parseColor("#242424ff"), ColorCodes.parseColor("#252525ff"),
                        ColorCodes.parseColor("#262626ff"), ColorCodes.parseColor("#272727ff"),
                        ColorCodes.parseColor("#282828ff"), ColorCodes.parseColor("#292929ff"),
                        ColorCodes.parseColor("#2a2a2aff"), ColorCodes.parseColor("#2b2b2bff"),
                        ColorCodes.parseColor("#2c2c2cff"), ColorCodes.parseColor("#2d2d2dff"),
                        ColorCodes.parseColor("#2e2e2eff"), ColorCodes.parseColor("#2f2f2fff"),
                        ColorCodes.parseColor("#303030ff"), ColorCodes.parseColor("#313131ff"),
                        ColorCodes.parseColor("#323232ff"), ColorCodes.parseColor("#333333ff"),
                        ColorCodes.parseColor("#343434ff"), ColorCodes.parseColor("#353535ff"),
                        ColorCodes.parseColor("#363636ff"), ColorCodes.parseColor("#373737ff"),
                        ColorCodes.parseColor("#383838ff"), ColorCodes.parseColor("#393939ff"),
                        ColorCodes.parseColor("#3a3a3aff"), ColorCodes.parseColor("#3b3b3bff"),
                        ColorCodes.parseColor("#3c3c3cff"), ColorCodes.parseColor("#3d3d3dff"),
                        ColorCodes.parseColor("#3e3e3eff"), ColorCodes.parseColor("#3f3f3fff"),
                        ColorCodes.parseColor("#404040ff"), ColorCodes.parseColor("#414141ff"),
                        ColorCodes.parseColor("#424242ff"), ColorCodes.parseColor("#434343ff"),
                        ColorCodes.parseColor("#444444ff"), ColorCodes.parseColor("#454545ff"),
                        ColorCodes.parseColor("#464646ff"), ColorCodes.parseColor("#474747ff"),
                        ColorCodes.parseColor("#484848ff"), ColorCodes.parseColor("#494949ff"),
                        ColorCodes.parseColor("#4a4a4aff"), ColorCodes.parseColor("#4b4b4bff"),
                        ColorCodes.parseColor("#4c4c4cff"), ColorCodes.parseColor("#4d4d4dff"),
                        ColorCodes.parseColor("#4e4e4eff"), ColorCodes.parseColor("#4f4f4fff"),
                        ColorCodes.parseColor("#505050ff"), ColorCodes.parseColor("#515151ff"),
                        ColorCodes.parseColor("#525252ff"), ColorCodes.parseColor("#535353ff"),
                        ColorCodes.parseColor("#545454ff"), ColorCodes.parseColor("#555555ff"),
                        ColorCodes.parseColor("#565656ff"), ColorCodes.parseColor("#575757ff"),
                        ColorCodes.parseColor("#585858ff"), ColorCodes.parseColor("#595959ff"),
                        ColorCodes.parseColor("#5a5a5aff"), ColorCodes.parseColor("#5b5b5bff"),
                        ColorCodes.parseColor("#5c5c5cff"), ColorCodes.parseColor("#5d5d5dff"),
                        ColorCodes.parseColor("#5e5e5eff"), ColorCodes.parseColor("#5f5f5fff"),
                        ColorCodes.parseColor("#606060ff"), ColorCodes.parseColor("#616161ff"),
                        ColorCodes.parseColor("#626262ff"), ColorCodes.parseColor("#636363ff"),
                        ColorCodes.parseColor("#646464ff"), ColorCodes.parseColor("#656565ff"),
                        ColorCodes.parseColor("#666666ff"), ColorCodes.parseColor("#676767ff"),
                        ColorCodes.parseColor("#686868ff"), ColorCodes.parseColor("#696969ff"),
                        ColorCodes.parseColor("#6a6a6aff"), ColorCodes.parseColor("#6b6b6bff"),
                        ColorCodes.parseColor("#6c6c6cff"), ColorCodes.parseColor("#6d6d6dff"),
                        ColorCodes.parseColor("#6e6e6eff"), ColorCodes.parseColor("#6f6f6fff"),
                        ColorCodes.parseColor("#707070ff"), ColorCodes.parseColor("#717171ff"),
                        ColorCodes.parseColor("#727272ff"), ColorCodes.parseColor("#737373ff"),
                        ColorCodes.parseColor("#747474ff"), ColorCodes.parseColor("#757575ff"),
                        ColorCodes.parseColor("#767676ff"), ColorCodes.parseColor("#777777ff"),
                        ColorCodes.parseColor("#787878ff"), ColorCodes.parseColor("#797979ff"),
                        ColorCodes.parseColor("#7a7a7aff"), ColorCodes.parseColor("#7b7b7bff"),
                        ColorCodes.parseColor("#7c7c7cff"), ColorCodes.parseColor("#7d7d7dff"),
                        ColorCodes.parseColor("#7e7e7eff"), ColorCodes.parseColor("#7f7f7fff")};
                // The mode 1 branch uses this same reference, so a change to ColorTable.STOPS
                // shows up in both kinds of palette.
                this.colorStops = ColorTable.STOPS;
                return;
        }
    }
}
