/*
 * Immutable description of a named, typed field, with an optional alias, description, constraint,
 * privacy flag and localization. The short constructors all end in the six-argument one, so they
 * always leave the field public. The builder and the seven-argument constructor are the only paths
 * that can mark a field private. Reading JSON is handed to FieldDescriptionDeserializer, while
 * writing uses the getters and leaves out null values. Equality and hashing rest on name and type
 * alone.
 */
package com.dralevel.common.entities;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.FieldDescriptionDeserializer;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import javax.validation.constraints.NotNull;

@JsonDeserialize(using = FieldDescriptionDeserializer.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FieldDescription {
    private final String name;
    private final String alias;
    private final String description;
    private final FieldType type;
    private final FieldConstraint constraint;
    /**
     * Written under the JSON key private, and named that way in the OpenAPI schema, because
     * private is a Java keyword and cannot be a field name. Since it is a primitive, NON_NULL
     * never drops it, so it is always written as true or false.
     */
    @JsonProperty("private")
    @Schema(name="private")
    private final boolean isPrivate;

    private final LocalizationMap localization;

    public static FieldDescriptionBuilder builder(String name) {
        return new FieldDescriptionBuilder(name);
    }

    /**
     * Privacy is fixed to false here. Localization may be null, and NON_NULL then leaves it out of
     * the output.
     */
    public FieldDescription(@NotNull String name, String alias, String description, FieldType type, FieldConstraint constraint,
                            LocalizationMap localization) {
        this.name = name;
        this.alias = alias;
        this.description = description;
        this.type = type;
        this.constraint = constraint;
        this.localization = localization;
        this.isPrivate = false;
    }

    public FieldDescription(@NotNull String name, String alias, String description, FieldType type, FieldConstraint constraint) {
        this(name, alias, description, type, constraint, null);
    }

    /**
     * Defaults the constraint to FieldConstraint.NONE and leaves alias, description and
     * localization null. For example, new FieldDescription("age", t) yields constraint NONE and
     * private false.
     */
    public FieldDescription(@NotNull String name, FieldType type) {
        this(name, null, null, type,
                FieldConstraint.NONE);
    }

    public FieldDescription(@NotNull String name, FieldType type, FieldConstraint fieldConstraint) {
        this(name, null, null, type,
                fieldConstraint);
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public FieldType getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public FieldConstraint getConstraint() {
        return constraint;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public LocalizationMap getLocalization() {
        return localization;
    }

    /**
     * Compares only name and type, so two descriptions that differ just in alias, description,
     * constraint, privacy or localization are equal. Name is dereferenced directly, so this relies
     * on it being non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FieldDescription that = (FieldDescription) o;
        return name.equals(that.name) &&
                type == that.type;
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances always produce equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }

    @Override
    public String toString() {
        return "FieldDescription{" +
                "name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", description='" + description + '\'' +
                ", type=" + type +
                ", constraint=" + constraint +
                ", private=" + isPrivate +
                ", localization=" + localization +
                '}';
    }

    /**
     * Full constructor that sets every field, including isPrivate; build delegates here.
     */
    public FieldDescription(String name, String alias, String description, FieldType type, FieldConstraint constraint,
                            boolean isPrivate, LocalizationMap localization) {
        this.name = name;
        this.alias = alias;
        this.description = description;
        this.type = type;
        this.constraint = constraint;
        this.isPrivate = isPrivate;
        this.localization = localization;
    }

    /**
     * Mutable, fluent collector for the seven-argument constructor. Each setter returns this, and
     * unset values stay null or false. Build can be called more than once, and each call creates a
     * new instance from the current state.
     */
    public static class FieldDescriptionBuilder {
        private final String name;
        private String alias;
        private String description;
        private FieldType type;
        private FieldConstraint constraint;
        private boolean isPrivate;
        private LocalizationMap localization;

        public FieldDescriptionBuilder(String name) {
            this.name = name;
        }

        public FieldDescriptionBuilder alias(String alias) {
            this.alias = alias;
            return this;
        }

        public FieldDescriptionBuilder description(String description) {
            this.description = description;
            return this;
        }

        public FieldDescriptionBuilder type(FieldType type) {
            this.type = type;
            return this;
        }

        public FieldDescriptionBuilder constraint(FieldConstraint constraint) {
            this.constraint = constraint;
            return this;
        }

        public FieldDescriptionBuilder isPrivate(boolean isPrivate) {
            this.isPrivate = isPrivate;
            return this;
        }

        public FieldDescriptionBuilder localization(LocalizationMap localization) {
            this.localization = localization;
            return this;
        }

        /**
         * Unlike the short constructors, this applies no default: builder("x").type(t).build() has
         * a null constraint, not NONE.
         */
        public FieldDescription build() {
            return new FieldDescription(
                    name,
                    alias,
                    description,
                    type,
                    constraint,
                    isPrivate,
                    localization
            );
        }
    }
}
