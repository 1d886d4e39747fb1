/*
 * Static helpers that turn counts into display text. Seconds become fixed-width clock strings or
 * translated Components, and millibucket or plain amounts become short strings with a translated
 * unit suffix. The scaled formats share formatWithSuffix, which rounds and trims the decimal part.
 * Translation keys are resolved through Component, so the resulting text follows the active
 * language.
 */
package net.velsalix.appliances.util;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class ModUtils {

    // H:M:S
    public static String formatTimeHMS(int totalSeconds) {
        // Hours are not capped at 24: 90061 seconds gives 25:01:01.
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    // D:H:M:S
    public static String formatTimeDHMS(int totalSeconds) {
        // With 90061 seconds there is 1 day, 3661 seconds remain, and the result is 01:01:01:01.
        int days = totalSeconds / 86400;
        int hours = (totalSeconds % 86400) / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d:%02d", days, hours, minutes, seconds);
    }

    // X hours Y minutes Z seconds
    public static Component formatTimeComponentHMS(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;

        MutableComponent result = Component.m_237119_();

        if (hours > 0) {
            result.m_7220_(Component.m_237113_("" + hours).m_7220_(Component.m_237115_("text.appliances.time.hours")).m_130946_(" "));
        }
        // Zero minutes are still shown between non-zero hours and seconds, so 3605 yields hours 1,
        // minutes 0, seconds 5 rather than jumping from hours to seconds.
        if (minutes > 0 || (hours > 0 && seconds > 0)) {
            result.m_7220_(Component.m_237113_("" + minutes).m_7220_(Component.m_237115_("text.appliances.time.minutes")).m_130946_(" "));
        }
        // Seconds appear when non-zero or when no larger unit was shown, so 0 still yields a
        // seconds part. 3600 yields only the hours part, and that part keeps its trailing space.
        if (seconds > 0 || ((hours == 0 && minutes == 0))) {
            result.m_7220_(Component.m_237113_("" + seconds).m_7220_(Component.m_237115_("text.appliances.time.seconds")));
        }

        return result;
    }

    // W days X hours Y minutes Z seconds
    public static Component formatTimeComponentDHMS(int totalSeconds) {
        int days = totalSeconds / 86400;
        int hours = (totalSeconds % 86400) / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;

        MutableComponent result = Component.m_237119_();

        if (days > 0) {
            result.m_7220_(Component.m_237113_("" + days).m_7220_(Component.m_237115_("text.appliances.time.days")).m_130946_(" "));
        }

        // A zero unit is kept when a larger and a smaller unit are both present. 86405 yields days
        // 1, hours 0, minutes 0, seconds 5.
        if (hours > 0 || (days > 0 && (minutes > 0 || seconds > 0))) {
            result.m_7220_(Component.m_237113_("" + hours).m_7220_(Component.m_237115_("text.appliances.time.hours")).m_130946_(" "));
        }

        // Same rule one level down: minutes are shown as zero only when some larger unit and
        // non-zero seconds surround them.
        if (minutes > 0 || ((days > 0 || hours > 0) && seconds > 0)) {
            result.m_7220_(Component.m_237113_("" + minutes).m_7220_(Component.m_237115_("text.appliances.time.minutes")).m_130946_(" "));
        }

        if (seconds > 0 || (days == 0 && hours == 0 && minutes == 0)) {
            result.m_7220_(Component.m_237113_("" + seconds).m_7220_(Component.m_237115_("text.appliances.time.seconds")));
        }

        return result;
    }

    /**
     * The unit is picked by thresholds of a thousand. 2500 becomes 2.5 with the generic bucket
     * suffix, and 1500000 becomes 1.5 with the kilo suffix. The mega branch covers values from one
     * billion up to the int limit.
     */
    public static String toBucketReadableFormat(int millibuckets) {
        if (millibuckets >= 1_000_000_000) {
            return formatWithSuffix(millibuckets / 1_000_000_000.0, " " + Component.m_237115_("text.appliances.bucket.mega").getString());
        } else if (millibuckets >= 1_000_000) {
            return formatWithSuffix(millibuckets / 1_000_000.0, " " + Component.m_237115_("text.appliances.bucket.kilo").getString());
        } else if (millibuckets >= 1_000) {
            return formatWithSuffix(millibuckets / 1_000.0, " " + Component.m_237115_("text.appliances.bucket.generic").getString());
        } else {
            return millibuckets + " " + Component.m_237115_("text.appliances.bucket.milli").getString(); // Less than 1 Bucket just show milliBuckets
        }
    }

    // X / X K / X M
    public static String toReadableFormat(int value) {
        // 1234 gives 1.234 plus the kilo suffix. Values below 1000, including negatives, are
        // returned as plain digits.
        if (value >= 1_000_000) {
            return formatWithSuffix(value / 1_000_000.0, " " + Component.m_237115_("text.appliances.generic.mega").getString());
        } else if (value >= 1_000) {
            return formatWithSuffix(value / 1_000.0, " " + Component.m_237115_("text.appliances.generic.kilo").getString());
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Locale.ROOT keeps the decimal point a dot whatever the system locale is. 2.0 becomes 2.000,
     * then "2.", then 2, while 999.9996 rounds to 1000.000 and ends as 1000.
     */
    private static String formatWithSuffix(double number, String suffix) {
        // Formatear con hasta 3 decimales y quitar ceros innecesarios
        String formatted = String.format(Locale.ROOT, "%.3f", number)
                .replaceAll("0+$", "")     // quitar ceros a la derecha
                .replaceAll("\\.$", "");   // quitar punto si no hay decimales

        return formatted + suffix;
    }

}
