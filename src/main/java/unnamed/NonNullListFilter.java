/*
 * Mapper that copies a list into a new ArrayList, dropping null entries and keeping order; the
 * input list itself is not changed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NonNullListFilter implements Mapper {
    public static final NonNullListFilter nonNullFilter = new NonNullListFilter();

    private NonNullListFilter() {
    }

    @Override
    public final Object apply(Object obj) {
        List<ListEntry> list = (List) obj;
        ArrayList arrayList = new ArrayList();
        for (ListEntry item : list) {
            if (item != null) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
}
