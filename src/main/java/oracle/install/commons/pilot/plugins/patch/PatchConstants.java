/*
 * Holds the fixed string constants for the patch plugin: job names, job IDs, variable keys, patch
 * type values and directory name patterns. It has no methods and no state beyond these values. The
 * GI and DB job lists are built from the single job names declared above them, so those names must
 * keep their values for the lists to match.
 */
package oracle.install.commons.pilot.plugins.patch;

import java.util.Arrays;
import java.util.List;

/**
 * This class is the place for declaring constants used by Patch plugin.
 */
public class PatchConstants {

  public static final String PREPAPRE_GI_HOME = "prepare_gi_home";

  public static final String SWITCH_GI_HOME = "switch_gi_home";

  public static final String GI_POST_PATCH_OPERATIONS = "gi_post_patch_operations";

  public static final String PREPAPRE_DB_HOME = "prepare_db_home";

  public static final String SWITCH_DB_HOME = "switch_db_home";

  /**
   * The three job IDs are distinct values from the per-home job names above, and neither list
   * below contains them.
   */
  public static final String PREPARE_HOMES_JOB_ID = "prepare_homes";

  public static final String SWITCH_HOMES_JOB_ID = "switch_homes";

  public static final String POST_PATCH_OPERATIONS_JOB_ID = "post_patch_operations";

  /**
   * Orders the GI jobs as prepare, switch, then post-patch operations. Arrays.asList returns a
   * fixed-size list, so add or remove calls on it throw UnsupportedOperationException.
   */
  public static final List<String> GI_PATCH_JOBS = Arrays.asList(PREPAPRE_GI_HOME, SWITCH_GI_HOME,
    GI_POST_PATCH_OPERATIONS);

  /**
   * Holds only the prepare and switch jobs, with no post-patch entry, unlike GI_PATCH_JOBS.
   */
  public static final List<String> DB_PATCH_JOBS = Arrays.asList(PREPAPRE_DB_HOME, SWITCH_DB_HOME);

  /**
   * From here on the values are upper-case variable keys, unlike the lower-case job names and IDs
   * above.
   */
  public static final String EXECUTE_GI_PATCH_VAR = "PATCH_GI";

  public static final String EXECUTE_DB_PATCH_VAR = "PATCH_DB";

  public static final String PREPARE_HOMES_VAR = "PREPARE_HOMES";

  public static final String SWITCH_HOMES_VAR = "SWITCH_HOMES";

  public static final String WORK_DIR_VAR = "WORK_DIR";

  public static final String CLUSTER_NODES_VAR = "CLUSTER_NODES";

  public static final String PATCH_TYPE_VAR = "PATCH_TYPE";

  public static final String GI_GOLD_IMAGE_PATH_VAR = "GI_GOLD_IMAGE_PATH";

  public static final String DB_GOLD_IMAGE_PATH_VAR = "DB_GOLD_IMAGE_PATH";

  public static final String WORK_DIR_GI_GOLD_IMAGE_PATH_VAR = "WORK_DIR_GI_GOLD_IMAGE_PATH";

  public static final String WORK_DIR_DB_GOLD_IMAGE_PATH_VAR = "WORK_DIR_DB_GOLD_IMAGE_PATH";

  // variables used in GI patching workflow
  public static final String GI_VERSION_VAR = "GI_VERSION";

  public static final String GI_HOME_VAR = "GI_HOME";

  public static final String GI_BASE_VAR = "GI_BASE";

  public static final String NEW_GI_HOME_VAR = "NEW_GI_HOME";

  public static final String GI_TEMP_HOME_VAR = "GI_TEMP_HOME";

  public static final String GI_BACKUP_HOME_VAR = "GI_BACKUP_HOME";

  public static final String GI_OSDBA_GROUP_VAR = "GI_OSDBA_GROUP";

  public static final String GI_OSASM_GROUP_VAR = "GI_OSASM_GROUP";

  public static final String GI_OSOPER_GROUP_VAR = "GI_OSOPER_GROUP";

  // variables used in DB patching workflow
  public static final String DB_VERSION_VAR = "DB_VERSION";

  public static final String DB_HOME_VAR = "DB_HOME";

  public static final String DB_BASE_VAR = "DB_BASE";

  public static final String NEW_DB_HOME_VAR = "NEW_DB_HOME";

  public static final String RAC_DATABASES_EXIST_VAR = "RAC_DATABASES_EXIST";

  public static final String RAC_DATABASES_VAR = "RAC_DATABASES";

  public static final String DB_TEMP_HOME_VAR = "DB_TEMP_HOME";

  public static final String DB_BACKUP_HOME_VAR = "DB_BACKUP_HOME";

  public static final String DB_OSDBA_GROUP_VAR = "DB_OSDBA_GROUP";

  public static final String DB_OSOPER_GROUP_VAR = "DB_OSOPER_GROUP";

  public static final String DB_OSBACKUPDBA_GROUP_VAR = "DB_OSBACKUPDBA_GROUP";

  public static final String DB_OSDGDBA_GROUP_VAR = "DB_OSDGDBA_GROUP";

  public static final String DB_OSKMDBA_GROUP_VAR = "DB_OSKMDBA_GROUP";

  public static final String DB_OSRACDBA_GROUP_VAR = "DB_OSRACDBA_GROUP";

  public static final String IN_PLACE_PATCH = "IN_PLACE";

  public static final String OUT_OF_PLACE_PATCH = "OUT_OF_PLACE";

  /**
   * Holds a single %s placeholder, so String.format(BACKUP_HOME_DIR_NAME, "grid") yields
   * "grid_backup".
   */
  public static final String BACKUP_HOME_DIR_NAME = "%s_backup";

  /**
   * Works like the backup pattern: String.format(TEMP_HOME_DIR_NAME, "grid") yields "grid_temp".
   */
  public static final String TEMP_HOME_DIR_NAME = "%s_temp";
}
