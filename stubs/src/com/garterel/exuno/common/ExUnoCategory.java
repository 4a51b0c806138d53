/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.common;

public enum ExUnoCategory
{
    DETAILS,
    NETWORK,
    CPU,
    MEMORY
}
