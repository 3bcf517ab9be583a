/*
 * Stand-in of the host platform: the type of a bill or of an entry's rows.
 */
package kd.bos.dataentity.metadata;

public interface IDataEntityType {

    String getName();
}
