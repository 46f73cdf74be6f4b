package oracle.install.commons.pilot;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.stream.Stream;

/**
 * A fresh PILOT_HOME (a copy of the test plugins) and PILOT_BASE under target/test-homes.
 */
final class TestHomes {

    final File home;
    final File base;

    private TestHomes(File root) {
        this.home = new File(root, "home");
        this.base = new File(root, "base");
    }

    static TestHomes create(String name) throws IOException {
        File root = new File("target/test-homes/" + name).getAbsoluteFile();
        delete(root.toPath());
        TestHomes homes = new TestHomes(root);
        Path source = Paths.get("src/test/resources/pilot_home");
        try (Stream<Path> paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = homes.home.toPath().resolve(source.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        homes.base.mkdirs();
        return homes;
    }

    Properties properties() {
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
}
