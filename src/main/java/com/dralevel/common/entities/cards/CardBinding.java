/*
 * Immutable link between a card and its holder over a time window, with the card's Wiegand format,
 * the holder type and an optional code key. Lombok generates the getters, and equals, hashCode and
 * toString over all seven fields. Jackson builds instances through the seven-argument constructor,
 * matching JSON keys by property name.
 */
package com.dralevel.common.entities.cards;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dralevel.common.enums.CardHolderType;
import com.dralevel.common.enums.WiegandFormat;

import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class CardBinding {
    private final Long holderId;
    private final Long cardId;
    private final LocalDateTime startDate;
    private final LocalDateTime expirationDate;
    private final WiegandFormat format;
    private final CardHolderType holderType;
    private final String codeKey;

    /**
     * Convenience form for bindings without a code key; codeKey is left null.
     */
    public CardBinding(Long holderId, Long cardId, LocalDateTime startDate, LocalDateTime expirationDate,
                       WiegandFormat format, CardHolderType holderType) {
        this(holderId, cardId, startDate, expirationDate, format, holderType, null);
    }

    /**
     * Every parameter is a reference type, so any key missing from the JSON arrives as null.
     */
    @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
    public CardBinding(@JsonProperty("holderId") Long holderId,
                       @JsonProperty("cardId") Long cardId,
                       @JsonProperty("startDate") LocalDateTime startDate,
                       @JsonProperty("expirationDate") LocalDateTime expirationDate,
                       @JsonProperty("format")WiegandFormat format,
                       @JsonProperty("holderType")CardHolderType holderType,
                       @JsonProperty("codeKey") String codeKey) {
        this.holderId = holderId;
        this.cardId = cardId;
        this.startDate = startDate;
        this.expirationDate = expirationDate;
        this.format = format;
        this.holderType = holderType;
        this.codeKey = codeKey;
    }
}
