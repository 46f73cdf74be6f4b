/* Stand-in for Oracle installer commons: NetworkUtility, host name look-ups. */
package oracle.install.commons.net;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;

public class NetworkUtility {
    private static final NetworkUtility INSTANCE = new NetworkUtility();

    public static NetworkUtility getInstance() {
        return INSTANCE;
    }

    public String getLocalHostName() throws NetworkUtilityException {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            throw new NetworkUtilityException(e);
        }
    }

    /** Whether the host is this machine: its name, an alias, or an address of one of its interfaces. */
    public boolean isLocalHost(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        try {
            InetAddress local = InetAddress.getLocalHost();
            if (host.equalsIgnoreCase(local.getHostName()) || host.equalsIgnoreCase(local.getCanonicalHostName())
                || host.equalsIgnoreCase("localhost")) {
                return true;
            }
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address.isLoopbackAddress() ? address.equals(InetAddress.getLoopbackAddress())
                    : NetworkInterface.getByInetAddress(address) != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
