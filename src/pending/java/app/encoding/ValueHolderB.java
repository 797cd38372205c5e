/*
 * Final class whose only declared members are overrides of equals and hashCode.
 */
package app.encoding;

public final class ValueHolderB {
    @Override
    public boolean equals(Object obj) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
