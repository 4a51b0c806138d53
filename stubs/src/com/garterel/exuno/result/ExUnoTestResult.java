/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

public class ExUnoTestResult implements ITestResult
{
    private final String name;
    private final boolean passed;
    private final String message;

    public ExUnoTestResult(String name, String label, boolean passed)
    {
        this(name, label, passed, null);
    }

    public ExUnoTestResult(String name, String label, boolean passed, String message)
    {
        this.name = name;
        this.passed = passed;
        this.message = message;
    }

    /**
     * A failed step, with the throwable's message.
     */
    public ExUnoTestResult(String name, String label, Throwable t)
    {
        this(name, label, false, t.getMessage());
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public boolean isPassed()
    {
        return passed;
    }

    @Override
    public String getMessage()
    {
        return message;
    }
}
