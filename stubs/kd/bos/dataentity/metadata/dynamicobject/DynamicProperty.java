/*
 * Stand-in of the host platform: a property of a DynamicObjectType. An entry property also knows
 * the type of its rows.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;

public class DynamicProperty implements IDataEntityProperty {

    private final String name;
    private final IDataEntityType parent;
    private final DynamicObjectType entryRowType;

    public DynamicProperty(String name, IDataEntityType parent, DynamicObjectType entryRowType) {
        this.name = name;
        this.parent = parent;
        this.entryRowType = entryRowType;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public IDataEntityType getParent() {
        return parent;
    }

    /** The type of the rows when this property is an entry, else null. */
    public DynamicObjectType getEntryRowType() {
        return entryRowType;
    }
}
