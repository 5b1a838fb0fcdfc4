/*
 * Wraps Android's Log so that every message sent under one tag carries a bracketed prefix, which
 * is built once when the logger is constructed. The constructor also checks the tag's enabled log
 * levels one time and caches the lowest one. debug compares against that cached level, while error
 * always writes.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

import com.google.android.gms.common.internal.GmsLogger;

/**
 * A wrapper on Android's {@link Log} that prepends a "[part1,part2,...] " prefix to every message.
 */
public class TaggedLogger {
    private final String tag;
    private final String prefix;
    /**
     * Fixed at construction and only read afterwards, so a later change to the tag's log setting
     * is not seen by this instance.
     */
    private final int level;

    public TaggedLogger(String psTag, String... psPrefix) {
        this(psTag, formatPrefix(psPrefix));
    }

    public void debug(String psFormat, Object... pfArgs) {
        if(isLoggable(Log.DEBUG)) {
            Log.d(tag, buildMessage(psFormat, pfArgs));
        }
    }

    public void error(String psFormat, Object... pfArgs) {
        Log.e(tag, buildMessage(psFormat, pfArgs));
    }

    public boolean isLoggable(int pnLevel) {
        return level <= pnLevel;
    }

    /**
     * Joins the parts with commas inside brackets and adds a trailing space, so ("net","io") gives
     * "[net,io] ". With no parts, the prefix is empty.
     */
    private static String formatPrefix(String... psPrefix) {
        if(psPrefix.length == 0) return "";
        StringBuilder loFormatter = new StringBuilder();
        loFormatter.append('[');
        for(String lsTag:psPrefix){
            if(loFormatter.length() > 1)loFormatter.append(",");
            loFormatter.append(lsTag);
        }
        loFormatter.append(']');
        loFormatter.append(' ');
        return loFormatter.toString();
    }

    private TaggedLogger(String psTag, String psPrefix) {
        this.prefix = psPrefix;
        this.tag = psTag;
        // Lowest level enabled for the tag, 8 when none is
        int lnLevel = Log.VERBOSE;
        new GmsLogger(this.tag);
        do{
            if(Log.isLoggable(this.tag, lnLevel)) {
                break;
            }
        }while(++lnLevel <= 7);
        this.level = lnLevel;
    }

    private final String buildMessage(String psFormat, Object... pfArgs) {
        // Formatting runs only when arguments are passed, so a message containing a literal % and
        // no arguments is written unchanged. Locale.US keeps number formatting the same on every
        // device.
        String lsMessage = (pfArgs != null && pfArgs.length > 0) ? String.format(Locale.US, psFormat, pfArgs) : psFormat;
        return prefix.concat(lsMessage);
    }
}
