/*
 * Stand-in of the host platform: the type of a bill or of an entry's rows, with its own fields and
 * entries. addProperty and addEntry build a type in memory.
 */
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.entity.EntryType;

public class DynamicObjectType implements IDataEntityType {

    private final String name;
    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();

    public DynamicObjectType(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public DataEntityPropertyCollection getProperties() {
        return properties;
    }

    public DynamicProperty getProperty(String name) {
        return (DynamicProperty) properties.get(name);
    }

    public DynamicObjectType addProperty(String name) {
        properties.add(new DynamicProperty(name, this, null));
        return this;
    }

    /** Adds an entry held by this type and returns the type of its rows. */
    public EntryType addEntry(String name) {
        EntryType rowType = new EntryType(name);
        properties.add(new DynamicProperty(name, this, rowType));
        return rowType;
    }
}
