/*
 * Adapts java.util.regex results into Kotlin-style matches and ranges.
 */
package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Utility functions for working with regular expressions.
 */
public abstract class RegexUtilsKt {

    public static final RegexMatch matchEntire(Matcher matcher, CharSequence input) {
        return matchEntireInternal(matcher, input);
    }

    public static final IntRange getRange(MatchResult matchResult, int group) {
        return getRangeInternal(matchResult, group);
    }

    /**
     * matches requires the whole input to match, and a partial match returns null. A successful
     * match keeps both the matcher and the input.
     */
    private static final RegexMatch matchEntireInternal(Matcher matcher, CharSequence input) {
        if (!matcher.matches()) {
            return null;
        }
        return new MatcherRegexMatch(matcher, input);
    }

    private static final IntRange getRangeInternal(MatchResult matchResult, int group) {
        // The end is exclusive, so start 2 and end 5 give the range 2 to 4. A group that did not
        // take part reports -1 for both, which gives an empty range.
        return RangesKt.until(matchResult.start(group), matchResult.end(group));
    }

}
