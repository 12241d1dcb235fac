/*
 * Joins the non-null items of an iterator into a StringBuilder, putting the separator of
 * separatorJoiner between them and dropping every null item.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public final class NullSkippingJoiner extends TextJoiner {
    public final TextJoiner separatorJoiner;

    public NullSkippingJoiner(TextJoiner joiner, TextJoiner joiner2) {
        super(joiner2);
        this.separatorJoiner = joiner;
    }

    @Override
    public final void appendTo(StringBuilder builder, Iterator it) throws IOException {
        Object first;
        Checks.checkNotNull(it, "parts");
        // Leading nulls are skipped, and the first non-null item is written with no separator
        // before it. An empty or all-null iterator appends nothing.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            first = it.next();
            if (first != null) {
                builder.append(TextJoiner.toStringOf(first));
                break;
            }
        }
        while (it.hasNext()) {
            first = it.next();
            if (first != null) {
                // For example, the items null, "a", null, "b" with separator "-" append "a-b".
                builder.append(this.separatorJoiner.separator).append(TextJoiner.toStringOf(first));
            }
        }
    }
}
