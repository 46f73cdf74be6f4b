/*
 * Loads the fixture plugins under plugins_home through one shared, initialised application
 * handler. Each test passes variables as Properties, the way command-line input would arrive, and
 * runs the plugin to completion. It then checks what the plugin's Java job changed. That covers
 * which later jobs run, the nodes and run-as user they get, the global variables it sets, and the
 * first error message it reports. The run helper records each job's settings before execution
 * because, as its comment says, jobs switched off are dropped once the jobs are built. The Run
 * record then gives access to those settings, the global variables, the built runtime jobs and
 * their outputs. Every call shares the base folder, so each test gives its helpers a distinct name
 * to keep its files apart.
 */
package oracle.install.commons.pilot.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.install.commons.net.NetworkUtility;
import oracle.install.commons.pilot.PilotApplicationHandler;
import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.TestHomes;
import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.SubmittedJobInfo;
import oracle.install.commons.pilot.bean.UserInfo;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.pilot.job.JobBuilder;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;
import oracle.install.commons.util.exception.DefaultErrorMessage;
import oracle.install.commons.util.exception.ErrorInfo;
import oracle.install.commons.util.exception.ErrorMessage;
import oracle.install.commons.util.progress.Job;
import oracle.install.commons.util.progress.Status;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs the predefined plugin jobs (plugins/) through the engine: each fixture plugin under
 * src/test/resources/plugins_home names one of them as a JAVA_CLASS job, followed by small jobs it rewrites.
 */
class PluginJobsTest {

    /**
     * The current OS user, used both as the install user and as the submitting user, so local jobs
     * need no switch of user.
     */
    private static final String ME = System.getProperty("user.name");
    private static final String STUB_ORACLE_HOME = new File("stubs/oracle_home").getAbsolutePath();

    /**
     * home holds the plugin fixtures and base holds the runtime files; both are set once in
     * initialize, and every Properties object built here carries them.
     */
    private static File home;
    private static File base;
    /**
     * A single handler instance serves every test; re-initialising it in one test changes the
     * settings for any run that follows.
     */
    private static PilotApplicationHandler handler;
    private static UserInfo user;

    @BeforeAll
    static void initialize() throws Exception {
        TestHomes homes = TestHomes.create("plugin-jobs", "plugins_home");
        home = homes.home;
        base = homes.base;
        // a missing secret must fail the test, not wait on the console
        System.setProperty("oracle.install.pilot.disablePromptForPasswords", "true");
        handler = PilotApplicationHandler.getInstance();
        // The Properties passed here hold only PILOT_HOME and PILOT_BASE.
        handler.initialize(properties(Map.of()), PilotApplicationHelper.PilotApplicationUIType.DESKTOP_NONE, null);
        user = new UserInfo();
        user.setName(ME);
    }

    @Test
    void gideployPicksTheLocalInstallNodeAndRewritesItsJobs() throws Exception {
        Map<String, String> vars = deployVars("gideploy");
        // The five-part version is given on purpose, so the check below can see it shortened to
        // four parts.
        vars.put("VERSION", "12.2.0.1.0");
        // With localhost as the only cluster node, the install node is this machine.
        vars.put("CLUSTER_NODES", "localhost");
        vars.put("CONFIG", "true");
        Run run = run("gideploy", vars);

        assertTrue(run.info.getJobStatus().getExecutionResult().isSuccess());
        assertEquals("12.2.0.1", run.global("VERSION"), "the version is normalised to 4 parts");
        // 12.2: the image goes to the install node only, which is this one: nothing to transfer, no root scripts
        assertFalse(run.job("transfer_gold_image").isExecute());
        assertEquals("localhost", run.job("transfer_gold_image").getArgs().get("destinationNodes").getValue());
        assertFalse(run.job("execute_root_scripts").isExecute());
        assertFalse(run.job("remove_plugin_scripts").isExecute());
        assertEquals(List.of("localhost"), run.job("unzip_gold_image").getExecutionInfo().getRunOnNodes());
        // The revert job is checked as well, since its node list is set apart from the job's own.
        assertEquals(List.of("localhost"), run.job("unzip_gold_image").getRevertJob().getExecutionInfo().getRunOnNodes());
        assertNull(run.job("unzip_gold_image").getExecutionInfo().getRunAsUserName(),
                   "a local run by the install user needs no run-as credentials");
        assertTrue(run.job("prepare_config").isExecute(), "CONFIG=true runs the configuration jobs");
        assertEquals(List.of("localhost"), run.job("prepare_config").getExecutionInfo().getRunOnNodes());
        assertEquals(List.of("unzip\n"), run.output("unzip_gold_image", "localhost"));
        assertEquals(List.of("config\n"), run.output("prepare_config", "localhost"));
    }

    @Test
    void gideployFailsWhenOracleHomeIsNotEmpty() throws Exception {
        // A separate folder name keeps this home apart from the successful gideploy run, whose
        // home gets filled.
        Map<String, String> vars = deployVars("gideploy-busy");
        vars.put("VERSION", "12.2.0.1");
        vars.put("CLUSTER_NODES", "localhost");
        String oracleHome = vars.get("ORACLE_HOME");
        // deployVars creates ORACLE_HOME empty, so this one file is what makes the prepare job's
        // check fail.
        Files.writeString(Paths.get(oracleHome, "leftover"), "x");
        Run run = run("gideploy", vars);

        assertFalse(run.info.getJobStatus().getExecutionResult().isSuccess());
        DefaultErrorMessage message = run.firstMessage("prepare");
        assertEquals(PilotPluginErrorCode.DIRECTORY_NOT_EMPTY_ERR, message.getErrorInfo().getErrorCode());
        // The message includes the exact home path, so the error text is checked in full, not just
        // its code.
        assertEquals("The directory '" + oracleHome + "' is not empty.", message.getMessage());
        assertNotEquals(Status.SUCCEEDED, run.runtime("unzip_gold_image").getStatus(), "nothing runs after it");
    }

    @Test
    void patchSwitchesItsJobsFromPatchGiAndPatchDbAndReadsTheDbGroups() throws Exception {
        Run run = run("patch", Map.of("PATCH_GI", "false", "PATCH_DB", "true", "PREPARE_HOMES", "true",
                                      "SWITCH_HOMES", "false", "CLUSTER_NODES", "localhost"));

        assertTrue(run.info.getJobStatus().getExecutionResult().isSuccess());
        assertTrue(run.job("prepare_homes").isExecute());
        assertFalse(run.job("prepare_gi_home").isExecute(), "PATCH_GI=false");
        assertTrue(run.job("prepare_db_home").isExecute(), "PATCH_DB=true");
        assertFalse(run.job("switch_homes").isExecute(), "SWITCH_HOMES=false");
        // This is the home the patch fixture provides under the plugin home; the temp and backup
        // paths below are this path with _temp and _backup appended.
        File dbHome = new File(home, "libraries/plugins/patch/dbhome");
        assertEquals(Map.of("DB_OSDBA_GROUP", "p_dba", "DB_OSOPER_GROUP", "p_oper",
                            "DB_OSBACKUPDBA_GROUP", "p_backupdba", "DB_OSDGDBA_GROUP", "p_dgdba",
                            "DB_OSKMDBA_GROUP", "p_kmdba", "DB_OSRACDBA_GROUP", "p_racdba"),
                     run.globals("DB_OSDBA_GROUP", "DB_OSOPER_GROUP", "DB_OSBACKUPDBA_GROUP", "DB_OSDGDBA_GROUP",
                                 "DB_OSKMDBA_GROUP", "DB_OSRACDBA_GROUP"));
        // prepare_db_home prints p_dba, showing that the groups read earlier in the run were
        // already set when this job ran.
        assertEquals(List.of("p_dba\n"), run.output("prepare_db_home"), "later jobs see the groups read");
        assertEquals("19.3.0.0", run.global("DB_VERSION"));
        assertEquals(dbHome.getPath() + "_temp", run.global("DB_TEMP_HOME"));
        assertEquals(dbHome.getPath() + "_backup", run.global("DB_BACKUP_HOME"));
        // The work copy of the gold image is placed under base, in patch_work, not under the
        // plugin home.
        assertEquals(new File(base, "patch_work/db_gold_image.zip").getPath(), run.global("WORK_DIR_DB_GOLD_IMAGE_PATH"));
    }

    @Test
    void dbupgradeValidatesTheDeploymentAndTheInstallNode() throws Exception {
        Map<String, String> vars = deployVars("dbupgrade");
        vars.put("VERSION", "12.2.0.1");
        vars.put("CLUSTER_NODES", "localhost");
        // Four runs follow, each with its own folder from deployVars so their homes and images
        // never clash: a valid local run, one with no node list, one with a remote install node
        // and one with a missing image.
        Run good = run("dbupgrade", vars);
        assertTrue(good.info.getJobStatus().getExecutionResult().isSuccess());
        assertTrue(good.job("create_locations").isExecute(), "INSTALL_SOFTWARE=true");
        assertFalse(good.job("transfer_plugin_scripts").isExecute(), "no remote node");
        assertEquals(List.of("localhost"), good.job("upgrade_db").getExecutionInfo().getRunOnNodes());
        assertEquals(List.of("localhost"), good.job("upgrade_db").getRevertJob().getExecutionInfo().getRunOnNodes());
        assertEquals(List.of("upgrade\n"), good.output("upgrade_db", "localhost"));

        vars = deployVars("dbupgrade-single");
        vars.put("VERSION", "12.2.0.1");
        // With CLUSTER_NODES unset, upgrade_db runs on the local host name that NetworkUtility
        // reports, not on localhost.
        Run single = run("dbupgrade", vars);
        List<String> localNode = List.of(NetworkUtility.getInstance().getLocalHostName());
        assertEquals(localNode, single.job("upgrade_db").getExecutionInfo().getRunOnNodes());
        assertEquals(List.of("upgrade\n"), single.output("upgrade_db", localNode.get(0)));

        vars = deployVars("dbupgrade-remote");
        vars.put("VERSION", "12.2.0.1");
        vars.put("CLUSTER_NODES", "127.0.0.2");
        Run remote = run("dbupgrade", vars);
        assertFalse(remote.info.getJobStatus().getExecutionResult().isSuccess());
        DefaultErrorMessage message = remote.firstMessage("prepare");
        assertEquals(PilotPluginErrorCode.DEPLOY_DB_INSTALL_NODE_NOT_LOCAL_NODE, message.getErrorInfo().getErrorCode());
        assertEquals(List.of("127.0.0.2"), remote.job("upgrade_db").getExecutionInfo().getRunOnNodes());
        assertNotEquals(Status.SUCCEEDED, remote.runtime("upgrade_db").getStatus());

        vars = deployVars("dbupgrade-noimage");
        vars.put("VERSION", "12.2.0.1");
        vars.put("CLUSTER_NODES", "localhost");
        // Appending .missing points GOLD_IMAGE_PATH at a file deployVars never created.
        vars.put("GOLD_IMAGE_PATH", vars.get("GOLD_IMAGE_PATH") + ".missing");
        Run noImage = run("dbupgrade", vars);
        assertFalse(noImage.info.getJobStatus().getExecutionResult().isSuccess());
        assertEquals(PilotPluginErrorCode.PATH_DOESNOT_EXIST_ERR, noImage.firstMessage("prepare").getErrorInfo().getErrorCode());
    }

    @Test
    void giupgradeRewritesItsJobsAtRunTime() throws Exception {
        Map<String, String> vars = giUpgradeVars("giupgrade");
        Run good = run("giupgrade", vars);
        assertTrue(good.info.getJobStatus().getExecutionResult().isSuccess());
        // The expected output is haip without the -v flag, which the job removes because IPMP is
        // not in use.
        assertEquals(List.of("haip\n"), good.output("haip_status_check"), "-v is dropped without IPMP");
        assertFalse(good.job("check_rolling").isExecute(), "one node: no rolling check");
        // A job turned off at run time is reported as IGNORED, not as succeeded or skipped
        // silently.
        assertEquals(Status.IGNORED, good.runtime("check_rolling").getStatus());
        assertEquals(List.of("localhost"), good.job("create_locations").getExecutionInfo().getRunOnNodes());
        assertNull(good.job("create_locations").getExecutionInfo().getRunAsUserName());
    }

    @Test
    void giupgradeRetriedUnderAnExecutionProfileEscapesTheDollarsOfItsCommandsOnce() throws Exception {
        File profile = new File(base, "profile.ini");
        Files.writeString(profile.toPath(), "");
        Properties withProfile = properties(Map.of());
        withProfile.setProperty("executionProfileFile", profile.getPath());
        // Re-initialises the shared handler with an empty execution profile, so later run calls
        // load plugins under that profile.
        handler.initialize(withProfile, PilotApplicationHelper.PilotApplicationUIType.DESKTOP_NONE, null);
        Map<String, String> vars = giUpgradeVars("giupgrade-retry");
        // put returns the earlier value, so goldImage keeps the real image path for the retry
        // while the run first sees a path that does not exist.
        String goldImage = vars.put("GOLD_IMAGE_PATH", vars.get("GOLD_IMAGE_PATH") + ".missing");
        Run missingImage = run("giupgrade", vars);
        Job prepare = missingImage.runtime("prepare");
        assertEquals(Status.FAILED, prepare.getStatus());

        // The global variable is corrected in the same context, so the retry below reads the real
        // path.
        missingImage.context.getGlobalVariableMap().get("GOLD_IMAGE_PATH").setValue(goldImage);
        // Retrying the failed prepare job reruns its rewriting, so the command check below shows
        // the dollar escaped once, not once per attempt.
        prepare.retryJob();
        assertEquals(Status.SUCCEEDED, prepare.getStatus());
        assertEquals("echo rolling on \\\\\\\\\\\\\\$HOSTNAME", missingImage.job("check_rolling").getCommand());
    }

    @Test
    void sideployReadsTheGroupsOfTheCurrentHome() throws Exception {
        // No variables are passed, so the groups come from the fixture's current home alone.
        Run run = run("sideploy", Map.of());

        assertTrue(run.info.getJobStatus().getExecutionResult().isSuccess());
        assertEquals(Map.of("OSDBA_GROUP", "si_dba", "OSOPER_GROUP", "si_oper", "OSBACKUPDBA_GROUP", "si_backupdba",
                            "OSDGDBA_GROUP", "si_dgdba", "OSKMDBA_GROUP", "si_kmdba"),
                     run.globals("OSDBA_GROUP", "OSOPER_GROUP", "OSBACKUPDBA_GROUP", "OSDGDBA_GROUP", "OSKMDBA_GROUP"));
        // The five groups appear in this order in one line of show_groups output, which shows they
        // were set as globals before the job ran.
        assertEquals(List.of("si_dba si_oper si_backupdba si_dgdba si_kmdba\n"), run.output("show_groups"));
    }

    @Test
    void noncdbtopdbPlugsAndConvertsAgainstTheSqlPlusStandIn() throws Exception {
        File datafiles = new File(base, "noncdb/oradata/SALES");
        File oracleHome = new File(base, "noncdb/oracle_home");
        // The shared oracle_home is copied into a per-test folder, so the script written below
        // never changes the shared copy.
        TestHomes.copy(Paths.get(STUB_ORACLE_HOME), oracleHome.toPath());
        File trace = new File(base, "noncdb/converted");
        Files.createDirectories(Paths.get(oracleHome.getPath(), "rdbms/admin"));
        // The script contains a host touch of the trace path, so the trace file exists only if
        // this script really ran.
        Files.writeString(Paths.get(oracleHome.getPath(), "rdbms/admin/noncdb_to_pdb.sql"), "host touch " + trace + "\n");
        Run run = run("noncdbtopdb", Map.of("ORACLE_HOME", oracleHome.getPath(), "SYS_PASSWORD", "secret",
                                            "PDB_NAME", "SALES", "PDB_DATAFILES_LOCATION", datafiles.getPath()));

        assertTrue(run.info.getJobStatus().getExecutionResult().isSuccess());
        assertEquals(Status.SUCCEEDED, run.runtime("plug_as_pdb").getStatus());
        assertEquals(Status.SUCCEEDED, run.runtime("convert_to_pdb").getStatus());
        // Nothing in the test creates the datafiles folder, so its presence shows the plug job
        // created it.
        assertTrue(datafiles.isDirectory(), "the datafile folder of the new PDB is created");
        assertTrue(trace.exists(), "noncdb_to_pdb.sql of the ORACLE_HOME ran");
    }

    @Test
    void noncdbtopdbRefusesAnInvalidPdbName() throws Exception {
        File datafiles = new File(base, "noncdb-invalid/oradata");
        // The shared home is used directly here because the job must fail before anything is
        // written to it.
        Run run = run("noncdbtopdb", Map.of("ORACLE_HOME", STUB_ORACLE_HOME, "SYS_PASSWORD", "secret",
                                            "PDB_NAME", "sales pdb; drop", "PDB_DATAFILES_LOCATION", datafiles.getPath()));

        assertFalse(run.info.getJobStatus().getExecutionResult().isSuccess());
        DefaultErrorMessage message = run.firstMessage("plug_as_pdb");
        assertEquals(PilotPluginErrorCode.NON_CDB_TO_PDB_SQL_EXECEPTION_WHILE_CREATING_PDB_ERR,
                     message.getErrorInfo().getErrorCode());
        assertTrue(String.valueOf(message).contains("Invalid PDB name: sales pdb; drop"), String.valueOf(message));
        // The datafiles folder is checked for absence, which shows the PDB name was rejected
        // before any folder was made.
        assertFalse(datafiles.exists(), "refused before any work");
        assertNotEquals(Status.SUCCEEDED, run.runtime("convert_to_pdb").getStatus());
    }

    /** VERSION aside, the variables of a deployment that the validators accept on this machine. */
    private static Map<String, String> deployVars(String name) throws IOException {
        // Each name gets its own folder under base, so calls with different names never share a
        // home or image.
        File dir = new File(base, name);
        File oracleHome = new File(dir, "home");
        // ORACLE_HOME is created empty, since the gideploy test shows a non-empty home fails
        // validation; ORACLE_BASE is only named, not created.
        oracleHome.mkdirs();
        File goldImage = new File(dir, "gold_image.zip");
        // An empty file is enough for the existence check that the missing-image cases rely on.
        Files.writeString(goldImage.toPath(), "");
        // A mutable LinkedHashMap, so callers can add VERSION, CLUSTER_NODES or replace
        // GOLD_IMAGE_PATH.
        Map<String, String> vars = new LinkedHashMap<>();
        vars.put("ORACLE_HOME", oracleHome.getPath());
        vars.put("ORACLE_BASE", new File(dir, "base").getPath());
        vars.put("GOLD_IMAGE_PATH", goldImage.getPath());
        vars.put("INSTALL_USER_NAME", ME);
        return vars;
    }

    private static Map<String, String> giUpgradeVars(String name) throws IOException {
        // deployVars is called for its created home and image; of its variables only ORACLE_HOME,
        // ORACLE_BASE and GOLD_IMAGE_PATH are reused, with the home becoming NEW_GI_HOME.
        Map<String, String> deploy = deployVars(name);
        Map<String, String> vars = new LinkedHashMap<>();
        vars.put("OLD_GI_VERSION", "12.1.0.2");
        vars.put("NEW_GI_VERSION", "12.2.0.1");
        // OLD_GI_HOME is only named, not created on disk.
        vars.put("OLD_GI_HOME", new File(base, name + "/old_home").getPath());
        vars.put("NEW_GI_HOME", deploy.get("ORACLE_HOME"));
        vars.put("ORACLE_BASE", deploy.get("ORACLE_BASE"));
        vars.put("GOLD_IMAGE_PATH", deploy.get("GOLD_IMAGE_PATH"));
        vars.put("HUB_NODES", "localhost");
        vars.put("INSTALL_USER_NAME", ME);
        return vars;
    }

    /** Loads the plugin with the variables given as a user would on the command line, and runs it. */
    private static Run run(String plugin, Map<String, String> vars) throws Exception {
        JobContext jobContext = handler.loadApp(plugin, properties(vars), null);
        // the settings as loaded: jobs switched off are not kept in the context once the jobs are built
        Map<String, JobSettings> settings = new LinkedHashMap<>();
        // Keyed by id in load order; if an id were repeated, the later settings would replace the
        // earlier ones.
        for (JobSettings job : JobBuilder.getAllJobs(jobContext.getJobs())) {
            settings.put(job.getId(), job);
        }
        // Only the user, the context and two flags go in; the context passed here is the one the
        // Run record later reads for globals and runtime jobs.
        SubmittedJobInfo info = handler.executeApp(user, jobContext, true, false);
        return new Run(jobContext, info, settings);
    }

    private static Properties properties(Map<String, String> vars) {
        Properties properties = new Properties();
        properties.setProperty("PILOT_HOME", home.getPath());
        properties.setProperty("PILOT_BASE", base.getPath());
        // The test variables are added last, so one named PILOT_HOME or PILOT_BASE would replace
        // the value set above.
        properties.putAll(vars);
        return properties;
    }

    private record Run(JobContext context, SubmittedJobInfo info, Map<String, JobSettings> settings) {

        JobSettings job(String id) {
            // Asserting first turns a missing id into a named test failure instead of a null
            // passed back to the caller.
            assertTrue(settings.containsKey(id), id);
            return settings.get(id);
        }

        String global(String name) {
            // Throws NullPointerException if the plugin never set the variable.
            return context.getGlobalVariableMap().get(name).getValue();
        }

        Map<String, String> globals(String... names) {
            // A LinkedHashMap keeps the order of the names, although equality with the expected
            // Map does not depend on order.
            Map<String, String> values = new LinkedHashMap<>();
            for (String name : names) {
                values.put(name, global(name));
            }
            return values;
        }

        Job runtime(String id) {
            // Searches the built runtime job tree, not the settings, so only jobs that were
            // actually built are found.
            Job job = TestHomes.findJob(context.getRunTimeCompositeJob().getJobs(), id);
            assertTrue(job != null, "job " + id + " was built");
            return job;
        }

        List<String> output(String id) {
            return ((DataDrivenJob<?>) runtime(id)).getJobStatus().getExecutionResult().getOutput();
        }

        /** The output of a job run on the given node. */
        List<String> output(String id, String node) {
            // Per-node output lives in getNodesResult; the single-argument output reads the job's
            // overall output instead.
            ExecutionResult result = ((DataDrivenJob<?>) runtime(id)).getJobStatus().getExecutionResult();
            // Fails with the job and node named when the job never ran there, rather than with a
            // NullPointerException.
            assertTrue(result.getNodesResult() != null && result.getNodesResult().containsKey(node),
                       id + " ran on " + node);
            return result.getNodesResult().get(node).getOutput();
        }

        DefaultErrorMessage firstMessage(String id) {
            List<? extends ErrorMessage> messages = runtime(id).getErrorMessages();
            assertFalse(messages.isEmpty(), "job " + id + " reports why");
            // Only the first message is returned, and it is cast, so a message of another
            // ErrorMessage type fails with ClassCastException.
            return (DefaultErrorMessage) messages.get(0);
        }
    }
}
