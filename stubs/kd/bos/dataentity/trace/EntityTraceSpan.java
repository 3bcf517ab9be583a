/*
 * Stand-in of the host platform's tracing: one traced call with its tags, written to the debug
 * log when it closes.
 */
package kd.bos.dataentity.trace;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntityTraceSpan {

    private static final Logger LOGGER = LoggerFactory.getLogger(EntityTraceSpan.class);

    private final String name;
    private final boolean realtime;
    private final Map<String, Object> tags = new LinkedHashMap<>();

    EntityTraceSpan(String name, boolean realtime) {
        this.name = name;
        this.realtime = realtime;
    }

    public void addTag(String key, Object value) {
        tags.put(key, value);
    }

    public boolean isRealtime() {
        return realtime;
    }

    public void close() {
        LOGGER.debug("span {} {}", name, tags);
    }
}
