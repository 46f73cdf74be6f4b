package oracle.install.commons.pilot;

import java.awt.Dimension;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javafx.geometry.Dimension2D;

/**
 * Constants of the PILOT application.
 */
public final class PilotApplicationConstants {

    /**
     * Flags of the operations that exist only in silent mode; any of them implies -silent.
     */
    public static final String[] SILENT_OPERATION_ARGS = {
        "showPlugins", "showPluginRspFile", "extractPluginRspFile", "importPlugin", "exportPlugin",
        "deletePlugin", "exportPilot", "showPluginHistory", "revert", "revertLastFailedJob", "runAsRESTMode"};

    /**
     * Pattern of the Build-Date attribute that the build writes into the jar's manifest.
     */
    public static final DateFormat PILOT_BUILT_FARMATER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Suffix of the log file name: the session time and the extension.
     */
    public static final DateFormat TIME_STAMP_FORMATER = new SimpleDateFormat("yyyy-MM-dd_hh-mm-ssa'.log'");

    public static final String LOG_FILE_NAME_PREFIX = "pilotActions";

    /**
     * Paths relative to PILOT_HOME of the files that the export of PILOT uses.
     */
    public static final String PILOT_PERL_INSTANTIATED_FILE_LIST_SOURCE =
        "perl" + File.separator + "instantiatedFiles.lst";

    public static final String PILOT_OH_EXTRACTOR_SCRIPT = "pilotOHExtractor.sh";

    public static final String PILOT_SELF_EXTRACTABLE_BUILD_SCRIPT = "buildSelfExtractablePilot.sh";

    /**
     * Characters that a plugin name or a job id may not hold.
     */
    public static final List<String> PLUGIN_ID_INVALID_CHARACTERS = Collections.unmodifiableList(Arrays.asList(
        " ", "/", "\\", ":", "*", "?", "\"", "<", ">", "|", "{", "}", "$"));

    public static final Dimension2D JFX_PILOT_APPLICATION_DIALOG_SIZE = new Dimension2D(1024, 768);

    /**
     * Size of the editor's pane beside the jobs tree, in a window of JFX_PILOT_APPLICATION_DIALOG_SIZE.
     */
    public static final Dimension2D JFX_PILOT_TREE_ITEM_VIEW_PANE_SIZE = new Dimension2D(776, 707);

    public static final Dimension JOB_APPLICAITON_DAILOG_SIZE = new Dimension(900, 650);

    public static final Dimension JOB_APPS_DAILOG_SIZE = new Dimension(500, 400);

    public static final Dimension JOB_DETAILS_DAILOG_SIZE = new Dimension(700, 550);

    private PilotApplicationConstants() {
    }
}
