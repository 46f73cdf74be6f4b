/*
 * Reads the group names declared in a home directory's rdbms/lib/config.c. getOSGroups scans that
 * file line by line and stores the quoted value of each recognised #define under its OSGroupType
 * key. Callers such as PrepareSIPatchJob must handle three outcomes: null when the home is null,
 * empty or lacks the file; a map, possibly empty, when the file was read; and a PilotException
 * when reading fails.
 */
package oracle.install.commons.pilot.plugins.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.plugins.resource.PilotPluginErrorCode;

public class OracleHomeInfo {
    
    private static Logger logger = Logger.getLogger(OracleHomeInfo.class.getName());
    
    public static Map<OSGroupType, String> getOSGroups(String home) throws PilotException {
        if (home != null && !home.isEmpty()) {
            File osGroupsConfigFile = new File(home, "rdbms/lib/config.c");
            if (osGroupsConfigFile.exists()) {
                Map<OSGroupType, String> osGroupsMap = new HashMap<OSGroupType, String>();
                String curLine = "";
                FileReader in = null;
                BufferedReader reader = null;
                try {
                    in = new FileReader(osGroupsConfigFile);
                    reader = new BufferedReader(in);
                    while ((curLine = reader.readLine()) != null) {
                        // Trimming first allows indentation. Each pattern must still match the
                        // whole trimmed line with single spaces: #define SS_DBA_GRP "dba" yields
                        // dba, while any text after the closing quote, such as a trailing comment,
                        // makes the line match nothing.
                        curLine = curLine.trim();
                        // OSDBA Group
                        Pattern p = Pattern.compile("#define SS_DBA_GRP \"(.*)\"");
                        Matcher m = p.matcher(curLine);
                        if (m.matches()) {
                            osGroupsMap.put(OSGroupType.OSDBA_GROUP, m.group(1));
                            // The continue skips the remaining patterns once a line matches; a
                            // group defined twice keeps the later value, because put replaces the
                            // earlier one.
                            continue;
                        }
                        
                        // OSOPER Group
                        p = Pattern.compile("#define SS_OPER_GRP \"(.*)\"");
                        m = p.matcher(curLine);
                        if (m.matches()) {
                            osGroupsMap.put(OSGroupType.OSOPER_GROUP, m.group(1));
                            continue;
                        }
                        
                        //OSASM Group
                        p = Pattern.compile("#define SS_ASM_GRP \"(.*)\"");
                        m = p.matcher(curLine);
                        if (m.matches()) {
                            osGroupsMap.put(OSGroupType.OSASM_GROUP, m.group(1));
                            continue;
                        }
                        
                        //OSBACKUPDBA Group
                        p = Pattern.compile("#define SS_BKP_GRP \"(.*)\"");
                        m = p.matcher(curLine);
                        if (m.matches()) {
                            osGroupsMap.put(OSGroupType.OSBACKUPDBA_GROUP,
                                            m.group(1));
                            continue;
                        }
                        
                        //OSDGDBA Group
                        p = Pattern.compile("#define SS_DGD_GRP \"(.*)\"");
                        m = p.matcher(curLine);
                        if (m.matches()) {
                            osGroupsMap.put(OSGroupType.OSDGDBA_GROUP,
                                            m.group(1));
                            continue;
                        }
                        
                        //OSKMDBA Group
                        p = Pattern.compile("#define SS_KMT_GRP \"(.*)\"");
                        m = p.matcher(curLine);
                        if (m.matches()) {
                            osGroupsMap.put(OSGroupType.OSKMDBA_GROUP,
                                            m.group(1));
                            continue;
                        }
                        
                        //OSRACDBA Group
                        p = Pattern.compile("#define SS_RAC_GRP \"(.*)\"");
                        m = p.matcher(curLine);
                        if (m.matches()) {
                            osGroupsMap.put(OSGroupType.OSRACDBA_GROUP,
                                            m.group(1));
                            continue;
                        }
                    }
                } catch (FileNotFoundException e) {
                    // Both read failures become a PilotException with
                    // UNABLE_TO_READ_OS_GROUP_CONFIG_FILE and the file path, so callers deal with
                    // a single error type.
                    throw new PilotException(e, PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,
                                                                       osGroupsConfigFile.getPath());
                } catch (IOException e) {
                    throw new PilotException(e, PilotPluginErrorCode.UNABLE_TO_READ_OS_GROUP_CONFIG_FILE,
                                                                        osGroupsConfigFile.getPath());
                } finally {
                    // Close failures are only logged, so they never replace the returned map or an
                    // exception already leaving the try block. Closing the BufferedReader also
                    // closes the FileReader beneath it; the second close covers the case where the
                    // BufferedReader was never created.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            logger.log(Level.WARNING,"Unable to close config file reader", e);
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            logger.log(Level.WARNING,"Unable to close config file reader", e);
                        }
                    }
                }
                // Returned even when no line matched, so an empty map means the file existed but
                // declared none of the seven groups.
                return osGroupsMap;
            }   
        }
        return null;
    }

    /**
     * The seven role groups getOSGroups can report; PrepareSIPatchJob maps five of them to
     * variables and leaves OSASM_GROUP and OSRACDBA_GROUP unused.
     */
    public static enum OSGroupType  {
        OSDBA_GROUP,
        OSASM_GROUP,                                        
        OSOPER_GROUP,
        OSBACKUPDBA_GROUP,
        OSDGDBA_GROUP,
        OSKMDBA_GROUP,
        OSRACDBA_GROUP;
    }
}
