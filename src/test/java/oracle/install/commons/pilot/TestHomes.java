package oracle.install.commons.pilot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;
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
}
