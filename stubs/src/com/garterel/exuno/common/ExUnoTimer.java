/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.common;

import com.garterel.exuno.logging.ExUnoLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named stopwatches: captureTime starts or restarts one, logSecondsSince logs the seconds since.
 */
public class ExUnoTimer
{
    private static final Map<String, Long> captures = new ConcurrentHashMap<String, Long>();

    public static void captureTime(String name)
    {
        captures.put(name, System.nanoTime());
    }

    public static void logSecondsSince(String name)
    {
        Long start = captures.get(name);
        if (start != null)
        {
            ExUnoLogger.debug(String.format("%s took %.3f seconds", name, (System.nanoTime() - start) / 1e9));
        }
    }
}
