/*
 * Checks the WiegandFormat key conversions and lookups, and a CardBinding round trip through JSON.
 * The expected strings pin the exact outputs. A key whose first byte does not suit the format, or
 * a null key, gives zero-filled text rather than an exception. Lookups return Optional, which is
 * empty when nothing matches.
 */
package com.dralevel.common;

import static com.dralevel.common.Json.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dralevel.common.entities.cards.CardBinding;
import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.enums.WiegandFormat;

import java.time.LocalDateTime;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class CardTest {

    /**
     * Takes ints so that literals above 0x7F can be written. The (byte) cast keeps the low 8 bits,
     * so 0xAB becomes the byte -85.
     */
    private static byte[] key(int... bytes) {
        byte[] key = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            key[i] = (byte) bytes[i];
        }
        return key;
    }

    @Test
    void wiegandKeysConvertAndFormatsAreFoundByNameAndLength() {
        byte[] w26 = key(0x18, 0x12, 0xAB, 0x05, 0, 0, 0, 0);
        assertEquals("12AB05", WiegandFormat.W26.keyToString(w26));
        assertEquals("018,43781", WiegandFormat.W26.keyToFormattedString(w26));
        byte[] w58 = key(0x38, 0, 0, 0, 0, 0, 0x01, 0x00);
        assertEquals("00000000000100", WiegandFormat.W58.keyToString(w58));
        assertEquals("256", WiegandFormat.W58DEC.keyToString(w58));
        assertEquals("00000100", WiegandFormat.W34.keyToFormattedString(key(0x20, 0, 0, 0x01, 0, 0, 0, 0)));

        // Name lookup ignores case: "w58dec" finds W58DEC.
        assertEquals(Optional.of(WiegandFormat.W58DEC), WiegandFormat.fromString("w58dec"));
        assertEquals(Optional.of(WiegandFormat.W42), WiegandFormat.fromBitLen(40L));
        assertFalse(WiegandFormat.fromString("W99").isPresent());
    }

    @Test
    void wrongKeysGiveZeroFilledValues() {
        // Same as w26 above except for the first byte. That change alone turns both outputs into
        // zeros of the same length.
        byte[] wrongTag = key(0x19, 0x12, 0xAB, 0x05, 0, 0, 0, 0);
        assertEquals("000000", WiegandFormat.W26.keyToString(wrongTag));
        assertEquals("000,00000", WiegandFormat.W26.keyToFormattedString(wrongTag));
        assertEquals("0", WiegandFormat.W58DEC.keyToString(key(0x38, 1, 2)));
        // A null key does not throw. It gives the zero-filled string of the format's length.
        assertEquals("0000000000", WiegandFormat.W37.keyToString(null));
    }

    @Test
    void lookupsCompareTheLowByteAndPreferMostBitsThenTheEarlierFormat() {
        assertEquals(Optional.of(WiegandFormat.W26), WiegandFormat.fromBitLen(280L));
        // Two lengths and one miss check that fromStringLength returns empty when no format
        // produces text of that length.
        assertEquals(Optional.of(WiegandFormat.W42), WiegandFormat.fromStringLength(10));
        assertEquals(Optional.of(WiegandFormat.W58), WiegandFormat.fromStringLength(14));
        assertFalse(WiegandFormat.fromStringLength(7).isPresent());
    }

    @Test
    void cardBindingSurvivesJson() throws Exception {
        CardBinding binding = new CardBinding(1L, 2L, LocalDateTime.of(2026, 1, 1, 8, 0),
                LocalDateTime.of(2027, 1, 1, 8, 0, 30), WiegandFormat.W34, CardHolderType.GUEST, "00AB12CD");
        // The round trip must keep the seconds of the expiry time, the format, the holder type and
        // the key text for equals to hold.
        assertEquals(binding, roundTrip(binding, CardBinding.class));
    }
}
