/*
 * Supplies two fixed int color tables through the ColorSource getters, choosing between two
 * hard-coded pairs of tables once, in the constructor, from the variant argument. Each entry comes
 * from passing a literal color string to CommonUtils.parseColor, so building an instance parses
 * every string in the chosen pair, except that variant 1 takes its secondary table from
 * ColorTable.colors instead. After construction nothing reassigns the fields, and the getters hand
 * back the stored array references, so every caller of one instance reads the same arrays.
 * Instances share no state except the ColorTable.colors array used by variant 1; every other table
 * is a new array per instance.
 */
package unnamed;

/**
 * Declared final, so no subclass can change which arrays the getters return. The fields are final
 * too, which fixes the array references but not their elements, so the tables stay writable
 * through any reference to them.
 */
public final class ThemePalette implements ColorSource {
    /**
     * Only the constructor branches on this value: exactly 1 selects the first pair of tables, and
     * every other int, including 0, 2 and negatives, selects the second pair. Once construction
     * ends, the arrays the getters return no longer depend on it.
     */
    public final int variant;
    /**
     * Positional table filled by the constructor. In both branches it opens with a run of
     * "#00000000" entries and closes with a run of one repeated string, "#d3d3d3ff" for variant 1
     * and "#fffd05ff" otherwise, so neighbouring indices inside those runs yield identical ints.
     */
    public final int[] primaryColors;
    /**
     * For variant 1 this is the same array object that ColorTable.colors refers to at construction
     * time, not a copy, so a write through either reference is seen by both and by every other
     * variant-1 palette. For any other variant it is a new array that belongs to this instance
     * alone.
     */
    public final int[] secondaryColors;

    /**
     * Tables are built eagerly: every parseColor call runs once per entry on each construction, so
     * creating many instances repeats all the parsing. Any exception thrown by parseColor for any
     * literal propagates out of this constructor, and no instance is produced.
     */
    public ThemePalette(int variant) {
        // This is the field's only assignment; it happens before the branch so the stored value
        // always matches the one that chose the tables.
        this.variant = variant;
        // Exact equality with 1. For example, new ThemePalette(0) and new ThemePalette(2) both
        // take the else branch and end up with equal table contents, though in different array
        // objects.
        if (variant == 1) {
            // Entries are positional, so inserting or deleting a string here shifts every later
            // index for whatever reads the array. The order is the "#00000000" lead-in, then a run
            // of mostly distinct strings, then the repeated "#d3d3d3ff" tail.
            this.primaryColors = new int[]{CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#353535ff"), CommonUtils.parseColor("#414141ff"),
                    CommonUtils.parseColor("#4e4e4eff"), CommonUtils.parseColor("#5b5b5bff"), CommonUtils.parseColor("#686868ff"), CommonUtils.parseColor("#757575ff"),
                    CommonUtils.parseColor("#5d6f5dff"), CommonUtils.parseColor("#466a46ff"), CommonUtils.parseColor("#2e642eff"), CommonUtils.parseColor("#175f17ff"),
                    CommonUtils.parseColor("#005a00ff"), CommonUtils.parseColor("#006100ff"), CommonUtils.parseColor("#006800ff"), CommonUtils.parseColor("#006f00ff"),
                    CommonUtils.parseColor("#007600ff"), CommonUtils.parseColor("#007e00ff"), CommonUtils.parseColor("#017e2bff"), CommonUtils.parseColor("#037e57ff"),
                    CommonUtils.parseColor("#047e83ff"), CommonUtils.parseColor("#067eafff"), CommonUtils.parseColor("#087fdbff"), CommonUtils.parseColor("#0c73ddff"),
                    CommonUtils.parseColor("#1068e0ff"), CommonUtils.parseColor("#145de2ff"), CommonUtils.parseColor("#1852e5ff"), CommonUtils.parseColor("#1c47e8ff"),
                    CommonUtils.parseColor("#2c3be1ff"), CommonUtils.parseColor("#3c2fdaff"), CommonUtils.parseColor("#4d24d3ff"), CommonUtils.parseColor("#5d18ccff"),
                    CommonUtils.parseColor("#6e0dc6ff"), CommonUtils.parseColor("#800db9ff"), CommonUtils.parseColor("#920dacff"), CommonUtils.parseColor("#a40e9fff"),
                    CommonUtils.parseColor("#b60e92ff"), CommonUtils.parseColor("#c80f86ff"), CommonUtils.parseColor("#c62086ff"), CommonUtils.parseColor("#c43186ff"),
                    CommonUtils.parseColor("#c34286ff"), CommonUtils.parseColor("#c15386ff"), CommonUtils.parseColor("#c06487ff"), CommonUtils.parseColor("#c36b77ff"),
                    CommonUtils.parseColor("#c77268ff"), CommonUtils.parseColor("#ca7959ff"), CommonUtils.parseColor("#ce804aff"), CommonUtils.parseColor("#d2883bff"),
                    CommonUtils.parseColor("#da9439ff"), CommonUtils.parseColor("#e2a037ff"), CommonUtils.parseColor("#eaac35ff"), CommonUtils.parseColor("#f2b833ff"),
                    CommonUtils.parseColor("#fac431ff"), CommonUtils.parseColor("#facf27ff"), CommonUtils.parseColor("#fbda1eff"), CommonUtils.parseColor("#fce514ff"),
                    CommonUtils.parseColor("#fdf00bff"), CommonUtils.parseColor("#fefb02ff"), CommonUtils.parseColor("#fee713ff"), CommonUtils.parseColor("#fed424ff"),
                    CommonUtils.parseColor("#fec035ff"), CommonUtils.parseColor("#fead46ff"), CommonUtils.parseColor("#fe9a58ff"), CommonUtils.parseColor("#fe8e47ff"),
                    CommonUtils.parseColor("#fe8236ff"), CommonUtils.parseColor("#fe7626ff"), CommonUtils.parseColor("#fe6a15ff"), CommonUtils.parseColor("#fe5f05ff"),
                    CommonUtils.parseColor("#fd5609ff"), CommonUtils.parseColor("#fd4d0eff"), CommonUtils.parseColor("#fd4512ff"), CommonUtils.parseColor("#fd3c17ff"),
                    CommonUtils.parseColor("#fd341cff"), CommonUtils.parseColor("#f04f3cff"), CommonUtils.parseColor("#e36b5cff"), CommonUtils.parseColor("#d7867dff"),
                    CommonUtils.parseColor("#caa29dff"), CommonUtils.parseColor("#bebebeff"), CommonUtils.parseColor("#c2c2c2ff"), CommonUtils.parseColor("#c6c6c6ff"),
                    CommonUtils.parseColor("#cacacaff"), CommonUtils.parseColor("#cececeff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"),
                    CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"),
                    CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"),
                    CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"),
                    CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"),
                    CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"),
                    CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff"), CommonUtils.parseColor("#d3d3d3ff")};
            // No parsing happens for this table in this branch; its length and contents are
            // whatever ColorTable.colors holds. If that field is null at this moment,
            // secondaryColors is null and getSecondaryColors returns null.
            this.secondaryColors = ColorTable.colors;
        } else {
            // Second primary table, in the same positional form: the "#00000000" lead-in, then a
            // block whose strings keep the first six hex digits "005eb6" while only the last two
            // rise from "00" to "99", then a run of mixed strings, and finally "#fffd05ff"
            // repeated to the end.
            this.primaryColors = new int[]{CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#005eb600"), CommonUtils.parseColor("#005eb607"), CommonUtils.parseColor("#005eb60f"), CommonUtils.parseColor("#005eb616"),
                    CommonUtils.parseColor("#005eb61e"), CommonUtils.parseColor("#005eb626"), CommonUtils.parseColor("#005eb62d"), CommonUtils.parseColor("#005eb635"),
                    CommonUtils.parseColor("#005eb63d"), CommonUtils.parseColor("#005eb644"), CommonUtils.parseColor("#005eb64c"), CommonUtils.parseColor("#005eb654"),
                    CommonUtils.parseColor("#005eb65b"), CommonUtils.parseColor("#005eb663"), CommonUtils.parseColor("#005eb66b"), CommonUtils.parseColor("#005eb672"),
                    CommonUtils.parseColor("#005eb67a"), CommonUtils.parseColor("#005eb682"), CommonUtils.parseColor("#005eb689"), CommonUtils.parseColor("#005eb691"),
                    CommonUtils.parseColor("#005eb699"), CommonUtils.parseColor("#075cb4a6"), CommonUtils.parseColor("#0e5bb3b4"), CommonUtils.parseColor("#155ab1c1"),
                    CommonUtils.parseColor("#1c59b0cf"), CommonUtils.parseColor("#2458afdd"), CommonUtils.parseColor("#3955abe3"), CommonUtils.parseColor("#4e52a7ea"),
                    CommonUtils.parseColor("#6350a3f1"), CommonUtils.parseColor("#784d9ff8"), CommonUtils.parseColor("#8e4b9bff"), CommonUtils.parseColor("#a44c92ff"),
                    CommonUtils.parseColor("#ba4e89ff"), CommonUtils.parseColor("#d04f81ff"), CommonUtils.parseColor("#e65178ff"), CommonUtils.parseColor("#fc5370ff"),
                    CommonUtils.parseColor("#fc676fff"), CommonUtils.parseColor("#fd7b6fff"), CommonUtils.parseColor("#fd8f6eff"), CommonUtils.parseColor("#fea36eff"),
                    CommonUtils.parseColor("#ffb76eff"), CommonUtils.parseColor("#ffc559ff"), CommonUtils.parseColor("#ffd344ff"), CommonUtils.parseColor("#ffe12fff"),
                    CommonUtils.parseColor("#ffef19ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"),
                    CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff"), CommonUtils.parseColor("#fffd05ff")};
            // Parsed fresh for each non-1 instance. Its blocks are the "#00000000" lead-in, a
            // short run of "#e0ffffff", a short run of "#87ceebff", and then "#1e90ffff" repeated
            // for the rest, so most indices resolve to that one value.
            this.secondaryColors = new int[]{CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
                    CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#e0ffffff"), CommonUtils.parseColor("#e0ffffff"),
                    CommonUtils.parseColor("#e0ffffff"), CommonUtils.parseColor("#e0ffffff"), CommonUtils.parseColor("#e0ffffff"), CommonUtils.parseColor("#e0ffffff"),
                    CommonUtils.parseColor("#e0ffffff"), CommonUtils.parseColor("#e0ffffff"), CommonUtils.parseColor("#e0ffffff"), CommonUtils.parseColor("#87ceebff"),
                    CommonUtils.parseColor("#87ceebff"), CommonUtils.parseColor("#87ceebff"), CommonUtils.parseColor("#87ceebff"), CommonUtils.parseColor("#87ceebff"),
                    CommonUtils.parseColor("#87ceebff"), CommonUtils.parseColor("#87ceebff"), CommonUtils.parseColor("#87ceebff"), CommonUtils.parseColor("#87ceebff"),
                    CommonUtils.parseColor("#87ceebff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"),
                    CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff"), CommonUtils.parseColor("#1e90ffff")};
        }
    }

    /**
     * Returns the stored reference, not a copy. A caller that writes into the result changes what
     * every later call on this instance returns, for either variant.
     */
    @Override // unnamed.ColorSource
    public final int[] getPrimaryColors() {
        int i = this.variant;
        return this.primaryColors;
    }

    /**
     * Returns the stored reference, not a copy. For variant 1 that reference is ColorTable.colors
     * itself, so writing into the result alters that shared array and every variant-1 palette. For
     * other variants only this instance is affected.
     */
    @Override // unnamed.ColorSource
    public final int[] getSecondaryColors() {
        int i = this.variant;
        return this.secondaryColors;
    }
}
