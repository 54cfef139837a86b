/*
 * Immutable role record with an optional id, a name, description, priority, one root Permission
 * tree and an optional localization, plus a mutable usersAssigned flag. The shorter constructors
 * chain into the seven-argument one and leave localization and usersAssigned null when they are
 * not given. JSON reading goes through RoleDeserializer, and null fields are dropped when writing.
 * Equality ignores the id, so a stored role and an unsaved copy with the same name, description,
 * priority and permissions are equal.
 */
package com.dralevel.common.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.RoleDeserializer;
import com.dralevel.common.entities.localization.LocalizationMap;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonDeserialize(using = RoleDeserializer.class)
public class Role {
    private final Long id;
    @JsonProperty(required = true)
    private final String name;
    private final String description;
    @JsonProperty(required = true)
    private final int priority;
    @JsonProperty(required = true)
    @JsonPropertyDescription("Contains permissions associated with a role")
    private final Permission permissions;
    private final LocalizationMap localization;
    /**
     * The only non-final field: setUsersAssigned can change it after construction, and it takes no
     * part in equals or hashCode.
     */
    private Boolean usersAssigned;

    /**
     * Sets localization to null directly instead of chaining to the full constructor.
     */
    public Role(Long id, String name, String description, int priority, Permission permissions, Boolean usersAssigned) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.priority = priority;
        this.permissions = permissions;
        this.localization = null;
        this.usersAssigned = usersAssigned;
    }

    public Role(Long id, String name, String description, int priority, Permission permissions) {
        // The null argument fills the LocalizationMap slot, so this call resolves to the next
        // constructor. The role therefore ends up with null localization and null usersAssigned.
        this(id, name, description, priority, null, permissions);
    }

    public Role(Long id, String name, String description, int priority, LocalizationMap localization, Permission permissions) {
        this(id, name, description, priority, permissions, localization, null);
    }

    /**
     * Compares priority, name, description and permissions, using null-safe checks for the object
     * fields. Id, localization and usersAssigned are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Role role = (Role) o;

        if (priority != role.priority) return false;
        if (!Objects.equals(name, role.name)) return false;
        if (!Objects.equals(description, role.description)) return false;
        return Objects.equals(permissions, role.permissions);
    }

    /**
     * Hashes the same four fields that equals compares; the different order does not affect
     * consistency.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, priority, permissions, description);
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPriority() {
        return priority;
    }

    public Permission getPermissions() {
        return permissions;
    }

    public LocalizationMap getLocalization() {
        return localization;
    }

    public Boolean getUsersAssigned() {
        return usersAssigned;
    }

    public void setUsersAssigned(Boolean usersAssigned) {
        this.usersAssigned = usersAssigned;
    }

    @Override
    public String toString() {
        return "Role(id=" + this.getId() + ", name=" + this.getName() + ", description=" + this.getDescription() + ", priority=" + this.getPriority() + ", permissions=" + this.getPermissions() + ", localization=" + this.getLocalization() + ", usersAssigned=" + this.getUsersAssigned() + ")";
    }

    public Role(Long id, String name, String description, int priority, Permission permissions,
                LocalizationMap localization, Boolean usersAssigned) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.priority = priority;
        this.permissions = permissions;
        this.localization = localization;
        this.usersAssigned = usersAssigned;
    }
}
