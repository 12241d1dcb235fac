/*
 * Registers this class and Marker against the same ClassHandler instance in a new TypeRegistry
 * when the class is first initialized.
 */
package unnamed;

public abstract class ClassRegistry {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        TypeRegistry registry = new TypeRegistry();
        Class<ClassRegistry> registryClass = ClassRegistry.class;
        ClassHandler handler = ClassHandler.INSTANCE;
        registry.register(registryClass, handler);
        registry.register(Marker.class, handler);
    }
}
