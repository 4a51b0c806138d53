/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 * Logs through java.util.logging under the name "exuno".
 */
package com.garterel.exuno.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ExUnoLogger
{
    private static final Logger logger = Logger.getLogger("exuno");

    public static void trace(String message) { logger.log(Level.FINEST, message); }

    public static void debug(String message) { logger.log(Level.FINE, message); }

    public static void debug(String message, Throwable t) { logger.log(Level.FINE, message, t); }

    public static void info(String message) { logger.log(Level.INFO, message); }

    public static void warn(String message) { logger.log(Level.WARNING, message); }

    public static void warn(String message, Throwable t) { logger.log(Level.WARNING, message, t); }

    public static void error(String message) { logger.log(Level.SEVERE, message); }

    public static void error(String message, Throwable t) { logger.log(Level.SEVERE, message, t); }
}
