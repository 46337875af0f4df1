/*
 * Serves as two Firebase value encoders selected by kind, passing the value and context to a
 * JsonDataEncoderBuilder helper. Kind 0 casts the value to String and any other kind casts it to
 * Boolean. A value of the wrong type throws ClassCastException, and IOException from the helper
 * propagates to the caller.
 */
package app.encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class ValueEncoderAdapter implements ValueEncoder {

    public final int kind;

    public ValueEncoderAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object encoder) throws IOException {
        switch (kind) {
            case 0:
                JsonDataEncoderBuilder.c((String) value, (ValueEncoderContext) encoder);
                return;
            default:
                JsonDataEncoderBuilder.a((Boolean) value, (ValueEncoderContext) encoder);
                return;
        }
    }
}
