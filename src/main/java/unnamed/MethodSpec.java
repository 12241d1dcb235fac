/*
 * An immutable snapshot of a MethodSpecBuilder: the constructor copies each setting into a final
 * field. The parameter-handler array is shared with the builder by reference, not copied.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodSpec {
    public final RequestOptions2 options;
    public final ErrorConverter errorConverter;
    public final Method method;
    public final boolean isSuspend;
    public final boolean isAsync;
    public final boolean isStreaming;
    public final boolean isNullable;
    public final ResponseConverter converter;
    public final String path;
    public final String description;
    public final ComposeUtils[] parameterHandlers;

    public MethodSpec(final MethodSpecBuilder methodSpecBuilder) {
        this.method = methodSpecBuilder.method;
        // The builder factory's converter must be a ResponseConverter; any other type throws
        // ClassCastException here.
        this.converter = (ResponseConverter) methodSpecBuilder.factory.converter;
        this.path = methodSpecBuilder.path;
        this.description = methodSpecBuilder.description;
        this.options = methodSpecBuilder.options;
        this.errorConverter = methodSpecBuilder.errorConverter;
        this.isSuspend = methodSpecBuilder.isSuspend;
        this.isAsync = methodSpecBuilder.isAsync;
        this.isStreaming = methodSpecBuilder.isStreaming;
        this.parameterHandlers = methodSpecBuilder.parameterHandlers;
        this.isNullable = methodSpecBuilder.isNullable;
    }
}
