/*
 * Holds one access token as an immutable record of its id, string form, type, state, owner and
 * issue, expiry and revocation times, readable through generated getters. Instances come from the
 * all-fields constructor or from the builder, which fixes the id at creation and lets the other
 * fields be set in any order before build. On the JSON side, writing skips null fields and reading
 * is handed to a separate deserializer.
 */
package com.dralevel.common.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.dralevel.common.entities.deserializers.AccessTokenDeserializer;
import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;
import com.dralevel.common.json.serializers.ZonedDateTimeSerializer;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.time.ZonedDateTime;

/**
 * Equality and hash code use tokenId alone, so two tokens with the same id but a different state
 * or revokedDate compare equal, which matters when tokens are kept in sets or used as map keys.
 */
@Getter
@EqualsAndHashCode(of = "tokenId")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = AccessTokenDeserializer.class)
public class AccessToken {

    /**
     * Access token id
     */
    private final long tokenId;
    /**
     * Token expressed like string
     */
    private final String token;

    /**
     * <p>Access token type
     *
     * <p>{@link AccessTokenType}
     */
    private final AccessTokenType type;

    /**
     * <p>Access token state
     *
     * <p>{@link AccessTokenState}
     */
    private final AccessTokenState state;

    /**
     * Token owner
     */
    private final String owner;

    /**
     * Each date field is written through the shared date serializer; because nulls are excluded
     * class-wide, an unset revokedDate simply does not appear in the output.
     */
    @JsonSerialize(using = ZonedDateTimeSerializer.class)
    private final ZonedDateTime issuingDate;

    @JsonSerialize(using = ZonedDateTimeSerializer.class)
    private final ZonedDateTime expirationDate;

    @JsonSerialize(using = ZonedDateTimeSerializer.class)
    private final ZonedDateTime revokedDate;

    /**
     * Stores every argument as given with no null or ordering checks, so for example an
     * expirationDate earlier than issuingDate is accepted unchanged.
     */
    public AccessToken(
            long tokenId,
            String token,
            AccessTokenType type,
            AccessTokenState state,
            String owner,
            ZonedDateTime issuingDate,
            ZonedDateTime expirationDate,
            ZonedDateTime revokedDate
    ) {
        this.tokenId = tokenId;
        this.token = token;
        this.type = type;
        this.state = state;
        this.owner = owner;
        this.issuingDate = issuingDate;
        this.expirationDate = expirationDate;
        this.revokedDate = revokedDate;
    }

    /**
     * Starts a builder bound to tokenId; the id cannot be changed afterwards, which keeps the
     * equality key fixed for every token built from that builder.
     */
    public static AccessTokenBuilder builder(long tokenId) {
        return new AccessTokenBuilder(tokenId);
    }

    /**
     * Mutable, unsynchronized holder of constructor arguments; any field left unset is still null
     * when build is called.
     */
    public static class AccessTokenBuilder {

        private final long tokenId;
        private String token;
        private AccessTokenType type;
        private AccessTokenState state;
        private String owner;
        private ZonedDateTime issuingDate;
        private ZonedDateTime expirationDate;
        private ZonedDateTime revokedDate;

        /**
         * Private, so the only way to obtain a builder is through AccessToken.builder, which makes
         * the id a required argument.
         */
        private AccessTokenBuilder(long tokenId) {
            this.tokenId = tokenId;
        }

        public AccessTokenBuilder token(String token) {
            this.token = token;
            return this;
        }

        public AccessTokenBuilder type(AccessTokenType type) {
            this.type = type;
            return this;
        }

        public AccessTokenBuilder state(AccessTokenState state) {
            this.state = state;
            return this;
        }

        public AccessTokenBuilder owner(String owner) {
            this.owner = owner;
            return this;
        }

        public AccessTokenBuilder issuingDate(ZonedDateTime issuingDate) {
            this.issuingDate = issuingDate;
            return this;
        }

        public AccessTokenBuilder expirationDate(ZonedDateTime expirationDate) {
            this.expirationDate = expirationDate;
            return this;
        }

        public AccessTokenBuilder revokedDate(ZonedDateTime revokedDate) {
            this.revokedDate = revokedDate;
            return this;
        }

        /**
         * Each call makes a new token from the current values, so one builder can be changed and
         * built again, e.g. once with a state and again after adding revokedDate, giving two
         * tokens that are equal by id.
         */
        public AccessToken build() {
            return new AccessToken(tokenId, token, type, state, owner, issuingDate, expirationDate, revokedDate);
        }

    }
}
