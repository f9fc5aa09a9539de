/*
 * Set minus and plus operations that build their result in a new set and leave the input as it
 * was. The result keeps the input's iteration order, and added elements come after the original
 * ones.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

abstract class SetOperationsKt extends SetFunctionsBase {
    public static Set minusElements(Set set, final Iterable elements) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An Iterable that isn't a Collection is turned into a list first, so it can be checked
        // for emptiness and searched more than once.
        final Collection<?> other = CollectionsKt.convertToListIfNotCollection(elements);
        // Nothing to remove, so the result is just toSet's copy of the input.
        if (other.isEmpty()) {
            return CollectionsKt.toSet((Iterable) set);
        }
        // For a non-Set other, the input is copied and removeAll drops every element found in
        // other. For example, {1, 2, 3} minus [2, 2] gives {1, 3}.
        if (!(other instanceof Set)) {
            LinkedHashSet linkedHashSet = new LinkedHashSet((Collection) set);
            linkedHashSet.removeAll(other);
            return linkedHashSet;
        }
        Iterable iterable = (Iterable) set;
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        // For a Set other, each input element is tested with other.contains and kept only if
        // absent.
        for (Object obj : iterable) {
            if (!other.contains(obj)) {
                linkedHashSet2.add(obj);
            }
        }
        return linkedHashSet2;
    }

    public static Set minusElement(Set set, Object element) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        // mapCapacity sizes the backing map for the input's element count, so the copy does not
        // need to resize.
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(set.size()));
        boolean removed = false;
        for (Object item : set) {
            boolean keep = true;
            // only the first matching element is dropped
            if (!removed && Intrinsics.areEqual(item, element)) {
                removed = true;
                keep = false;
            }
            if (keep) {
                linkedHashSet.add(item);
            }
        }
        return linkedHashSet;
    }

    public static Set plusElements(Set set, Iterable elements) {
        int size;
        Intrinsics.checkNotNullParameter(set, "<this>");
        Intrinsics.checkNotNullParameter(elements, "elements");
        // collectionSizeOrNull gives a size only for collections. For other iterables the capacity
        // guess is twice the input size; for example, 5 elements plus an unsized iterable reserves
        // room for 10.
        Number count = CollectionsKt.collectionSizeOrNull(elements);
        if (count != null) {
            int intValue = count.intValue();
            size = set.size() + intValue;
        } else {
            size = set.size() * 2;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(size));
        linkedHashSet.addAll((Collection) set);
        // Elements already present are ignored by the set, and new ones follow the originals in
        // iteration order.
        CollectionsKt.addAll(linkedHashSet, elements);
        return linkedHashSet;
    }

    public static Set plusElement(Set set, Object element) {
        Intrinsics.checkNotNullParameter(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(set.size() + 1));
        linkedHashSet.addAll((Collection) set);
        // If element is already present, the result is just a copy of the input.
        linkedHashSet.add(element);
        return linkedHashSet;
    }
}
