/*
 * Reads a plugin, job definition or checkpoint XML into a JobContext through an XmlBeanStore, then
 * walks each job, its child jobs and its revert job to fill in empty variable maps and
 * ExecutionInfo, stamp variables with the job id and flag revert jobs. The static helpers share
 * one traversal, getAllJobs, which flattens a job tree parents first; id lookup and variable
 * reference analysis build on it. All variable handling goes through getVariableMaps, which fixes
 * the order args, secrete args, cmd properties, environment variables. The class also deep-copies
 * job settings and turns the sections of an execution profile file into ExecutionProfile objects.
 */
package oracle.install.commons.pilot.job;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.install.commons.bean.BeanStoreException;
import oracle.install.commons.bean.TypeTranslator;
import oracle.install.commons.bean.xml.XmlBeanStore;
import oracle.install.commons.bean.xml.XmlBeanStoreFormat;
import oracle.install.commons.pilot.bean.AppSettings;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionPauseType;
import oracle.install.commons.pilot.bean.ExecutionProfile;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.driver.JobVariableLoader;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.resource.PilotErrorCode;

/**
 * Builds the job context of a plugin, a job definition or a checkpoint from its XML, and offers helpers on job
 * settings and their variables.
 */
public class JobBuilder {

  private static final Logger logger = Logger.getLogger(JobBuilder.class.getName());

  public JobBuilder() {
  }

  /**
   * Reads a plugin definition or a checkpoint.
   *
   * @param jobsXml the XML written by PilotCheckPointer
   */
  public JobContext buildJobs(URL jobsXml) throws PilotException {
    // readJobContext throws PilotException on an I/O or parse failure, so none of the defaults
    // below are applied to a file that could not be read.
    JobContext jobContext = readJobContext(jobsXml);
    // A missing global map or job list becomes an empty one, so the loop below and the returned
    // context never hold null there.
    if (jobContext.getGlobalVariableMap() == null) {
      jobContext.setGlobalVariableMap(new LinkedHashMap<String, VariableSettings>());
    }
    if (jobContext.getJobs() == null) {
      jobContext.setJobs(new ArrayList<JobSettings>());
    }
    // Top-level jobs are prepared as non-revert jobs; prepareJob descends into child and revert
    // jobs itself.
    for (JobSettings jobSettings : jobContext.getJobs()) {
      prepareJob(jobSettings, false);
    }
    return jobContext;
  }

  /**
   * Reads a job definition: a job context with its one job.
   */
  public JobContext loadJobDef(URL jobDefXml) throws PilotException {
    // Goes through buildJobs unchanged, so a job definition gets the same defaults and the same
    // error codes as a plugin.
    return buildJobs(jobDefXml);
  }

  /**
   * A job context holding the given job, named after it.
   */
  public JobContext buildJobContext(JobSettings jobSettings) {
    JobContext jobContext = new JobContext();
    // The context takes the job's id as its name, whatever that id is, null included.
    jobContext.setName(jobSettings.getId());
    jobContext.setGlobalVariableMap(new LinkedHashMap<String, VariableSettings>());
    // The given job is prepared in place and that same instance goes into the list; wrapping
    // Arrays.asList in an ArrayList gives a list that can grow or shrink.
    prepareJob(jobSettings, false);
    jobContext.setJobs(new ArrayList<JobSettings>(Arrays.asList(jobSettings)));
    return jobContext;
  }

  /**
   * The name, description and version of the plugin or job definition in the XML, for the list of apps.
   */
  public static AppSettings buildAppSettings(URL xml) throws PilotException {
    // The whole context is read only to take four fields from it; read errors are those of
    // readJobContext.
    JobContext jobContext = readJobContext(xml);
    AppSettings appSettings = new AppSettings();
    String name = jobContext.getName();
    // Without a name, the last path segment of the URL is used with a trailing ".xml" removed:
    // "/plugins/demo.xml" gives "demo". A path with no '/' gives lastIndexOf -1 + 1 = 0, the whole
    // path; the suffix test is case-sensitive, so "demo.XML" keeps its suffix.
    if (name == null || name.isEmpty()) {
      String file = xml.getPath().substring(xml.getPath().lastIndexOf('/') + 1);
      name = file.endsWith(".xml") ? file.substring(0, file.length() - 4) : file;
    }
    appSettings.setName(name);
    appSettings.setDescription(jobContext.getDescription());
    appSettings.setPluginVersion(jobContext.getPluginVersion());
    appSettings.setPredefined(jobContext.isPredefined());
    return appSettings;
  }

  private static JobContext readJobContext(URL xml) throws PilotException {
    // try-with-resources closes the input stream whether loading succeeds or throws.
    try (InputStream in = xml.openStream()) {
      XmlBeanStore beanStore = new XmlBeanStore(new XmlBeanStoreFormat(null, null, null, null));
      beanStore.load(in);
      // The root bean of the XML is read as a JobContext.
      JobContext jobContext = beanStore.newBeanStoreReader().read(JobContext.class);
      beanStore.close();
      return jobContext;
    } catch (IOException e) {
      logger.log(Level.SEVERE, "Unable to read " + xml, e);
      throw new PilotException(e, PilotErrorCode.UNABLE_TO_LOAD_JOB_XML_ERR, xml);
    } catch (BeanStoreException e) {
      logger.log(Level.SEVERE, "Unable to parse " + xml, e);
      throw new PilotException(e, PilotErrorCode.INVALID_JOB_DEFINITION_XML, xml);
    }
  }

  /**
   * Gives the job and its descendants the defaults the engine relies on: variable maps, execution settings,
   * variables stamped with the job id, and revert jobs marked as such.
   */
  private static void prepareJob(JobSettings jobSettings, boolean revertJob) {
    // Null variable maps become empty LinkedHashMaps and a null ExecutionInfo a new one; values
    // already present are left as they are.
    if (jobSettings.getArgs() == null) {
      jobSettings.setArgs(new LinkedHashMap<String, VariableSettings>());
    }
    if (jobSettings.getSecreteArgs() == null) {
      jobSettings.setSecreteArgs(new LinkedHashMap<String, VariableSettings>());
    }
    if (jobSettings.getCmdProperties() == null) {
      jobSettings.setCmdProperties(new LinkedHashMap<String, VariableSettings>());
    }
    if (jobSettings.getEnvVariables() == null) {
      jobSettings.setEnvVariables(new LinkedHashMap<String, VariableSettings>());
    }
    if (jobSettings.getExecutionInfo() == null) {
      jobSettings.setExecutionInfo(new ExecutionInfo());
    }
    // The flag is only ever set, never cleared, so a job read with it already true keeps it.
    if (revertJob) {
      jobSettings.setCurrentJobRevertJob(true);
    }
    // Re-applies the job's own id to every variable, so each variable's jobId matches the id of
    // the job that holds it.
    updateJobId(jobSettings.getId(), jobSettings);
    if (jobSettings.getChildJobs() != null) {
      for (JobSettings childJob : jobSettings.getChildJobs()) {
        // Children inherit the caller's flag, so every descendant of a revert job is also marked
        // as a revert job.
        prepareJob(childJob, revertJob);
      }
    }
    if (jobSettings.getRevertJob() != null) {
      // The revert job of any job, a revert job's own revert job included, is prepared with the
      // flag true.
      prepareJob(jobSettings.getRevertJob(), true);
    }
  }

  /**
   * Copies the settings of the source job into the destination, deeply: the copy shares no object with the source.
   */
  public static void copyJobSettings(JobSettings source, JobSettings dest) {
    // Ids, strings, enums and status values are assigned as they are; maps, lists, ExecutionInfo,
    // child jobs and the revert job are rebuilt as new objects.
    dest.setId(source.getId());
    dest.setType(source.getType());
    dest.setCommand(source.getCommand());
    dest.setDescription(source.getDescription());
    dest.setArgs(copyVariables(source.getArgs()));
    dest.setSecreteArgs(copyVariables(source.getSecreteArgs()));
    dest.setCmdProperties(copyVariables(source.getCmdProperties()));
    dest.setEnvVariables(copyVariables(source.getEnvVariables()));
    dest.setRetriable(source.isRetriable());
    // A null list stays null in the copy; a non-null one is copied into a new ArrayList.
    dest.setIgnorableErrors(source.getIgnorableErrors() != null
                            ? new ArrayList<String>(source.getIgnorableErrors()) : null);
    dest.setExecute(source.isExecute());
    dest.setWeightage(source.getWeightage());
    dest.setCurrentJobRevertJob(source.isCurrentJobRevertJob());
    dest.setStatus(source.getStatus());
    // Unlike the maps and lists, the copy always gets a non-null ExecutionInfo, since
    // copyExecutionInfo returns an empty one for a null source.
    dest.setExecutionInfo(copyExecutionInfo(source.getExecutionInfo()));
    dest.setInputStreamHandlingType(source.getInputStreamHandlingType());
    dest.setJobIndex(source.getJobIndex());
    dest.setDirectExecution(source.isDirectExecution());
    dest.setFinalArgs(source.getFinalArgs() != null ? new ArrayList<String>(source.getFinalArgs()) : null);
    dest.setRevertible(source.isRevertible());
    // Each child is copied recursively into a new JobSettings, keeping the order of the source
    // list.
    if (source.getChildJobs() != null) {
      List<JobSettings> childJobs = new ArrayList<JobSettings>();
      for (JobSettings childJob : source.getChildJobs()) {
        JobSettings copy = new JobSettings();
        copyJobSettings(childJob, copy);
        childJobs.add(copy);
      }
      dest.setChildJobs(childJobs);
    } else {
      dest.setChildJobs(null);
    }
    if (source.getRevertJob() != null) {
      JobSettings revertJob = new JobSettings();
      copyJobSettings(source.getRevertJob(), revertJob);
      dest.setRevertJob(revertJob);
    } else {
      dest.setRevertJob(null);
    }
  }

  /**
   * Null gives null; otherwise keys keep their order and each VariableSettings is rebuilt from the
   * fields copied below. jobId is copied as it is, so a copy given a new id still needs
   * updateJobId to restamp its variables.
   */
  private static Map<String, VariableSettings> copyVariables(Map<String, VariableSettings> variables) {
    if (variables == null) {
      return null;
    }
    Map<String, VariableSettings> copy = new LinkedHashMap<String, VariableSettings>();
    for (Map.Entry<String, VariableSettings> entry : variables.entrySet()) {
      VariableSettings source = entry.getValue();
      VariableSettings variable = new VariableSettings();
      variable.setName(source.getName());
      variable.setJobId(source.getJobId());
      variable.setValue(source.getValue());
      variable.setSecure(source.isSecure());
      variable.setPromptString(source.getPromptString());
      variable.setOptional(source.isOptional());
      variable.setValueExpected(source.isValueExpected());
      variable.setDescription(source.getDescription());
      variable.setReadOnly(source.isReadOnly());
      copy.put(entry.getKey(), variable);
    }
    return copy;
  }

  private static ExecutionInfo copyExecutionInfo(ExecutionInfo source) {
    ExecutionInfo copy = new ExecutionInfo();
    if (source != null) {
      // The field-by-field copy is delegated to JobVariableLoader.copyExecutionInfo; with no
      // source, the copy keeps the defaults of a new ExecutionInfo.
      JobVariableLoader.copyExecutionInfo(source, copy);
    }
    return copy;
  }

  /**
   * Sets the id of the job and the job id of its variables.
   */
  public static void updateJobId(String id, JobSettings jobSettings) {
    // The id may differ from the job's current one, so this also renames the job. Only the job's
    // own four maps are stamped: child and revert jobs are left alone, which is why prepareJob and
    // the tree's updateJob recurse themselves.
    jobSettings.setId(id);
    for (Map<String, VariableSettings> variables : getVariableMaps(jobSettings)) {
      if (variables != null) {
        for (VariableSettings variable : variables.values()) {
          variable.setJobId(id);
        }
      }
    }
  }

  /**
   * The job of that id (ignoring case) among the jobs, their children and revert jobs; null if there is none.
   */
  public static JobSettings getJobById(List<JobSettings> jobs, String id) {
    // A null list or id gives null. The first match in getAllJobs order wins, so a parent is found
    // before its descendants; "Setup" matches "setup", and a job with a null id never matches.
    if (jobs != null && id != null) {
      for (JobSettings jobSettings : getAllJobs(jobs)) {
        if (id.equalsIgnoreCase(jobSettings.getId())) {
          return jobSettings;
        }
      }
    }
    return null;
  }

  /**
   * The jobs, their children and their revert jobs, parents first.
   */
  public static List<JobSettings> getAllJobs(List<JobSettings> jobs) {
    // Depth-first, parents first, each job's children before its revert job. Example: A with
    // children B and C and revert job R, where B has revert job S, gives A, B, S, C, R. A null
    // list gives an empty result.
    List<JobSettings> allJobs = new ArrayList<JobSettings>();
    if (jobs != null) {
      for (JobSettings jobSettings : jobs) {
        allJobs.add(jobSettings);
        allJobs.addAll(getAllJobs(jobSettings.getChildJobs()));
        if (jobSettings.getRevertJob() != null) {
          allJobs.addAll(getAllJobs(Arrays.asList(jobSettings.getRevertJob())));
        }
      }
    }
    return allJobs;
  }

  /**
   * The names of the variables the job (its children and revert job included) refers to.
   */
  public static Set<String> getReferenceVariables(JobSettings jobSettings) {
    // A LinkedHashSet drops repeated names and keeps the order in which they are first found.
    Set<String> names = new LinkedHashSet<String>();
    JobVariableLoader loader = JobVariableLoader.getInstance();
    // Covers the job and every descendant: the command, the name and value of each variable, the
    // listed ExecutionInfo strings and each run-on node are all passed to the loader's
    // getVariableNames.
    for (JobSettings job : getAllJobs(Arrays.asList(jobSettings))) {
      names.addAll(loader.getVariableNames(job.getCommand()));
      for (Map<String, VariableSettings> variables : getVariableMaps(job)) {
        if (variables != null) {
          for (VariableSettings variable : variables.values()) {
            names.addAll(loader.getVariableNames(variable.getName()));
            names.addAll(loader.getVariableNames(variable.getValue()));
          }
        }
      }
      ExecutionInfo info = job.getExecutionInfo();
      if (info != null) {
        for (String value : Arrays.asList(info.getRunAsUserName(), info.getRunAsUserPassword(), info.getSudoPath(),
                                          info.getPbrunPath(), info.getSSHKeyFilePath(), info.getSSHKeyPassphrase(),
                                          info.getCustomAuthScript())) {
          names.addAll(loader.getVariableNames(value));
        }
        if (info.getRunOnNodes() != null) {
          for (String node : info.getRunOnNodes()) {
            names.addAll(loader.getVariableNames(node));
          }
        }
      }
    }
    return names;
  }

  /**
   * The variables the job itself defines: its arguments, secret arguments, properties and environment.
   */
  public static Map<String, VariableSettings> getDefinedVariables(JobSettings jobSettings) {
    // Only the job itself is read, not its children. Maps are merged in getVariableMaps order, so
    // a key in a later map replaces an earlier one: "HOST" in both args and env keeps the env
    // variable.
    Map<String, VariableSettings> defined = new LinkedHashMap<String, VariableSettings>();
    for (Map<String, VariableSettings> variables : getVariableMaps(jobSettings)) {
      if (variables != null) {
        defined.putAll(variables);
      }
    }
    return defined;
  }

  /**
   * The referenced names that are not defined.
   */
  public static Set<String> getUndefinedVariables(Set<String> references, Map<String, VariableSettings> defined) {
    // Null references give an empty set; a null defined map makes every reference undefined.
    // Matching is an exact containsKey on the map's keys.
    Set<String> undefined = new LinkedHashSet<String>();
    if (references != null) {
      for (String name : references) {
        if (defined == null || !defined.containsKey(name)) {
          undefined.add(name);
        }
      }
    }
    return undefined;
  }

  /**
   * The candidates that neither a job nor a global variable's value refers to.
   */
  public static Set<String> getUnusedVariables(JobContext jobContext, Set<String> candidates) {
    // Used names come from every top-level job and its descendants, and from the values of the
    // global variables; the names of global variables do not count as a use.
    Set<String> used = new HashSet<String>();
    if (jobContext.getJobs() != null) {
      for (JobSettings jobSettings : jobContext.getJobs()) {
        used.addAll(getReferenceVariables(jobSettings));
      }
    }
    if (jobContext.getGlobalVariableMap() != null) {
      for (VariableSettings variable : jobContext.getGlobalVariableMap().values()) {
        used.addAll(JobVariableLoader.getInstance().getVariableNames(variable.getValue()));
      }
    }
    // The result keeps the candidates' order; candidates must not be null, since the LinkedHashSet
    // constructor reads it.
    Set<String> unused = new LinkedHashSet<String>(candidates);
    unused.removeAll(used);
    return unused;
  }

  /**
   * Removes the named keys from the given map in place; a null argument leaves everything
   * unchanged.
   */
  public static void removeVariables(Set<String> names, Map<String, VariableSettings> variables) {
    if (names != null && variables != null) {
      variables.keySet().removeAll(names);
    }
  }

  /**
   * One execution profile per section of the execution profile file: the keys jobId, runAsMethod and
   * runAsUserName select the jobs, the other keys (the names of the execution settings) give the settings.
   */
  public static List<ExecutionProfile> constructUserExecutionProfileList(Map<String, Properties> sections)
    throws PilotException {
    // A null map gives an empty list; otherwise there is one profile per section, in the map's
    // iteration order.
    List<ExecutionProfile> profiles = new ArrayList<ExecutionProfile>();
    if (sections == null) {
      return profiles;
    }
    for (Map.Entry<String, Properties> section : sections.entrySet()) {
      ExecutionProfile profile = new ExecutionProfile();
      Map<ExecutionProfile.ProfileKeyType, String> keys =
        new LinkedHashMap<ExecutionProfile.ProfileKeyType, String>();
      ExecutionInfo info = new ExecutionInfo();
      // No section setting sets the run-as method, so in this info it stays null whatever the
      // ExecutionInfo constructor gives.
      info.setRunAsMethod(null);
      for (String key : section.getValue().stringPropertyNames()) {
        // Values are trimmed; getProfileKeyType gets the raw key, while the setting name is
        // trimmed before matching.
        String value = section.getValue().getProperty(key).trim();
        // A key with a ProfileKeyType selects jobs; any other key must be an execution setting, or
        // the whole list fails.
        ExecutionProfile.ProfileKeyType type = ExecutionProfile.ProfileKeyType.getProfileKeyType(key);
        if (type != null) {
          keys.put(type, value);
        } else {
          setExecutionInfoValue(info, key.trim(), value, section.getKey());
        }
      }
      profile.setProfileKeys(keys);
      profile.setExecutionInfo(info);
      profiles.add(profile);
    }
    return profiles;
  }

  private static void setExecutionInfoValue(ExecutionInfo info, String key, String value,
                                            String section) throws PilotException {
    try {
      // Setting names match ignoring case, so "SudoPath" and "RunAsSudoPath" both set the sudo
      // path; pausetype is accepted for executionpausetype as well.
      String name = key.toLowerCase();
      if (name.equals("rootexecutionmethod")) {
        info.setRootExecutionMethod((ExecutionInfo.RootExecutionMethod) TypeTranslator.translate(value,
            ExecutionInfo.RootExecutionMethod.class));
      } else if (name.equals("runasuserpassword")) {
        info.setRunAsUserPassword(value);
      } else if (name.equals("runonnodes")) {
        // Splits on commas with any whitespace around them: "n1 , n2,n3" gives [n1, n2, n3]; the
        // value is already trimmed, so there is no space at either end.
        info.setRunOnNodes(new ArrayList<String>(Arrays.asList(value.split("\\s*,\\s*"))));
      } else if (name.equals("sudopath") || name.equals("runassudopath")) {
        info.setSudoPath(value);
      } else if (name.equals("pbrunpath") || name.equals("runaspbrunpath")) {
        info.setPbrunPath(value);
      } else if (name.equals("authenticationtype")) {
        info.setAuthenticationType((ExecutionInfo.AuthenticationType) TypeTranslator.translate(value,
            ExecutionInfo.AuthenticationType.class));
      } else if (name.equals("sshkeyfilepath")) {
        info.setSSHKeyFilePath(value);
      } else if (name.equals("sshkeypassphrase")) {
        info.setSSHKeyPassphrase(value);
      } else if (name.equals("customauthscript")) {
        info.setCustomAuthScript(value);
      } else if (name.equals("executionpausetype") || name.equals("pausetype")) {
        info.setPauseType((ExecutionPauseType) TypeTranslator.translate(value, ExecutionPauseType.class));
      } else {
        // An unknown setting and a value TypeTranslator cannot translate both raise the same error
        // code naming the section, and the first one stops the whole list.
        throw new PilotException(PilotErrorCode.INCORRECT_SYNTAX_IN_USER_EXECUTION_PROFILE_FILE_ERR, section);
      }
    } catch (BeanStoreException e) {
      throw new PilotException(e, PilotErrorCode.INCORRECT_SYNTAX_IN_USER_EXECUTION_PROFILE_FILE_ERR, section);
    }
  }

  /**
   * The arguments, secret arguments, properties and environment variables of the job.
   */
  public static List<Map<String, VariableSettings>> getVariableMaps(JobSettings jobSettings) {
    // The order is fixed and entries may be null, so callers check each one; the list itself is
    // fixed-size, but the maps in it are the job's own, not copies.
    return Arrays.asList(jobSettings.getArgs(), jobSettings.getSecreteArgs(), jobSettings.getCmdProperties(),
                         jobSettings.getEnvVariables());
  }
}
