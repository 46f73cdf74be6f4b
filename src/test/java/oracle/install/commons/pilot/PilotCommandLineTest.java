/*
 * Runs each command-line operation the way a user would, by starting PilotApplication in a child
 * JVM through TestHomes.java, against fresh homes created before every test. Each launch passes
 * -PILOT_HOME and -PILOT_BASE ahead of the operation's own arguments, plus optional standard
 * input. The launch returns a Result with an exit code and the output text. Successful runs are
 * also judged by the greeting the plugin logged in the newest .log file under the base's logs
 * folder. Failing runs are judged by a nonzero exit code and the expected message in the output.
 */
package oracle.install.commons.pilot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import oracle.install.commons.pilot.TestHomes.Result;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each operation of the command line, run as a user runs it: PilotApplication in a child JVM.
 */
class PilotCommandLineTest {

    /**
     * Replaced before every test, so no test sees plugins, logs or sessions left by another.
     */
    private TestHomes homes;

    @BeforeEach
    void createHomes() throws Exception {
        homes = TestHomes.create("cli");
    }

    @Test
    void showPlugins() throws Exception {
        Result result = pilot("-showPlugins");
        assertEquals(0, result.exitCode);
        // Both a user plugin and a predefined one must appear in the listing.
        assertTrue(result.output.contains("hello") && result.output.contains("basic"), result.output);
    }

    @Test
    void exportedPluginIsDeletedAndImportedBack() throws Exception {
        File exportDir = new File(homes.base, "export");
        // The export is named after the plugin: hello.zip inside the export location.
        assertEquals(0, pilot("-exportPlugin", "-plugin", "hello", "-exportLocation", exportDir.getPath()).exitCode);
        File zip = new File(exportDir, "hello.zip");
        assertTrue(zip.exists());

        assertEquals(0, pilot("-deletePlugin", "-plugin", "hello").exitCode);
        assertFalse(pilot("-showPlugins").output.contains("hello"));

        // Import restores the plugin into the base's plugins folder, and the silent run afterwards
        // shows it still runs.
        assertEquals(0, pilot("-importPlugin", "-pluginArchive", zip.getPath()).exitCode);
        assertTrue(new File(homes.base, "libraries/plugins/hello/hello.xml").exists());
        assertEquals(0, pilot("-silent", "-plugin", "hello").exitCode);
    }

    @Test
    void predefinedPluginIsNotDeleted() throws Exception {
        // basic lives in the home's predefined plugins folder; deleting it must fail and leave its
        // files in place.
        Result result = pilot("-deletePlugin", "-plugin", "basic");
        assertNotEquals(0, result.exitCode);
        assertTrue(result.output.contains("The plugin 'basic' cannot be deleted."), result.output);
        assertTrue(new File(homes.home, "libraries/plugins/predefined/basic/basic.xml").exists());
    }

    @Test
    void exportPilotRunsTheBuildScriptOfTheHome() throws Exception {
        File script = new File(homes.home, PilotApplicationConstants.PILOT_SELF_EXTRACTABLE_BUILD_SCRIPT);
        // The file must exist before setExecutable can mark it; later writes truncate it but keep
        // the executable flag.
        Files.writeString(script.toPath(), "");
        script.setExecutable(true);
        File exportDir = new File(homes.base, "dist");
        // This script exits with 3, so the export must end with the build error.
        Files.writeString(script.toPath(), "#!/bin/sh\nexit 3\n");
        assertError(pilot("-exportPilot", "-exportLocation", exportDir.getPath()), "Unable to build the PILOT executable");

        // This script copies the contents of its first argument into pilot under its second; the
        // check below expects hello.xml at pilot/libraries/plugins/hello, so the first argument
        // must hold that tree.
        Files.writeString(script.toPath(), "#!/bin/sh\nmkdir -p \"$2/pilot\" && cp -r \"$1/.\" \"$2/pilot/\"\n");
        assertEquals(0, pilot("-exportPilot", "-exportLocation", exportDir.getPath()).exitCode);
        assertTrue(new File(exportDir, "pilot/libraries/plugins/hello/hello.xml").exists());
    }

    @Test
    void historyAndResponseFileOfAPlugin() throws Exception {
        assertTrue(pilot("-showPluginHistory", "-plugin", "basic").output.contains("2026-01-02  First version"));
        assertTrue(pilot("-showPluginRspFile", "-plugin", "hello").output.contains("NAME=world"));

        File extracted = new File(homes.base, "hello-copy.rsp");
        // The target path follows -extractPluginRspFile directly, before -plugin.
        assertEquals(0, pilot("-extractPluginRspFile", extracted.getPath(), "-plugin", "hello").exitCode);
        assertTrue(Files.readAllLines(extracted.toPath()).contains("NAME=world"));
    }

    @Test
    void runByNameFolderAndArchiveWithResponseFileOverrides() throws Exception {
        // Four runs in turn: by name, from a copied folder, with a response file, and with a
        // command-line override; each leaves its greeting in the newest log.
        Result byName = pilot("-silent", "-plugin", "hello");
        assertEquals(0, byName.exitCode);
        assertEquals("hello world", greeting());
        assertTrue(byName.output.contains("Job Orchestrator progress: 100%"), byName.output);

        File folder = new File(homes.base, "elsewhere/hello");
        TestHomes.copy(new File(homes.home, "libraries/plugins/hello").toPath(), folder.toPath());
        // A hello.rsp inside the copied folder replaces the default NAME, so the greeting changes
        // to folder.
        Files.writeString(new File(folder, "hello.rsp").toPath(), "NAME=folder\n");
        assertEquals(0, pilot("-silent", "-plugin", folder.getPath()).exitCode);
        assertEquals("hello folder", greeting());

        File rsp = new File(homes.base, "my.rsp");
        // Only the first equals sign splits key from value, so NAME becomes file=1, as the next
        // check expects.
        Files.writeString(rsp.toPath(), "NAME=file=1\n");
        assertEquals(0, pilot("-silent", "-plugin", folder.getPath(), "-pluginRspFile", rsp.getPath()).exitCode);
        assertEquals("hello file=1", greeting());

        // A trailing NAME=cmdline overrides the same key from the -pluginRspFile file.
        assertEquals(0, pilot("-silent", "-plugin", "hello", "-pluginRspFile", rsp.getPath(), "NAME=cmdline").exitCode);
        assertEquals("hello cmdline", greeting());

        File exportDir = new File(homes.base, "zips");
        // The export result is not checked; deleting the plugin folder afterwards means the run
        // below can only come from the archive.
        pilot("-exportPlugin", "-plugin", "fixme", "-exportLocation", exportDir.getPath());
        TestHomes.delete(new File(homes.home, "libraries/plugins/fixme").toPath());
        // The upper-case .ZIP extension checks that the archive is still recognised as one.
        File archive = new File(exportDir, "fixme.ZIP");
        assertTrue(new File(exportDir, "fixme.zip").renameTo(archive));
        Result fromZip = pilot("-silent", "-plugin", archive.getPath());
        assertTrue(fromZip.output.contains("Completed first job"), fromZip.output);
    }

    @Test
    void executionProfileChangesTheExecutionSettingsOfAJob() throws Exception {
        File profile = new File(homes.base, "profile.ini");
        Files.writeString(profile.toPath(), "[pause]\njobId = greet\nexecutionPauseType=BEFORE_EXECUTION\n");
        // The profile section pauses the job with id greet before it runs; the single newline on
        // standard input lets the paused run continue to a zero exit.
        Result result = run("\n", "-silent", "-plugin", "hello", "-executionProfileFile", profile.getPath());
        assertEquals(0, result.exitCode);
        assertTrue(result.output.contains("PILOT is about to execute the job 'greet'."), result.output);
    }

    @Test
    void revertAndResumeOfTheLastSession() throws Exception {
        Result failed = pilot("-silent", "-plugin", "fixme");
        assertNotEquals(0, failed.exitCode);
        pilot("-silent", "-plugin", "hello");

        assertEquals(0, pilot("-plugin", "fixme", "-revert", "-revertLastFailedJob").exitCode);
        assertTrue(new File(homes.base, "reverted").exists());

        new File(homes.base, "fixed").createNewFile();
        // The fixed marker is created first because the resumed run must succeed; only the second
        // job may run again, with the session id taken from the failed run's output.
        Result resumed = pilot("-silent", "-plugin", "fixme", "-resume", "-sessionID", sessionId(failed));
        assertEquals(0, resumed.exitCode);
        assertTrue(resumed.output.contains("Running second job"));
        assertFalse(resumed.output.contains("Running first job"));

        // With no session id, the revert with resume must revert the second job, complete it
        // again, and run the composite's own revert job, which leaves fix.reverted.
        Result again = pilot("-plugin", "fixme", "-revert", "-resume");
        assertEquals(0, again.exitCode);
        assertTrue(again.output.contains("Reverting second job") && again.output.contains("Completed second job"),
                   again.output);
        assertTrue(new File(homes.base, "fix.reverted").exists(), "the composite's own revert job ran");
    }

    @Test
    void secretsPipedOnStandardInputAreReadOneAnswerAtATime() throws Exception {
        // The same secret is given on two lines, one line per answer; the greeting shows pw1
        // reached the plugin.
        Result result = run("pw1\npw1\n", "-silent", "-plugin", "secret");
        assertEquals(0, result.exitCode, result.output);
        assertEquals("hello pw1", greeting());
    }

    @Test
    void restModeReadsSecretsFromStandardInputAndReportsTheStatus() throws Exception {
        List<String> reports = new ArrayList<>();
        // Port 0 lets the system choose a free port. Request bodies are added under a lock because
        // the server thread writes the list while the test thread reads it afterwards.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/status", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                synchronized (reports) {
                    reports.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            // A length of -1 sends the 200 response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String uri = "http://127.0.0.1:" + server.getAddress().getPort() + "/status";
            // In REST mode the variable values come on standard input as NAME=value lines ended by
            // EOF; the greeting confirms NAME arrived.
            Result result = run("NAME=secret\nEOF\n", "-silent", "-runAsRESTMode", "-statusBackURI", uri,
                                "-plugin", "hello");
            assertEquals(0, result.exitCode);
            assertEquals("hello secret", greeting());
            // The posted bodies are joined before searching, so the status line may come in any
            // one of them.
            assertTrue(String.join("", reports).contains("INFO: Completed record job"), reports.toString());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    void wrongInputEndsWithAnErrorStatus() throws Exception {
        assertError(pilot("-silent", "-plugin", "nosuch"), "Unable to find the specified plugin: nosuch");
        assertError(pilot("-silent"), "The plugin name was not specified.");
        assertError(pilot("-importPlugin", "-pluginArchive", "/no/such.zip"), "/no/such.zip");
        File file = new File(homes.base, "a-file");
        file.createNewFile();
        assertError(pilot("-exportPlugin", "-plugin", "hello", "-exportLocation", file.getPath()), file.getPath());
        assertError(pilot("-exportPlugin", "-plugin", "hello"), "The export location was not specified.");
        assertError(pilot("-exportPilot"), "The export location was not specified.");
        File profile = new File(homes.base, "bad-profile.ini");
        Files.writeString(profile.toPath(), "[pause]\nnoSuchKey=1\n");
        assertError(pilot("-silent", "-plugin", "hello", "-executionProfileFile", profile.getPath()),
                    "A syntax error was found in the execution profile file (pause).");
        // Copying hello's files into libraries/jobs/hello of the home puts a second hello.xml
        // there, which must make the listing fail as a duplicate.
        File twin = new File(homes.home, "libraries/jobs/hello/hello.xml");
        TestHomes.copy(new File(homes.home, "libraries/plugins/hello").toPath(), twin.getParentFile().toPath());
        assertError(pilot("-showPlugins"), "Duplicate plugins were found");
    }

    private static void assertError(Result result, String message) {
        assertNotEquals(0, result.exitCode, result.output);
        assertTrue(result.output.contains(message), result.output);
    }

    private String greeting() throws Exception {
        // Takes only .log files directly under the base's logs folder and sorts them by
        // modification time, so the last one is the newest.
        File[] logs = new File(homes.base, "logs").listFiles((dir, name) -> name.endsWith(".log"));
        Arrays.sort(logs, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        String last = null;
        // The last matching line wins, so a log with several greetings yields the final one; null
        // means no greeting was logged.
        for (String line : Files.readAllLines(logs[logs.length - 1].toPath())) {
            if (line.startsWith("INFO: Read: hello ")) {
                last = line.substring("INFO: Read: ".length());
            }
        }
        return last;
    }

    private static String sessionId(Result result) {
        String marker = "Seession id of the current execution is: ";
        // Takes the text after the marker up to the next newline, trimmed; for example, output
        // with the marker followed by 42 and a newline yields 42.
        String rest = result.output.substring(result.output.indexOf(marker) + marker.length());
        return rest.substring(0, rest.indexOf('\n')).trim();
    }

    private Result pilot(String... args) throws Exception {
        return run("", args);
    }

    private Result run(String stdin, String... args) throws Exception {
        // Home and base options always come first, so every operation runs against this test's
        // homes.
        List<String> pilotArgs = new ArrayList<>(List.of("-PILOT_HOME", homes.home.getPath(),
                                                         "-PILOT_BASE", homes.base.getPath()));
        pilotArgs.addAll(Arrays.asList(args));
        // Every launch uses the same pilot.out path beside the base directory and passes no extra
        // JVM options.
        File log = new File(homes.base.getParentFile(), "pilot.out");
        return TestHomes.java(List.of(), PilotApplication.class, pilotArgs, stdin, log);
    }
}
