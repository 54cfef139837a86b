/*
 * Describes each Wiegand card format by a bit length, a string length and a way to render an
 * 8-byte key as text. Every constant expects the same key layout: byte 0 holds the bit length, and
 * bytes 1 onward hold the card number. Any other shape renders as a zero placeholder. The static
 * finders look a format up by name, by bit length (the first declared match wins), or by string
 * length (the largest bit length wins).
 */
package com.dralevel.common.enums;

import java.util.Comparator;
import java.util.Optional;
import java.util.stream.Stream;

public enum WiegandFormat {
    W26 {
        @Override
        public String keyToString(byte[] key) {
            // A key is valid when it is non-null, exactly 8 bytes long, and byte 0 equals 24.
            // Bytes 1–3 become six uppercase hex digits, so {24, 0x12, 0xAB, 0x05, …} gives
            // "12AB05". The & 0xFF turns each signed byte into 0–255 before formatting.
            if (key != null && key.length == 8 && key[0] == getBitLen()) {
                return String.format("%02X%02X%02X",
                        key[1] & 0xFF, key[2] & 0xFF, key[3] & 0xFF);
            }
            return "000000";
        }

        @Override
        public String keyToFormattedString(byte[] key) {
            if (key != null && key.length == 8 && key[0] == getBitLen()) {
                int facilityCode = key[1] & 0xFF;
                // Bytes 2 and 3 form a big-endian card number, so 0xAB, 0x05 gives 171*256+5 =
                // 43781. With facility 0x12 = 18, the result is "018,43781".
                int cardNumber = (key[2] & 0xFF) * 256 + (key[3] & 0xFF);
                // The padding fits the ranges: the facility code is at most 255 (3 digits) and the
                // card number at most 65535 (5 digits).
                return String.format("%03d,%05d", facilityCode, cardNumber);
            }
            return "000,00000";
        }

        @Override
        public int getStringLen() {
            return 6;
        }

        @Override
        public byte getBitLen() {
            return 24;
        }
    },
    W34 {
        @Override
        public String keyToString(byte[] key) {
            // Byte 0 must be 32, and bytes 1–4 give eight hex digits.
            if (key != null && key.length == 8 && key[0] == getBitLen()) {
                return String.format("%02X%02X%02X%02X",
                        key[1] & 0xFF, key[2] & 0xFF, key[3] & 0xFF, key[4] & 0xFF);
            }
            return "00000000";
        }

        @Override
        public int getStringLen() {
            return 8;
        }

        @Override
        public byte getBitLen() {
            return 32;
        }
    },
    W36 {
        @Override
        public String keyToString(byte[] key) {
            // Bytes 1–5 give ten hex digits. W37 and W42 read the same bytes and differ only in
            // the byte-0 marker they require.
            if (key != null && key.length == 8 && key[0] == getBitLen()) {
                return String.format("%02X%02X%02X%02X%02X",
                        key[1] & 0xFF, key[2] & 0xFF, key[3] & 0xFF, key[4] & 0xFF, key[5] & 0xFF);
            }
            return "0000000000";
        }

        @Override
        public int getStringLen() {
            return 10;
        }

        @Override
        public byte getBitLen() {
            return 36;
        }
    },
    W37 {
        @Override
        public String keyToString(byte[] key) {
            // The marker checked here is 35, the value getBitLen returns for this constant.
            if (key != null && key.length == 8 && key[0] == getBitLen()) {
                return String.format("%02X%02X%02X%02X%02X",
                        key[1] & 0xFF, key[2] & 0xFF, key[3] & 0xFF, key[4] & 0xFF, key[5] & 0xFF);
            }
            return "0000000000";
        }

        @Override
        public int getStringLen() {
            return 10;
        }

        @Override
        public byte getBitLen() {
            return 35;
        }
    },
    W42 {
        @Override
        public String keyToString(byte[] key) {
            // The marker checked here is 40, matching getBitLen below.
            if (key != null && key.length == 8 && key[0] == getBitLen()) {
                return String.format("%02X%02X%02X%02X%02X",
                        key[1] & 0xFF, key[2] & 0xFF, key[3] & 0xFF, key[4] & 0xFF, key[5] & 0xFF);
            }
            return "0000000000";
        }

        @Override
        public int getStringLen() {
            return 10;
        }

        @Override
        public byte getBitLen() {
            return 40;      // Attention: BitLen is 40 bits here,
                        // not the 42 bits the format name suggests
        }
    },
    W58 {
        @Override
        public String keyToString(byte[] key) {
            // All seven bytes 1–7 are used, giving fourteen hex digits.
            if (key != null && key.length == 8 && key[0] == getBitLen()) {
                return String.format("%02X%02X%02X%02X%02X%02X%02X",
                        key[1] & 0xFF, key[2] & 0xFF, key[3] & 0xFF, key[4] & 0xFF,
                        key[5] & 0xFF, key[6] & 0xFF, key[7] & 0xFF);
            }
            return "00000000000000";
        }

        @Override
        public int getStringLen() {
            return 14;
        }

        @Override
        public byte getBitLen() {
            return 56;
        }
    },
    W58DEC {
        @Override
        public String keyToString(byte[] key) {
            // W58DEC shares bit length 56 with W58, so the same key validates for both, but this
            // constant prints the number in decimal.
            if (key != null && key.length == 8 && key[0] == getBitLen()) {
                long number = 0L;

                // bytes 1..7 as a big-endian unsigned number
                for (int i = 1; i <= 7; i++) {
                    // Shift, then add. After seven bytes the value is at most 2^56−1, which fits
                    // in a positive long, so the sign never flips. For example, bytes
                    // 0,0,0,0,0,0x01,0x02 give 258.
                    number = number << 8;
                    number = number + (key[i] & 0xFF);
                }
                return Long.toString(number);
            }
            // On error this returns "0", which is not padded to getStringLen.
            return "0";
        }

        @Override
        public int getStringLen() {
            return 14;
        }

        @Override
        public byte getBitLen() {
            return 56;
        }
    };



    /**
     *
     * @param key Array of card number bytes
     * @return String representation of the provided key. Returns 0-filled value on error
     */
    public abstract String keyToString(byte[] key);

    /**
     * Constants that do not override this method return plain keyToString output; in the shown
     * constants only W26 overrides it.
     */
    public String keyToFormattedString(byte[] key) {
        return keyToString(key);
    }

    /**
     * For the hex formats this is two digits per data byte. W58DEC's decimal output has no fixed
     * width and can reach 17 digits for 2^56−1.
     */
    public abstract int getStringLen();

    /**
     * Byte 0 of a valid key must equal this value.
     */
    public abstract byte getBitLen();

    /**
     * Matches ignoring case; null or unknown names give an empty Optional.
     */
    public static Optional<WiegandFormat> fromString(String format) {
        return Stream.of(WiegandFormat.values())
                .filter(f -> f.name().equalsIgnoreCase(format))
                .findFirst();
    }

    /**
     * bitLen must not be null. byteValue keeps only the low 8 bits, so 280 becomes 24 and matches
     * W26. For 56 the first declared match, W58, is returned rather than W58DEC.
     */
    public static Optional<WiegandFormat> fromBitLen(Long bitLen) {
        return Stream.of(WiegandFormat.values())
                .filter(f -> f.getBitLen() == bitLen.byteValue())
                .findFirst();
    }

    /**
     * Among formats with the given string length, the one with the largest bit length is returned.
     * For 10, the candidates W36, W37 and W42 (36, 35, 40) give W42. A length like 7 matches
     * nothing and gives an empty Optional.
     */
    public static Optional<WiegandFormat> fromStringLength(int length) {
        return Stream.of(WiegandFormat.values())
                .filter(f -> f.getStringLen() == length)
                .max(Comparator.comparing(WiegandFormat::getBitLen));
    }
}
