/*
 * Stand-in of the host platform: a field or entry of a type; getParent is the type that holds it.
 */
package kd.bos.dataentity.metadata;

public interface IDataEntityProperty {

    String getName();

    IDataEntityType getParent();
}
