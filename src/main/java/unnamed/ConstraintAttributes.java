/*
 * Static lookup table, filled once when the class loads, that translates one set of integer
 * attribute indices into another through a SparseIntArray.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class ConstraintAttributes {
   /** Maps styleable attribute indices to internal attribute ids. */
   public static final SparseIntArray attributeMap = new SparseIntArray();

   static {
      // Keys are appended out of order; SparseIntArray.append falls back to a sorted insert when a
      // key is below the last one, so get still works. All 59 keys are distinct, and since no
      // value is 0, get's default of 0 marks an index that has no mapping.
      attributeMap.append(98, 64);
      attributeMap.append(75, 65);
      attributeMap.append(84, 8);
      attributeMap.append(85, 9);
      attributeMap.append(87, 10);
      attributeMap.append(88, 11);
      attributeMap.append(94, 12);
      attributeMap.append(93, 13);
      attributeMap.append(65, 14);
      attributeMap.append(64, 15);
      attributeMap.append(60, 16);
      attributeMap.append(62, 52);
      attributeMap.append(61, 53);
      attributeMap.append(66, 2);
      attributeMap.append(68, 3);
      attributeMap.append(67, 4);
      attributeMap.append(103, 49);
      attributeMap.append(104, 50);
      attributeMap.append(72, 5);
      attributeMap.append(73, 6);
      attributeMap.append(74, 7);
      attributeMap.append(55, 67);
      attributeMap.append(0, 1);
      attributeMap.append(89, 17);
      attributeMap.append(90, 18);
      attributeMap.append(71, 19);
      attributeMap.append(70, 20);
      attributeMap.append(108, 21);
      attributeMap.append(111, 22);
      attributeMap.append(109, 23);
      attributeMap.append(106, 24);
      attributeMap.append(110, 25);
      attributeMap.append(107, 26);
      attributeMap.append(105, 55);
      attributeMap.append(112, 54);
      attributeMap.append(80, 29);
      attributeMap.append(95, 30);
      attributeMap.append(69, 44);
      attributeMap.append(82, 45);
      attributeMap.append(97, 46);
      attributeMap.append(81, 47);
      attributeMap.append(96, 48);
      attributeMap.append(58, 27);
      attributeMap.append(57, 28);
      attributeMap.append(99, 31);
      attributeMap.append(76, 32);
      attributeMap.append(101, 33);
      attributeMap.append(100, 34);
      attributeMap.append(102, 35);
      attributeMap.append(78, 36);
      attributeMap.append(77, 37);
      attributeMap.append(79, 38);
      attributeMap.append(83, 39);
      attributeMap.append(92, 40);
      attributeMap.append(86, 41);
      attributeMap.append(63, 42);
      attributeMap.append(59, 43);
      attributeMap.append(91, 51);
      // The only key above 112 is 114, and 113 and 56 have no entry, so looking them up yields 0.
      attributeMap.append(114, 66);
   }
}
