/*
 * Builds nested filter trees and reads them from JSON through the library mapper, then renders
 * each tree to text with a processor to compare structure. The processor's branch functions
 * receive the processor itself as their first argument, so each branch recurses by calling accept
 * on its children. The tests cover case-insensitive condition types and operations, the exact
 * error messages for bad input, and how a FilterValue is read with or without a type key.
 */
package com.dralevel.common;

import static com.dralevel.common.Json.read;
import static com.dralevel.common.Json.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.node.IntNode;
import com.dralevel.common.entities.filters.AndFilterExpression;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.entities.filters.FilterExpressionProcessor;
import com.dralevel.common.entities.filters.FilterValue;
import com.dralevel.common.entities.filters.NotFilterExpression;
import com.dralevel.common.entities.filters.OrFilterExpression;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.Operation;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class FilterExpressionTest {

    /** Renders a tree as text, recursing through the processor that create() builds. */
    private static final FilterExpressionProcessor<String> RENDER = FilterExpressionProcessor.create(
            leaf -> leaf.getName() + " " + leaf.getOperation() + " "
                    + leaf.getValue().fold(ref -> "@" + ref, String::valueOf),
            (self, and) -> and.getExpressionList().stream().map(e -> e.accept(self))
                    .collect(Collectors.joining(" AND ", "(", ")")),
            (self, or) -> or.getExpressionList().stream().map(e -> e.accept(self))
                    .collect(Collectors.joining(" OR ", "(", ")")),
            (self, not) -> "NOT " + not.getFilterExpression().accept(self),
            (self, empty) -> "TRUE");

    /**
     * Shortens tree building below; the leaf is the only node kind that carries a name, operation
     * and value.
     */
    private static ProcessedFilterExpression leaf(String name, Operation operation, FilterValue value) {
        return new ProcessedFilterExpression(name, operation, value);
    }

    @Test
    void filterTreeSurvivesJsonAndIsWalkedByTheProcessor() throws Exception {
        // Covers every node kind at once: an AND holding a leaf with a reference value, an OR of
        // two leaves with constants, a NOT, and the empty node.
        FilterExpression tree = new AndFilterExpression(Arrays.asList(
                leaf("a", Operation.EQ, FilterValue.reference("b")),
                new OrFilterExpression(List.of(
                        leaf("c", Operation.GT, FilterValue.constant(IntNode.valueOf(1))),
                        leaf("d", Operation.LT, FilterValue.constant(IntNode.valueOf(2))))),
                new NotFilterExpression(leaf("e", Operation.IS_NULL, FilterValue.constant(null))),
                EmptyFilterExpression.getInstance()));

        // The tree is written to JSON and read back as the abstract type, so the condition type in
        // the JSON must be enough to rebuild each concrete class.
        FilterExpression read = roundTrip(tree, FilterExpression.class);

        // Traced through RENDER: the reference b prints as "@b", the OR becomes "(c GT 1 OR d LT
        // 2)", the NOT adds a prefix, the empty node prints "TRUE", and the AND joins all four in
        // one pair of parentheses. The null constant prints "null" whether it stays a Java null or
        // comes back as a JSON null node.
        String expected = "(a EQ @b AND (c GT 1 OR d LT 2) AND NOT e IS_NULL null AND TRUE)";
        assertEquals(expected, tree.accept(RENDER));
        assertEquals(expected, read.accept(RENDER));
        // The empty node also survives on its own as the root of a tree, not only as a child.
        assertInstanceOf(EmptyFilterExpression.class, roundTrip(EmptyFilterExpression.getInstance(), FilterExpression.class));
    }

    @Test
    void conditionTypesAndOperationsIgnoreCase() throws Exception {
        // Lower-case "or", mixed-case "Not" and "contains" are all accepted; the NOT reads its
        // single child from an "expressions" array.
        FilterExpression read = read("{'conditionType':'or','expressions':[{'conditionType':'Not','expressions':"
                + "[{'name':'x','operation':'contains','value':{'type':'constant','value':'y'}}]}]}", FilterExpression.class);
        // The constant is a JSON text node, so String.valueOf prints it with its JSON quotes.
        assertEquals("(NOT x CONTAINS \"y\")", read.accept(RENDER));
    }

    @Test
    void unknownConditionTypeAndMissingLeafKeysFail() {
        // The unknown type is nested inside an AND, so the failure is raised from a child and not
        // only from the root.
        RuntimeException unknown = assertThrows(RuntimeException.class,
                () -> read("{'conditionType':'AND','expressions':[{'conditionType':'XOR'}]}", FilterExpression.class));
        assertEquals("Unexpected condition type XOR", unknown.getMessage());
        // A node with no conditionType is read as a leaf, and a missing name or operation fails
        // with these exact messages.
        assertEquals("Name must not be null", assertThrows(NullPointerException.class,
                () -> read("{'operation':'EQ'}", FilterExpression.class)).getMessage());
        assertEquals("Operation must not be null", assertThrows(NullPointerException.class,
                () -> read("{'name':'x'}", FilterExpression.class)).getMessage());
    }

    @Test
    void leafWithoutValueHoldsAJsonNullConstant() throws Exception {
        // Leaving out "value" gives a constant that holds a JSON null node, not an empty
        // FilterValue.
        ProcessedFilterExpression leaf = (ProcessedFilterExpression) read("{'name':'x','operation':'IS_NULL'}", FilterExpression.class);
        assertTrue(leaf.getValue().getConstantValue().orElseThrow().isNull());
    }

    @Test
    void filterValueWithoutTypeIsTheWholeNodeAndUnknownTypeFails() throws Exception {
        // With no "type" key the whole object, its "value" key included, becomes the constant, so
        // the 3 is reached through get("value").
        FilterValue bare = read("{'value':3}", FilterValue.class);
        assertEquals(3, bare.getConstantValue().orElseThrow().get("value").asInt());
        assertEquals("f", read("{'type':'reference','value':'f'}", FilterValue.class).getReference().orElseThrow());
        // Unlike condition types, the FilterValue type is matched by exact case, so "Reference"
        // fails where "reference" succeeds.
        assertEquals("unexpected type", assertThrows(RuntimeException.class,
                () -> read("{'type':'Reference','value':'f'}", FilterValue.class)).getMessage());
    }
}
