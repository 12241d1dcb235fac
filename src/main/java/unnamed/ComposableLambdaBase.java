/*
 * Abstract base that adds nothing beyond implementing Kotlin's three-argument Function3.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class ComposableLambdaBase implements Function3 {
}
