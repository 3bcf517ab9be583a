/*
 * Stand-in of the host platform: the data model of an open form, which the host hands to the
 * library's callers. MemoryDataModel is the one implementation here.
 */
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public interface IDataModel {

    Object getValue(String name);

    /** A property of the bill's type or of any of its entry types, null if none. */
    IDataEntityProperty getProperty(String name);

    DynamicObjectCollection getEntryEntity(String entryKey);

    DynamicObjectType getDataEntityType();
}
