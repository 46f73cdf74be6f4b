/*
 * Prepares a patching run in two phases. At construction it reads the PATCH_GI, PATCH_DB,
 * PREPARE_HOMES and SWITCH_HOMES global variables into flags and uses them to switch off the
 * execute setting of dependent job entries. When run, it rewrites derived global variables and
 * validates the input. The flags link the phases: the constructor sets them and narrows
 * prepareHomes and switchHomes to the job settings, then call() uses them to choose which GI and
 * DB values to derive and passes them to PatchPluginValidator. Derived values are written into the
 * VariableSettings objects held by the context's global variable map, so anything reading that map
 * afterwards sees them, and the outcome is reported through the job status rather than the
 * returned Boolean.
 */
package oracle.install.commons.pilot.plugins.patch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobStatus;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.pilot.job.JobBuilder;
import oracle.install.commons.pilot.plugins.util.OracleHomeInfo;
import oracle.install.commons.pilot.plugins.util.VariablesHelper;
import oracle.install.commons.util.StatusMessages;
import oracle.install.commons.util.exception.Severity;
import oracle.install.commons.util.progress.Status;

/**
 * PreparePatchJob pushes some of the patching related variables with some specific values.
 */
public class PreparePatchJob extends DataDrivenJob<Boolean> {

    private static final Logger  logger       = Logger.getLogger(PreparePatchJob.class.getName());

    /**
     * Patch selection flags. Each stays false unless its global variable holds a value that
     * Boolean.valueOf reads as true, which is the text true in any letter case.
     */
    private boolean              executeGIPatch = false;
    private boolean              executeDBPatch = false;
    /**
     * These start as the PREPARE_HOMES and SWITCH_HOMES values, then the constructor overwrites
     * them with the execute setting of the prepare_homes and switch_homes jobs when those jobs
     * exist.
     */
    private boolean              prepareHomes = false;
    private boolean              switchHomes = false;

    public PreparePatchJob(final JobContext jobContext, final JobStatus jobStatus,
            final String description) {
        super(jobContext, jobStatus, description);
        //This job can be retried, but not reverted.
        setRevertEnabled(false);
        // This must run before the job list is processed, because processJobListForPatchExecution
        // reads the four flags set here. With a null context or map the flags stay false, so every
        // job they gate is then switched off.
        processGlobalVariablesForExecution(jobContext);
        // This changes the execute setting of the JobSettings objects from the context's job list.
        // It can only turn a job off, never on, since each new value is the old one ANDed with a
        // flag.
        processJobListForPatchExecution(getJobContext().getJobs());
    }

    /**
     * Re-derives the patching related global variables and validates the input for patching.
     */
    @Override
    public Boolean call() throws Exception {
        setStatus(Status.INPROGRESS);
        // An exception from derivation or validation is recorded in this result and also turned
        // into a validation message.
        final ExecutionResult executionResult = getJobStatus().getExecutionResult();
        StatusMessages<ValidationStatusMessage> validationMessages =
            new StatusMessages<ValidationStatusMessage>();
        // Derivation runs before validation so the validator sees the normalized versions, OS
        // groups and paths. An exception during derivation skips validation entirely.
        try {
            //Updating the global variables with re-derived values for later consuming
            populateGlobalVarsValues(getJobContext());

            //collecting validation messages
            validationMessages.addAll(validateInputForPatching(getJobContext()));
        } catch (Exception e) {
            executionResult.addException(e);
            // Wrapping the exception as a message lets processValidationMessages still set the job
            // status; which status follows depends on the severity this message carries.
            validationMessages.add(new ValidationStatusMessage(e));
        }
        //After execution, process job status
        return processValidationMessages(validationMessages);
    }

    /**
     * Offers only this job for retry, and only when retry is enabled and the status is PENDING or
     * FAILED; a SUCCEEDED_PARTIALLY or SUCCEEDED job yields an empty list.
     */
    @Override
    public List<DataDrivenJob> getRetriableJobs() {
        List<DataDrivenJob> retriableJobs = new ArrayList<DataDrivenJob>();
        final Status status = getStatus();
        if (isRetryEnabled() && (status == Status.PENDING || status == Status.FAILED)) {
            retriableJobs.add(this);
        }
        return retriableJobs;
    }

    @Override
    public void retry() throws Exception {
        // reset() runs before call() so the rerun starts from the base class's reset state instead
        // of the previous run's status.
        reset();
        // The selection flags are not re-read here, so the rerun uses the values fixed by the
        // constructor. The Boolean result is dropped.
        call();
    }

    /**
     * Populates the derived values of the global variables
     * @param jobContext
     * @throws PilotException
     */
    private void populateGlobalVarsValues(final JobContext jobContext) throws PilotException {
        // Two kinds of derivation happen. The work directory copies of the gold images are written
        // whenever an image path is set, while the GI and DB specific values depend on the flags.
        if (jobContext != null) {
            Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();
            if (globalVarsMap != null) {
                // WORK_DIR_GI_GOLD_IMAGE_PATH
                VariableSettings workDirVar = globalVarsMap.get("WORK_DIR");
                // WORK_DIR is read without a null check, so it must be defined in the map. Its
                // value is expanded through replaceVariables before use.
                String workDir =
                    JobVariableLoader.getInstance().replaceVariables(workDirVar.getValue(),
                            globalVarsMap, null, null);

                VariableSettings giGoldImagePathVar =
                    globalVarsMap.get("GI_GOLD_IMAGE_PATH");
                if (giGoldImagePathVar != null && giGoldImagePathVar.getValue() != null) {

                    String path =
                        JobVariableLoader.getInstance().replaceVariables(
                                giGoldImagePathVar.getValue(), globalVarsMap, null, null);
                    if (path != null && !path.isEmpty()) {
                        // Only the file name of the image is kept and placed under the work
                        // directory. For example, WORK_DIR /stage/work and GI_GOLD_IMAGE_PATH
                        // /images/grid.zip give /stage/work/grid.zip. This value is rewritten on
                        // every run.
                        final String workDirGIImagePath =
                            workDir + File.separator + new File(path).getName();
                        VariableSettings workDirGIGoldImagePathVar =
                            globalVarsMap.get("WORK_DIR_GI_GOLD_IMAGE_PATH");
                        // The target variable is updated only if it is already declared; it is
                        // never added to the map.
                        if (workDirGIGoldImagePathVar != null) {
                            workDirGIGoldImagePathVar.setValue(workDirGIImagePath);
                        }
                    }
                }
                // WORK_DIR_DB_GOLD_IMAGE_PATH
                VariableSettings dbGoldImagePathVar =
                    globalVarsMap.get("DB_GOLD_IMAGE_PATH");
                if (dbGoldImagePathVar != null && dbGoldImagePathVar.getValue() != null) {
                    String path =
                        JobVariableLoader.getInstance().replaceVariables(
                                dbGoldImagePathVar.getValue(), globalVarsMap, null, null);
                    if (path != null && !path.isEmpty()) {
                        // The same rule as for the GI image applies: only the file name of the DB
                        // image path is joined to WORK_DIR.
                        final String workDirDBImagePath = workDir + File.separator + new File(path).getName();
                        VariableSettings workDirDBGoldImagePathVar =
                            globalVarsMap.get("WORK_DIR_DB_GOLD_IMAGE_PATH");
                        if (workDirDBGoldImagePathVar != null) {
                            workDirDBGoldImagePathVar.setValue(workDirDBImagePath);
                        }
                    }
                }
            }

            //GI related operations
            if (executeGIPatch) {
                // This is gated by the flag read in the constructor, not by the current value of
                // PATCH_GI.
                populateGIVarsValues(jobContext);
            }
            
            //DB related operations
            if(executeDBPatch) {
                populateDBVarsValues(jobContext);
            }
        }
    }
    
    /**This method populates the GI related variables derived values
     * @param jobContext
     */
    private void populateGIVarsValues(final JobContext jobContext) throws PilotException {
        Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();
        
        if (globalVarsMap != null) {
            // Normalize the GI_VERSION variable to 4 digits
            VariableSettings giVersionVar = globalVarsMap.get("GI_VERSION");
            // GI_VERSION must be present. Its expanded value is split on literal dots.
            final String giVersion = JobVariableLoader.getInstance()
                    .replaceVariables(giVersionVar.getValue(), globalVarsMap, null, null);

            if (giVersion != null && !giVersion.isEmpty()) {
                String[] splitVerValue = giVersion.split("\\.");

                if (splitVerValue != null) {
                    switch (splitVerValue.length) {
                    // The new value is built from the expanded text, so any variable references in
                    // the original GI_VERSION value are replaced by their result.
                    case 3:
                        logger.log(Level.INFO, "3 digit version is specified for GI: " + giVersion
                                + " . Converting it to 4 digits.");
                        //Forcefully setting 4th digit to ZERO
                        giVersionVar.setValue(new StringBuilder().append(splitVerValue[0])
                                .append(".").append(splitVerValue[1]).append(".")
                                .append(splitVerValue[2]).append(".0").toString());
                        break;
                    case 5:
                        logger.log(Level.INFO, "5 digit version is specified for GI: " + giVersion
                                + " . So converting it to 4 digits.");
                        //Ignore 5th digit
                        giVersionVar.setValue(new StringBuilder().append(splitVerValue[0])
                                .append(".").append(splitVerValue[1]).append(".")
                                .append(splitVerValue[2]).append(".")
                                .append(splitVerValue[3]).toString());
                        break;
                    // A value already in four parts passes through here, so a rerun after a retry
                    // does not change it again.
                    default:
                        break;
                    }
                }
            }
            
            //Calculate the OS groups for GI home
            loadGIOsGroups(globalVarsMap);

            // PATCH_TYPE is matched ignoring case, so in_place and IN_PLACE both enable the temp
            // and backup home derivation.
            final String patchType = VariablesHelper.getGlobalArgValue(jobContext, "PATCH_TYPE");
            if(patchType != null && patchType.equalsIgnoreCase("IN_PLACE")) {
                //Calculate temp & backup path for gi inplace patching
                final String giHome = VariablesHelper.getGlobalArgValue(jobContext, "GI_HOME");
                if(giHome != null && !giHome.isEmpty()) {
                    logger.log(Level.INFO, "Calculating temp and backup home location for gi inplace patching");
                    // Both derived names are siblings of the GI home: /u01/grid gives
                    // /u01/grid_temp and /u01/grid_backup. When GI_HOME has no parent, such as the
                    // bare name grid, File ignores the null parent and the results are grid_temp
                    // and grid_backup.
                    File giHomeFile = new File(giHome);
                    
                    //GI_TEMP_HOME
                    File giTempHomeFile = new File(giHomeFile.getParent(),
                            String.format("%s_temp", giHomeFile.getName()));

                    VariableSettings giTempHomeVar = globalVarsMap.get("GI_TEMP_HOME");
                    // A value the user already set is kept. Only a null or empty GI_TEMP_HOME is
                    // filled, so on a retry the first computed path stays.
                    if(giTempHomeVar != null && (giTempHomeVar.getValue() == null || giTempHomeVar.getValue().isEmpty())) {
                        logger.log(Level.INFO, "Calculated temp home location for gi inplace patching is:"+giTempHomeFile.getPath());
                        giTempHomeVar.setValue(giTempHomeFile.getPath());
                    }
                    
                  //GI_BACKUP_HOME
                    File giBackupHomeFile = new File(giHomeFile.getParent(),
                            String.format("%s_backup", giHomeFile.getName()));

                    VariableSettings giBackupHomeVar = globalVarsMap.get("GI_BACKUP_HOME");
                    // The backup home follows the same rule: it is filled only when empty, and
                    // only if GI_BACKUP_HOME is declared.
                    if(giBackupHomeVar != null && (giBackupHomeVar.getValue() == null || giBackupHomeVar.getValue().isEmpty())) {
                        logger.log(Level.INFO, "Calculated backup home location for gi inplace patching is:"+giBackupHomeFile.getPath());
                        giBackupHomeVar.setValue(giBackupHomeFile.getPath());
                    }
                }
            }
        }
    }
    
    /**This method populates the DB related variables derived values
     * @param jobContext
     */
    private void populateDBVarsValues(final JobContext jobContext) throws PilotException {
        // This mirrors the GI derivation using the DB variables: DB_VERSION normalization, DB OS
        // groups, and DB temp and backup homes for in-place patching.
        Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();
        
        if (globalVarsMap != null) {
            // Normalize the DB_VERSION variable to 4 digits
            VariableSettings dbVersionVar = globalVarsMap.get("DB_VERSION");
            final String dbVersion = JobVariableLoader.getInstance()
                    .replaceVariables(dbVersionVar.getValue(), globalVarsMap, null, null);
            
            if (dbVersion != null && !dbVersion.isEmpty()) {
                String[] splitVerValue = dbVersion.split("\\.");

                if (splitVerValue != null) {
                    switch (splitVerValue.length) {
                    case 3:
                        logger.log(Level.INFO, "3 digit version is specified for DB: " + dbVersion
                                + " . Converting it to 4 digits.");
                        //Forcefully setting 4th digit to ZERO
                        dbVersionVar.setValue(new StringBuilder().append(splitVerValue[0])
                                .append(".").append(splitVerValue[1]).append(".")
                                .append(splitVerValue[2]).append(".0").toString());
                        break;
                    case 5:
                        logger.log(Level.INFO, "5 digit version is specified for DB: " + dbVersion
                                + " . So converting it to 4 digits.");
                        //Ignore 5th digit
                        dbVersionVar.setValue(new StringBuilder().append(splitVerValue[0])
                                .append(".").append(splitVerValue[1]).append(".")
                                .append(splitVerValue[2]).append(".")
                                .append(splitVerValue[3]).toString());
                        break;
                    default:
                        break;
                    }
                }
            }
            
            //Calculate the OS groups for DB home
            loadDBOsGroups(globalVarsMap);

            final String patchType = VariablesHelper.getGlobalArgValue(jobContext, "PATCH_TYPE");
            if(patchType != null && patchType.equalsIgnoreCase("IN_PLACE")) {
                //Calculate temp & backup path for db inplace patching
                final String dbHome = VariablesHelper.getGlobalArgValue(jobContext, "DB_HOME");
                if(dbHome != null && !dbHome.isEmpty()) {
                    logger.log(Level.INFO, "Calculating temp and backup home location for db inplace patching");
                    File dbHomeFile = new File(dbHome);
                    
                    //DB_TEMP_HOME
                    File dbTempHomeFile = new File(dbHomeFile.getParent(),
                            String.format("%s_temp", dbHomeFile.getName()));

                    VariableSettings dbTempHomeVar = globalVarsMap.get("DB_TEMP_HOME");
                    if(dbTempHomeVar != null && (dbTempHomeVar.getValue() == null || dbTempHomeVar.getValue().isEmpty())) {
                        logger.log(Level.INFO, "Calculated temp home location for db inplace patching is:"+dbTempHomeFile.getPath());
                        dbTempHomeVar.setValue(dbTempHomeFile.getPath());
                    }
                    
                  //DB_BACKUP_HOME
                    File dbBackupHomeFile = new File(dbHomeFile.getParent(),
                            String.format("%s_backup", dbHomeFile.getName()));

                    VariableSettings dbBackupHomeVar = globalVarsMap.get("DB_BACKUP_HOME");
                    if(dbBackupHomeVar != null && (dbBackupHomeVar.getValue() == null || dbBackupHomeVar.getValue().isEmpty())) {
                        logger.log(Level.INFO, "Calculated backup home location for db inplace patching is:"+dbBackupHomeFile.getPath());
                        dbBackupHomeVar.setValue(dbBackupHomeFile.getPath());
                    }
                }
            }
        }
    }
    
    /**
     * Reads the GI home file on the system and loads OS group settings
     * @param globalVarsMap
     */
    private void loadGIOsGroups(final Map<String, VariableSettings> globalVarsMap) throws PilotException {
        VariableSettings giHomeVar = globalVarsMap.get("GI_HOME");
        // GI_HOME must be defined. Its expanded value is the home whose OS groups
        // OracleHomeInfo.getOSGroups returns.
        final String giHome = JobVariableLoader.getInstance()
                .replaceVariables(giHomeVar.getValue(), globalVarsMap, null, null);

        Map<OracleHomeInfo.OSGroupType, String> osGroups = OracleHomeInfo.getOSGroups(giHome);
        // A null or empty result only logs a warning and leaves the group variables unchanged; it
        // does not fail the job.
        if (osGroups != null && !osGroups.isEmpty()) {
            logger.log(Level.INFO, "OS groups detected for GI home are:" + osGroups);

            for (OracleHomeInfo.OSGroupType osGroupType : osGroups.keySet()) {
                // Only the DBA, OPER and ASM groups are copied for GI. Any other group type in the
                // result is ignored, as is a group whose variable is not declared.
                switch (osGroupType) {
                case OSDBA_GROUP:
                    VariableSettings osDBAGroupVar =
                        globalVarsMap.get("GI_OSDBA_GROUP");
                    if (osDBAGroupVar != null) {
                        osDBAGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSOPER_GROUP:
                    VariableSettings osOPERGroupVar =
                        globalVarsMap.get("GI_OSOPER_GROUP");
                    if (osOPERGroupVar != null) {
                        osOPERGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSASM_GROUP:
                    VariableSettings osASMGroupVar =
                        globalVarsMap.get("GI_OSASM_GROUP");
                    if (osASMGroupVar != null) {
                        osASMGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                default:
                    break;
                }
            }
        } else {
            logger.log(Level.WARNING, "Unable to load OS groups for GI home:" + giHome);
        }
    }
    
    /**
     * Reads the DB home file on the system and loads OS group settings
     * @param globalVarsMap
     */
    private void loadDBOsGroups(final Map<String, VariableSettings> globalVarsMap) throws PilotException {
        VariableSettings dbHomeVar = globalVarsMap.get("DB_HOME");
        final String dbHome = JobVariableLoader.getInstance()
                .replaceVariables(dbHomeVar.getValue(), globalVarsMap, null, null);

        // A null or empty result only logs a warning, the same as for the GI home.
        Map<OracleHomeInfo.OSGroupType, String> osGroups = OracleHomeInfo.getOSGroups(dbHome);
        if (osGroups != null && !osGroups.isEmpty()) {
            logger.log(Level.INFO, "OS groups detected for db home are:" + osGroups);

            for (OracleHomeInfo.OSGroupType osGroupType : osGroups.keySet()) {
                // The DB home maps six group types to the matching DB_ variables: DBA, OPER,
                // BACKUPDBA, DGDBA, KMDBA and RACDBA. The ASM group and any other type are
                // ignored.
                switch (osGroupType) {
                case OSDBA_GROUP:
                    VariableSettings osDBAGroupVar =
                        globalVarsMap.get("DB_OSDBA_GROUP");
                    if (osDBAGroupVar != null) {
                        osDBAGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSOPER_GROUP:
                    VariableSettings osOPERGroupVar =
                        globalVarsMap.get("DB_OSOPER_GROUP");
                    if (osOPERGroupVar != null) {
                        osOPERGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSBACKUPDBA_GROUP:
                    VariableSettings osBackupGroupVar =
                        globalVarsMap.get("DB_OSBACKUPDBA_GROUP");
                    if (osBackupGroupVar != null) {
                        osBackupGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSDGDBA_GROUP:
                    VariableSettings osDGDBAGroupVar =
                        globalVarsMap.get("DB_OSDGDBA_GROUP");
                    if (osDGDBAGroupVar != null) {
                        osDGDBAGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSKMDBA_GROUP:
                    VariableSettings osKMDBAGroupVar =
                        globalVarsMap.get("DB_OSKMDBA_GROUP");
                    if (osKMDBAGroupVar != null) {
                        osKMDBAGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                case OSRACDBA_GROUP:
                    VariableSettings osRACDBAGroupVar =
                        globalVarsMap.get("DB_OSRACDBA_GROUP");
                    if (osRACDBAGroupVar != null) {
                        osRACDBAGroupVar.setValue(osGroups.get(osGroupType));
                    }
                    break;
                default:
                    break;
                }
            }
        } else {
            logger.log(Level.WARNING, "Unable to load OS groups for DB home:" + dbHome);
        }
    }
    
    private StatusMessages<ValidationStatusMessage> validateInputForPatching(
            final JobContext jobContext) throws PilotException {
        // The prepareHomes and switchHomes values passed to the validator are the ones narrowed by
        // the constructor, so a job that is not set to execute is treated as not selected.
        StatusMessages<ValidationStatusMessage> messages =
            new StatusMessages<ValidationStatusMessage>();

        //Patch validations
        messages.addAll(PatchPluginValidator.validate(jobContext, prepareHomes, switchHomes, executeGIPatch, executeDBPatch));

        return messages;
    }

    /**
     * Reads global variables with the required values to determine which jobs to executing or not for the SWITCH HOMEs operations
     * @param jobContext
     */
    private void processGlobalVariablesForExecution(final JobContext jobContext) {
        if (jobContext != null) {
            Map<String, VariableSettings> globalVarsMap = jobContext.getGlobalVariableMap();
            // Each flag changes only when its variable exists with a non-null value; otherwise it
            // keeps its default of false. Text such as yes or 1 gives false.
            if (globalVarsMap != null) {
                VariableSettings ooppSelectionVar =
                    globalVarsMap.get("PATCH_GI");
                if (ooppSelectionVar != null && ooppSelectionVar.getValue() != null) {
                    executeGIPatch = Boolean.valueOf(ooppSelectionVar.getValue());
                }
                ooppSelectionVar = globalVarsMap.get("PATCH_DB");
                if (ooppSelectionVar != null && ooppSelectionVar.getValue() != null) {
                    executeDBPatch = Boolean.valueOf(ooppSelectionVar.getValue());
                }
                
                ooppSelectionVar = globalVarsMap.get("PREPARE_HOMES");
                if (ooppSelectionVar != null && ooppSelectionVar.getValue() != null) {
                    prepareHomes = Boolean.valueOf(ooppSelectionVar.getValue());
                }
                
                ooppSelectionVar = globalVarsMap.get("SWITCH_HOMES");
                if (ooppSelectionVar != null && ooppSelectionVar.getValue() != null) {
                    switchHomes = Boolean.valueOf(ooppSelectionVar.getValue());
                }
            }
        }
    }

    /**
     * Process jobs related to patching
     * @param jobSettingsList
     */
    private void processJobListForPatchExecution(final List<JobSettings> jobSettingsList) {
        // A null or empty list only logs a warning, and the flags keep the values read from the
        // variables.
        if (jobSettingsList != null && !jobSettingsList.isEmpty()) {
            //Process SWITCH HOMEs job
            //Active prepare homes job
            JobSettings prepareHomesJob =
                JobBuilder.getJobById(jobSettingsList, "prepare_homes");
            if (prepareHomesJob != null) {
                logger.log(Level.INFO, "Prepare homes value is set to: "+(prepareHomesJob.isExecute() && prepareHomes));
                
                // The job runs only if it was already set to execute and prepareHomes is true. For
                // example, execute true with PREPARE_HOMES false turns it off.
                prepareHomesJob.setExecute(prepareHomesJob.isExecute() && prepareHomes);
                
                //Update local variable based on updated job execution setting
                prepareHomes = prepareHomesJob.isExecute();
            }
            
            //Active switch homes job
            JobSettings switchHomesJob =
                JobBuilder.getJobById(jobSettingsList, "switch_homes");
            if (switchHomesJob != null) {
                logger.log(Level.INFO, "Switch homes value is set to: "+(switchHomesJob.isExecute() && switchHomes));
                
                // Afterwards switchHomes reflects the job setting, which then gates
                // post_patch_operations, so this step must come before that one.
                switchHomesJob.setExecute(switchHomesJob.isExecute() && switchHomes);
                
                //Update local variable based on updated job execution setting
                switchHomes = switchHomesJob.isExecute();
            }
            
          //Update post patch operations job
            JobSettings postPathOperationsJob =
                JobBuilder.getJobById(jobSettingsList, "post_patch_operations");
            if (postPathOperationsJob!= null) {
                logger.log(Level.INFO, "Post patch operations job value is set to: "+(postPathOperationsJob.isExecute() && switchHomes));
                
                // post_patch_operations has no variable of its own; it is tied to switchHomes, so
                // it runs only when homes are switched.
                postPathOperationsJob.setExecute(postPathOperationsJob.isExecute() && switchHomes);
            }

            //Process GI related jobs
            for (String jobId : PatchConstants.GI_PATCH_JOBS) {

                logger.log(Level.INFO, "Execute GI OOP homes value is set to: " + executeGIPatch
                        + " So updating related jobs accordingly.");

                // Each id in PatchConstants.GI_PATCH_JOBS that has a matching job is ANDed with
                // executeGIPatch; ids with no matching job are skipped.
                JobSettings job = JobBuilder.getJobById(jobSettingsList, jobId);

                if (job != null) {
                    job.setExecute(job.isExecute() && executeGIPatch);
                    logger.log(Level.INFO, "Job:"+job.getId()+" execute status is updated to:"+job.isExecute());
                }
            }
            
            //Process DB related jobs
            for (String jobId : PatchConstants.DB_PATCH_JOBS) {

                logger.log(Level.INFO, "Execute DB OOP homes value is set to: " + executeDBPatch
                        + " So updating related jobs accordingly.");
                
                // DB_PATCH_JOBS is handled the same way, ANDed with executeDBPatch.
                JobSettings job = JobBuilder.getJobById(jobSettingsList, jobId);

                if (job != null) {
                    job.setExecute(job.isExecute() && executeDBPatch);
                    logger.log(Level.INFO, "Job:"+job.getId()+" execute status is updated to:"+job.isExecute());
                }
            }            
        } else {
            logger.log(Level.WARNING, "Invalid job list value, skipping processing.");
        }
    }

    /**
     * Adds the validation messages to the job and sets the job status: FAILED if at least one
     * message reports a fatal error, SUCCEEDED_PARTIALLY if there are other messages, SUCCEEDED otherwise.
     * @param validationMessages
     * @return false
     */
    private boolean processValidationMessages(
            final StatusMessages<ValidationStatusMessage> validationMessages) {
        // The returned value is false on every path. The outcome is carried by the status set
        // below.
        boolean fatalErrorsFound = false;

        if (validationMessages != null && !validationMessages.isEmpty()) {
            for (ValidationStatusMessage valMessage : validationMessages) {
                // Null entries are skipped without affecting the status.
                if (valMessage == null) {
                    continue;
                }

                final Severity severity = valMessage.getSeverity();
                // Each message is added before its severity is checked, so the first fatal message
                // is kept. Scanning stops there, and any messages after it are not added.
                addStatusMessage(valMessage);
                if (severity == Severity.FATAL || severity == Severity.FATAL_NOT_IGNORABLE) {
                    fatalErrorsFound = true;
                    break;
                }
            }

            if (fatalErrorsFound) {
                setStatus(Status.FAILED);
                return false;
            }

            //We have some warning or doubtful messages
            setStatus(Status.SUCCEEDED_PARTIALLY);
            // Any non-empty list without a fatal entry ends as SUCCEEDED_PARTIALLY, even when
            // every entry was null.
            return fatalErrorsFound;

        }

        //No messages, job succeeded
        setStatus(Status.SUCCEEDED);
        return fatalErrorsFound;
    }

    /**
     * Nothing is undone here: the rewritten variables and job settings stay as they are.
     */
    @Override
    public boolean revert() throws Exception {
        return false;
    }
}
