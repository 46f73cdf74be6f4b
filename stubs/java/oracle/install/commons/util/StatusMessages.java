/* Stand-in for Oracle installer commons: StatusMessages, a list of status messages. */
package oracle.install.commons.util;

import java.util.ArrayList;

public class StatusMessages<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;

    public StatusMessages() {
    }
}
