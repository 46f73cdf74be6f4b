/*
 * Receives job status text and a progress percentage for the running UI mode.
 */
package oracle.install.commons.pilot;

public interface PilotProgressListener {
    
    void showStatus (String message);
    
    void showProgress (int progressPercentatge);
    
}
