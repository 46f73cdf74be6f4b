/*
 * Maps each application UI type to the progress listener that should receive status output. The
 * single instance starts with a silent-mode listener for DESKTOP_NONE and a REST listener for
 * WEB_APP. Callers can replace or drop these at run time. Lookups for a null or unregistered type
 * fall back to the shared null listener, so a listener is always returned.
 */
package oracle.install.commons.pilot;

import java.util.HashMap;
import java.util.Map;

public class PilotProgressListenerFactory {
    
    private Map<PilotApplicationHelper.PilotApplicationUIType, PilotProgressListener> progressListenersMap;
    private static PilotProgressListenerFactory instance;
    
    public static PilotProgressListenerFactory getInstance(){
        if (instance == null){
            synchronized(PilotApplicationHandler.class){
                if (instance == null){
                    instance = new PilotProgressListenerFactory();
                }
            }
       }
        return instance;
    }
    
    /**
     * Preloads the two built-in listeners; registerProgressListener with the same key replaces
     * them.
     */
    private PilotProgressListenerFactory(){
        progressListenersMap = new HashMap<PilotApplicationHelper.PilotApplicationUIType, PilotProgressListener>();
        progressListenersMap.put(PilotApplicationHelper.PilotApplicationUIType.DESKTOP_NONE, new PilotSilentModeProgressListener());
        progressListenersMap.put(PilotApplicationHelper.PilotApplicationUIType.WEB_APP, new PilotRestModeProgressListener());      
     }
    
    
    /**
     * Never returns null: a null mode, or a mode with no entry, yields PilotNullProgressListner.
     */
    public  PilotProgressListener getJobAppPgoressListener(PilotApplicationHelper.PilotApplicationUIType jobApplicationMode){
        
        PilotProgressListener progressListener = null;
        if(jobApplicationMode != null){
            progressListener = progressListenersMap.get(jobApplicationMode);
        }
        if(progressListener == null){
            progressListener = PilotNullProgressListner.getInstance();
        }
        return progressListener;
    }
    public void registerProgressListener ( PilotApplicationHelper.PilotApplicationUIType uiType, PilotProgressListener listener){
        // A null type or listener is ignored without notice, and an existing entry for the type is
        // overwritten.
        if( uiType != null && listener != null)
        progressListenersMap.put(uiType, listener);
    }
    
    /**
     * After removal, lookups for this type return the null listener until another listener is
     * registered.
     */
    public void removeProgressListener ( PilotApplicationHelper.PilotApplicationUIType uiType){
        if( uiType != null){
            progressListenersMap.remove(uiType);
        }
    
    }
    
    
}
