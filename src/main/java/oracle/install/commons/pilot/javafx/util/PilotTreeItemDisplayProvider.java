/*
 * Builds the label shown for a tree item by switching on the item's type. Plugin roots and job
 * settings take their text from the item's own value, while wrapper and detail nodes take text
 * from the pilot dialog resource under a key that pairs the type's name with English wording. A
 * null item, or a type without a case, yields an empty string.
 */
package oracle.install.commons.pilot.javafx.util;

import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.javafx.view.PilotTreeItem;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * <p>
 * PilotTreeItemDisplayProvider provides the displayable text for the tree item.
 * </p>
 */
public class PilotTreeItemDisplayProvider {

    /**
     * Returns the default displayable text for the given tree item.
     * @param pilotTreeItem Tree item for which default displayable value has to be found.
     * @return Default displayable text to be used for the tree item.
     */
    public static String getPilotTreeItemDisplayValue(PilotTreeItem<?> pilotTreeItem) {
        // Stays empty when the item is null, when its type has no case, or when a plugin or job
        // value has the wrong class.
        String displayValue = "";
        // Fetched on every call, even for item types that never read from it.
        Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

        if (pilotTreeItem != null) {
            Object pilotTreeItemValue = pilotTreeItem.getItemValue();
            switch (pilotTreeItem.getItemType()) {
                case PLUGIN_ROOT:
                    // The instanceof check guards the cast, so a mismatched value leaves the label
                    // empty instead of throwing.
                    if (pilotTreeItemValue instanceof JobContext) {
                        // A job context named "db", for example, is labelled "Plugin: db".
                        displayValue = "Plugin: " + ((JobContext) pilotTreeItemValue).getName();
                    }
                    break;
                // Revert and normal job settings share one label, the settings id.
                case REVERT_JOB_SETTINGS:
                case JOB_SETTING:
                    if (pilotTreeItemValue instanceof JobSettings) {
                        JobSettings job = (JobSettings) pilotTreeItemValue;
                        // If the id is null, this method returns null rather than an empty string.
                        displayValue = job.getId();
                    }
                    break;
                case JOB_LIST_WRAPPER:
                    // Each key follows PilotTreeItemType.<constant>.text and is paired with its
                    // English wording.
                    displayValue = resource.getString("PilotTreeItemType.JOB_LIST_WRAPPER.text", "Jobs");
                    break;
                case JOB_ARGS:
                    displayValue = resource.getString("PilotTreeItemType.JOB_ARGS.text", "Arguments");
                    break;
                case JOB_SECURE_ARGS:
                    displayValue = resource.getString("PilotTreeItemType.JOB_SECURE_ARGS.text", "Secure arguments");
                    break;
                case JOB_ARG_PROPERTIES:
                    displayValue = resource.getString("PilotTreeItemType.JOB_ARG_PROPERTIES.text", "Properties arguments");
                    break;
                case JOB_ENV_VARS:
                    displayValue = resource.getString("PilotTreeItemType.JOB_ENV_VARS.text", "Environment variables");
                    break;
                case JOB_EXECUITON_INFO:
                    displayValue = resource.getString("PilotTreeItemType.JOB_EXECUITON_INFO.text", "Execution rule");
                    break;
                case GLOBAL_VAR_WRAPPER:
                    displayValue = resource.getString("PilotTreeItemType.GLOBAL_VAR_WRAPPER.text", "Global variables");
                    break;
                // Item types listed nowhere above keep the empty label.
                default:
                    break;
            }
        }
        return displayValue;
    }
}
