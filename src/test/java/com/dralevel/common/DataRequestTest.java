/*
 * Checks how DataRequestOptions, ItemFilter and Count map to JSON, and which defaults they apply.
 * A full request must round-trip every part: requested fields, filters with typed raw values, a
 * leaf filter expression, chunk size, pagination and sorting. The tests also pin the default
 * paths, which differ by entry point. The short constructor and JSON reading give an empty filter
 * list and the EmptyFilterExpression singleton. The builder leaves the expression null. All three
 * paths default chunkSize to 200. Missing required fields fail with fixed NullPointerException
 * messages.
 */
package com.dralevel.common;

import static com.dralevel.common.Json.read;
import static com.dralevel.common.Json.roundTrip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.exc.MismatchedInputException;
import com.fasterxml.jackson.databind.node.IntNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.dralevel.common.entities.Count;
import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.entities.Pagination;
import com.dralevel.common.entities.Sorting;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterValue;
import com.dralevel.common.entities.filters.ItemFilter;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.common.enums.Operation;

import java.util.List;

import org.junit.jupiter.api.Test;

class DataRequestTest {

    @Test
    void dataRequestKeepsFiltersExpressionPaginationAndSorting() throws Exception {
        // Filter values use two JSON node types, text and integer, so the round trip must keep
        // each value's JSON type.
        DataRequestOptions request = DataRequestOptions.builder()
                .id(7).entityName("employees").requestedFields(List.of("id", "name"))
                .filters(List.of(new ItemFilter("dept", Operation.EQ, TextNode.valueOf("Sales")),
                        new ItemFilter("age", Operation.GT, IntNode.valueOf(18))))
                .filterExpression(new ProcessedFilterExpression("name", Operation.STARTS_WITH,
                        FilterValue.constant(TextNode.valueOf("A"))))
                .chunkSize(50).pagination(new Pagination(10, 20))
                .sorting(new Sorting("name", Sorting.Direction.DESC))
                .build();

        DataRequestOptions read = roundTrip(request, DataRequestOptions.class);

        assertEquals(7, read.getId());
        assertEquals("employees", read.getEntityName());
        assertEquals(List.of("id", "name"), read.getRequestedFields());
        assertEquals(2, read.getFilters().size());
        ItemFilter age = read.getFilters().get(1);
        assertEquals("age", age.getFieldName());
        assertEquals(Operation.GT, age.getOperation());
        // asInt on the read value gives 18 only if it came back as a number node in the second
        // position, so filter order is kept too.
        assertEquals(18, age.getValue().asInt());
        assertEquals("Sales", read.getFilters().get(0).getValue().asText());
        // The cast fails unless reading restores the same expression subtype, not some general
        // expression.
        ProcessedFilterExpression leaf = (ProcessedFilterExpression) read.getFilterExpression();
        assertEquals("name", leaf.getName());
        assertEquals("A", leaf.getValue().getConstantValue().orElseThrow().asText());
        assertEquals(50, read.getChunkSize());
        // Pagination and sorting are read back as Optional, so orElseThrow fails the test if
        // either was lost.
        assertEquals(10, read.getPagination().orElseThrow().getOffset());
        assertEquals(20, read.getPagination().orElseThrow().getLimit());
        assertEquals("name", read.getSorting().orElseThrow().getFieldName());
        assertEquals(Sorting.Direction.DESC, read.getSorting().orElseThrow().getDirection());
        // Many calls are checked rather than one, because any call that returns a negative id
        // fails the test.
        for (int i = 0; i < 64; i++) {
            assertTrue(DataRequestOptions.generateID() >= 0);
        }
    }

    @Test
    void constructorsAndBuilderApplyTheirDefaults() {
        // The cast on null picks the constructor overload that takes a filter list. A null list
        // becomes an empty one here.
        DataRequestOptions shortForm = new DataRequestOptions(1, "e", List.of("id"), (List<ItemFilter>) null);
        assertEquals(List.of(), shortForm.getFilters());
        // assertSame checks identity: the shared singleton, not just an equal object.
        assertSame(EmptyFilterExpression.getInstance(), shortForm.getFilterExpression());
        assertEquals(200, shortForm.getChunkSize());

        DataRequestOptions built = DataRequestOptions.builder().entityName("e").build();
        assertEquals(200, built.getChunkSize());
        // Unlike the constructor, the builder leaves filterExpression null when it is not set.
        assertNull(built.getFilterExpression());
        assertFalse(built.getPagination().isPresent());

        // build() enforces entityName even when an id is given.
        NullPointerException noName = assertThrows(NullPointerException.class,
                () -> DataRequestOptions.builder().id(1).build());
        assertEquals("Entity Name field is required but not provided", noName.getMessage());
    }

    @Test
    void readingNeedsEntityNameAndIdAndDefaultsTheRest() throws Exception {
        // An explicit "pagination": null reads the same as an absent key, giving an empty
        // Optional.
        DataRequestOptions minimal = read("{'id':3,'entityName':'e','pagination':null}", DataRequestOptions.class);
        assertEquals(200, minimal.getChunkSize());
        assertSame(EmptyFilterExpression.getInstance(), minimal.getFilterExpression());
        assertEquals(List.of(), minimal.getFilters());
        assertFalse(minimal.getPagination().isPresent());
        assertFalse(minimal.getSorting().isPresent());

        assertEquals("Entity Name field is required but not provided", assertThrows(NullPointerException.class,
                () -> read("{'id':3}", DataRequestOptions.class)).getMessage());
        // Reading requires id as well, unlike the builder, which built without one above.
        assertEquals("ID is missing but required", assertThrows(NullPointerException.class,
                () -> read("{'entityName':'e'}", DataRequestOptions.class)).getMessage());
    }

    @Test
    void itemFilterAcceptsLowercaseOperationAndNeedsAValue() throws Exception {
        // The operation text is matched ignoring case, and the array value is kept whole as one
        // node with two elements.
        ItemFilter filter = read("{'fieldName':'f','operation':'neq','value':[1,2]}", ItemFilter.class);
        assertEquals(Operation.NEQ, filter.getOperation());
        assertEquals(2, filter.getValue().size());

        assertEquals("value field required but missing", assertThrows(NullPointerException.class,
                () -> read("{'fieldName':'f','operation':'eq'}", ItemFilter.class)).getMessage());
        // An unknown operation throws rather than reading as null, unlike the enum fromString
        // methods that return null.
        assertThrows(IllegalArgumentException.class,
                () -> read("{'fieldName':'f','operation':'like','value':1}", ItemFilter.class));
    }

    @Test
    void countKeepsItsValueAndRequiresIt() throws Exception {
        assertEquals(5L, roundTrip(new Count(5L), Count.class).getValue());
        // An empty object fails in Jackson itself with a MismatchedInputException, not with a
        // NullPointerException like the other entities.
        assertThrows(MismatchedInputException.class, () -> read("{}", Count.class));
    }
}
