/*
 * An ArrayList of TypedDescriptor that also serves as a DescriptorList. Its lookup and removal
 * methods accept any object but treat any argument that is not a TypedDescriptor as absent.
 */
package descriptors2;

import java.util.ArrayList;

import common.TypedDescriptor;

public final class TypedDescriptorList extends ArrayList<TypedDescriptor> implements DescriptorList {
    @Override
    public final boolean contains(Object obj) {
        // An argument that is not a TypedDescriptor, including null, is reported as missing. A
        // null entry therefore cannot be found or removed through these methods.
        if (obj instanceof TypedDescriptor) {
            return super.contains((TypedDescriptor) obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof TypedDescriptor) {
            return super.indexOf((TypedDescriptor) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof TypedDescriptor) {
            return super.lastIndexOf((TypedDescriptor) obj);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        if (obj instanceof TypedDescriptor) {
            return super.remove((TypedDescriptor) obj);
        }
        return false;
    }

    /**
     * The argument is the initial capacity passed to ArrayList.
     */
    public TypedDescriptorList(int i) {
        super(i);
    }
}
