/*
 * Lets one class serve as two Firebase object encoders, chosen by the kind fixed at construction.
 * Kind 0 hands the object and context to a JsonDataEncoderBuilder helper, and any other kind hands
 * them to a ProtobufEncoder.Builder helper. The encoder argument must be an ObjectEncoderContext,
 * or the cast throws.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class ObjectEncoderAdapter implements ObjectEncoder {

    public final int kind;

    public ObjectEncoderAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object encoder) {
        switch (kind) {
            case 0:
                JsonDataEncoderBuilder.b(obj, (ObjectEncoderContext) encoder);
                return;
            default:
                ProtobufEncoder.Builder.a(obj, (ObjectEncoderContext) encoder);
                return;
        }
    }
}
