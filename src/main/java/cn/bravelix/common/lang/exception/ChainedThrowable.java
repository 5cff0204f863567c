package cn.bravelix.common.lang.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Except for printCurrentStackTrace, these signatures match Throwable's own methods, so a
 * Throwable subclass already satisfies them.
 */
public interface ChainedThrowable extends Serializable {

    /**
     * Get cause exception if it exists.
     * 
     * @return The caused exception.
     */
    public Throwable getCause();

    public void printStackTrace();

    public void printStackTrace(PrintStream ps);

    public void printStackTrace(PrintWriter pw);

    public void printCurrentStackTrace(PrintWriter pw);

}
