/*
 * Stand-in for the platform common module's Jackson factory: the serializer that writes an
 * OffsetTime as text.
 */
package com.veldevel.ocp.common.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.OffsetTime;

public class JacksonFactory {

    public static class OffsetTimeSerializer extends StdSerializer<OffsetTime> {

        public OffsetTimeSerializer() {
            super(OffsetTime.class);
        }

        @Override
        public void serialize(OffsetTime value, JsonGenerator gen, SerializerProvider provider) throws IOException {
            gen.writeString(value.toString());
        }
    }
}
