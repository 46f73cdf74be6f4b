package oracle.install.commons.pilot.engine;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.config.keys.writer.openssh.OpenSSHKeyPairResourceWriter;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.auth.pubkey.KeySetPublickeyAuthenticator;
import org.apache.sshd.server.shell.ProcessShellFactory;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * An SSH/SFTP server on port 22 of a loopback address (JSChChannel always uses 22), standing in for a remote node:
 * it runs each command locally with /bin/sh as the JVM's user and records it.
 */
final class SshTestServer implements AutoCloseable {

    /** The host key the test user.home knows for 127.0.0.2. */
    static final KeyPair HOST_KEY = generate("ecdsa-sha2-nistp256", 256);
    /** The user's key, written to the test user.home as .ssh/id_rsa. */
    static final KeyPair USER_KEY = generate("ssh-rsa", 2048);

    final List<String> commands = new CopyOnWriteArrayList<>();
    private final SshServer server = SshServer.setUpDefaultServer();

    /**
     * Starts a server on host:22.
     * @param password the password it accepts, or null for no password authentication
     * @param acceptKey whether it accepts USER_KEY
     */
    SshTestServer(String host, KeyPair hostKey, String password, boolean acceptKey) throws IOException {
        server.setHost(host);
        server.setPort(22);
        server.setKeyPairProvider(KeyPairProvider.wrap(hostKey));
        if (password != null) {
            server.setPasswordAuthenticator((user, given, session) -> password.equals(given));
        }
        if (acceptKey) {
            server.setPublickeyAuthenticator(new KeySetPublickeyAuthenticator("test", List.of(USER_KEY.getPublic())));
        }
        server.setCommandFactory((channel, command) -> {
            commands.add(command);
            return new ProcessShellFactory("/bin/sh", "/bin/sh", "-c", command).createShell(channel);
        });
        server.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
        server.start();
    }

    /**
     * Makes dir the user.home of this JVM, with .ssh/known_hosts holding HOST_KEY for 127.0.0.2 and .ssh/id_rsa
     * holding USER_KEY.
     */
    static void useAsUserHome(File dir) throws IOException, GeneralSecurityException {
        File ssh = new File(dir, ".ssh");
        ssh.mkdirs();
        Files.writeString(new File(ssh, "known_hosts").toPath(),
                          "127.0.0.2 " + PublicKeyEntry.toString(HOST_KEY.getPublic()) + "\n");
        try (OutputStream out = Files.newOutputStream(new File(ssh, "id_rsa").toPath())) {
            OpenSSHKeyPairResourceWriter.INSTANCE.writePrivateKey(USER_KEY, "pilot-test", null, out);
        }
        System.setProperty("user.home", dir.getAbsolutePath());
    }

    static KeyPair generate(String type, int bits) {
        try {
            return KeyUtils.generateKeyPair(type, bits);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() throws IOException {
        server.stop(true);
    }
}
