/* Stand-in for Oracle installer commons: InputReader, reads lines from standard input. */
package oracle.install.commons.base.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class InputReader {
    private InputReader() {
    }

    /** Reads lines up to the terminator line or the end of the input; the prompt key is not used. */
    public static List<String> readInputs(String promptKey, String terminator) throws Exception {
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = reader.readLine()) != null && !line.trim().equals(terminator)) {
            lines.add(line.trim());
        }
        return lines;
    }
}
