/*
 * Value object carrying one integer discount value as a promotion style. Equality and hashing use
 * only that value, so two Discount objects holding the same number count as equal.
 */
package app.subscription.ui2;


public final class Discount implements PromotionStyle {

    public final int value;

    public Discount(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Discount)) {
            return false;
        }
        return this.value == ((Discount) obj).value;
    }

    @Override
    public final int hashCode() {
        // Hashing the same single field that equals compares keeps equal discounts in the same
        // hash bucket.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Discount(value=" + this.value + ")";
    }
}
