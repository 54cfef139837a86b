/*
 * Round-trips notifications of each channel through the shared mapper and reads the details back
 * through the common Notification type. Each channel's builder sets the notification type, and the
 * type decides which details class is rebuilt, so tests cast getDetails() to the expected class.
 * Further tests cover the fallbacks for unknown or missing enum values and how NotificationResult
 * works out success from its error list.
 */
package com.dralevel.common;

import static com.dralevel.common.Json.read;
import static com.dralevel.common.Json.roundTrip;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dralevel.common.entities.localization.LocalizedError;
import com.dralevel.common.entities.localization.LocalizedProperty;
import com.dralevel.common.entities.notification.ContactDetails;
import com.dralevel.common.entities.notification.Notification;
import com.dralevel.common.entities.notification.NotificationAttachment;
import com.dralevel.common.entities.notification.NotificationEntityType;
import com.dralevel.common.entities.notification.NotificationResult;
import com.dralevel.common.entities.notification.NotificationSeverity;
import com.dralevel.common.entities.notification.NotificationType;
import com.dralevel.common.entities.notification.email.EmailDetails;
import com.dralevel.common.entities.notification.sms.SmsDetails;
import com.dralevel.common.entities.notification.sms.SmsNotification;
import com.dralevel.common.entities.notification.telegram.TelegramDetails;
import com.dralevel.common.entities.notification.telegram.TelegramNotification;
import com.dralevel.common.entities.notification.user.UserNotification;
import com.dralevel.common.entities.notification.user.UserNotificationDetails;
import com.dralevel.common.entities.notification.viber.ViberNotification;

import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NotificationTest {

    /**
     * A fixed UTC instant, so the time read back can be compared by equals.
     */
    private static final ZonedDateTime SEND_TIME = ZonedDateTime.of(2026, 12, 18, 9, 0, 0, 0, ZoneOffset.UTC);
    /**
     * A text file sent as raw bytes, reused across channels to check that attachment content
     * survives the trip byte for byte.
     */
    private static final NotificationAttachment REPORT =
            new NotificationAttachment("report.csv", "a,b\n1,2".getBytes(StandardCharsets.UTF_8));

    @Test
    void notificationsFromTheBuildersComeBackWithTheirDetails() throws Exception {
        // Telegram carries both file attachments and bare image byte arrays, and both lists are
        // checked after the round trip.
        Notification telegram = roundTrip(TelegramNotification.builder().sendTime(SEND_TIME).chatId("100").username("bob")
                .text("hi").attachments(List.of(REPORT)).images(List.of(new byte[] {1, 2, 3})).build(), Notification.class);
        assertEquals(NotificationType.TELEGRAM, telegram.getType());
        assertEquals(SEND_TIME, telegram.getSendTime());
        TelegramDetails telegramDetails = (TelegramDetails) telegram.getDetails();
        assertEquals("100", telegramDetails.getChatId());
        assertEquals("bob", telegramDetails.getUsername());
        assertArrayEquals(REPORT.getContent(), telegramDetails.getAttachments().get(0).getContent());
        assertArrayEquals(new byte[] {1, 2, 3}, telegramDetails.getImages().get(0));

        // The Viber builder leaves sendTime unset; only its type and text are checked.
        Notification sms = roundTrip(SmsNotification.builder().sendTime(SEND_TIME).phone("+100").text("code").build(), Notification.class);
        Notification viber = roundTrip(ViberNotification.builder().phone("+200").text("hello").build(), Notification.class);
        assertEquals(NotificationType.SMS, sms.getType());
        assertEquals("+100", ((SmsDetails) sms.getDetails()).getPhone());
        assertEquals(NotificationType.VIBER, viber.getType());
        // Viber details are read back as SmsDetails, the same details class SMS uses.
        assertEquals("hello", ((SmsDetails) viber.getDetails()).getText());

        // A user notification carries a locale-keyed description and a free-form filter map; the
        // filter value 42 comes back as an Integer, so Map.of("id", 42) compares equal.
        Notification user = roundTrip(UserNotification.builder().sendTime(SEND_TIME).userId(7L).username("bob")
                .entityType(NotificationEntityType.DATA_REQUEST).severity(NotificationSeverity.WARNING)
                .description(Map.of(Locale.ENGLISH, "Report ready")).filters(Map.of("id", 42)).build(), Notification.class);
        // The builder set a send time, yet the notification read back has none.
        assertNull(user.getSendTime());
        UserNotificationDetails userDetails = (UserNotificationDetails) user.getDetails();
        assertEquals(7L, userDetails.getUserId());
        assertEquals(NotificationEntityType.DATA_REQUEST, userDetails.getEntityType());
        assertEquals(NotificationSeverity.WARNING, userDetails.getSeverity());
        assertEquals(Map.of(Locale.ENGLISH, "Report ready"), userDetails.getDescription());
        assertEquals(Map.of("id", 42), userDetails.getFilters());
    }

    @Test
    void emailNotificationKeepsItsAttachments() throws Exception {
        // Bytes that are not text, one of them above 0x7F, check that attachment content is
        // carried without a text decoding step.
        NotificationAttachment logo = new NotificationAttachment("logo.png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        // Built with the constructor rather than a builder, so type and details are given
        // directly.
        Notification read = roundTrip(new Notification(NotificationType.EMAIL, SEND_TIME,
                new EmailDetails("bob@example.org", "Report", "See attached", List.of(REPORT, logo))), Notification.class);

        EmailDetails details = (EmailDetails) read.getDetails();
        assertEquals("bob@example.org", details.getTargetEmail());
        assertEquals("Report", details.getSubject());
        assertEquals(2, details.getAttachments().size());
        assertEquals("logo.png", details.getAttachments().get(1).getName());
        // The order of attachments is kept, so index 1 is still the second one passed in.
        assertArrayEquals(logo.getContent(), details.getAttachments().get(1).getContent());
    }

    @Test
    void unknownOrMissingTypesFallBack() throws Exception {
        // Contact details keep their type, value and preference flag through the round trip.
        ContactDetails contact = roundTrip(new ContactDetails(NotificationType.VIBER, "+300", true), ContactDetails.class);
        assertEquals(NotificationType.VIBER, contact.getType());
        assertEquals("+300", contact.getValue());
        assertTrue(contact.getPreferable());
        // A type string naming no constant becomes UNKNOWN instead of failing the read.
        assertEquals(NotificationType.UNKNOWN, read("{'type':'pigeon','value':'x'}", ContactDetails.class).getType());
        // A notification with no type key at all also reads as UNKNOWN.
        assertEquals(NotificationType.UNKNOWN, read("{'sendTime':null}", Notification.class).getType());

        // An unknown entity type becomes null, whereas a missing severity defaults to INFO.
        UserNotificationDetails user = read("{'userId':1,'entityType':'planet'}", UserNotificationDetails.class);
        assertEquals(NotificationSeverity.INFO, user.getSeverity());
        assertNull(user.getEntityType());
        // An unknown severity string falls back to INFO as well, not to null.
        assertEquals(NotificationSeverity.INFO, read("{'userId':1,'severity':'fatal'}", UserNotificationDetails.class).getSeverity());
    }

    @Test
    void resultSuccessIsDerivedFromErrorsUnlessGiven() throws Exception {
        // A localized error names a key and maps locales to texts; the builder takes one locale at
        // a time.
        LocalizedError timeout = new LocalizedError(LocalizedProperty.builder("timeout")
                .locale(Locale.ENGLISH, "Timed out").locale(new Locale("ru"), "Время истекло").build());
        LocalizedError refused = new LocalizedError(LocalizedProperty.builder("refused").locale(Locale.ENGLISH, "Refused").build());

        // Success is left null and two errors are given, so success comes out false after the
        // round trip.
        NotificationResult failed = roundTrip(new NotificationResult(null, List.of(timeout, refused)), NotificationResult.class);
        assertFalse(failed.getSuccess());
        assertEquals("timeout", failed.getErrors().get(0).getProperty().getName());
        assertEquals("Время истекло", failed.getErrors().get(0).getProperty().getLocalizations().get(new Locale("ru")));
        assertEquals("Refused", failed.getErrors().get(1).getProperty().getLocalizations().get(Locale.ENGLISH));

        // With no errors and no success flag, success is true.
        assertTrue(read("{}", NotificationResult.class).getSuccess());
        // A null error list is read as an empty list, so callers can iterate without a null check.
        assertEquals(List.of(), read("{'errors':null}", NotificationResult.class).getErrors());
        // An explicit success value is kept even when errors are present.
        assertTrue(read("{'success':true,'errors':[{'name':'e','localizations':{'en':'E'}}]}", NotificationResult.class).getSuccess());
    }
}
