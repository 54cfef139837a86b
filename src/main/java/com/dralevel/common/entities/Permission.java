/*
 * Immutable node in a permission tree: each permission has a name, a PermissionValue and a set of
 * child permissions, plus an optional description and localization. The convenience constructors
 * all lead into the five-argument one. The varargs forms turn their children into a set and fill
 * description with an empty string. JSON reading goes through PermissionDeserializer, and equality
 * compares whole subtrees recursively.
 */
package com.dralevel.common.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.PermissionDeserializer;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.PermissionValue;

import java.util.Objects;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = PermissionDeserializer.class)
public class Permission {

    @JsonProperty(required = true)
    private final String name;
    private final String description;
    @JsonProperty(required = true)
    private final PermissionValue value;
    /**
     * Children form the tree, and equals and hashCode recurse through them.
     */
    private final Set<Permission> childPermissions;
    private final LocalizationMap localization;

    public Permission(String name, String description, PermissionValue value, Set<Permission> childPermissions) {
        this(name, description, value, childPermissions, null);
    }

    /**
     * Passes a null localization and continues to the varargs constructor below.
     */
    public Permission(String name, PermissionValue value, Permission... childPermissions) {
        this(name, value, null, childPermissions);
    }

    /**
     * Set.of builds an unmodifiable set and throws on a null or duplicated child. Two children
     * that are equal by name, value and children therefore cannot both be passed. Passing no
     * children gives an empty set.
     */
    public Permission(String name, PermissionValue value, LocalizationMap localization, Permission... childPermissions) {
        this(name, "", value, Set.of(childPermissions), localization);
    }

    /**
     * Description and localization are left out, so two permissions that differ only in those are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Permission that = (Permission) o;
        return name.equals(that.name) && value == that.value && Objects.equals(childPermissions, that.childPermissions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value, childPermissions);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public PermissionValue getValue() {
        return value;
    }

    public Set<Permission> getChildPermissions() {
        return childPermissions;
    }

    public LocalizationMap getLocalization() {
        return localization;
    }

    @Override
    public String toString() {
        return "Permission(name=" + this.getName() + ", description=" + this.getDescription() + ", value=" + this.getValue() + ", childPermissions=" + this.getChildPermissions() + ", localization=" + this.getLocalization() + ")";
    }

    public Permission(String name, String description, PermissionValue value, Set<Permission> childPermissions,
                      LocalizationMap localization) {
        this.name = name;
        this.description = description;
        this.value = value;
        this.childPermissions = childPermissions;
        this.localization = localization;
    }
}
