/*
 * Stand-in of the host platform's logging: a log that LogFactory hands on to slf4j.
 */
package kd.bos.logging;

public interface Log {

    void info(String format, Object... args);
}
