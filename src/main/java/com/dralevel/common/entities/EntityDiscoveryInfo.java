/*
 * Describes one reportable entity for discovery: its name, optional description, field
 * descriptions, localization, references to other entities and a private flag. Shorter
 * constructors fill the missing parts with null, or false for the flag, each delegating to a
 * fuller one, and the builder collects the same values before calling the full constructor.
 * Identity rests on the name alone. Reading from JSON goes through a dedicated deserializer, while
 * writing omits null members.
 */
package com.dralevel.common.entities;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.EntityDiscoveryInfoDeserializer;
import com.dralevel.common.entities.localization.LocalizationMap;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotNull;

/**
 * Entity discovery information.
 *
 * <p>Contains information about reportable entity (description, localization, fields description, references, etc...).
 *
 * <p>Intended for use in data discovery. Discovering entities with their fields allows to describe (document) what
 * kind of result a client can expect from a data request.
 */
@JsonDeserialize(using = EntityDiscoveryInfoDeserializer.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EntityDiscoveryInfo {

    /**
     * Name of the entity
     */
    private final String name;
    /**
     * Description of the entity
     */
    private final String description;
    /**
     * List of entity fields description {@link FieldDescription}
     */
    private final List<FieldDescription> fields;
    /**
     * Localization map of the entity {@link LocalizationMap}
     */
    private final LocalizationMap localization;
    /**
     * References of the entity - entities which can be referred by this entity to retrieve more specific info
     */
    private final List<EntityReference> references;
    /**
     * Field showing that this entity is a 'private' entity
     */
    @JsonProperty("private")
    @Schema(name = "private")
    private final boolean isPrivate;

    public EntityDiscoveryInfo(@NotNull String name, String description, List<FieldDescription> fields,
                               LocalizationMap localization, List<EntityReference> references, boolean isPrivate) {
        this.name = name;
        this.description = description;
        this.fields = fields;
        this.localization = localization;
        this.references = references;
        this.isPrivate = isPrivate;
    }

    /**
     * Sets references to null and isPrivate to false directly rather than delegating; the shorter
     * constructors funnel into this one, e.g. the two-argument form becomes (name, null, fields,
     * null).
     */
    public EntityDiscoveryInfo(@NotNull String name, String description, List<FieldDescription> fields,
                               LocalizationMap localization) {
        this.name = name;
        this.description = description;
        this.fields = fields;
        this.localization = localization;
        this.references = null;
        this.isPrivate = false;
    }

    /**
     * Wraps one reference in an immutable one-element list; a null reference leaves references
     * null, so the member is left out of the JSON instead of being written as a list holding null.
     */
    public EntityDiscoveryInfo(@NotNull String name, String description, List<FieldDescription> fields,
                               LocalizationMap localization, EntityReference reference, boolean isPrivate) {
        this(name, description, fields, localization, (reference == null)
                ? null : Collections.singletonList(reference), isPrivate);
    }

    /**
     * Leaves localization null, so serialized output carries no localization member.
     */
    public EntityDiscoveryInfo(@NotNull String name, String description, List<FieldDescription> fields) {
        this(name, description, fields, null);
    }

    public EntityDiscoveryInfo(@NotNull String name, List<FieldDescription> fields) {
        this(name,null, fields);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<FieldDescription> getFields() {
        return fields;
    }

    public LocalizationMap getLocalization() {
        return localization;
    }

    public List<EntityReference> getReferences() {
        return references;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * Two infos are equal when their names match, whatever their fields, localization or flag;
     * this dereferences this.name, so an instance compared this way needs a name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final EntityDiscoveryInfo that = (EntityDiscoveryInfo) o;
        return this.name.equals(that.name);
    }

    /**
     * Hashes only the name, keeping it consistent with equals; e.g. adding two infos with the same
     * name to a HashSet keeps only the first.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    @Override
    public String toString() {
        return "EntityDiscoveryInfo{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", fields=" + fields +
                ", localization=" + localization +
                ", references=" + references +
                ", isPrivate=" + isPrivate +
                '}';
    }

    /**
     * Builder entry point; the name is fixed here once, and every other member is optional.
     */
    public static EntityDiscoveryInfoBuilder builder(String name) {
        return new EntityDiscoveryInfoBuilder(name);
    }

    public static class EntityDiscoveryInfoBuilder {
        private final String name;
        private String description;
        private List<FieldDescription> fields;
        private LocalizationMap localization;
        private List<EntityReference> references;
        /**
         * Defaults to false, the same value the four-argument constructor uses.
         */
        private boolean isPrivate = false;

        public EntityDiscoveryInfoBuilder(String name) {
            this.name = name;
        }

        public EntityDiscoveryInfoBuilder description(String description) {
            this.description = description;
            return this;
        }

        public EntityDiscoveryInfoBuilder fields(List<FieldDescription> fields) {
            this.fields = fields;
            return this;
        }

        public EntityDiscoveryInfoBuilder localization(LocalizationMap localization) {
            this.localization = localization;
            return this;
        }

        /**
         * Replaces any list set before with an immutable one-element list, so whichever of
         * reference or references is called last wins; a null argument gives a list holding one
         * null.
         */
        public EntityDiscoveryInfoBuilder reference(EntityReference reference) {
            this.references = Collections.singletonList(reference);
            return this;
        }

        /**
         * Stores the given list as is, also replacing the result of any earlier reference call.
         */
        public EntityDiscoveryInfoBuilder references(List<EntityReference> references) {
            this.references = references;
            return this;
        }

        public EntityDiscoveryInfoBuilder isPrivate(boolean isPrivate) {
            this.isPrivate = isPrivate;
            return this;
        }

        /**
         * Always goes through the full constructor; members never set stay null and are omitted
         * when serialized, while isPrivate is always written, under the JSON name "private".
         */
        public EntityDiscoveryInfo build() {
            return new EntityDiscoveryInfo(name, description, fields, localization, references, isPrivate);
        }

    }
}
