/*
 * Lists CPU architectures and maps four Android ABI names to them. Any other ABI name, such as
 * x86_64, has no entry in the map, so a lookup for it yields null.
 */
package unnamed;

import java.util.HashMap;

public enum CpuArchitecture {
    X86_32,
    X86_64,
    ARM_UNKNOWN,
    PPC,
    PPC64,
    ARMV6,
    ARMV7,
    UNKNOWN,
    ARMV7S,
    ARM64;

    // Maps Android ABI names to their architecture.
    public static final HashMap archByName = new HashMap(4);

    static {
        archByName.put("armeabi-v7a", ARMV7);
        archByName.put("armeabi", ARMV6);
        archByName.put("arm64-v8a", ARM64);
        archByName.put("x86", X86_32);
    }
}
