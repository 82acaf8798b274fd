/*
 * Pairs a display label with a date, shows only the label as its string, and treats two values as
 * equal when labels match and their dates compare equal after DateNormalizer.normalize.
 */
package ui;

import java.util.Date;

import dates.DateNormalizer;

public final class LabeledDate {
    public final String label;
    public final Date date;

    public LabeledDate(String label, Date date) {
        this.label = label;
        this.date  = date;
        // A null date throws here, so every constructed instance holds a date; the label may still
        // be null.
        if (date == null) {
            throw new IllegalArgumentException("null value provided. label=[" + label + "], date=[" + date + "]");
        }
    }

    @Override
    public final String toString() {
        return this.label;
    }

    @Override
    public final int hashCode() {
        throw new IllegalStateException("Not implemented");
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LabeledDate && this.label.equals(((LabeledDate) other).label)) {
            // Comparing normalized dates lets two dates that differ only in what normalize removes
            // count as equal.
            return DateNormalizer.normalize(this.date).compareTo(DateNormalizer.normalize(((LabeledDate) other).date)) == 0;
        }
        return false;
    }
}
