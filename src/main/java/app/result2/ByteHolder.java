/*
 * Records whether it was built from a string or from bytes: string constructors store the value
 * and set kind 0, byte constructors require non-null bytes, leave value null and set kind 1.
 */
package app.result2;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.result2.d_2;

public final class ByteHolder {
    public final String value;
    public final int kind;

    public ByteHolder(String value) {
        this(value, null);
    }

    public ByteHolder(String value, d_2[] extra) {
        this.value = value;
        kind = 0;
    }

    public ByteHolder(@NonNull byte[] value) {
        this(value, null);
    }

    public ByteHolder(@NonNull byte[] value, d_2[] extra) {
        // A null byte array throws NullPointerException here, before any field is set.
        Objects.requireNonNull(value);
        this.value = null;
        kind = 1;
    }
}
