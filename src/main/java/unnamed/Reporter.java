/*
 * Contract that turns a ReportEvent into text and, separately, reports it.
 */
package unnamed;

public interface Reporter {
    String format(ReportEvent event);

    void report(ReportEvent event);
}
