/*
 * Stand-in of the host platform's tracing: whether a span is traced in real time.
 */
package kd.bos.dataentity.trace;

public class EntityTraceHint {

    private final boolean realtime;

    public EntityTraceHint(boolean realtime) {
        this.realtime = realtime;
    }

    public boolean isRealtime() {
        return realtime;
    }
}
