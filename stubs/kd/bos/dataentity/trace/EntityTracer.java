/*
 * Stand-in of the host platform's tracing: opens a span for a call.
 */
package kd.bos.dataentity.trace;

public class EntityTracer {

    public static EntityTraceSpan create(String type, String name, EntityTraceHint hint) {
        return new EntityTraceSpan(type + "." + name, hint.isRealtime());
    }
}
