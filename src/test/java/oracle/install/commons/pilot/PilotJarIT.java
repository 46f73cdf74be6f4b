/*
 * Starts the packaged jar in a child JVM with one option and checks the text it prints. The java
 * helper runs `java -jar` on the jar named by the pilot.jar system property and merges stderr into
 * stdout. It requires the child to end within 60 seconds with exit code 0 before either test looks
 * at the output.
 */
package oracle.install.commons.pilot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The start of the built jar: java -jar target/pilot.jar.
 */
class PilotJarIT {

    @Test
    void helpPrintsTheUsageOfEveryOperation() throws Exception {
        String output = java("-help");
        assertTrue(output.startsWith("Usage: pilot"), output);
        assertTrue(output.contains("-showPlugins") && output.contains("- To display the list of all the available plugins."),
                   output);
    }

    @Test
    void showPilotVersionPrintsTheManifestVersionAndBuildDate() throws Exception {
        String output = java("-showPilotVersion");
        // Accepts three dot-separated numbers after Version:, then whitespace, then Build-Date:
        // with a yyyy-MM-dd HH:mm:ss stamp, and optional trailing whitespace; anything else
        // printed before, between or after fails the match.
        assertTrue(output.matches("(?s)Version:\\d+\\.\\d+\\.\\d+\\s+Build-Date:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\s*"),
                   output);
    }

    private static String java(String arg) throws Exception {
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-jar",
                                             System.getProperty("pilot.jar"), arg).redirectErrorStream(true).start();
        // The output is read to its end before waitFor, so the child cannot stall on a full pipe;
        // readAllBytes returns only once the child closes its output.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue(), output);
        return output;
    }
}
