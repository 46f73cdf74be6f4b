/*
 * Packages an installed pilot home into a self-extracting archive in an export location.
 * exportPilot checks its inputs, creates a temporary directory and hands it first to buildTempHome
 * and then to buildSelfExtractable. buildTempHome copies the home there and strips or restores
 * content. It takes one of two paths, depending on whether the home holds the extractor script.
 * buildSelfExtractable tests that same script to choose the build mode, then runs the home's build
 * script in a shell. The temporary directory is deleted in every outcome.
 */
package oracle.install.commons.pilot.driver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.pilot.PilotApplicationConstants;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.InputStreamHandlingType;
import oracle.install.commons.pilot.bean.OperationType;
import oracle.install.commons.pilot.engine.Channel;
import oracle.install.commons.pilot.engine.CommandExecutionEngine;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.pilot.util.PlatformInfo;

public class PilotExportHelper {

    private static Logger logger = Logger.getLogger(PilotExportHelper.class.getName());

    /**
     * The checks run in a fixed order: an existing home, a non-null export location, no entry
     * named "pilot" already in that location, then a non-Windows platform. The Windows check comes
     * last, so path errors are reported first. Nothing is copied or created until all four pass.
     */
    public static boolean exportPilot(File pilotHome, File exportLocation) throws PilotException {
        if (pilotHome == null || !pilotHome.exists()) {
            throw new PilotException(PilotErrorCode.JOBXT_HOME_NOT_SPECIFIED_ERR);
        }

        if (exportLocation == null) {
            throw new PilotException(PilotErrorCode.EXPORT_LOCATION_NOT_SPECIFIED_ERR);
        }

        if (new File(exportLocation, "pilot").exists()) {
            throw new PilotException(PilotErrorCode.PILOT_ALREADY_EXIST_IN_THE_EXPORT_LOCATION_ERR, exportLocation
                    .getPath());
        }

        if (PlatformInfo.isWindows()) {
            throw new PilotException(PilotErrorCode.OPERATION_NOT_SUPPORTED_ON_CURRENT_ENV_ERR,
                    OperationType.EXPORT_PILOT);
        }

        Path tempPath = null;
        try {
            // The temporary copy keeps the real pilot home untouched while files are deleted or
            // restored before packaging.
            tempPath = Files.createTempDirectory("pilot");

            if (tempPath != null) {
                File tempHome = tempPath.toFile();
                buildTempHome(pilotHome, tempHome);
                buildSelfExtractable(tempHome, exportLocation);
            }
        } catch (IOException e) {
            // Only the temporary directory creation throws IOException inside this block. A
            // PilotException from the build step passes through unchanged.
            throw new PilotException(e, PilotErrorCode.UNABLE_TO_CREATE_TEMP_DIRECTORY_ERR);
        } finally {
            // The cleanup runs after both success and failure, so a failed build leaves no staging
            // directory behind.
            if (tempPath != null && tempPath.toFile().exists()) {
                FileSystem.delete(tempPath.toFile());
            }
        }

        return false;
    }

    /**
     * Works only on the staged copy. Read or parse problems with the instantiated-files list are
     * logged as warnings, not thrown, so the export goes on with whatever was restored.
     */
    private static void buildTempHome(File pilotHome, File tempHome) {
        FileSystem.copy(pilotHome, tempHome, null, true, FileSystem.FileTransferMode.OVERWRITE);
        /**
         * remove unrequired files and perl dir
         */
        File tempPerlDir;
        File fileForPerlInstantiatedFilesList = new File(tempHome,
                PilotApplicationConstants.PILOT_PERL_INSTANTIATED_FILE_LIST_SOURCE);

        //Inside oracle home
        if (new File(tempHome, PilotApplicationConstants.PILOT_OH_EXTRACTOR_SCRIPT).exists()) {
            logger.log(Level.INFO, "Building oracle home pilot dist folder under:" + tempHome.getPath());

            //Keep the list of instantiated files, it is moved into the emptied perl dir below
            FileSystem.copy(fileForPerlInstantiatedFilesList, tempHome, FileSystem.FileTransferMode.OVERWRITE);
            tempPerlDir = new File(tempHome, "perl");

            logger.log(Level.INFO, "Filetering perl");
            FileSystem.delete(tempPerlDir);

            logger.log(Level.INFO, "Filetering jdk");
            FileSystem.delete(new File(tempHome, "jdk"));

            // If mkdir fails, the perl directory is not recreated and the list file stays at the
            // top of tempHome.
            if (tempPerlDir.mkdir()) {
                FileSystem.move(true, new File(tempHome, fileForPerlInstantiatedFilesList.getName()), tempPerlDir,
                        FileSystem.FileTransferMode.OVERWRITE);
            }
        }
        //Stand-alone
        else {
            logger.log(Level.INFO, "Building pilot dist folder under:" + tempHome.getPath());

            // In stand-alone mode the perl tree is kept. Each instantiated file is swapped back to
            // its saved original instead.
            if (fileForPerlInstantiatedFilesList.exists()) {

                try {
                    List<String> listOfFilesToInstantiate = new ArrayList<String>();
                    FileInputStream fis = new FileInputStream(fileForPerlInstantiatedFilesList);
                    InputStreamReader is = new InputStreamReader(fis);
                    BufferedReader bf = new BufferedReader(is);
                    String input = "";
                    while ((input = bf.readLine()) != null) {
                        // Each line is trimmed and taken as a path relative to the perl directory.
                        listOfFilesToInstantiate.add(input.trim());
                    }
                    bf.close();

                    if (!listOfFilesToInstantiate.isEmpty()) {
                        for (String file : listOfFilesToInstantiate) {
                            // For example, a list line "bin/run.pl" pairs perl/bin/run.pl with
                            // perl/bin/run.pl_pilotbak. The backup is moved over the instantiated
                            // file with overwrite.
                            File instantiatedFile = new File(tempHome, "perl" + File.separator + file);
                            File backupFile = new File(tempHome, "perl" + File.separator + file + "_pilotbak");

                            if (backupFile.exists()) {
                                logger.log(Level.INFO,
                                        "Replacing instantiated file with original file for:"
                                                + instantiatedFile.getPath());
                                FileSystem.move(true, backupFile, instantiatedFile,
                                        FileSystem.FileTransferMode.OVERWRITE);
                            } else {
                                logger.log(Level.WARNING, "Backup file " + backupFile.getPath()
                                        + " doesn't exist for instantiated file:" + instantiatedFile.getPath());
                            }
                        }
                    } else {
                        logger.log(Level.INFO, "Instantiation files list is empty.");
                    }

                } catch (FileNotFoundException e) {
                    logger.log(Level.WARNING, "Source file not found ("
                            + fileForPerlInstantiatedFilesList.getPath() + ") to get list of instantiated files.", e);
                } catch (IOException e) {
                    logger.log(Level.WARNING, "Unable to read source file ("
                            + fileForPerlInstantiatedFilesList.getPath() + ") to get list of instantiated files.", e);
                }

            } else {
                logger.log(Level.WARNING, "Source file not found ("
                        + fileForPerlInstantiatedFilesList.getPath() + ") to get list of instantiated files.");
            }
        }
    }

    /**
     * Runs the staged home's build script, passing the staging path, the export path and a mode
     * string as arguments. It fails if any node's result is missing, unsuccessful or has a
     * non-zero exit code.
     */
    private static void buildSelfExtractable(File tempHome, File exportLocation) throws PilotException {

        logger.log(Level.INFO, "Running extractable builder");
        // The script runs as the user of the current JVM, with no sudo path, password or SSH key
        // set.
        String user = System.getProperty("user.name");
        ExecutionResult executionResult = new ExecutionResult();
        CommandExecutionEngine.CommandExecutionSettings executionSettings = new CommandExecutionEngine.CommandExecutionSettings();
        String pilotModeToBuild = null;

        // This is the same marker test as in buildTempHome, so the mode passed to the script
        // matches the filtering already applied.
        if (new File(tempHome, PilotApplicationConstants.PILOT_OH_EXTRACTOR_SCRIPT).exists()) {
            pilotModeToBuild = "OH";
        } else {
            pilotModeToBuild = "STAND_ALONE";
        }

        List<String> args = new ArrayList<String>();
        args.add(tempHome.getPath());
        args.add(exportLocation.getPath());
        args.add(pilotModeToBuild);

        executionSettings.setArgs(args);
        executionSettings.setCommand(new File(tempHome, PilotApplicationConstants.PILOT_SELF_EXTRACTABLE_BUILD_SCRIPT)
                .getPath());
        executionSettings.setAuthenticationType(ExecutionInfo.AuthenticationType.PASSWORD);
        executionSettings.setConfigMode(Channel.ChannelMode.SHELL);
        // No nodes are given, so the command targets no remote host list.
        executionSettings.setNodes(null);
        executionSettings.setInputStreamHandlingType(InputStreamHandlingType.MATCH_PROMPT_FLUSH);
        executionSettings.setRunAsUser(user);
        executionSettings.setSudoPath(null);

        //leave empty
        executionSettings.setPassword(null);
        executionSettings.setSshKeyFile(null);
        executionSettings.setSSHKeyPassphrase(null);

        CommandExecutionEngine executor = new CommandExecutionEngine();
        // The returned map holds one ExecutionResult per node, keyed by node name. These map
        // entries, not the object passed in, are what get checked below.
        Map<String, ExecutionResult> result = executor.execute(executionSettings, executionResult);

        if (executionResult != null) {
            logger.log(Level.INFO, "********Overall result self extractable build ******");
            logger.log(Level.INFO, JobExecutionEngine.getInstance().getExtraDetailsString("<Extractale builder>",
                    result, null, false));
            logger.log(Level.INFO, "********End of overall result******");

            // Both isSuccess and an exit code of 0 are required. For example, exit code 0 with
            // isSuccess false still throws the build-failed error. An empty map throws nothing.
            for (String node : result.keySet()) {
                executionResult = result.get(node);
                if (executionResult != null && executionResult.isSuccess() && executionResult.getExitCode() == 0) {
                    logger.log(Level.INFO, "Status::" + executionResult.getExitCode());
                } else {
                    throw new PilotException(PilotErrorCode.PILOT_EXECUTABLE_BUILD_FAILED_ERR);
                }
            }
        }

    }

}
