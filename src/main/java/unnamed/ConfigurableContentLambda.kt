package unnamed

// Re-invokes uq3.c with the captured arguments and the updated change flags.
fun ConfigurableContent(
    selected: Boolean,
    modifier: sw3,
    colors: av1,
    interactionSource: mx1,
    text: String,
    content: mo0,
    changed: Int
): (yp0, Int) -> Unit = { composer, _ ->
    uq3.c(
        selected,
        modifier,
        colors,
        interactionSource,
        text,
        content,
        composer,
        uq3.X(changed or 1)
    )
}

// Re-invokes uq3.d with the captured arguments and the updated change flags.
fun ConfigurableContentAlt(
    selected: Boolean,
    modifier: sw3,
    colors: av1,
    interactionSource: mx1,
    text: String,
    content: mo0,
    changed: Int
): (yp0, Int) -> Unit = { composer, _ ->
    uq3.d(
        selected,
        modifier,
        colors,
        interactionSource,
        text,
        content,
        composer,
        uq3.X(changed or 1)
    )
}
