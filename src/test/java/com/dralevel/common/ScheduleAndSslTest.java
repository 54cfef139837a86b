/*
 * Checks the JSON written for schedule repetitions and for SSL properties. Each repetition is
 * written with a type tag; for EVERY the TimeOfDay fields sit at the top level. SSLProperties
 * opens its key store file as a stream, and it is serialized only through a mapper copy that
 * registers a property filter under the name the class expects.
 */
package com.dralevel.common;

import static com.dralevel.common.Json.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.impl.SimpleFilterProvider;
import com.dralevel.common.entities.schedule.TimeOfDay;
import com.dralevel.common.entities.schedule.repetition.CronRepetition;
import com.dralevel.common.entities.schedule.repetition.EveryRepetition;
import com.dralevel.common.entities.schedule.repetition.OneTimeRepetition;
import com.dralevel.common.entities.security.SSLProperties;
import com.dralevel.common.json.mapper.JsonHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScheduleAndSslTest {

    @Test
    void repetitionsAreWrittenWithTheirTypeAndTimeOfDayUnwrapped() throws Exception {
        // Both sides are compared as JSON trees, so the order of keys does not matter.
        assertEquals(read("{'type':'CRON','expression':'0 0 3 * * ?'}", JsonNode.class),
                Json.tree(new CronRepetition("0 0 3 * * ?")));
        // hour and minute sit beside type instead of inside a nested object.
        assertEquals(read("{'type':'EVERY','hour':8,'minute':30}", JsonNode.class),
                Json.tree(new EveryRepetition(new TimeOfDay(8, 30))));
        // The singleton is written as its type tag alone.
        assertEquals(read("{'type':'ONE_TIME'}", JsonNode.class), Json.tree(OneTimeRepetition.INSTANCE));
    }

    @Test
    void sslPropertiesOpenTheirStoresAndAreWrittenThroughTheCallersFilter(@TempDir Path dir) throws Exception {
        char[] password = "secret".toCharArray();
        Path keyStorePath = dir.resolve("keys.p12");
        // An empty PKCS12 store is written to a temporary file so there is a real file to open,
        // with no key material needed.
        KeyStore written = KeyStore.getInstance("PKCS12");
        written.load(null, password);
        try (OutputStream out = Files.newOutputStream(keyStorePath)) {
            written.store(out, password);
        }
        SSLProperties properties = SSLProperties.builder().keyStore(keyStorePath.toString())
                .keyStorePass(password).privateKeyPass(password).build();

        // Loading the stream with the stored password proves the builder kept both the path and
        // the password.
        try (InputStream in = properties.keyStoreAsStream().orElseThrow()) {
            KeyStore.getInstance("PKCS12").load(in, properties.getKeyStorePassword());
        }
        // No trust store was set, so its stream is an empty Optional rather than an error.
        assertFalse(properties.trustStoreAsStream().isPresent());

        // The copy leaves the shared mapper untouched; the filter id must match the one
        // SSLProperties names, and it drops the two password fields.
        ObjectMapper mapper = JsonHelper.MAPPER.copy().setFilterProvider(new SimpleFilterProvider().addFilter(
                "partialSerializationFilter", SimpleBeanPropertyFilter.serializeAllExcept("keyStorePassword", "privateKeyPassword")));
        JsonNode json = mapper.valueToTree(properties);
        // enabled was never set on the builder, yet it is written as true.
        assertTrue(json.get("enabled").asBoolean());
        assertEquals(keyStorePath.toString(), json.get("keyStore").asText());
        assertFalse(json.has("keyStorePassword"));
        // The trust store was never set and is left out of the output.
        assertFalse(json.has("trustStore"));
    }
}
