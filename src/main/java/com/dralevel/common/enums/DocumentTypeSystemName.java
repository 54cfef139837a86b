package com.dralevel.common.enums;

/**
 * 
 * Типы документов:
 * РФ паспорт - Российский паспорт
 * РФ водительское удостоверение - Водительское удостоверение РФ
 * Другие документы - остальные варианты
 * 
 *
 */
public enum DocumentTypeSystemName {
    PASSPORT_RU,
    DRIVER_LICENSE_RU,
    OTHER;
}
