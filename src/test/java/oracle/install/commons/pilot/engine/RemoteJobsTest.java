package oracle.install.commons.pilot.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.job.DataDrivenJob;
import oracle.install.commons.util.progress.Status;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs that reach node 127.0.0.2 over SSH: an in-test server runs their commands and serves SFTP.
 */
class RemoteJobsTest {

    private static final String NODE = "127.0.0.2";
    /**
     * One fixture is shared by every test, so all of them work under the same homes.base; each
     * test uses its own subfolders of it to keep their files apart.
     */
    private static JobRuns runs;

    @BeforeAll
    static void initialize() throws Exception {
        runs = new JobRuns("remote-jobs");
        // The server is pointed at a user_home folder under the test base before any server
        // starts, so each test below relies on this having run first.
        SshTestServer.useAsUserHome(new File(runs.homes.base, "user_home"));
    }

    @Test
    void commandRunsOnTheNodeLoggedInByPasswordAndItsOutputAndExitCodeComeBack() throws Exception {
        try (SshTestServer node = new SshTestServer(NODE, SshTestServer.HOST_KEY, "pilot", false)) {
            DataDrivenJob<?> job = JobRuns.job(runs.run("remote", "SSH_PASSWORD", "pilot"), "greet");

            ExecutionResult onNode = job.getJobStatus().getExecutionResult().getNodesResult().get(NODE);
            assertEquals(List.of("hello from 127.0.0.2\n"), onNode.getOutput());
            // Exit code 3 still reaches the caller on the node's result, while the job treats it
            // as ignorable: the status becomes SUCCEEDED_PARTIALLY rather than FAILED, and an
            // error message naming the code is added.
            assertEquals(3, onNode.getExitCode());
            assertEquals(Status.SUCCEEDED_PARTIALLY, job.getStatus(), "3 is an ignorable exit code of the job");
            assertTrue(String.valueOf(job.getErrorMessages()).contains("non-zero exit code '3'"),
                       String.valueOf(job.getErrorMessages()));
            // The exact shell line sent to the node is recorded by the server, which proves the
            // command text in the fixture reached the node.
            assertTrue(node.commands.get(0).contains("echo hello from 127.0.0.2; exit 3"), node.commands.toString());
        }
    }

    @Test
    void commandRunsOnTheNodeLoggedInByTheUsersKeyWithItsQuotedArguments() throws Exception {
        // This server is built with a null password and true, unlike the password tests, and this
        // job is given no SSH_PASSWORD variable.
        try (SshTestServer node = new SshTestServer(NODE, SshTestServer.HOST_KEY, null, true)) {
            DataDrivenJob<?> job = JobRuns.job(runs.run("remote_key"), "by_key");

            assertEquals(Status.SUCCEEDED, job.getStatus());
            assertEquals(List.of("logged in by key -x one  arg -y it's\n"),
                         job.getJobStatus().getExecutionResult().getNodesResult().get(NODE).getOutput());
            // Exactly one command reached the node, so the arguments, including the quote in it's,
            // arrived in a single shell line.
            assertEquals(1, node.commands.size());
        }
    }

    @Test
    void wrongPasswordFailsTheJob() throws Exception {
        try (SshTestServer node = new SshTestServer(NODE, SshTestServer.HOST_KEY, "pilot", false)) {
            DataDrivenJob<?> job = JobRuns.job(runs.run("remote", "SSH_PASSWORD", "wrong"), "greet");

            assertEquals(Status.FAILED, job.getStatus());
            assertTrue(causes(job, NODE).contains("Auth fail"), causes(job, NODE));
            // An empty command list shows that the failed login stopped the job before anything
            // ran on the node.
            assertEquals(List.of(), node.commands);
        }
    }

    @Test
    void unknownHostKeyIsRefused() throws Exception {
        // A freshly generated key cannot be among the keys the client accepts, so the connection
        // must be refused at the host-key check.
        KeyPair unknown = SshTestServer.generate("ecdsa-sha2-nistp256", 256);
        try (SshTestServer node = new SshTestServer("127.0.0.3", unknown, "pilot", false)) {
            DataDrivenJob<?> job = JobRuns.job(runs.run("remote", "SSH_PASSWORD", "pilot", "NODE", "127.0.0.3"), "greet");

            assertEquals(Status.FAILED, job.getStatus());
            assertTrue(causes(job, "127.0.0.3").contains("HostKey"), causes(job, "127.0.0.3"));
            assertEquals(List.of(), node.commands);
        }
    }

    @Test
    void customAuthenticationScriptRunsTheCommandInABaseWithoutCheckpointsYet() throws Exception {
        // renameTo returns false when there is no checkpoints folder, and that result is ignored,
        // so the test runs the same either way; the folder is moved, not deleted.
        new File(runs.homes.base, "logs/checkpoints").renameTo(new File(runs.homes.base, "logs/earlier_checkpoints"));
        DataDrivenJob<?> job = JobRuns.job(runs.run("custom"), "by_script");

        assertEquals(Status.SUCCEEDED, job.getStatus());
        assertEquals(List.of("run by the custom script\n"),
                     job.getJobStatus().getExecutionResult().getNodesResult().get(NODE).getOutput());
    }

    @Test
    void filesAreCopiedLocallyToTheNodeAndBackWithTheirPatternsAndModes() throws Exception {
        File src = new File(runs.homes.base, "src");
        File dest = new File(runs.homes.base, "dest");
        write(src, "a.txt", "a\n");
        write(src, "b.log", "b\n");
        write(src, "skip.txt", "skip\n");
        write(src, "sub/c.txt", "c\n");
        write(dest, "local/src/a.txt", "old\n");
        write(dest, "sent/src/a.txt", "old\n");
        write(dest, "fetched/src/a.txt", "old\n");

        try (SshTestServer node = new SshTestServer(NODE, SshTestServer.HOST_KEY, null, true)) {
            JobContext jobContext = runs.run("transfer", "SRC", src.getPath(), "DEST", dest.getPath());

            // All four jobs share one job context and one server, in this order; the server is
            // closed before the trees are read, so every transfer has finished by then.
            for (String id : List.of("copy_locally", "send_to_node", "fetch_from_node", "relay_on_node")) {
                assertEquals(Status.SUCCEEDED, JobRuns.job(jobContext, id).getStatus(), id);
            }
        }
        // The pattern keeps only .txt files and excludes skip.txt: b.log and skip.txt appear in
        // none of the destination trees, while sub/c.txt is kept with its folder.
        assertEquals(Map.of("src/a.txt", "old\n", "src/sub/c.txt", "c\n"), tree(new File(dest, "local")),
                     "SKIP_EXISTING keeps a.txt");
        assertEquals(Map.of("src/a.txt", "a\n", "src/sub/c.txt", "c\n"), tree(new File(dest, "sent")),
                     "OVERWRITE replaces a.txt");
        // APPEND leaves the old content first, so a.txt becomes "old\n" followed by "a\n", giving
        // "old\na\n".
        assertEquals(Map.of("src/a.txt", "old\na\n", "src/sub/c.txt", "c\n"), tree(new File(dest, "fetched")),
                     "APPEND adds to a.txt");
        assertEquals(Map.of("src/a.txt", "a\n", "src/sub/c.txt", "c\n"), tree(new File(dest, "relayed")));
    }

    @Test
    void fetchWithSkipExistingGetsTheFilesNotThereYet() throws Exception {
        File src = new File(runs.homes.base, "skip/src");
        File dest = new File(runs.homes.base, "skip/dest");
        write(src, "a.txt", "a\n");
        write(src, "sub/c.txt", "c\n");
        write(dest, "fetched/src/a.txt", "old\n");

        try (SshTestServer node = new SshTestServer(NODE, SshTestServer.HOST_KEY, null, true)) {
            // FETCH_MODE overrides the fetch mode: a.txt is already in fetched/src, so it keeps
            // "old\n", and only sub/c.txt, which is missing there, is fetched.
            JobContext jobContext = runs.run("transfer", "SRC", src.getPath(), "DEST", dest.getPath(),
                                             "FETCH_MODE", "SKIP_EXISTING");

            assertEquals(Status.SUCCEEDED, JobRuns.job(jobContext, "fetch_from_node").getStatus());
        }
        assertEquals(Map.of("src/a.txt", "old\n", "src/sub/c.txt", "c\n"), tree(new File(dest, "fetched")));
    }

    @Test
    void transferThatFailsOnItsNodeIsNotReportedAsASuccess() throws Exception {
        File src = new File(runs.homes.base, "fail/src");
        File dest = new File(runs.homes.base, "fail/dest");
        write(src, "a.txt", "a\n");
        Map<String, String> failingJobsAndResults = new TreeMap<>();
        // A TreeMap lets the final check compare all three outcomes at once, so one failure does
        // not hide the others.
        try (SshTestServer node = new SshTestServer(NODE, SshTestServer.HOST_KEY, null, true)) {
            // a source that is not there, then a file where a folder is sent, on each kind of channel
            failingJobsAndResults.put("copy_locally", result(runs.run("transfer", "SRC", src + "/none", "DEST", dest.getPath()),
                                                             "copy_locally", "localnode:localnode"));
            // An empty file at sent/src sits where the job needs to create the src folder, so the
            // send to the node fails.
            write(dest, "sent/src", "");
            failingJobsAndResults.put("send_to_node", result(runs.run("transfer", "SRC", src.getPath(), "DEST", dest.getPath()),
                                                             "send_to_node", "localnode:" + NODE));
            // Removing the blocking file before the next run leaves the relayed/src file as the
            // only thing in the way.
            Files.delete(new File(dest, "sent/src").toPath());
            write(dest, "relayed/src", "");
            failingJobsAndResults.put("relay_on_node", result(runs.run("transfer", "SRC", src.getPath(), "DEST", dest.getPath()),
                                                              "relay_on_node", NODE + ":" + NODE));
        }
        // Each entry reads as status, isSuccess and exit code, so "FAILED false 1" means the job
        // failed and its source:destination result is a failure with exit code 1.
        assertEquals(Map.of("copy_locally", "FAILED false 1", "send_to_node", "FAILED false 1",
                            "relay_on_node", "FAILED false 1"), failingJobsAndResults);
    }

    /** The job's status, and whether its result on that source:destination pair is a success, and its exit code. */
    private static String result(JobContext jobContext, String id, String pair) {
        DataDrivenJob<?> job = JobRuns.job(jobContext, id);
        ExecutionResult result = job.getJobStatus().getExecutionResult().getNodesResult().get(pair);
        // Throws NullPointerException when the pair key is missing, since the result is looked up
        // directly.
        return job.getStatus() + " " + result.isSuccess() + " " + result.getExitCode();
    }

    /** The messages of the exceptions (and their causes) of the job on that node. */
    private static String causes(DataDrivenJob<?> job, String node) {
        StringBuilder messages = new StringBuilder();
        for (Throwable e : job.getJobStatus().getExecutionResult().getNodesResult().get(node).getException()) {
            // Walks the whole cause chain, because the login or host-key text can sit in a nested
            // cause rather than the top exception.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                // A cause whose message is null adds the word null here.
                messages.append(cause.getMessage()).append('\n');
            }
        }
        return messages.toString();
    }

    private static void write(File dir, String path, String content) throws IOException {
        File file = new File(dir, path);
        // Parent folders are created first, so paths such as sub/c.txt work; an existing file is
        // overwritten.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), content);
    }

    /** Path below dir to content, of every file under dir. */
    private static Map<String, String> tree(File dir) throws IOException {
        Map<String, String> files = new TreeMap<>();
        // try-with-resources closes the directory stream that Files.walk opens.
        try (Stream<Path> paths = Files.walk(dir.toPath())) {
            // The method reference turns the stream into an Iterable so it can drive a for-each
            // loop; only regular files are kept, and folders are skipped.
            for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                // Keys are paths relative to dir, and the TreeMap keeps them sorted, so maps
                // compare equal whatever order the walk returns.
                files.put(dir.toPath().relativize(path).toString(), Files.readString(path));
            }
        }
        return files;
    }
}
