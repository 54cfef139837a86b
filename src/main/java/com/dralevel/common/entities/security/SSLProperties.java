/*
 * Holds file-based SSL settings. The builder collects an enabled flag, key and trust store paths
 * and three passwords, and build() hands them to the private constructor. The stream methods open
 * the stored paths as files on each call, while the passwords are kept in the parent class and the
 * paths here.
 */
package com.dralevel.common.entities.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

public final class SSLProperties extends AbstractSSLProperties {

    private final String keyStore;
    private final String trustStore;

    public static SSLPropertiesBuilder builder() {
        return new SSLPropertiesBuilder();
    }

    /**
     * Takes a primitive boolean, so enabled is never null here even though the parent stores a
     * Boolean.
     */
    private SSLProperties(boolean enabled, String keyStore, char[] keyStorePass,
            String trustStore, char[] trustStorePass, char[] privateKeyPass) {
        super(enabled, keyStorePass, trustStorePass, privateKeyPass);
        this.keyStore = keyStore;
        this.trustStore = trustStore;
    }

    public String getKeyStore() {
        return keyStore;
    }

    public String getTrustStore() {
        return trustStore;
    }

    /**
     * Opens a new FileInputStream on every call. A null path gives Optional.empty(), while a path
     * to a missing file throws FileNotFoundException; the caller must close the stream.
     */
    @Override
    public Optional<InputStream> keyStoreAsStream() throws IOException {
        return keyStore == null ? Optional.empty() :
                Optional.of(new FileInputStream(keyStore));
    }

    @Override
    public Optional<InputStream> trustStoreAsStream() throws IOException {
        return trustStore == null ? Optional.empty() :
                Optional.of(new FileInputStream(trustStore));
    }

    public static final class SSLPropertiesBuilder {

        /**
         * Defaults to true, so SSLProperties.builder().build() is enabled with every path and
         * password null.
         */
        private boolean enabled = true;
        private String keyStore;
        private char[] keyStorePass;
        private String trustStore;
        private char[] trustStorePass;
        private char[] privateKeyPass;

        private SSLPropertiesBuilder() {
        }

        public SSLPropertiesBuilder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SSLPropertiesBuilder keyStore(String keyStore) {
            this.keyStore = keyStore;
            return this;
        }

        public SSLPropertiesBuilder keyStorePass(char[] keyStorePass) {
            this.keyStorePass = keyStorePass;
            return this;
        }

        public SSLPropertiesBuilder trustStore(String trustStore) {
            this.trustStore = trustStore;
            return this;
        }

        public SSLPropertiesBuilder trustStorePass(char[] trustStorePass) {
            this.trustStorePass = trustStorePass;
            return this;
        }

        public SSLPropertiesBuilder privateKeyPass(char[] privateKeyPass) {
            this.privateKeyPass = privateKeyPass;
            return this;
        }

        /**
         * Password arrays are passed on by reference, so clearing the caller's array afterwards
         * also clears the one held by the built properties.
         */
        public SSLProperties build() {
            return new SSLProperties(
                    enabled, keyStore, keyStorePass,
                    trustStore, trustStorePass, privateKeyPass
            );
        }

    }

}
