package oracle.install.commons.pilot.driver;

import java.awt.GridLayout;
import java.io.ByteArrayOutputStream;
import java.io.Console;
import java.io.IOException;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionProfile;
import oracle.install.commons.pilot.bean.JobContext;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.VariableSettings;
import oracle.install.commons.pilot.exception.PilotException;
import oracle.install.commons.pilot.job.JobBuilder;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

/**
 * Loads the values of the plugin variables and replaces the <code>{NAME}</code> placeholders with them.
 *
 * <p>
 * A placeholder <code>{NAME}</code> is replaced by the value of the job variable, the environment variable or the
 * global variable of that name, in this order; values may hold placeholders themselves. An escaped placeholder
 * <code>\{NAME\}</code> is left for a later pass, as <code>{NAME}</code>.
 */
public class JobVariableLoader {

  private static final Logger logger = Logger.getLogger(JobVariableLoader.class.getName());

  /**
   * An escaped placeholder, or a placeholder.
   */
  private static final Pattern VARIABLE_PATTERN =
      Pattern.compile("\\\\\\{([A-Za-z_][A-Za-z0-9_.\\-]*)\\\\\\}|\\{([A-Za-z_][A-Za-z0-9_.\\-]*)\\}");

  private static JobVariableLoader instance;

  /**
   * Returns the singleton instance of this class.
   */
  public static JobVariableLoader getInstance() {
    if (instance == null) {
      synchronized (JobVariableLoader.class) {
        if (instance == null) {
          instance = new JobVariableLoader();
        }
      }
    }
    return instance;
  }

  private JobVariableLoader() {
  }

  /**
   * Replaces the placeholders of the value.
   *
   * @param value the text; null gives null
   * @param globalVars the global variables, may be null
   * @param jobVars the variables of the job, may be null
   * @param envVars the environment variables of the job, may be null
   * @throws PilotException UNKNOWN_VARIABLE_FOUND_ERR for a name that none of the maps defines,
   *         INCORRECT_VARIABLE_FORMAT_FOUND_ERR for a value that refers to itself
   */
  public String replaceVariables(String value, Map<String, VariableSettings> globalVars,
                                 Map<String, VariableSettings> jobVars,
                                 Map<String, VariableSettings> envVars) throws PilotException {
    // The set holds the names being expanded along the current chain of nested values, so a value
    // that leads back to itself is caught instead of recursing without end.
    return replaceVariables(value, globalVars, jobVars, envVars, new HashSet<String>());
  }

  private String replaceVariables(String value, Map<String, VariableSettings> globalVars,
                                  Map<String, VariableSettings> jobVars, Map<String, VariableSettings> envVars,
                                  Set<String> resolving) throws PilotException {
    if (value == null) {
      return null;
    }
    Matcher matcher = VARIABLE_PATTERN.matcher(value);
    StringBuilder result = new StringBuilder();
    int last = 0;
    while (matcher.find()) {
      result.append(value, last, matcher.start());
      last = matcher.end();
      // Group 1 is an escaped placeholder: "\{HOME\}" is written out as "{HOME}" and not looked
      // up, so a later pass can replace it.
      if (matcher.group(1) != null) {
        result.append('{').append(matcher.group(1)).append('}');
        continue;
      }
      String name = matcher.group(2);
      // The job's own variables win over the environment, and both win over the global ones; an
      // unknown name fails here, before the cycle check below.
      VariableSettings variable = findVariable(name, jobVars, envVars, globalVars);
      if (variable == null) {
        throw new PilotException(PilotErrorCode.UNKNOWN_VARIABLE_FOUND_ERR, name);
      }
      // A name already on the chain means a cycle, e.g. A = "{B}" and B = "{A}"; the error carries
      // the text being expanded, not the name.
      if (!resolving.add(name)) {
        throw new PilotException(PilotErrorCode.INCORRECT_VARIABLE_FORMAT_FOUND_ERR, value);
      }
      // A variable without a value expands to the empty string.
      String variableValue = variable.getValue() == null ? "" : variable.getValue();
      // The value is expanded in turn, so nested placeholders resolve; escaped ones inside it come
      // out as "{NAME}" and are not expanded again in this pass.
      result.append(replaceVariables(variableValue, globalVars, jobVars, envVars, resolving));
      // Removed once expanded, so a name may appear more than once side by side: "{A}-{A}" is no
      // cycle.
      resolving.remove(name);
    }
    // The text after the last match, or all of it when nothing matched.
    result.append(value.substring(last));
    return result.toString();
  }

  /**
   * The first map whose entry for the name is not null wins; null maps are skipped.
   */
  private VariableSettings findVariable(String name, Map<String, VariableSettings>... maps) {
    for (Map<String, VariableSettings> map : maps) {
      if (map != null && map.get(name) != null) {
        return map.get(name);
      }
    }
    return null;
  }

  /**
   * Returns the names of the placeholders in the value, escaped ones left out.
   */
  public Set<String> getVariableNames(String value) {
    // Each name once, in the order of its first appearance.
    Set<String> names = new LinkedHashSet<String>();
    if (value != null) {
      Matcher matcher = VARIABLE_PATTERN.matcher(value);
      while (matcher.find()) {
        if (matcher.group(2) != null) {
          names.add(matcher.group(2));
        }
      }
    }
    return names;
  }

  /**
   * Sets the values of existing variables from the properties: a key <code>NAME</code> sets the global variable,
   * a key <code>jobId:NAME</code> the variable of that job. Other keys are left alone.
   */
  public void loadJobVariables(JobContext jobContext, Properties variables) {
    if (jobContext == null || variables == null) {
      return;
    }
    for (String key : variables.stringPropertyNames()) {
      String value = variables.getProperty(key);
      int separator = key.indexOf(':');
      // A colon at index 0 is no job prefix, so ":NAME" is looked up as a global variable of that
      // very name. Only the first colon splits: "job1:A:B" names variable "A:B" of job job1.
      if (separator > 0) {
        // The job id matches ignoring case, among child and revert jobs too; an unknown job is
        // ignored.
        JobSettings jobSettings = JobBuilder.getJobById(jobContext.getJobs(), key.substring(0, separator));
        if (jobSettings != null) {
          // Every map of the job that defines the name gets the value. Variables that do not exist
          // are never created.
          for (Map<String, VariableSettings> map : JobBuilder.getVariableMaps(jobSettings)) {
            if (map != null && map.get(key.substring(separator + 1)) != null) {
              map.get(key.substring(separator + 1)).setValue(value);
            }
          }
        }
      } else if (jobContext.getGlobalVariableMap() != null && jobContext.getGlobalVariableMap().get(key) != null) {
        logger.log(Level.INFO, "Loading the value of the variable: " + key);
        jobContext.getGlobalVariableMap().get(key).setValue(value);
      }
    }
  }

  /**
   * Applies the execution profiles: the execution settings of each profile whose keys all match a job are copied
   * into the job's execution settings.
   */
  public void loadExecutionProfile(JobContext jobContext, List<ExecutionProfile> profiles) throws PilotException {
    if (jobContext == null || profiles == null || profiles.isEmpty() || jobContext.getJobs() == null) {
      return;
    }
    // Every profile is tried on every job in list order; since only set fields are copied, a later
    // matching profile overrides the fields an earlier one set.
    for (JobSettings jobSettings : JobBuilder.getAllJobs(jobContext.getJobs())) {
      for (ExecutionProfile profile : profiles) {
        // Matching sees the job's settings as already changed by earlier profiles, so one profile
        // can make or break the match of a later one.
        if (profile.getExecutionInfo() != null && matches(profile, jobSettings, jobContext)) {
          logger.log(Level.INFO, "Applying execution profile to job: " + jobSettings.getId());
          if (jobSettings.getExecutionInfo() == null) {
            jobSettings.setExecutionInfo(new ExecutionInfo());
          }
          copyExecutionInfo(profile.getExecutionInfo(), jobSettings.getExecutionInfo());
        }
      }
    }
  }

  private boolean matches(ExecutionProfile profile, JobSettings jobSettings,
                          JobContext jobContext) throws PilotException {
    // Without keys, or with an empty key map, a profile matches every job.
    if (profile.getProfileKeys() == null) {
      return true;
    }
    ExecutionInfo info = jobSettings.getExecutionInfo();
    for (Map.Entry<ExecutionProfile.ProfileKeyType, String> key : profile.getProfileKeys().entrySet()) {
      String actual = null;
      switch (key.getKey()) {
      case JOB_ID:
        actual = jobSettings.getId();
        break;
      case RUN_AS_METHOD:
        actual = info != null && info.getRunAsMethod() != null ? info.getRunAsMethod().name() : null;
        break;
      case RUN_AS_USER:
        // Placeholders in the user name are expanded with the job's arguments as job variables; an
        // unknown placeholder throws here.
        actual = info != null ? replaceVariables(info.getRunAsUserName(), jobContext.getGlobalVariableMap(),
                                                 jobSettings.getArgs(), jobSettings.getEnvVariables()) : null;
        break;
      }
      // Values compare ignoring case; a key whose value the job lacks, or a key type not handled
      // above, fails the match.
      if (actual == null || !actual.equalsIgnoreCase(key.getValue())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Copies the execution settings that are set in the source into the target.
   */
  public static void copyExecutionInfo(ExecutionInfo source, ExecutionInfo target) {
    // Null fields of the source leave the target's value; neither argument may be null.
    if (source.getRunAsMethod() != null) {
      target.setRunAsMethod(source.getRunAsMethod());
    }
    if (source.getRootExecutionMethod() != null) {
      target.setRootExecutionMethod(source.getRootExecutionMethod());
    }
    if (source.getRunAsUserName() != null) {
      target.setRunAsUserName(source.getRunAsUserName());
    }
    if (source.getRunAsUserPassword() != null) {
      target.setRunAsUserPassword(source.getRunAsUserPassword());
    }
    if (source.getRunOnNodes() != null) {
      // A new list, so later changes to the target's nodes do not reach the source.
      target.setRunOnNodes(new ArrayList<String>(source.getRunOnNodes()));
    }
    if (source.getSudoPath() != null) {
      target.setSudoPath(source.getSudoPath());
    }
    if (source.getPbrunPath() != null) {
      target.setPbrunPath(source.getPbrunPath());
    }
    if (source.getAuthenticationType() != null) {
      target.setAuthenticationType(source.getAuthenticationType());
    }
    if (source.getSSHKeyFilePath() != null) {
      target.setSSHKeyFilePath(source.getSSHKeyFilePath());
    }
    if (source.getSSHKeyPassphrase() != null) {
      target.setSSHKeyPassphrase(source.getSSHKeyPassphrase());
    }
    if (source.getCustomAuthScript() != null) {
      target.setCustomAuthScript(source.getCustomAuthScript());
    }
    if (source.getPauseType() != null) {
      target.setPauseType(source.getPauseType());
    }
  }

  /**
   * Update the job settings object passed with the global variable values: a job variable without a value takes
   * the value of the global variable of the same name.
   *
   * @param recursive also the child jobs and the revert jobs
   */
  public void updateGlobalVarValuesToJobs(List<JobSettings> jobs, JobContext jobContext,
                                          boolean recursive) throws PilotException {
    if (jobs == null || jobContext == null || jobContext.getGlobalVariableMap() == null) {
      return;
    }
    Map<String, VariableSettings> globals = jobContext.getGlobalVariableMap();
    // Without recursive, only the listed jobs, not their children or revert jobs.
    for (JobSettings jobSettings : recursive ? JobBuilder.getAllJobs(jobs) : jobs) {
      for (Map<String, VariableSettings> map : JobBuilder.getVariableMaps(jobSettings)) {
        if (map == null) {
          continue;
        }
        for (VariableSettings variable : map.values()) {
          // Looked up by the variable's name, not its map key. Only an empty job value is filled,
          // and only from a non-empty global.
          VariableSettings global = globals.get(variable.getName());
          if (global != null && global.getValue() != null && !global.getValue().isEmpty()
              && (variable.getValue() == null || variable.getValue().isEmpty())) {
            variable.setValue(global.getValue());
          }
        }
      }
    }
  }

  /**
   * Asks the user for the secure values that are still empty: the secret arguments of the jobs and the secure
   * global variables that the jobs use. The graphical UI asks in a dialog, else the console.
   *
   * @param forcePrompt ask also for the values that are already set
   * @param confirm ask each value twice
   */
  public void promptSecreteArgs(List<JobSettings> jobs, JobContext jobContext, boolean forcePrompt,
                                boolean confirm) throws PilotException {
    if (jobs == null || jobContext == null) {
      return;
    }
    Map<String, VariableSettings> toPrompt = new LinkedHashMap<String, VariableSettings>();
    Map<String, VariableSettings> globals = jobContext.getGlobalVariableMap();
    for (JobSettings jobSettings : jobs) {
      if (jobSettings.getSecreteArgs() != null) {
        for (VariableSettings variable : jobSettings.getSecreteArgs().values()) {
          // Secret arguments are keyed by job id and name, so the same name in two jobs is asked
          // twice; secure globals are keyed by bare name, so each is asked once however many jobs
          // refer to it.
          toPrompt.put(jobSettings.getId() + ":" + variable.getName(), variable);
        }
      }
      if (globals != null) {
        // The references include those of the job's child and revert jobs.
        for (String name : JobBuilder.getReferenceVariables(jobSettings)) {
          if (globals.get(name) != null && globals.get(name).isSecure()) {
            toPrompt.put(name, globals.get(name));
          }
        }
      }
    }
    for (VariableSettings variable : toPrompt.values()) {
      // Read-only variables are never asked for.
      if (!variable.isReadOnly() && (forcePrompt || variable.getValue() == null || variable.getValue().isEmpty())) {
        String value = promptPassword(variable, confirm);
        // Null, from cancel or no valid answer, leaves the current value.
        if (value != null) {
          variable.setValue(value);
        }
      }
    }
  }

  private String promptPassword(VariableSettings variable, boolean confirm) {
    Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
    String label = variable.getDescription() != null && !variable.getDescription().isEmpty()
        ? variable.getDescription() : variable.getName();
    String mismatch = resource.getString("JobVariableLoader.passwordnotmatching.warning",
        "Either password is not specified or specified passwords are not matching.");
    if (PilotApplicationHelper.getInstance().getJobApplicationUIType()
        == PilotApplicationHelper.PilotApplicationUIType.DESKTOP_GRAPHICAL) {
      final String title = resource.getString("JobVariableLoader.passworddialog.title", "Specify password");
      while (true) {
        // New fields on each round, so a rejected entry is not shown again.
        final JPasswordField password = new JPasswordField(20);
        final JPasswordField confirmPassword = new JPasswordField(20);
        final JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(new JLabel(label));
        panel.add(password);
        if (confirm) {
          panel.add(confirmPassword);
        }
        // The lambda can only write into an effectively final holder, so the answer comes out
        // through the array.
        final int[] option = new int[1];
        SwingUtils.invokeTask(() -> option[0] = JOptionPane.showConfirmDialog(null, panel, title,
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE));
        // Cancel or closing the dialog gives null; otherwise the dialog repeats until a non-empty,
        // matching value is given.
        if (option[0] != JOptionPane.OK_OPTION) {
          return null;
        }
        if (password.getPassword().length > 0
            && (!confirm || Arrays.equals(password.getPassword(), confirmPassword.getPassword()))) {
          return new String(password.getPassword());
        }
        JOptionPane.showMessageDialog(null, mismatch, title, JOptionPane.WARNING_MESSAGE);
      }
    }
    // The console allows three attempts, then gives null; end of input gives null at once.
    for (int attempt = 0; attempt < 3; attempt++) {
      String value = readSecret(label + ": ");
      if (value == null) {
        return null;
      }
      if (!value.isEmpty() && (!confirm || value.equals(readSecret(label + " (confirm): ")))) {
        return value;
      }
      System.out.println(mismatch);
    }
    return null;
  }

  private String readSecret(String prompt) {
    Console console = System.console();
    // The console hides the typed characters; without one, the line is read from standard input
    // without hiding it.
    if (console != null) {
      char[] secret = console.readPassword(prompt);
      return secret == null ? null : new String(secret);
    }
    System.out.print(prompt);
    try {
      // Byte by byte, so that no later answer is read ahead and lost
      ByteArrayOutputStream line = new ByteArrayOutputStream();
      int c;
      while ((c = System.in.read()) != -1 && c != '\n') {
        line.write(c);
      }
      // Null only at end of input with nothing read; a last line without a newline is still
      // returned.
      return c == -1 && line.size() == 0 ? null : line.toString();
    } catch (IOException e) {
      logger.log(Level.WARNING, "Unable to read the value", e);
      return null;
    }
  }

  /**
   * Returns the variables by name, in the order of the list; variables without a name are left out.
   */
  public Map<String, VariableSettings> constructVariableMap(List<VariableSettings> variables) {
    Map<String, VariableSettings> map = new LinkedHashMap<String, VariableSettings>();
    if (variables != null) {
      for (VariableSettings variable : variables) {
        if (variable != null && variable.getName() != null && !variable.getName().isEmpty()) {
          // A later variable of the same name replaces the earlier one but keeps its position in
          // the map.
          map.put(variable.getName(), variable);
        }
      }
    }
    return map;
  }
}
