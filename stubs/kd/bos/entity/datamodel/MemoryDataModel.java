/*
 * Stand-in of the host platform: a data model over one bill held in memory. The current row of
 * every entry is its first row, so a nested entry gives the rows under its parent entry's row 0.
 */
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntryType;

public class MemoryDataModel implements IDataModel {

    private final DynamicObject bill;

    public MemoryDataModel(DynamicObject bill) {
        this.bill = bill;
    }

    @Override
    public Object getValue(String name) {
        return bill.get(name);
    }

    @Override
    public IDataEntityProperty getProperty(String name) {
        return findProperty(bill.getDataEntityType(), name);
    }

    private static DynamicProperty findProperty(DynamicObjectType type, String name) {
        for (IDataEntityProperty property : type.getProperties()) {
            DynamicProperty dynamicProperty = (DynamicProperty) property;
            if (property.getName().equals(name)) {
                return dynamicProperty;
            }
            if (dynamicProperty.getEntryRowType() != null) {
                DynamicProperty found = findProperty(dynamicProperty.getEntryRowType(), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public DynamicObjectCollection getEntryEntity(String entryKey) {
        DynamicProperty property = findProperty(bill.getDataEntityType(), entryKey);
        if (property == null) {
            return null;
        }
        if (!(property.getParent() instanceof EntryType)) {
            return bill.getDynamicObjectCollection(entryKey);
        }
        DynamicObjectCollection parentRows = getEntryEntity(property.getParent().getName());
        if (parentRows.isEmpty()) {
            return new DynamicObjectCollection(property.getEntryRowType());
        }
        return parentRows.get(0).getDynamicObjectCollection(entryKey);
    }

    @Override
    public DynamicObjectType getDataEntityType() {
        return bill.getDataEntityType();
    }
}
