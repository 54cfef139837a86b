/*
 * Holds SSL settings shared by concrete property classes: an enabled flag plus key store, trust
 * store and private key passwords as char arrays. Subclasses decide where store contents come from
 * by implementing the two stream methods. Jackson omits null fields and applies the filter
 * registered as partialSerializationFilter.
 */
package com.dralevel.common.entities.security;

import com.fasterxml.jackson.annotation.JsonFilter;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

/**
 * Serializing needs a filter provider that registers partialSerializationFilter; without one,
 * Jackson by default fails on this class and its subclasses.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonFilter("partialSerializationFilter")
public abstract class AbstractSSLProperties {

    private final Boolean enabled;

    /**
     * WRITE_ONLY marks the password as input-only in the OpenAPI schema, and implementation =
     * String.class documents the char array as a plain string.
     */
    @Schema(accessMode = Schema.AccessMode.WRITE_ONLY, implementation = String.class)
    private final char[] keyStorePassword;

    @Schema(accessMode = Schema.AccessMode.WRITE_ONLY, implementation = String.class)
    private final char[] trustStorePassword;

    @Schema(accessMode = Schema.AccessMode.WRITE_ONLY, implementation = String.class)
    private final char[] privateKeyPassword;

    /**
     * An empty Optional means no store is configured. An implementation may throw IOException
     * while opening the source, and the caller owns the returned stream and must close it.
     */
    public abstract Optional<InputStream> keyStoreAsStream() throws IOException;

    public abstract Optional<InputStream> trustStoreAsStream() throws IOException;

    public AbstractSSLProperties(Boolean enabled, char[] keyStorePassword,
            char[] trustStorePassword, char[] privateKeyPassword) {
        this.enabled = enabled;
        this.keyStorePassword = keyStorePassword;
        this.trustStorePassword = trustStorePassword;
        this.privateKeyPassword = privateKeyPassword;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public char[] getKeyStorePassword() {
        return keyStorePassword;
    }

    public char[] getTrustStorePassword() {
        return trustStorePassword;
    }

    public char[] getPrivateKeyPassword() {
        return privateKeyPassword;
    }

}
