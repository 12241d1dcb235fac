/*
 * Supplies two fixed tables of parsed color ints through the ColorSource getters, on one shared
 * instance. Both arrays are filled once, when the class initializes, by calling
 * CommonUtils.parseColor on each string literal, so a parse failure there would surface as an
 * ExceptionInInitializerError on first use of the class. The getters hand out the static arrays
 * themselves, not copies, so every caller sees the same storage and a write into a returned array
 * changes what all later callers read. The two tables differ in length, so one index is not always
 * valid in both.
 */
package unnamed;

/**
 * Holds no per-instance state; both getters return class-level arrays, so every instance gives
 * identical results.
 */
public final class WarmCoolColorScheme implements ColorSource {
   /**
    * Shared instance for callers; the implicit constructor is public, so other instances can also
    * be made, and they return the same arrays.
    */
   public static final WarmCoolColorScheme INSTANCE = new WarmCoolColorScheme();
   /**
    * 128 entries, indices 0 to 127. Indices 0 to 41 all repeat the literal "#00000000", the first
    * different entry is "#009f9fff" at index 42, and indices 112 to 127 all repeat "#ffaaffff", so
    * any lookup that clamps to the last slot gets that value. parseColor runs once per entry at
    * class load, repeated literals included, and the results are not shared between equal entries.
    */
   public static final int[] warmGradientColors = new int[]{CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#009f9fff"), CommonUtils.parseColor("#009b8eff"),
         CommonUtils.parseColor("#00977dff"), CommonUtils.parseColor("#00936cff"), CommonUtils.parseColor("#008f5bff"), CommonUtils.parseColor("#008c4bff"), CommonUtils.parseColor("#009a41ff"),
         CommonUtils.parseColor("#00a837ff"), CommonUtils.parseColor("#00b62dff"), CommonUtils.parseColor("#00c423ff"), CommonUtils.parseColor("#00d319ff"), CommonUtils.parseColor("#06db1aff"),
         CommonUtils.parseColor("#0de31cff"), CommonUtils.parseColor("#13ec1eff"), CommonUtils.parseColor("#1af420ff"), CommonUtils.parseColor("#21fd22ff"), CommonUtils.parseColor("#4dfd20ff"),
         CommonUtils.parseColor("#79fd1fff"), CommonUtils.parseColor("#a6fd1dff"), CommonUtils.parseColor("#d2fd1cff"), CommonUtils.parseColor("#fffd1bff"), CommonUtils.parseColor("#fff415ff"),
         CommonUtils.parseColor("#ffec10ff"), CommonUtils.parseColor("#ffe40aff"), CommonUtils.parseColor("#ffdc05ff"), CommonUtils.parseColor("#ffd400ff"), CommonUtils.parseColor("#ffcb00ff"),
         CommonUtils.parseColor("#ffc300ff"), CommonUtils.parseColor("#ffbb00ff"), CommonUtils.parseColor("#ffb300ff"), CommonUtils.parseColor("#ffab00ff"), CommonUtils.parseColor("#ff9e00ff"),
         CommonUtils.parseColor("#ff9200ff"), CommonUtils.parseColor("#ff8600ff"), CommonUtils.parseColor("#ff7a00ff"), CommonUtils.parseColor("#ff6e00ff"), CommonUtils.parseColor("#fc5b00ff"),
         CommonUtils.parseColor("#f94800ff"), CommonUtils.parseColor("#f63501ff"), CommonUtils.parseColor("#f32201ff"), CommonUtils.parseColor("#f01002ff"), CommonUtils.parseColor("#e90d08ff"),
         CommonUtils.parseColor("#e30b0fff"), CommonUtils.parseColor("#dc0915ff"), CommonUtils.parseColor("#d6071cff"), CommonUtils.parseColor("#d00523ff"), CommonUtils.parseColor("#d4043fff"),
         CommonUtils.parseColor("#d8035bff"), CommonUtils.parseColor("#dc0278ff"), CommonUtils.parseColor("#e00094ff"), CommonUtils.parseColor("#e400b1ff"), CommonUtils.parseColor("#e90ac0ff"),
         CommonUtils.parseColor("#ee14d0ff"), CommonUtils.parseColor("#f41edfff"), CommonUtils.parseColor("#f928efff"), CommonUtils.parseColor("#ff33ffff"), CommonUtils.parseColor("#ff3dffff"),
         CommonUtils.parseColor("#ff47ffff"), CommonUtils.parseColor("#ff51ffff"), CommonUtils.parseColor("#ff5bffff"), CommonUtils.parseColor("#ff66ffff"), CommonUtils.parseColor("#ff70ffff"),
         CommonUtils.parseColor("#ff7affff"), CommonUtils.parseColor("#ff84ffff"), CommonUtils.parseColor("#ff8effff"), CommonUtils.parseColor("#ff99ffff"), CommonUtils.parseColor("#ff9cffff"),
         CommonUtils.parseColor("#ff9fffff"), CommonUtils.parseColor("#ffa3ffff"), CommonUtils.parseColor("#ffa6ffff"), CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"),
         CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"),
         CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"),
         CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff"), CommonUtils.parseColor("#ffaaffff")};
   /**
    * 147 entries, indices 0 to 146, which is 19 more than the warm table; e.g. index 140 is valid
    * here but throws ArrayIndexOutOfBoundsException on the warm table, so code that uses one index
    * for both must bound it by each array's length. As in the warm table, indices 0 to 41 repeat
    * "#00000000"; index 42 is "#e0f4ffff", and indices 88 to 146 all repeat "#006385ff". For a
    * shared index below 128, both getters return entries parsed from the literals at that
    * position, e.g. index 42 gives the parsed "#009f9fff" warm and "#e0f4ffff" cool.
    */
   public static final int[] coolGradientColors = new int[]{CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"),
         CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#00000000"), CommonUtils.parseColor("#e0f4ffff"), CommonUtils.parseColor("#dceffeff"),
         CommonUtils.parseColor("#d8ebfeff"), CommonUtils.parseColor("#d4e7fdff"), CommonUtils.parseColor("#cfe3fcff"), CommonUtils.parseColor("#cbdefbff"), CommonUtils.parseColor("#c7daf9ff"),
         CommonUtils.parseColor("#c3d6f8ff"), CommonUtils.parseColor("#b8e0fcff"), CommonUtils.parseColor("#ade9ffff"), CommonUtils.parseColor("#b0e6ffff"), CommonUtils.parseColor("#a8e2ffff"),
         CommonUtils.parseColor("#a0ddffff"), CommonUtils.parseColor("#98d9ffff"), CommonUtils.parseColor("#90d5ffff"), CommonUtils.parseColor("#88d1ffff"), CommonUtils.parseColor("#80d1ffff"),
         CommonUtils.parseColor("#78cefeff"), CommonUtils.parseColor("#70cbfeff"), CommonUtils.parseColor("#68c8fdff"), CommonUtils.parseColor("#60c5fcff"), CommonUtils.parseColor("#5fc3faff"),
         CommonUtils.parseColor("#5ec1f8ff"), CommonUtils.parseColor("#5dbff6ff"), CommonUtils.parseColor("#4ac5f0ff"), CommonUtils.parseColor("#3bc0edff"), CommonUtils.parseColor("#2cbbebff"),
         CommonUtils.parseColor("#1db6e8ff"), CommonUtils.parseColor("#0eb1e6ff"), CommonUtils.parseColor("#00b5e2ff"), CommonUtils.parseColor("#00b0dcff"), CommonUtils.parseColor("#00aad6ff"),
         CommonUtils.parseColor("#00a5d0ff"), CommonUtils.parseColor("#00a0caff"), CommonUtils.parseColor("#009acdff"), CommonUtils.parseColor("#0095c7ff"), CommonUtils.parseColor("#0090c1ff"),
         CommonUtils.parseColor("#008bb4ff"), CommonUtils.parseColor("#0085a8ff"), CommonUtils.parseColor("#0080a2ff"), CommonUtils.parseColor("#007eaaff"), CommonUtils.parseColor("#0079a2ff"),
         CommonUtils.parseColor("#00749aff"), CommonUtils.parseColor("#006f92ff"), CommonUtils.parseColor("#006a8aff"), CommonUtils.parseColor("#006582ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"),
         CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff"), CommonUtils.parseColor("#006385ff")};

   /**
    * Returns the static warm array by reference; callers must treat it as read-only, because any
    * write changes the colors that every other caller sees for the rest of the process.
    */
   @Override
   public final int[] getWarmGradientColors() {
      // The same array object is returned on every call and from every instance, so identity
      // comparisons between results always succeed.
      return warmGradientColors;
   }

   /**
    * Returns the static cool array by reference, under the same read-only rule as the warm getter;
    * its 147 entries mean indices valid here can exceed the warm array's range.
    */
   @Override
   public final int[] getCoolGradientColors() {
      // The same array object is returned on every call, so results can be cached without going
      // stale.
      return coolGradientColors;
   }
}
