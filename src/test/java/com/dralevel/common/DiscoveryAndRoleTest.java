/*
 * Checks entity discovery metadata, roles and localization maps against JSON. Discovery info must
 * keep its field descriptions and both forms of EntityReference: the direct endpoint form and the
 * related-reference form. It must also keep the localization attached at each level. A role must
 * round-trip its nested permission tree. Reading applies defaults: constraint NONE, private false
 * and priority 1. It also rejects a missing field type, a field type not in exact case, and a
 * missing permission name.
 */
package com.dralevel.common;

import static com.dralevel.common.Json.read;
import static com.dralevel.common.Json.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.dralevel.common.entities.EntityDiscoveryInfo;
import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.Permission;
import com.dralevel.common.entities.Role;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.entities.localization.LocalizedProperty;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.common.enums.PermissionValue;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class DiscoveryAndRoleTest {

    /**
     * Shared by every test and attached at three levels below. The title has two locales and the
     * description one, so both map levels are exercised.
     */
    private static final LocalizationMap LOCALIZATION = LocalizationMap.builder()
            .property(LocalizedProperty.builder("title").locale(Locale.ENGLISH, "Users").locale(new Locale("ru"), "Пользователи").build())
            .property(LocalizedProperty.builder("description").locale(Locale.ENGLISH, "All users").build())
            .build();

    @Test
    void discoveryInfoKeepsFieldsBothReferenceFormsAndLocalization() throws Exception {
        // Only the second field sets isPrivate, so the test can check that the first one defaults
        // to false.
        EntityDiscoveryInfo info = EntityDiscoveryInfo.builder("users")
                .description("People")
                .fields(List.of(new FieldDescription("id", FieldType.LONG),
                        FieldDescription.builder("salary").type(FieldType.FLOAT).isPrivate(true).localization(LOCALIZATION).build()))
                .references(List.of(
                        new EntityReference("/departments", "id", "title", "deptId", "id", "department", "Dept", LOCALIZATION),
                        new EntityReference("department", "title")))
                .localization(LOCALIZATION)
                .isPrivate(true)
                .build();

        EntityDiscoveryInfo read = roundTrip(info, EntityDiscoveryInfo.class);

        assertEquals("People", read.getDescription());
        assertTrue(read.isPrivate());
        // Compares the property maps because LocalizationMap does not override equals, so the
        // objects themselves would differ after reading.
        assertEquals(LOCALIZATION.getProperties(), read.getLocalization().getProperties());
        FieldDescription salary = read.getFields().get(1);
        assertEquals(FieldType.FLOAT, salary.getType());
        assertTrue(salary.isPrivate());
        assertFalse(read.getFields().get(0).isPrivate());
        assertEquals("Users", salary.getLocalization().getProperties().get("title").get(Locale.ENGLISH));
        EntityReference direct = read.getReferences().get(0);
        assertEquals("/departments", direct.getEndpoint());
        assertEquals("department", direct.getName());
        assertEquals("deptId", direct.getDependsOn());
        assertEquals(LOCALIZATION.getProperties(), direct.getLocalization().getProperties());
        // The two-argument constructor builds the related form, whose endpoint reads back null.
        EntityReference related = read.getReferences().get(1);
        assertEquals("department", related.getRelatedReference());
        assertEquals("title", related.getRelatedField());
        assertNull(related.getEndpoint());
    }

    @Test
    void relatedReferenceWinsOverTheDirectFields() throws Exception {
        // When relatedReference is given, reading drops the direct-form fields, so endpoint and
        // name come back null even though they were sent.
        EntityReference reference = read("{'endpoint':'/x','name':'n','relatedReference':'r'}", EntityReference.class);
        assertEquals("r", reference.getRelatedReference());
        assertNull(reference.getEndpoint());
        assertNull(reference.getName());
    }

    @Test
    void fieldDescriptionNeedsAnExactTypeAndDefaultsItsConstraint() throws Exception {
        // An unknown constraint text falls back to NONE, and isPrivate defaults to false when
        // absent.
        FieldDescription field = read("{'name':'f','type':'DATE','constraint':'foreign'}", FieldDescription.class);
        assertEquals(FieldConstraint.NONE, field.getConstraint());
        assertFalse(field.isPrivate());
        // The type is matched in exact case: "DATE" works, while "date" throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> read("{'name':'f','type':'date'}", FieldDescription.class));
        assertEquals("no field type", assertThrows(NullPointerException.class,
                () -> read("{'name':'f'}", FieldDescription.class)).getMessage());
    }

    @Test
    void roleKeepsItsPermissionTreeLocalizationAndUsersAssigned() throws Exception {
        // The tree has three levels, with root over reports over export, and root has two
        // children. The round trip must therefore keep nesting and sibling order.
        Permission permissions = new Permission("root", PermissionValue.RW,
                new Permission("reports", PermissionValue.R, new Permission("export", PermissionValue.NONE)),
                new Permission("users", PermissionValue.RW));
        Role role = new Role(5L, "admin", "Administrators", 10, permissions, LOCALIZATION, true);

        Role read = roundTrip(role, Role.class);

        // Relies on Role's own equals over every field, including the nested permissions.
        assertEquals(role, read);
        assertEquals(5L, read.getId());
        assertEquals(true, read.getUsersAssigned());
        assertEquals(LOCALIZATION.getProperties(), read.getLocalization().getProperties());
        assertEquals(2, read.getPermissions().getChildPermissions().size());
    }

    @Test
    void roleDefaultsItsPriorityAndPermissionNeedsAName() throws Exception {
        // A role needs only a name: priority defaults to 1 and usersAssigned stays null.
        Role role = read("{'name':'guest'}", Role.class);
        assertEquals(1, role.getPriority());
        assertNull(role.getUsersAssigned());
        assertEquals("Permission name is missing", assertThrows(NullPointerException.class,
                () -> read("{'value':'R'}", Permission.class)).getMessage());
    }

    @Test
    void localizationMapIsWrittenAsPropertyToLocaleToText() throws Exception {
        // Compares JSON trees, so key order does not matter. It pins the shape of property name to
        // language tag to text, with Locale.ENGLISH written as "en".
        assertEquals(read("{'title':{'en':'Users','ru':'Пользователи'},'description':{'en':'All users'}}", JsonNode.class),
                Json.tree(LOCALIZATION));
    }
}
