package com.dralevel.common.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.EntityReferenceDeserializer;
import com.dralevel.common.entities.localization.LocalizationMap;

/**
 * Entity reference definition.
 *
 * <p>Use this entity to define the reference between entities
 */
@JsonDeserialize(using = EntityReferenceDeserializer.class)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityReference {

    /**
     * Endpoint of the referenced entity
     */
    private final String endpoint;
    /**
     * The field in the referenced entity that can be used to identify the source entity's data
     */
    private final String identifierField;
    /**
     * This field in the referenced entity is displayed as a reference value in the source entity data rows resolution
     */
    private final String displayField;
    /**
     * Field in the source entity data that can be used to filter related (referenced) entity
     */
    private final String dependsOn;
    /**
     * The name of the field in the related (referenced) entity by which it can be filtered using data from the source entity
     */
    private final String dependentField;
    /**
     * Name of the reference
     */
    private final String name;

    /**
     * Reference description
     */
    private final String description;

    /**
     * Field of the related reference
     */
    private final String relatedField;

    /**
     * Related reference name
     */
    private final String relatedReference;

    /**
     * Localization of entity reference name and description
     */
    private final LocalizationMap localization;

    /**
     * This is the direct form: an endpoint with identifier and display fields. relatedReference
     * and relatedField are always null on this path.
     */
    public EntityReference(String endpoint, String identifierField, String displayField,
                           String dependsOn, String dependentField,
                           String name, String description, LocalizationMap localization) {
        this.endpoint = endpoint;
        this.identifierField = identifierField;
        this.displayField = displayField;
        this.dependsOn = dependsOn;
        this.dependentField = dependentField;
        this.name = name;
        this.description = description;
        this.localization = localization;
        this.relatedReference = null;
        this.relatedField = null;
    }

    public EntityReference(String endpoint, String identifierField, String displayField,
                           String dependsOn, String dependentField,
                           String name, String description) {
        // Localization is left null.
        this(endpoint, identifierField, displayField, dependsOn, dependentField, name, description, null);
    }

    public EntityReference(String endpoint, String identifierField, String displayField,
                           String dependsOn, String dependentField) {
        // Name, description and localization are left null.
        this(endpoint, identifierField, displayField, dependsOn, dependentField, null, null);
    }

    public EntityReference(String endpoint, String identifierField, String displayField) {
        // Only endpoint, identifierField and displayField are set. The dependency and descriptive
        // fields stay null.
        this(endpoint, identifierField, displayField, null, null);
    }

    /**
     * This is the related form: it points at another reference by name and field. Every other
     * field, including endpoint and localization, is null, and NON_NULL then drops those fields
     * from the JSON output. The two forms never both fill their own fields, so readers can tell
     * them apart by whether endpoint or relatedReference is non-null.
     */
    public EntityReference(String relatedReference, String relatedField) {
        this.relatedReference = relatedReference;
        this.relatedField = relatedField;
        this.localization = null;
        this.endpoint = null;
        this.identifierField = null;
        this.displayField = null;
        this.dependsOn = null;
        this.dependentField = null;
        this.name = null;
        this.description = null;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getIdentifierField() {
        return identifierField;
    }

    public String getDisplayField() {
        return displayField;
    }

    public String getDependsOn() {
        return dependsOn;
    }

    public String getDependentField() {
        return dependentField;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getRelatedReference() {
        return relatedReference;
    }

    public String getRelatedField() {
        return relatedField;
    }

    public LocalizationMap getLocalization() {
        return localization;
    }

    /**
     * Prints every field, including the nulls of whichever form was not used.
     */
    @Override
    public String toString() {
        return "EntityReference{" +
                "endpoint='" + endpoint + '\'' +
                ", identifierField='" + identifierField + '\'' +
                ", displayField='" + displayField + '\'' +
                ", dependsOn='" + dependsOn + '\'' +
                ", dependentField='" + dependentField + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", relatedReference='" + relatedReference + '\'' +
                ", relatedField='" + relatedField + '\'' +
                ", localization=" + localization +
                '}';
    }
}
