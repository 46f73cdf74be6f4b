package oracle.install.commons.pilot.engine;

/**
 * Thrown when a fatal error is encountered by a SQL Engine
 */
public class SQLFatalErrorException extends Exception {
    /**
     * Creates a new SQLFatalErrorException with no attached message   
     */    
    public SQLFatalErrorException() {
    }

    /**
     * Creates a new SQLFatalErrorException with the specified
     * message string attached
     *
     * @param s The message to be attached
     */
    public SQLFatalErrorException(String s) {
        super(s);
    }

    /**
     * Creates a new SQLFatalErrorException with the specified
     * message string and exception attached
     *
     * @param s The message to be attached
     * @param e The exception to be attached
     */
    public SQLFatalErrorException(String s, Exception e) {
        super(s, e);
    }
}
