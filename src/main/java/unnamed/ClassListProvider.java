/*
 * Declares a lookup that returns the list of classes for one class reference.
 */
package unnamed;

import java.util.List;

public interface ClassListProvider {
    List getClasses(ClassRef classId);
}
