/*
 * Six pollen kinds: three grasses and weeds, then three trees.
 */
package unnamed;

public enum PollenType{
    GRASS, MUGWORT, RAGWEED,
    ALDER, BIRCH, OLIVE 
}
