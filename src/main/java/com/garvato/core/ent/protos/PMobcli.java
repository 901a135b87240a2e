package com.garvato.core.ent.protos;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Header of a mobile service packet.
 */
public final class PMobcli {

    private PMobcli() {
    }

    /**
     * The packet's max (service) and min (command) types and its extras keyed by KeyEnum values.
     * On the wire: max and min as Uint32 each, then the extras count and each key (Uint32) with
     * its string value.
     */
    public static final class MobHead implements Marshallable2 {
        /**
         * Held as Uint16 but written and read as Uint32, so a value must fit in 16 bits to survive
         * the round trip.
         */
        public Uint16 maxType = new Uint16(0);
        public Uint16 minType = new Uint16(0);
        /**
         * Insertion order is kept on the wire; putting a key twice replaces its earlier value.
         */
        private final Map<Integer, String> extras = new LinkedHashMap<Integer, String>();

        public void putExtra(int key, String value) {
            extras.put(key, value);
        }

        /**
         * The request key put under AppData_Key, or null when absent.
         */
        public String getAppData() {
            return extras.get(KeyEnum.AppData_Key.getValue());
        }

        @Override
        public void marshall(Marshaller marshaller) {
            marshaller.pushUint32(new Uint32(maxType.intValue()));
            marshaller.pushUint32(new Uint32(minType.intValue()));
            // The count goes before the pairs, so it must equal the number of entries written.
            marshaller.pushUint32(new Uint32(extras.size()));
            for (Map.Entry<Integer, String> extra : extras.entrySet()) {
                marshaller.pushUint32(new Uint32(extra.getKey()));
                marshaller.pushString(extra.getValue());
            }
        }

        @Override
        public void unmarshall(ProtoReader reader) {
            maxType = new Uint16(reader.popUint32().intValue());
            minType = new Uint16(reader.popUint32().intValue());
            // Cleared so a reused header holds only the extras just read.
            extras.clear();
            // The count is unsigned 32-bit; a long index keeps the loop from overflowing on large
            // counts.
            long count = reader.popUint32().longValue();
            for (long i = 0; i < count; i++) {
                // A key repeated on the wire keeps its last value.
                int key = reader.popUint32().intValue();
                extras.put(key, reader.popString());
            }
        }

        public enum KeyEnum {
            /**
             * These numbers are the wire keys; changing one breaks both reading and writing.
             */
            Subcid_Key(1),
            Platform_Key(2),
            AppData_Key(3);

            private final int value;

            KeyEnum(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        public enum PlatformEnum {
            Android_Platform(1);

            private final int value;

            PlatformEnum(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
