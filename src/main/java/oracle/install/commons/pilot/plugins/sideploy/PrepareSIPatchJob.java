/*
 * Copies the operating-system group names configured in the current database home into the job's
 * global variables. call marks the job in progress and passes the context's global variable map to
 * loadOsGroups. loadOsGroups resolves the home path, asks OracleHomeInfo.getOSGroups for the
 * groups parsed from that home, and overwrites the matching variable settings in place. The job
 * reports success once loading returns, is not revertible, and can be rerun through retry.
 */
package oracle.install.commons.pilot.plugins.sideploy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.pilot.plugins.util.OracleHomeInfo;
import oracle.install.commons.util.progress.Status;

public class PrepareSIPatchJob extends DataDrivenJob<Boolean> {

    private static final Logger logger = Logger.getLogger(PrepareSIPatchJob.class.getName());
    private static final String DB_OSDBA_GROUP_VAR = "OSDBA_GROUP";
    private static final String DB_OSOPER_GROUP_VAR = "OSOPER_GROUP";
    private static final String DB_OSBACKUPDBA_GROUP_VAR = "OSBACKUPDBA_GROUP";
    private static final String DB_OSDGDBA_GROUP_VAR = "OSDGDBA_GROUP";
    private static final String DB_OSKMDBA_GROUP_VAR = "OSKMDBA_GROUP";
    
    private static final String DB_HOME_VAR = "CURRENT_DB_HOME";

    public PrepareSIPatchJob(JobContext jobContext,
                            JobStatus jobStatus,
                            String description) {
        super(jobContext,
              jobStatus,
              description);
      // Disable revert for this Job.
      setRevertEnabled(false);
    }

    @Override
    public Boolean call() throws Exception {
        // If populateGlobalVarsValues throws, the exception leaves call here, before SUCCEEDED is
        // set, so the status stays INPROGRESS.
        setStatus(Status.INPROGRESS);
        populateGlobalVarsValues(getJobContext());
        setStatus(Status.SUCCEEDED);
        return Boolean.TRUE;
    }

    @Override
    public List<DataDrivenJob> getRetriableJobs() {
      List<DataDrivenJob> retriableJobs = new ArrayList<DataDrivenJob>();
      Status status = getStatus();
      // Offers this job for retry only when retry is enabled and it is PENDING or FAILED; any
      // other status, such as SUCCEEDED, yields an empty list.
      if (isRetryEnabled() && (status == Status.PENDING || status == Status.FAILED))  {
          retriableJobs.add(this);
      }
      return retriableJobs;
    }

    @Override
    public void retry() throws Exception {
        reset();
        call();
    }

    private void populateGlobalVarsValues(JobContext jobContext) throws PilotException {
        // A null context or a null global map skips loading without a message, and call still
        // reports success.
        if (jobContext != null) {
            Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();
            if (globalVarsMap != null) {
                loadOsGroups(globalVarsMap);
            }
        }
    }

    private void loadOsGroups(Map<String, VariableSettings> globalVarsMap) throws PilotException {
        // Expects a CURRENT_DB_HOME entry in the map; its raw value goes through
        // JobVariableLoader.replaceVariables with the same global map before it is used as the
        // home path.
        VariableSettings dbHomeVar = globalVarsMap.get(DB_HOME_VAR);
        // DB Home
        String dbHome = JobVariableLoader.getInstance().replaceVariables(dbHomeVar.getValue(), globalVarsMap, null, null);
        Map<OracleHomeInfo.OSGroupType, String> osGroups = OracleHomeInfo.getOSGroups(dbHome);
        // getOSGroups gives null when the home is empty or lacks rdbms/lib/config.c, and an empty
        // map when the file has no matching defines; both cases only log a warning and leave every
        // group variable unchanged.
        if(osGroups!=null && !osGroups.isEmpty()) {
            logger.log(Level.INFO,"OS groups detected for db home are:" + osGroups);
            for (OracleHomeInfo.OSGroupType osGroupType : osGroups.keySet()) {
                logger.log(Level.INFO,"Group:" + osGroupType + " " + osGroups.get(osGroupType));
                // Only existing settings are updated, never created; OSASM_GROUP and
                // OSRACDBA_GROUP have no case, so they are logged but not stored. A home defining
                // only the DBA group as dba sets OSDBA_GROUP to dba and leaves the other four
                // untouched.
                switch (osGroupType) {
                case OSDBA_GROUP:
                    VariableSettings osDBAGroupVar = globalVarsMap.get(DB_OSDBA_GROUP_VAR);
                    if (osDBAGroupVar != null) {
                        osDBAGroupVar.setValue(osGroups.get(osGroupType));
                    } 
                    break;
                case OSOPER_GROUP:
                    VariableSettings osOPERGroupVar = globalVarsMap.get(DB_OSOPER_GROUP_VAR);
                    if (osOPERGroupVar != null) {
                        osOPERGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSBACKUPDBA_GROUP:
                    VariableSettings osBackupGroupVar = globalVarsMap.get(DB_OSBACKUPDBA_GROUP_VAR);
                    if (osBackupGroupVar != null) {
                        osBackupGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSDGDBA_GROUP:
                    VariableSettings osDGDBAGroupVar = globalVarsMap.get(DB_OSDGDBA_GROUP_VAR);
                    if (osDGDBAGroupVar != null) {
                        osDGDBAGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSKMDBA_GROUP:
                    VariableSettings osKMDBAGroupVar = globalVarsMap.get(DB_OSKMDBA_GROUP_VAR);
                    if (osKMDBAGroupVar != null) {
                        osKMDBAGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                }
            }
        } else {
            logger.log(Level.WARNING,"Unable to load OS groups for DB home:" + dbHome);
        }
    }
    
    @Override
    public boolean revert() throws Exception {
        return false;
    }
}
