package valueholder;

import valuesource.ValueSource;

/**
 * Mutable int box whose value starts at 0.
 */
public final class ValueHolder {

    public int value;

    public ValueHolder() {}

    // The source is not read.
    public ValueHolder(ValueSource source) {}
}
