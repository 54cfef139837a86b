/*
 * Checks how AccessToken maps to JSON. Dates are written as ISO text that keeps their offset,
 * unset dates are left out, and every field survives a round trip. The tests also pin the failure
 * modes: an unknown enum text reads as null, while a missing tokenId throws a NullPointerException
 * with a fixed message.
 */
package com.dralevel.common;

import static com.dralevel.common.Json.read;
import static com.dralevel.common.Json.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.AccessToken;
import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import org.junit.jupiter.api.Test;

class AccessTokenTest {

    @Test
    void accessTokenIsWrittenWithIsoDatesAndReadBack() throws Exception {
        ZonedDateTime issued = ZonedDateTime.of(2026, 12, 17, 10, 15, 30, 0, ZoneOffset.ofHours(3));
        AccessToken token = AccessToken.builder(9).token("abc").type(AccessTokenType.REFRESH)
                .state(AccessTokenState.ACTIVE).owner("alice")
                .issuingDate(issued).expirationDate(issued.plusDays(30)).build();

        JsonNode json = Json.tree(token);
        // Comparing the raw text proves that the +03:00 offset is written as given and not shifted
        // to UTC.
        assertEquals("2026-12-17T10:15:30+03:00", json.get("issuingDate").asText());
        // revokedDate was never set, so the key must be absent, not present with a null value.
        assertFalse(json.has("revokedDate"));

        AccessToken read = roundTrip(token, AccessToken.class);
        assertEquals(9, read.getTokenId());
        assertEquals("abc", read.getToken());
        assertEquals(AccessTokenType.REFRESH, read.getType());
        assertEquals(AccessTokenState.ACTIVE, read.getState());
        assertEquals("alice", read.getOwner());
        // ZonedDateTime.equals compares the local date-time and the zone, so this passes only if
        // the +03:00 offset is read back as well as the instant.
        assertEquals(issued, read.getIssuingDate());
        assertEquals(issued.plusDays(30), read.getExpirationDate());
        assertNull(read.getRevokedDate());
    }

    @Test
    void tokenIdIsRequiredAndUnknownTypeReadsAsNull() throws Exception {
        // Unknown enum texts for both type and state are read leniently, without throwing.
        assertNull(read("{'tokenId':1,'type':'session','state':'gone'}", AccessToken.class).getType());
        assertEquals("Token ID is missing", assertThrows(NullPointerException.class,
                () -> read("{'token':'abc'}", AccessToken.class)).getMessage());
    }
}
