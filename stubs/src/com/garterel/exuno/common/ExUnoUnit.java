/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.common;

public enum ExUnoUnit
{
    UNITLESS,
    PERCENT,
    CONNECTIONS,
    REQUESTS,
    SESSIONS,
    NANOSECONDS,
    MICROSECONDS,
    MILLISECONDS,
    SECONDS,
    BYTES,
    KIBIBYTES,
    MEBIBYTES,
    GIBIBYTES,
    TEBIBYTES,
    PEBIBYTES,
    KBS,
    MBS,
    GBS,
    TBS,
    PBS
}
