package oracle.install.commons.pilot.engine;

public interface SQLErrorHandler {

    /**
     * Handles a reported error.
     * @param error
     */
    boolean handleError(String error);

    /**
     * Handles multiple reported errors.
     * @param errors
     */
    boolean handleError(String[] errors);

    /**
     * Handles the completion of a sub step.
     * @param success
     */
    void handleSubStep(final boolean success);

    /**
     * Reports a sub step result as key value pair.
     * @param key
     * @param value
     */
    void handleSubStep(final String key, final String value);

}
