// Stands in for package-private parts of the Kotlin standard library (SetsKt's base facade, the Regex match result) and kotlinx.coroutines' scheduler task context and cancel handler.
package unnamed;

import java.util.regex.Matcher;

import kotlin.jvm.functions.Function1;

abstract class SetFunctionsBase {
}

interface RegexMatch {
    String getValue();
}

/** The match of a whole input. */
final class MatcherRegexMatch implements RegexMatch {
    private final Matcher matcher;
    private final CharSequence input;

    MatcherRegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public String getValue() { return input.subSequence(matcher.start(), matcher.end()).toString(); }
}

abstract class HandlerNode implements Function1 {
    public abstract void handle(Throwable cause);
}

interface TaskStrategy {
}

final class TaskStrategies {
    private TaskStrategies() {}

    static final TaskStrategy DEFAULT = new TaskStrategy() {};
}
