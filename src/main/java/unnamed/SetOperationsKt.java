package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

abstract class SetOperationsKt extends SetFunctionsBase {
    public static Set minusElements(Set set, final Iterable elements) {
        NullChecks.checkParameterNotNull(set, "<this>");
        NullChecks.checkParameterNotNull(elements, "elements");
        final Collection<?> other = CollectionConversions.toLookupCollection(elements);
        if (other.isEmpty()) {
            return CollectionUtils.toSet((Iterable) set);
        }
        if (!(other instanceof Set)) {
            LinkedHashSet linkedHashSet = new LinkedHashSet((Collection) set);
            linkedHashSet.removeAll(other);
            return linkedHashSet;
        }
        Iterable iterable = (Iterable) set;
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        for (Object obj : iterable) {
            if (!other.contains(obj)) {
                linkedHashSet2.add(obj);
            }
        }
        return linkedHashSet2;
    }

    public static Set minusElement(Set set, Object element) {
        NullChecks.checkParameterNotNull(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapUtils.capacityFor(set.size()));
        boolean removed = false;
        for (Object item : set) {
            boolean keep = true;
            // only the first matching element is dropped
            if (!removed && NullChecks.areEqual(item, element)) {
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
        NullChecks.checkParameterNotNull(set, "<this>");
        NullChecks.checkParameterNotNull(elements, "elements");
        Number count = IterableUtils.sizeOrNull(elements);
        if (count != null) {
            int intValue = count.intValue();
            size = set.size() + intValue;
        } else {
            size = set.size() * 2;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapUtils.capacityFor(size));
        linkedHashSet.addAll((Collection) set);
        CollectionUtils.addAll(linkedHashSet, elements);
        return linkedHashSet;
    }

    public static Set plusElement(Set set, Object element) {
        NullChecks.checkParameterNotNull(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapUtils.capacityFor(set.size() + 1));
        linkedHashSet.addAll((Collection) set);
        linkedHashSet.add(element);
        return linkedHashSet;
    }
}
