/*
 * Shared do-nothing progress listener, which the factory returns when no listener is registered
 * for a UI type, so callers always get a usable listener.
 */
package oracle.install.commons.pilot;

public class PilotNullProgressListner implements PilotProgressListener {
    
    private static PilotNullProgressListner instance = null;
    public static PilotNullProgressListner getInstance(){
        if(instance == null){
            synchronized(PilotNullProgressListner.class){
                if(instance == null){
                    instance = new PilotNullProgressListner();
                }
            }
        }
        return instance;
    }
    public void showStatus(String message) {
        //no op
    }

    public void showProgress(int progressPercentatge) {
        //no op
    }
}
