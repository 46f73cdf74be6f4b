package oracle.install.commons.pilot;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.progress.Job;

/**
 * A fresh PILOT_HOME (a copy of the test plugins) and PILOT_BASE under target/test-homes.
 */
public final class TestHomes {

    public final File home;
    public final File base;

    private TestHomes(File root) {
        this.home = new File(root, "home");
        this.base = new File(root, "base");
    }

    static TestHomes create(String name) throws IOException {
        return create(name, "pilot_home");
    }

    /**
     * A fresh PILOT_HOME copied from src/test/resources/&lt;resourceHome&gt;, and an empty PILOT_BASE.
     */
    public static TestHomes create(String name, String resourceHome) throws IOException {
        File root = new File("target/test-homes/" + name).getAbsoluteFile();
        delete(root.toPath());
        TestHomes homes = new TestHomes(root);
        copy(Paths.get("src/test/resources", resourceHome), homes.home.toPath());
        homes.base.mkdirs();
        return homes;
    }

    /** Copies the folder source, with all it holds, to target. */
    public static void copy(Path source, Path target) throws IOException {
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path to = target.resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(path, to, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
    }

    public Properties properties() {
        Properties properties = new Properties();
        properties.setProperty("PILOT_HOME", home.getPath());
        properties.setProperty("PILOT_BASE", base.getPath());
        return properties;
    }

    static void delete(Path path) throws IOException {
        if (Files.exists(path)) {
            try (Stream<Path> paths = Files.walk(path)) {
                paths.sorted((a, b) -> b.getNameCount() - a.getNameCount()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /** The job of that id among the jobs of a run and their children; null if there is none. */
    public static Job findJob(List<Job> jobs, String id) {
        for (Job job : jobs) {
            if (job.getId().toString().equals(id)) {
                return job;
            }
            if (job instanceof CompositeJob) {
                Job found = findJob(((CompositeJob) job).getJobs(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main class in a child JVM (this JVM's class path, the JVM options before it) with stdin as its input,
     * its output and errors written to the log; fails when it does not end within 120 s.
     */
    public static Result java(List<String> options, Class<?> main, List<String> args, String stdin, File log)
        throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.addAll(options);
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), main.getName()));
        command.addAll(args);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(stdin.getBytes(StandardCharsets.UTF_8));
        }
        boolean ended = process.waitFor(120, TimeUnit.SECONDS);
        if (!ended) {
            process.destroyForcibly();
        }
        String output = Files.readString(log.toPath(), StandardCharsets.UTF_8);
        if (!ended) {
            throw new AssertionError("the program did not end: " + output);
        }
        return new Result(process.exitValue(), output);
    }

    /** The exit status and the output of a child JVM. */
    public static final class Result {
        public final int exitCode;
        public final String output;

        Result(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output;
        }
    }
}
