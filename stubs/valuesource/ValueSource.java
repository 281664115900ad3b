// Stand-in for the library type ValueHolder's constructor names; it carries nothing.
package valuesource;

public final class ValueSource {
}
