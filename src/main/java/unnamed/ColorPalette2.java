/*
 * Builds two fixed tables of int values, each parsed from a hex string by CommonUtils.parseColor,
 * and hands them out through the two ColorSource getters. The integer passed to the constructor
 * picks how the tables are filled. Mode 1 writes a 128-slot array one slot at a time through a
 * pre-incremented cursor and reuses the existing ColorTable.values array as its second table.
 * Every other mode builds both tables from array initialisers of 128 and 320 entries. Nothing
 * changes after construction, so the getters only pass on what the constructor chose.
 */
package unnamed;

/**
 * The class is final and every field is final, but the int arrays behind the fields can still be
 * written. Any caller holding a returned array can change the values that every other reader of
 * this instance sees. Only the constructor does any work. The getters never allocate or parse;
 * they hand back the references stored at construction.
 */
public final class ColorPalette2 implements ColorSource {

    /**
     * Only the value 1 selects the sequentially filled branch. Every other int, including 0 and
     * negative values, gets the default tables. The getters switch on this field again, but both
     * of their arms return the same field, so after construction the value changes no result.
     */
    public final int mode;

    /**
     * Holds 128 entries in both branches: 0x80 in mode 1 and 128 initialiser elements otherwise.
     * Valid indices are therefore 0 to 127 whatever the mode. Indexing outside that range throws
     * ArrayIndexOutOfBoundsException in the caller, because nothing here clamps an index.
     */
    public final int[] colors;
    /**
     * In the default branch this is a 320-entry array owned by this instance. In mode 1 it is the
     * very array object stored in ColorTable.values. Its length and contents then come from that
     * table, and every mode-1 instance shares that one array, so a write through any of them is
     * seen by all.
     */
    public final int[] gradient;

    /**
     * Parses every string again on each construction: 128 parseColor calls in mode 1 and 448 in
     * the default branch. An exception from parseColor leaves the constructor, so no instance is
     * produced. Because both fields are final, Java requires each path through the switch to
     * assign colors and gradient exactly once. That is why each branch sets both fields and ends
     * with a break.
     */
    public ColorPalette2(int mode) {
        // The switch below reads the parameter, not this field; the two hold the same value, so
        // order does not matter here.
        this.mode = mode;
        // Only two paths exist: case 1 and default. Each branch is wrapped in braces so its
        // locals, such as the cursor in mode 1, stay private to that branch.
        switch (mode) {
            // Mode 1 allocates the array first and then fills it by position. The count of writes
            // below therefore fixes which index each string lands at.
            case 1 : {
                // Java zero-fills the new array. Exactly 128 writes follow (21 in the first block
                // and 107 in the second), so every slot is overwritten. One extra write would
                // throw ArrayIndexOutOfBoundsException during construction. One fewer write would
                // leave the last slot at 0 from zero-filling instead of a parsed value, and would
                // shift nothing else.
                this.colors = new int[0x80];

                // Starts at -1 so that the first ++k produces 0 and the first string goes to index
                // 0. After the 128th write k equals 127, the last valid index. The index of any
                // entry is the number of writes above it; for example, the first line of the
                // second block writes index 21.
                int k = -1;

                // This block writes indices 0 to 20, all with the same string. Together with the
                // first entry of the next block, slots 0 to 21 (22 entries) share that one parsed
                // value.
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");
                colors[++k] = CommonUtils.parseColor("#00000000");

                // The blank line above does not reset anything; k carries on, so this write fills
                // index 21, the last of the 22 identical leading entries.
                colors[++k] = CommonUtils.parseColor("#00000000");
                // Index 22 starts the entries that differ from one another. Indices 22 to 46 (25
                // entries) keep changing in every hex pair, including the last one. From index 47
                // onward every string in this table ends in "ff".
                colors[++k] = CommonUtils.parseColor("#63615914");
                colors[++k] = CommonUtils.parseColor("#66635a19");
                colors[++k] = CommonUtils.parseColor("#69665c1e");
                colors[++k] = CommonUtils.parseColor("#6c685d24");
                colors[++k] = CommonUtils.parseColor("#6f6b5f29");
                colors[++k] = CommonUtils.parseColor("#726e612e");
                colors[++k] = CommonUtils.parseColor("#75706234");
                colors[++k] = CommonUtils.parseColor("#78736439");
                colors[++k] = CommonUtils.parseColor("#7c75653e");
                colors[++k] = CommonUtils.parseColor("#7f786744");
                colors[++k] = CommonUtils.parseColor("#827b6949");
                colors[++k] = CommonUtils.parseColor("#857d6a4e");
                colors[++k] = CommonUtils.parseColor("#88806c54");
                colors[++k] = CommonUtils.parseColor("#8b826d59");
                colors[++k] = CommonUtils.parseColor("#8e856f5e");
                colors[++k] = CommonUtils.parseColor("#92887164");
                colors[++k] = CommonUtils.parseColor("#9e93756e");
                colors[++k] = CommonUtils.parseColor("#aa9e7978");
                colors[++k] = CommonUtils.parseColor("#b6a97e82");
                colors[++k] = CommonUtils.parseColor("#c2b4828c");
                colors[++k] = CommonUtils.parseColor("#cec08796");
                colors[++k] = CommonUtils.parseColor("#d2c48ba0");
                colors[++k] = CommonUtils.parseColor("#d6c88faa");
                colors[++k] = CommonUtils.parseColor("#dacc93b4");
                colors[++k] = CommonUtils.parseColor("#ded097be");
                // Index 47. From here the table runs in blocks of ten (47–56, 57–66, 67–76, 77–86,
                // 87–96, 97–106), then one block of 21 (107–127). Inserting a line inside any
                // block moves every later entry up by one index.
                colors[++k] = CommonUtils.parseColor("#88ddeeff");
                colors[++k] = CommonUtils.parseColor("#6cd1ebff");
                colors[++k] = CommonUtils.parseColor("#51c5e8ff");
                colors[++k] = CommonUtils.parseColor("#36bae5ff");
                colors[++k] = CommonUtils.parseColor("#1baee2ff");
                colors[++k] = CommonUtils.parseColor("#00a3e0ff");
                colors[++k] = CommonUtils.parseColor("#009ad5ff");
                colors[++k] = CommonUtils.parseColor("#0091caff");
                colors[++k] = CommonUtils.parseColor("#0088bfff");
                colors[++k] = CommonUtils.parseColor("#007fb4ff");
                colors[++k] = CommonUtils.parseColor("#0077aaff");
                colors[++k] = CommonUtils.parseColor("#0070a3ff");
                colors[++k] = CommonUtils.parseColor("#00699cff");
                colors[++k] = CommonUtils.parseColor("#006295ff");
                colors[++k] = CommonUtils.parseColor("#005b8eff");
                colors[++k] = CommonUtils.parseColor("#005588ff");
                colors[++k] = CommonUtils.parseColor("#005180ff");
                colors[++k] = CommonUtils.parseColor("#004e78ff");
                colors[++k] = CommonUtils.parseColor("#004a70ff");
                colors[++k] = CommonUtils.parseColor("#004768ff");
                // Index 67, the first entry of the third block of ten, which ends at index 76.
                colors[++k] = CommonUtils.parseColor("#ffee00ff");
                colors[++k] = CommonUtils.parseColor("#ffe000ff");
                colors[++k] = CommonUtils.parseColor("#ffd200ff");
                colors[++k] = CommonUtils.parseColor("#ffc500ff");
                colors[++k] = CommonUtils.parseColor("#ffb700ff");
                colors[++k] = CommonUtils.parseColor("#ffaa00ff");
                colors[++k] = CommonUtils.parseColor("#ff9f00ff");
                colors[++k] = CommonUtils.parseColor("#ff9500ff");
                colors[++k] = CommonUtils.parseColor("#ff8b00ff");
                colors[++k] = CommonUtils.parseColor("#ff8100ff");
                // Index 77. This block of ten ends at index 86.
                colors[++k] = CommonUtils.parseColor("#ff4400ff");
                colors[++k] = CommonUtils.parseColor("#f23600ff");
                colors[++k] = CommonUtils.parseColor("#e62800ff");
                colors[++k] = CommonUtils.parseColor("#d91b00ff");
                colors[++k] = CommonUtils.parseColor("#cd0d00ff");
                colors[++k] = CommonUtils.parseColor("#c10000ff");
                colors[++k] = CommonUtils.parseColor("#a80000ff");
                colors[++k] = CommonUtils.parseColor("#8f0000ff");
                colors[++k] = CommonUtils.parseColor("#760000ff");
                colors[++k] = CommonUtils.parseColor("#5d0000ff");
                // Index 87. This block of ten ends at index 96.
                colors[++k] = CommonUtils.parseColor("#ffaaffff");
                colors[++k] = CommonUtils.parseColor("#ff9fffff");
                colors[++k] = CommonUtils.parseColor("#ff95ffff");
                colors[++k] = CommonUtils.parseColor("#ff8bffff");
                colors[++k] = CommonUtils.parseColor("#ff81ffff");
                colors[++k] = CommonUtils.parseColor("#ff77ffff");
                colors[++k] = CommonUtils.parseColor("#ff6cffff");
                colors[++k] = CommonUtils.parseColor("#ff62ffff");
                colors[++k] = CommonUtils.parseColor("#ff58ffff");
                colors[++k] = CommonUtils.parseColor("#ff4effff");
                // Indices 97 to 106 are ten copies of one string, so any index in that range gives
                // the same value.
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                colors[++k] = CommonUtils.parseColor("#ffffffff");
                // Indices 107 to 127 are 21 copies of one string. This run fills the table to its
                // end, so it is the part that absorbs a miscount: an extra line anywhere above
                // pushes its final write past index 127.
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                colors[++k] = CommonUtils.parseColor("#00ff00ff");
                // The 128th write: k is 127 here, equal to colors.length - 1.
                colors[++k] = CommonUtils.parseColor("#00ff00ff");

                // Stores the reference read from ColorTable.values at this moment; no new array is
                // made. If that static field is later pointed at another array, this instance
                // keeps the old one. Writing into the shared array changes it for every holder.
                // This branch sets no length for the table.
                this.gradient = ColorTable.values;

                // Needed for more than style: without it control would fall into default, which
                // assigns the final fields a second time, and the class would not compile.
                break;
            }
            // Taken for every mode except 1. Both tables are fresh arrays created per instance, so
            // instances built here share no array with each other or with ColorTable.values.
            default : {
                // 128 elements whose trailing index comments match their positions. Indices 0 to
                // 31 (32 entries) share one string and 32 to 127 vary. Within those, 87 to 92
                // repeat one string six times, 107 to 111 repeat another five times, and 112 to
                // 127 repeat a third sixteen times. Inserting or deleting an element shifts every
                // later index and changes the length away from 128, which is the length mode 1
                // also uses.
                this.colors = new int[] {

                        CommonUtils.parseColor("#00000000"), // 0
                        CommonUtils.parseColor("#00000000"), // 1
                        CommonUtils.parseColor("#00000000"), // 2
                        CommonUtils.parseColor("#00000000"), // 3
                        CommonUtils.parseColor("#00000000"), // 4
                        CommonUtils.parseColor("#00000000"), // 5
                        CommonUtils.parseColor("#00000000"), // 6
                        CommonUtils.parseColor("#00000000"), // 7
                        CommonUtils.parseColor("#00000000"), // 8
                        CommonUtils.parseColor("#00000000"), // 9
                        CommonUtils.parseColor("#00000000"), // 10
                        CommonUtils.parseColor("#00000000"), // 11
                        CommonUtils.parseColor("#00000000"), // 12
                        CommonUtils.parseColor("#00000000"), // 13
                        CommonUtils.parseColor("#00000000"), // 14
                        CommonUtils.parseColor("#00000000"), // 15
                        CommonUtils.parseColor("#00000000"), // 16
                        CommonUtils.parseColor("#00000000"), // 17
                        CommonUtils.parseColor("#00000000"), // 18
                        CommonUtils.parseColor("#00000000"), // 19
                        CommonUtils.parseColor("#00000000"), // 20
                        CommonUtils.parseColor("#00000000"), // 21
                        CommonUtils.parseColor("#00000000"), // 22
                        CommonUtils.parseColor("#00000000"), // 23
                        CommonUtils.parseColor("#00000000"), // 24
                        CommonUtils.parseColor("#00000000"), // 25
                        CommonUtils.parseColor("#00000000"), // 26
                        CommonUtils.parseColor("#00000000"), // 27
                        CommonUtils.parseColor("#00000000"), // 28
                        CommonUtils.parseColor("#00000000"), // 29
                        CommonUtils.parseColor("#00000000"), // 30
                        CommonUtils.parseColor("#00000000"), // 31

                        CommonUtils.parseColor("#04e9e7ff"), // 32
                        CommonUtils.parseColor("#03eae7ff"), // 33
                        CommonUtils.parseColor("#02ebe7ff"), // 34
                        CommonUtils.parseColor("#01ece7ff"), // 35
                        CommonUtils.parseColor("#00ede7ff"), // 36
                        CommonUtils.parseColor("#00efe7ff"), // 37
                        CommonUtils.parseColor("#00deeaff"), // 38
                        CommonUtils.parseColor("#00cdedff"), // 39
                        CommonUtils.parseColor("#00bdf0ff"), // 40
                        CommonUtils.parseColor("#00acf3ff"), // 41
                        CommonUtils.parseColor("#009cf7ff"), // 42
                        CommonUtils.parseColor("#007cf7ff"), // 43
                        CommonUtils.parseColor("#005df7ff"), // 44
                        CommonUtils.parseColor("#003ef7ff"), // 45
                        CommonUtils.parseColor("#001ff7ff"), // 46
                        CommonUtils.parseColor("#0000f7ff"), // 47
                        CommonUtils.parseColor("#0033c5ff"), // 48
                        CommonUtils.parseColor("#006694ff"), // 49
                        CommonUtils.parseColor("#009962ff"), // 50
                        CommonUtils.parseColor("#00cc31ff"), // 51
                        CommonUtils.parseColor("#00ff00ff"), // 52
                        CommonUtils.parseColor("#00f000ff"), // 53
                        CommonUtils.parseColor("#01e201ff"), // 54
                        CommonUtils.parseColor("#01d301ff"), // 55
                        CommonUtils.parseColor("#02c502ff"), // 56
                        CommonUtils.parseColor("#03b703ff"), // 57
                        CommonUtils.parseColor("#04a903ff"), // 58
                        CommonUtils.parseColor("#059b03ff"), // 59
                        CommonUtils.parseColor("#068e04ff"), // 60
                        CommonUtils.parseColor("#078004ff"), // 61
                        CommonUtils.parseColor("#087305ff"), // 62
                        CommonUtils.parseColor("#398f04ff"), // 63
                        CommonUtils.parseColor("#6aab03ff"), // 64
                        CommonUtils.parseColor("#9cc702ff"), // 65
                        CommonUtils.parseColor("#cde300ff"), // 66
                        CommonUtils.parseColor("#ffff00ff"), // 67
                        CommonUtils.parseColor("#fbf500ff"), // 68
                        CommonUtils.parseColor("#f7eb00ff"), // 69
                        CommonUtils.parseColor("#f3e100ff"), // 70
                        CommonUtils.parseColor("#efd700ff"), // 71
                        CommonUtils.parseColor("#ecce00ff"), // 72
                        CommonUtils.parseColor("#efc200ff"), // 73
                        CommonUtils.parseColor("#f3b600ff"), // 74
                        CommonUtils.parseColor("#f6aa00ff"), // 75
                        CommonUtils.parseColor("#fa9e00ff"), // 76
                        CommonUtils.parseColor("#fe9300ff"), // 77
                        CommonUtils.parseColor("#fe7500ff"), // 78
                        CommonUtils.parseColor("#fe5800ff"), // 79
                        CommonUtils.parseColor("#fe3a00ff"), // 80
                        CommonUtils.parseColor("#fe1d00ff"), // 81
                        CommonUtils.parseColor("#ff0000ff"), // 82
                        CommonUtils.parseColor("#f10000ff"), // 83
                        CommonUtils.parseColor("#e40000ff"), // 84
                        CommonUtils.parseColor("#d70000ff"), // 85
                        CommonUtils.parseColor("#ca0000ff"), // 86
                        CommonUtils.parseColor("#bd0000ff"), // 87
                        CommonUtils.parseColor("#bd0000ff"), // 88
                        CommonUtils.parseColor("#bd0000ff"), // 89
                        CommonUtils.parseColor("#bd0000ff"), // 90
                        CommonUtils.parseColor("#bd0000ff"), // 91
                        CommonUtils.parseColor("#bd0000ff"), // 92
                        CommonUtils.parseColor("#ca0032ff"), // 93
                        CommonUtils.parseColor("#d70065ff"), // 94
                        CommonUtils.parseColor("#e40098ff"), // 95
                        CommonUtils.parseColor("#f100cbff"), // 96
                        CommonUtils.parseColor("#fe00feff"), // 97
                        CommonUtils.parseColor("#ea10f2ff"), // 98
                        CommonUtils.parseColor("#d620e7ff"), // 99
                        CommonUtils.parseColor("#c331dcff"), // 100
                        CommonUtils.parseColor("#af41d1ff"), // 101
                        CommonUtils.parseColor("#9c52c6ff"), // 102
                        CommonUtils.parseColor("#af74d1ff"), // 103
                        CommonUtils.parseColor("#c396dcff"), // 104
                        CommonUtils.parseColor("#d6b9e7ff"), // 105
                        CommonUtils.parseColor("#eadbf2ff"), // 106
                        CommonUtils.parseColor("#fefefeff"), // 107
                        CommonUtils.parseColor("#fefefeff"), // 108
                        CommonUtils.parseColor("#fefefeff"), // 109
                        CommonUtils.parseColor("#fefefeff"), // 110
                        CommonUtils.parseColor("#fefefeff"), // 111
                        CommonUtils.parseColor("#ffffffff"), // 112
                        CommonUtils.parseColor("#ffffffff"), // 113
                        CommonUtils.parseColor("#ffffffff"), // 114
                        CommonUtils.parseColor("#ffffffff"), // 115
                        CommonUtils.parseColor("#ffffffff"), // 116
                        CommonUtils.parseColor("#ffffffff"), // 117
                        CommonUtils.parseColor("#ffffffff"), // 118
                        CommonUtils.parseColor("#ffffffff"), // 119
                        CommonUtils.parseColor("#ffffffff"), // 120
                        CommonUtils.parseColor("#ffffffff"), // 121
                        CommonUtils.parseColor("#ffffffff"), // 122
                        CommonUtils.parseColor("#ffffffff"), // 123
                        CommonUtils.parseColor("#ffffffff"), // 124
                        CommonUtils.parseColor("#ffffffff"), // 125
                        CommonUtils.parseColor("#ffffffff"), // 126
                        CommonUtils.parseColor("#ffffffff"), // 127
                };
                // 320 elements, indices 0 to 319. Indices 0 to 33 (34 entries) share the first
                // string. Indices 34 to 57 are bands of two or three copies, each equal to one
                // entry of colors: 34–36 match colors[32], 37–38 colors[40], 39–40 colors[42],
                // 41–43 colors[52], 44–46 colors[67], 47–49 colors[77], 50–52 colors[82], 53–55
                // colors[97], 56–57 colors[106]. The other 262 entries, 58 to 319, repeat
                // colors[107]. For example, gradient[45] parses the same string as colors[67].
                this.gradient = new int[] {

                        CommonUtils.parseColor("#00000000"), // 0
                        CommonUtils.parseColor("#00000000"), // 1
                        CommonUtils.parseColor("#00000000"), // 2
                        CommonUtils.parseColor("#00000000"), // 3
                        CommonUtils.parseColor("#00000000"), // 4
                        CommonUtils.parseColor("#00000000"), // 5
                        CommonUtils.parseColor("#00000000"), // 6
                        CommonUtils.parseColor("#00000000"), // 7
                        CommonUtils.parseColor("#00000000"), // 8
                        CommonUtils.parseColor("#00000000"), // 9
                        CommonUtils.parseColor("#00000000"), // 10
                        CommonUtils.parseColor("#00000000"), // 11
                        CommonUtils.parseColor("#00000000"), // 12
                        CommonUtils.parseColor("#00000000"), // 13
                        CommonUtils.parseColor("#00000000"), // 14
                        CommonUtils.parseColor("#00000000"), // 15
                        CommonUtils.parseColor("#00000000"), // 16
                        CommonUtils.parseColor("#00000000"), // 17
                        CommonUtils.parseColor("#00000000"), // 18
                        CommonUtils.parseColor("#00000000"), // 19
                        CommonUtils.parseColor("#00000000"), // 20
                        CommonUtils.parseColor("#00000000"), // 21
                        CommonUtils.parseColor("#00000000"), // 22
                        CommonUtils.parseColor("#00000000"), // 23
                        CommonUtils.parseColor("#00000000"), // 24
                        CommonUtils.parseColor("#00000000"), // 25
                        CommonUtils.parseColor("#00000000"), // 26
                        CommonUtils.parseColor("#00000000"), // 27
                        CommonUtils.parseColor("#00000000"), // 28
                        CommonUtils.parseColor("#00000000"), // 29
                        CommonUtils.parseColor("#00000000"), // 30
                        CommonUtils.parseColor("#00000000"), // 31
                        CommonUtils.parseColor("#00000000"), // 32
                        CommonUtils.parseColor("#00000000"), // 33
                        CommonUtils.parseColor("#04e9e7ff"), // 34
                        CommonUtils.parseColor("#04e9e7ff"), // 35
                        CommonUtils.parseColor("#04e9e7ff"), // 36
                        CommonUtils.parseColor("#00bdf0ff"), // 37
                        CommonUtils.parseColor("#00bdf0ff"), // 38
                        CommonUtils.parseColor("#009cf7ff"), // 39
                        CommonUtils.parseColor("#009cf7ff"), // 40
                        CommonUtils.parseColor("#00ff00ff"), // 41
                        CommonUtils.parseColor("#00ff00ff"), // 42
                        CommonUtils.parseColor("#00ff00ff"), // 43
                        CommonUtils.parseColor("#ffff00ff"), // 44
                        CommonUtils.parseColor("#ffff00ff"), // 45
                        CommonUtils.parseColor("#ffff00ff"), // 46
                        CommonUtils.parseColor("#fe9300ff"), // 47
                        CommonUtils.parseColor("#fe9300ff"), // 48
                        CommonUtils.parseColor("#fe9300ff"), // 49
                        CommonUtils.parseColor("#ff0000ff"), // 50
                        CommonUtils.parseColor("#ff0000ff"), // 51
                        CommonUtils.parseColor("#ff0000ff"), // 52
                        CommonUtils.parseColor("#fe00feff"), // 53
                        CommonUtils.parseColor("#fe00feff"), // 54
                        CommonUtils.parseColor("#fe00feff"), // 55
                        CommonUtils.parseColor("#eadbf2ff"), // 56
                        CommonUtils.parseColor("#eadbf2ff"), // 57
                        CommonUtils.parseColor("#fefefeff"), // 58
                        CommonUtils.parseColor("#fefefeff"), // 59
                        CommonUtils.parseColor("#fefefeff"), // 60
                        CommonUtils.parseColor("#fefefeff"), // 61
                        CommonUtils.parseColor("#fefefeff"), // 62
                        CommonUtils.parseColor("#fefefeff"), // 63
                        CommonUtils.parseColor("#fefefeff"), // 64
                        CommonUtils.parseColor("#fefefeff"), // 65
                        CommonUtils.parseColor("#fefefeff"), // 66
                        CommonUtils.parseColor("#fefefeff"), // 67
                        CommonUtils.parseColor("#fefefeff"), // 68
                        CommonUtils.parseColor("#fefefeff"), // 69
                        CommonUtils.parseColor("#fefefeff"), // 70
                        CommonUtils.parseColor("#fefefeff"), // 71
                        CommonUtils.parseColor("#fefefeff"), // 72
                        CommonUtils.parseColor("#fefefeff"), // 73
                        CommonUtils.parseColor("#fefefeff"), // 74
                        CommonUtils.parseColor("#fefefeff"), // 75
                        CommonUtils.parseColor("#fefefeff"), // 76
                        CommonUtils.parseColor("#fefefeff"), // 77
                        CommonUtils.parseColor("#fefefeff"), // 78
                        CommonUtils.parseColor("#fefefeff"), // 79
                        CommonUtils.parseColor("#fefefeff"), // 80
                        CommonUtils.parseColor("#fefefeff"), // 81
                        CommonUtils.parseColor("#fefefeff"), // 82
                        CommonUtils.parseColor("#fefefeff"), // 83
                        CommonUtils.parseColor("#fefefeff"), // 84
                        CommonUtils.parseColor("#fefefeff"), // 85
                        CommonUtils.parseColor("#fefefeff"), // 86
                        CommonUtils.parseColor("#fefefeff"), // 87
                        CommonUtils.parseColor("#fefefeff"), // 88
                        CommonUtils.parseColor("#fefefeff"), // 89
                        CommonUtils.parseColor("#fefefeff"), // 90
                        CommonUtils.parseColor("#fefefeff"), // 91
                        CommonUtils.parseColor("#fefefeff"), // 92
                        CommonUtils.parseColor("#fefefeff"), // 93
                        CommonUtils.parseColor("#fefefeff"), // 94
                        CommonUtils.parseColor("#fefefeff"), // 95
                        CommonUtils.parseColor("#fefefeff"), // 96
                        CommonUtils.parseColor("#fefefeff"), // 97
                        CommonUtils.parseColor("#fefefeff"), // 98
                        CommonUtils.parseColor("#fefefeff"), // 99
                        CommonUtils.parseColor("#fefefeff"), // 100
                        CommonUtils.parseColor("#fefefeff"), // 101
                        CommonUtils.parseColor("#fefefeff"), // 102
                        CommonUtils.parseColor("#fefefeff"), // 103
                        CommonUtils.parseColor("#fefefeff"), // 104
                        CommonUtils.parseColor("#fefefeff"), // 105
                        CommonUtils.parseColor("#fefefeff"), // 106
                        CommonUtils.parseColor("#fefefeff"), // 107
                        CommonUtils.parseColor("#fefefeff"), // 108
                        CommonUtils.parseColor("#fefefeff"), // 109
                        CommonUtils.parseColor("#fefefeff"), // 110
                        CommonUtils.parseColor("#fefefeff"), // 111
                        CommonUtils.parseColor("#fefefeff"), // 112
                        CommonUtils.parseColor("#fefefeff"), // 113
                        CommonUtils.parseColor("#fefefeff"), // 114
                        CommonUtils.parseColor("#fefefeff"), // 115
                        CommonUtils.parseColor("#fefefeff"), // 116
                        CommonUtils.parseColor("#fefefeff"), // 117
                        CommonUtils.parseColor("#fefefeff"), // 118
                        CommonUtils.parseColor("#fefefeff"), // 119
                        CommonUtils.parseColor("#fefefeff"), // 120
                        CommonUtils.parseColor("#fefefeff"), // 121
                        CommonUtils.parseColor("#fefefeff"), // 122
                        CommonUtils.parseColor("#fefefeff"), // 123
                        CommonUtils.parseColor("#fefefeff"), // 124
                        CommonUtils.parseColor("#fefefeff"), // 125
                        CommonUtils.parseColor("#fefefeff"), // 126
                        CommonUtils.parseColor("#fefefeff"), // 127
                        CommonUtils.parseColor("#fefefeff"), // 128
                        CommonUtils.parseColor("#fefefeff"), // 129
                        CommonUtils.parseColor("#fefefeff"), // 130
                        CommonUtils.parseColor("#fefefeff"), // 131
                        CommonUtils.parseColor("#fefefeff"), // 132
                        CommonUtils.parseColor("#fefefeff"), // 133
                        CommonUtils.parseColor("#fefefeff"), // 134
                        CommonUtils.parseColor("#fefefeff"), // 135
                        CommonUtils.parseColor("#fefefeff"), // 136
                        CommonUtils.parseColor("#fefefeff"), // 137
                        CommonUtils.parseColor("#fefefeff"), // 138
                        CommonUtils.parseColor("#fefefeff"), // 139
                        CommonUtils.parseColor("#fefefeff"), // 140
                        CommonUtils.parseColor("#fefefeff"), // 141
                        CommonUtils.parseColor("#fefefeff"), // 142
                        CommonUtils.parseColor("#fefefeff"), // 143
                        CommonUtils.parseColor("#fefefeff"), // 144
                        CommonUtils.parseColor("#fefefeff"), // 145
                        CommonUtils.parseColor("#fefefeff"), // 146
                        CommonUtils.parseColor("#fefefeff"), // 147
                        CommonUtils.parseColor("#fefefeff"), // 148
                        CommonUtils.parseColor("#fefefeff"), // 149
                        CommonUtils.parseColor("#fefefeff"), // 150
                        CommonUtils.parseColor("#fefefeff"), // 151
                        CommonUtils.parseColor("#fefefeff"), // 152
                        CommonUtils.parseColor("#fefefeff"), // 153
                        CommonUtils.parseColor("#fefefeff"), // 154
                        CommonUtils.parseColor("#fefefeff"), // 155
                        CommonUtils.parseColor("#fefefeff"), // 156
                        CommonUtils.parseColor("#fefefeff"), // 157
                        CommonUtils.parseColor("#fefefeff"), // 158
                        CommonUtils.parseColor("#fefefeff"), // 159
                        CommonUtils.parseColor("#fefefeff"), // 160
                        CommonUtils.parseColor("#fefefeff"), // 161
                        CommonUtils.parseColor("#fefefeff"), // 162
                        CommonUtils.parseColor("#fefefeff"), // 163
                        CommonUtils.parseColor("#fefefeff"), // 164
                        CommonUtils.parseColor("#fefefeff"), // 165
                        CommonUtils.parseColor("#fefefeff"), // 166
                        CommonUtils.parseColor("#fefefeff"), // 167
                        CommonUtils.parseColor("#fefefeff"), // 168
                        CommonUtils.parseColor("#fefefeff"), // 169
                        CommonUtils.parseColor("#fefefeff"), // 170
                        CommonUtils.parseColor("#fefefeff"), // 171
                        CommonUtils.parseColor("#fefefeff"), // 172
                        CommonUtils.parseColor("#fefefeff"), // 173
                        CommonUtils.parseColor("#fefefeff"), // 174
                        CommonUtils.parseColor("#fefefeff"), // 175
                        CommonUtils.parseColor("#fefefeff"), // 176
                        CommonUtils.parseColor("#fefefeff"), // 177
                        CommonUtils.parseColor("#fefefeff"), // 178
                        CommonUtils.parseColor("#fefefeff"), // 179
                        CommonUtils.parseColor("#fefefeff"), // 180
                        CommonUtils.parseColor("#fefefeff"), // 181
                        CommonUtils.parseColor("#fefefeff"), // 182
                        CommonUtils.parseColor("#fefefeff"), // 183
                        CommonUtils.parseColor("#fefefeff"), // 184
                        CommonUtils.parseColor("#fefefeff"), // 185
                        CommonUtils.parseColor("#fefefeff"), // 186
                        CommonUtils.parseColor("#fefefeff"), // 187
                        CommonUtils.parseColor("#fefefeff"), // 188
                        CommonUtils.parseColor("#fefefeff"), // 189
                        CommonUtils.parseColor("#fefefeff"), // 190
                        CommonUtils.parseColor("#fefefeff"), // 191
                        CommonUtils.parseColor("#fefefeff"), // 192
                        CommonUtils.parseColor("#fefefeff"), // 193
                        CommonUtils.parseColor("#fefefeff"), // 194
                        CommonUtils.parseColor("#fefefeff"), // 195
                        CommonUtils.parseColor("#fefefeff"), // 196
                        CommonUtils.parseColor("#fefefeff"), // 197
                        CommonUtils.parseColor("#fefefeff"), // 198
                        CommonUtils.parseColor("#fefefeff"), // 199
                        CommonUtils.parseColor("#fefefeff"), // 200
                        CommonUtils.parseColor("#fefefeff"), // 201
                        CommonUtils.parseColor("#fefefeff"), // 202
                        CommonUtils.parseColor("#fefefeff"), // 203
                        CommonUtils.parseColor("#fefefeff"), // 204
                        CommonUtils.parseColor("#fefefeff"), // 205
                        CommonUtils.parseColor("#fefefeff"), // 206
                        CommonUtils.parseColor("#fefefeff"), // 207
                        CommonUtils.parseColor("#fefefeff"), // 208
                        CommonUtils.parseColor("#fefefeff"), // 209
                        CommonUtils.parseColor("#fefefeff"), // 210
                        CommonUtils.parseColor("#fefefeff"), // 211
                        CommonUtils.parseColor("#fefefeff"), // 212
                        CommonUtils.parseColor("#fefefeff"), // 213
                        CommonUtils.parseColor("#fefefeff"), // 214
                        CommonUtils.parseColor("#fefefeff"), // 215
                        CommonUtils.parseColor("#fefefeff"), // 216
                        CommonUtils.parseColor("#fefefeff"), // 217
                        CommonUtils.parseColor("#fefefeff"), // 218
                        CommonUtils.parseColor("#fefefeff"), // 219
                        CommonUtils.parseColor("#fefefeff"), // 220
                        CommonUtils.parseColor("#fefefeff"), // 221
                        CommonUtils.parseColor("#fefefeff"), // 222
                        CommonUtils.parseColor("#fefefeff"), // 223
                        CommonUtils.parseColor("#fefefeff"), // 224
                        CommonUtils.parseColor("#fefefeff"), // 225
                        CommonUtils.parseColor("#fefefeff"), // 226
                        CommonUtils.parseColor("#fefefeff"), // 227
                        CommonUtils.parseColor("#fefefeff"), // 228
                        CommonUtils.parseColor("#fefefeff"), // 229
                        CommonUtils.parseColor("#fefefeff"), // 230
                        CommonUtils.parseColor("#fefefeff"), // 231
                        CommonUtils.parseColor("#fefefeff"), // 232
                        CommonUtils.parseColor("#fefefeff"), // 233
                        CommonUtils.parseColor("#fefefeff"), // 234
                        CommonUtils.parseColor("#fefefeff"), // 235
                        CommonUtils.parseColor("#fefefeff"), // 236
                        CommonUtils.parseColor("#fefefeff"), // 237
                        CommonUtils.parseColor("#fefefeff"), // 238
                        CommonUtils.parseColor("#fefefeff"), // 239
                        CommonUtils.parseColor("#fefefeff"), // 240
                        CommonUtils.parseColor("#fefefeff"), // 241
                        CommonUtils.parseColor("#fefefeff"), // 242
                        CommonUtils.parseColor("#fefefeff"), // 243
                        CommonUtils.parseColor("#fefefeff"), // 244
                        CommonUtils.parseColor("#fefefeff"), // 245
                        CommonUtils.parseColor("#fefefeff"), // 246
                        CommonUtils.parseColor("#fefefeff"), // 247
                        CommonUtils.parseColor("#fefefeff"), // 248
                        CommonUtils.parseColor("#fefefeff"), // 249
                        CommonUtils.parseColor("#fefefeff"), // 250
                        CommonUtils.parseColor("#fefefeff"), // 251
                        CommonUtils.parseColor("#fefefeff"), // 252
                        CommonUtils.parseColor("#fefefeff"), // 253
                        CommonUtils.parseColor("#fefefeff"), // 254
                        CommonUtils.parseColor("#fefefeff"), // 255
                        CommonUtils.parseColor("#fefefeff"), // 256
                        CommonUtils.parseColor("#fefefeff"), // 257
                        CommonUtils.parseColor("#fefefeff"), // 258
                        CommonUtils.parseColor("#fefefeff"), // 259
                        CommonUtils.parseColor("#fefefeff"), // 260
                        CommonUtils.parseColor("#fefefeff"), // 261
                        CommonUtils.parseColor("#fefefeff"), // 262
                        CommonUtils.parseColor("#fefefeff"), // 263
                        CommonUtils.parseColor("#fefefeff"), // 264
                        CommonUtils.parseColor("#fefefeff"), // 265
                        CommonUtils.parseColor("#fefefeff"), // 266
                        CommonUtils.parseColor("#fefefeff"), // 267
                        CommonUtils.parseColor("#fefefeff"), // 268
                        CommonUtils.parseColor("#fefefeff"), // 269
                        CommonUtils.parseColor("#fefefeff"), // 270
                        CommonUtils.parseColor("#fefefeff"), // 271
                        CommonUtils.parseColor("#fefefeff"), // 272
                        CommonUtils.parseColor("#fefefeff"), // 273
                        CommonUtils.parseColor("#fefefeff"), // 274
                        CommonUtils.parseColor("#fefefeff"), // 275
                        CommonUtils.parseColor("#fefefeff"), // 276
                        CommonUtils.parseColor("#fefefeff"), // 277
                        CommonUtils.parseColor("#fefefeff"), // 278
                        CommonUtils.parseColor("#fefefeff"), // 279
                        CommonUtils.parseColor("#fefefeff"), // 280
                        CommonUtils.parseColor("#fefefeff"), // 281
                        CommonUtils.parseColor("#fefefeff"), // 282
                        CommonUtils.parseColor("#fefefeff"), // 283
                        CommonUtils.parseColor("#fefefeff"), // 284
                        CommonUtils.parseColor("#fefefeff"), // 285
                        CommonUtils.parseColor("#fefefeff"), // 286
                        CommonUtils.parseColor("#fefefeff"), // 287
                        CommonUtils.parseColor("#fefefeff"), // 288
                        CommonUtils.parseColor("#fefefeff"), // 289
                        CommonUtils.parseColor("#fefefeff"), // 290
                        CommonUtils.parseColor("#fefefeff"), // 291
                        CommonUtils.parseColor("#fefefeff"), // 292
                        CommonUtils.parseColor("#fefefeff"), // 293
                        CommonUtils.parseColor("#fefefeff"), // 294
                        CommonUtils.parseColor("#fefefeff"), // 295
                        CommonUtils.parseColor("#fefefeff"), // 296
                        CommonUtils.parseColor("#fefefeff"), // 297
                        CommonUtils.parseColor("#fefefeff"), // 298
                        CommonUtils.parseColor("#fefefeff"), // 299
                        CommonUtils.parseColor("#fefefeff"), // 300
                        CommonUtils.parseColor("#fefefeff"), // 301
                        CommonUtils.parseColor("#fefefeff"), // 302
                        CommonUtils.parseColor("#fefefeff"), // 303
                        CommonUtils.parseColor("#fefefeff"), // 304
                        CommonUtils.parseColor("#fefefeff"), // 305
                        CommonUtils.parseColor("#fefefeff"), // 306
                        CommonUtils.parseColor("#fefefeff"), // 307
                        CommonUtils.parseColor("#fefefeff"), // 308
                        CommonUtils.parseColor("#fefefeff"), // 309
                        CommonUtils.parseColor("#fefefeff"), // 310
                        CommonUtils.parseColor("#fefefeff"), // 311
                        CommonUtils.parseColor("#fefefeff"), // 312
                        CommonUtils.parseColor("#fefefeff"), // 313
                        CommonUtils.parseColor("#fefefeff"), // 314
                        CommonUtils.parseColor("#fefefeff"), // 315
                        CommonUtils.parseColor("#fefefeff"), // 316
                        CommonUtils.parseColor("#fefefeff"), // 317
                        CommonUtils.parseColor("#fefefeff"), // 318
                        CommonUtils.parseColor("#fefefeff"), // 319
                };
                // This is the last branch, so this break only ends the switch. It stops
                // fall-through only if a case is ever placed after default.
                break; 
            }
        }
    }
    /**
     * Returns the stored array itself, with no copy, so the caller sees and can change this
     * instance's table. The array has 128 entries in both modes.
     */
    @Override
    public int[] getColors() {
        // A switch expression on an int must be exhaustive; the default arm makes it so. Both arms
        // yield the same field, so the result depends only on how the constructor filled colors.
        return switch (this.mode) {
            // Mode 1: the array filled by 128 cursor writes.
            case 1 -> colors;
            // Any other mode: the array built from the 128-element initialiser.
            default -> colors;
        };
        }

    /**
     * Returns the stored reference without copying. In mode 1 that is the array held in
     * ColorTable.values, shared across instances. Otherwise it is this instance's own 320-entry
     * array. Callers that need a private table must copy the result themselves.
     */
    @Override
    public int[] getGradient() {
        // As in getColors, both arms return the same field, so mode adds no decision here beyond
        // what the constructor already made.
        return switch (mode) {
            // Mode 1: the shared array taken from ColorTable.values, whose length is whatever that
            // table holds.
            case 1 -> gradient;
            // Any other mode: the 320-entry array from the default branch. Valid indices are 0 to
            // 319, with indices 58 and above all holding the same value.
            default -> gradient;
        };
    }
}
