package com.dralevel.common.entities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dralevel.common.entities.deserializers.DataRequestOptionsDeserializer;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpression;
import com.dralevel.common.entities.filters.ItemFilter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

/**
 * Entity that defines the data request with all related options
 */
@JsonDeserialize(using = DataRequestOptionsDeserializer.class)
public class DataRequestOptions {

    /**
     * Identifier of the request
     */
    private final long id;

    /**
     * Name of the entity to collect data from
     */
    private final String entityName;

    /**
     * List of the character keys of fields that should be included in "rows" of a resulting stream.
     */
    private final List<String> requestedFields;

    /**
     * List of filters (simple filters - single field, filter type and single filter value) that should be applied when collecting data
     */
    private final List<ItemFilter> filters;

    /**
     * Multiple filters expression that should be applied when collecting data
     */
    private final FilterExpression filterExpression;

    /**
     * Number of rows in one chunk in a resulting stream
     */
    private final Integer chunkSize;

    /**
     * Offset and limit information
     */
    private final Pagination pagination;

    /**
     * Sorting (ordering) information
     */
    private final Sorting sorting;

    /**
     * Full constructor
     *
     * @param id                Identifier of the request
     * @param entityName        Name of the entity to collect data from
     * @param requestedFields   List of the character keys of fields that should be included
     *                          in "rows" of a resulting stream
     * @param filters           List of filters (simple filters - single field, filter type and single filter value)
     *                          that should be applied when collecting data
     * @param filterExpression  Multiple filters expression that should be applied when collecting data
     * @param chunkSize         Number of rows in one chunk in a resulting stream
     * @param pagination        Offset and limit information
     * @param sorting           Sorting (ordering) information
     */
    public DataRequestOptions(long id,
                              String entityName,
                              List<String> requestedFields,
                              List<ItemFilter> filters,
                              FilterExpression filterExpression,
                              Integer chunkSize,
                              Pagination pagination,
                              Sorting sorting) {
        // entityName is the only required value. A null throws NullPointerException with this
        // message before any field is assigned. This is also how the builder fails when entityName
        // was never set.
        Objects.requireNonNull(entityName, "Entity Name field is required but not provided");

        this.id = id;
        this.entityName = entityName;
        // requestedFields is stored as given and may be null. No default is applied.
        this.requestedFields = requestedFields;
        // Null filters become an empty immutable list, so getFilters() never returns null. A
        // non-null list is stored as given, not copied.
        this.filters = (filters == null) ? List.of() : filters;
        // Unlike filters, filterExpression gets no default here. The full constructor and the
        // builder can leave it null, while the shorter overloads pass EmptyFilterExpression.
        // Readers of getFilterExpression() must allow for null.
        this.filterExpression = filterExpression;
        // Only null is replaced, by 200. Zero, negative or very large sizes are stored unchanged.
        this.chunkSize = Optional.ofNullable(chunkSize).orElse(200);
        // Pagination and sorting may be null. Their getters wrap them in Optional.
        this.pagination = pagination;
        this.sorting = sorting;
    }

    /**
     * Constructor overloading for {@link DataRequestOptions} values
     *
     * <p>This constructor allows ignoring of {@link Pagination} and {@link Sorting} fields in {@link DataRequestOptions}
     *
     * @param id                Identifier of the request
     * @param entityName        Name of the entity to collect data from
     * @param requestedFields   List of the character keys of fields that should be included
     *                          in "rows" of a resulting stream
     * @param filters           List of filters (simple filters - single field, filter type and single filter value)
     *                          that should be applied when collecting data
     * @param filterExpression  Multiple filters expression that should be applied when collecting data
     * @param chunkSize         Number of rows in one chunk in a resulting stream
     */
    public DataRequestOptions(long id, String entityName,
                              List<String> requestedFields,
                              List<ItemFilter> filters,
                              FilterExpression filterExpression,
                              Integer chunkSize) {
        // Passes null pagination and sorting. A null chunkSize still falls back to 200 in the full
        // constructor.
        this(id, entityName, requestedFields, filters, filterExpression, chunkSize, null, null);
    }

    /**
     * Constructor overloading for {@link DataRequestOptions} values
     *
     * <p>This constructor allows ignoring of {@link Pagination} and {@link Sorting} fields in {@link DataRequestOptions}
     * along with {@link FilterExpression} {@code filterExpression} field
     *
     * @param id                Identifier of the request
     * @param entityName        Name of the entity to collect data from
     * @param requestedFields   List of the character keys of fields that should be included
     *                          in "rows" of a resulting stream
     * @param filters           List of filters (simple filters - single field, filter type and single filter value)
     *                          that should be applied when collecting data
     * @param chunkSize         Number of rows in one chunk in a resulting stream
     */
    public DataRequestOptions(long id,
                              String entityName,
                              List<String> requestedFields,
                              List<ItemFilter> filters,
                              Integer chunkSize) {
        // Uses the EmptyFilterExpression instance instead of null, so callers of this overload
        // always get a non-null expression.
        this(id, entityName, requestedFields, filters, EmptyFilterExpression.getInstance(), chunkSize);
    }

    /**
     * Constructor overloading for {@link DataRequestOptions} values
     *
     * <p>This constructor allows ignoring of {@link Pagination} and {@link Sorting} fields in {@link DataRequestOptions} along with
     * {@code chunkSize} field. Chunk size will be the default - 200;
     *
     * @param id                Identifier of the request
     * @param entityName        Name of the entity to collect data from
     * @param requestedFields   List of the character keys of fields that should be included
     *                          in "rows" of a resulting stream
     * @param filters           List of filters (simple filters - single field, filter type and single filter value)
     *                          that should be applied when collecting data
     * @param filterExpression  Multiple filters expression that should be applied when collecting data
     */
    public DataRequestOptions(long id, String entityName,
                              List<String> requestedFields,
                              List<ItemFilter> filters,
                              FilterExpression filterExpression) {
        // 200 is the same default the full constructor applies to a null chunkSize.
        this(id, entityName, requestedFields, filters, filterExpression, 200);
    }

    /**
     * Constructor overloading for {@link DataRequestOptions} values
     *
     * <p>This constructor allows ignoring of {@link Pagination} and {@link Sorting} fields in {@link DataRequestOptions} along with
     * {@code chunkSize} field and {@link FilterExpression} {@code filterExpression} field;
     * Chunk size will be the default - 200; {@code filterExpression} field will be an instance of
     * {@link EmptyFilterExpression}
     *
     * @param id                Identifier of the request
     * @param entityName        Name of the entity to collect data from
     * @param requestedFields   List of the character keys of fields that should be included
     *                          in "rows" of a resulting stream
     * @param filters           List of filters (simple filters - single field, filter type and single filter value)
     *                          that should be applied when collecting data
     */
    public DataRequestOptions(long id,
                              String entityName,
                              List<String> requestedFields,
                              List<ItemFilter> filters) {
        // Both defaults are applied: the empty filter expression and chunk size 200.
        this(id, entityName, requestedFields, filters, EmptyFilterExpression.getInstance(), 200);
    }

    /**
     * Constructor overloading for {@link DataRequestOptions} values
     *
     * <p>This constructor allows ignoring of {@link Pagination} and {@link Sorting} fields in {@link DataRequestOptions} along with
     * {@code chunkSize} field and {@code filters} field;
     * Chunk size will be the default - 200; {@code filters} field is empty
     *
     * @param id                Identifier of the request
     * @param entityName        Name of the entity to collect data from
     * @param requestedFields   List of the character keys of fields that should be included
     *                          in "rows" of a resulting stream
     * @param filterExpression  Multiple filters expression that should be applied when collecting data
     */
    public DataRequestOptions(long id,
                              String entityName,
                              List<String> requestedFields,
                              FilterExpression filterExpression) {
        // The empty list is immutable, so nothing can be added to getFilters() afterwards.
        this(id, entityName, requestedFields, Collections.emptyList(), filterExpression, 200);
    }

    /**
     * Constructor overloading for {@link DataRequestOptions} values
     *
     * <p>This constructor allows ignoring of {@link Pagination} and {@link Sorting} fields in {@link DataRequestOptions} along with
     * {@code filters} field; {@code filters} field is empty
     *
     * @param id                Identifier of the request
     * @param entityName        Name of the entity to collect data from
     * @param requestedFields   List of the character keys of fields that should be included
     *                          in "rows" of a resulting stream
     * @param filterExpression  Multiple filters expression that should be applied when collecting data
     * @param chunkSize         Number of rows in one chunk in a resulting stream
     */
    public DataRequestOptions(long id,
                              String entityName,
                              List<String> requestedFields,
                              FilterExpression filterExpression,
                              Integer chunkSize) {
        // The filters list is empty and immutable, and a null chunkSize becomes 200.
        this(id, entityName, requestedFields, Collections.emptyList(), filterExpression, chunkSize);
    }

    /**
     * Generates a new ID for a request using {@link UUID#randomUUID()}
     *
     * @return Generated request ID
     */
    public static long generateID() {
        // Masking with Long.MAX_VALUE clears the sign bit, so the id is never negative and lies in
        // 0 to 2^63-1. For example, high bits 0xF3A1... become 0x73A1.... Only part of a UUID is
        // used, so collisions are unlikely but not excluded.
        return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }

    public String getEntityName() {
        return entityName;
    }

    public List<String> getRequestedFields() {
        return requestedFields;
    }

    public List<ItemFilter> getFilters() {
        return filters;
    }

    public long getId() {
        return id;
    }

    /**
     * Never null after construction, because a null input becomes 200.
     */
    public Integer getChunkSize() {
        return chunkSize;
    }

    public FilterExpression getFilterExpression() {
        return filterExpression;
    }

    /**
     * Returns an empty Optional when no pagination was given.
     */
    public Optional<Pagination> getPagination() {
        return Optional.ofNullable(pagination);
    }

    public Optional<Sorting> getSorting() {
        return Optional.ofNullable(sorting);
    }

    /**
     * Pagination and sorting are not printed here, unlike the builder's toString.
     */
    @Override
    public String toString() {
        return "DataRequestOptions{" +
                "id=" + id +
                ", entityName='" + entityName + '\'' +
                ", requestedFields=" + requestedFields +
                ", filters=" + filters +
                ", filterExpression=" + filterExpression +
                ", chunkSize=" + chunkSize +
                '}';
    }

    public static DataRequestOptionsBuilder builder() {
        return new DataRequestOptionsBuilder();
    }

    /**
     * The builder holds no defaults of its own. Unset fields reach the full constructor as null
     * and id as 0. There chunkSize becomes 200 and filters become empty, filterExpression stays
     * null, and a null entityName throws.
     */
    public static class DataRequestOptionsBuilder {
        private long id;
        private String entityName;
        private List<String> requestedFields;
        private List<ItemFilter> filters;
        private FilterExpression filterExpression;
        private Integer chunkSize;
        private Pagination pagination;
        private Sorting sorting;

        /**
         * The constructor is package-private, so code outside this package starts a builder with
         * builder().
         */
        DataRequestOptionsBuilder() {
        }

        public DataRequestOptionsBuilder id(long id) {
            this.id = id;
            return this;
        }

        public DataRequestOptionsBuilder entityName(String entityName) {
            this.entityName = entityName;
            return this;
        }

        public DataRequestOptionsBuilder requestedFields(List<String> requestedFields) {
            this.requestedFields = requestedFields;
            return this;
        }

        public DataRequestOptionsBuilder filters(List<ItemFilter> filters) {
            this.filters = filters;
            return this;
        }

        public DataRequestOptionsBuilder filterExpression(FilterExpression filterExpression) {
            this.filterExpression = filterExpression;
            return this;
        }

        public DataRequestOptionsBuilder chunkSize(Integer chunkSize) {
            this.chunkSize = chunkSize;
            return this;
        }

        public DataRequestOptionsBuilder pagination(Pagination pagination) {
            this.pagination = pagination;
            return this;
        }

        public DataRequestOptionsBuilder sorting(Sorting sorting) {
            this.sorting = sorting;
            return this;
        }

        /**
         * Throws NullPointerException if entityName was never set.
         */
        public DataRequestOptions build() {
            return new DataRequestOptions(id, entityName, requestedFields, filters, filterExpression, chunkSize, pagination, sorting);
        }

        @Override
        public String toString() {
            return "DataRequestOptions.DataRequestOptionsBuilder(id=" + this.id + ", entityName=" + this.entityName + ", requestedFields=" + this.requestedFields + ", filters=" + this.filters + ", filterExpression=" + this.filterExpression + ", chunkSize=" + this.chunkSize + ", pagination=" + this.pagination + ", sorting=" + this.sorting + ")";
        }
    }
}
