package oracle.install.commons.pilot;

/*
 *  When pilot is run from command line this reflects the status
 *  on standard out else progress will not be notified
 * */
public class PilotSilentModeProgressListener implements PilotProgressListener {

    @Override
    public void showStatus(String message) {
        System.out.println(message);
    }

    @Override
    public void showProgress(int progressPercentatge) {
        System.out.println("Job Orchestrator progress: " + progressPercentatge + "%");
    }
}
