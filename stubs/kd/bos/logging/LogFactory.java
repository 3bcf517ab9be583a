/*
 * Stand-in of the host platform's logging: each Log writes through the slf4j logger of its class.
 */
package kd.bos.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        Logger logger = LoggerFactory.getLogger(clazz);
        return (format, args) -> logger.info(format, args);
    }
}
