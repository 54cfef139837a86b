/*
 * Checks the string lookup each of six enums offers: a name matches whatever its letter case, and
 * input that names no constant yields that enum's fallback. Four enums return an Optional, so
 * their fallback is empty; FieldConstraint and PermissionValue return the constant itself and fall
 * back to NONE.
 */
package com.dralevel.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;
import com.dralevel.common.enums.DataExchangeType;
import com.dralevel.common.enums.ExecutionResult;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.PermissionValue;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class EnumLookupTest {

    @Test
    void namesAreFoundIgnoringCaseWithTheirFallbacks() {
        assertEquals(Optional.of(DataExchangeType.DATA_RESPONSE_CHUNK), DataExchangeType.fromString("data_response_chunk"));
        // "DATA" is a prefix of an existing name but not a whole name, so the lookup does not
        // match on partial names.
        assertEquals(Optional.empty(), DataExchangeType.fromString("DATA"));
        assertEquals(Optional.of(ExecutionResult.FAILURE), ExecutionResult.fromString("Failure"));
        assertEquals(Optional.empty(), ExecutionResult.fromString(null));
        assertEquals(Optional.of(AccessTokenType.BASIC), AccessTokenType.fromString("basic"));
        assertEquals(Optional.empty(), AccessTokenType.fromString("bearer"));
        assertEquals(Optional.of(AccessTokenState.EXPIRED), AccessTokenState.fromString("EXPIRED"));
        assertEquals(Optional.empty(), AccessTokenState.fromString(""));
        // No Optional here: the lookup returns the constant directly, and null input still gives a
        // value, NONE, rather than an exception.
        assertEquals(FieldConstraint.UNIQUE, FieldConstraint.fromString("unique"));
        assertEquals(FieldConstraint.NONE, FieldConstraint.fromString(null));
        assertEquals(PermissionValue.RW, PermissionValue.fromString("rw"));
        // "write" is no constant name, so it maps to NONE rather than to any permission that
        // includes writing.
        assertEquals(PermissionValue.NONE, PermissionValue.fromString("write"));
    }
}
