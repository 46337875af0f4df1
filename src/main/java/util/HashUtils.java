package util;

public final class HashUtils {
    /** One step of a field-by-field hash, as the combine helpers in BarcodeUtils: (hash of value + initialHash) * prime. */
    public static int combineIntHash(int value, int initialHash, int prime) {
        return (Integer.hashCode(value) + initialHash) * prime;
    }
}
