package oracle.install.commons.pilot.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

/**
 * InstantiateFiles utility to instantiate files
 *
 */
public class InstantiateFiles {
  /** The logger to be used by this class */
  private static Logger logger = Logger.getLogger(InstantiateFiles.class.getName());

  /**
   * System property to ignore file not found errors during instantiation of files.
   */
  public static final String IGNORE_FILE_NOT_FOUND_ERRS_PROPERTY =
      "oracle.install.pilot.ignoreMissingFiles";

  /**
   * Instantiates a file using the same delimiter before and after each variable name.
   *
   * @param variableMap variable names and their values
   * @param sourceFile file to read
   * @param destinationFile file to write
   * @param delimiter marker around each variable name
   */
  public static void instantiateFile(Map<String, String> variableMap, File sourceFile,
      File destinationFile, String delimiter) {
    instantiateFile(variableMap, sourceFile, destinationFile, delimiter, delimiter);
  }

  /**
   * Instantiates a file, backing up an existing destination file first. Errors are logged.
   *
   * @param variableMap variable names and their values
   * @param sourceFile file to read
   * @param destinationFile file to write
   * @param variableBeginMarker marker before each variable name
   * @param variableEndMarker marker after each variable name
   */
  public static void instantiateFile(Map<String, String> variableMap, File sourceFile,
      File destinationFile, String variableBeginMarker, String variableEndMarker) {

    // The backup sits beside the destination, so "/a/b.txt" is copied to "/a/b.txt_pilotbak". It
    // is taken before any write, which keeps the original when source and destination are the same
    // file.
    File destinationBakFile = new File(destinationFile.getAbsolutePath() + "_pilotbak");

    try {
      if (destinationFile.exists()) {
        // take a back up.
        oracle.install.commons.system.filemgmt.FileSystem.copy(destinationFile,
            destinationBakFile, true, true);
      }

      // sanitize the map values first
      variableMap = sanitizeMap(variableMap);

      // The values were sanitized in the caller's own map before this point, so that map keeps the
      // sanitized values afterwards.
      replaceFileString(variableMap, sourceFile, destinationFile, variableBeginMarker,
          variableEndMarker);

    } catch (Exception e) {
      // Failures are only logged, at INFO, and never rethrown, so callers cannot tell whether the
      // file was written.
      logger.log(Level.INFO, "Error while instantiating the file", e);
    }
  }

  /**
   * replaceFileString - replace delimited occurances of the key in sourceFile with the
   * corresponding value and write the result to destinationFile.
   *
   * @param variableMap - list of key value pairs. Match the keys to the string in between the
   *        delimiters
   * @param sourceFile - input file to read
   * @param destinationFile - output file
   * @param variableBeginMarker - beginning delimiter
   * @param variableEndMarker - ending delimiter This can replace text inside any text file. It
   *        cannot be used to extract a file like a self-contained installer.
   */
  public static void replaceFileString(Map<String, String> variableMap, File sourceFile,
      File destinationFile, String variableBeginMarker, String variableEndMarker)
      throws IOException {

    Charset charset = StandardCharsets.UTF_8;
    // The whole source is read into memory as UTF-8 and written back in the same charset.
    String content = new String(Files.readAllBytes(sourceFile.toPath()), charset);

    for (Map.Entry<String, String> entry : variableMap.entrySet()) {
      final String key = entry.getKey().toString();
      final String value = entry.getValue().toString();

      // The markers and key are joined into a regular expression, while quoteReplacement makes '$'
      // and '\' in the value literal. With "%" markers and key ORACLE_HOME, every "%ORACLE_HOME%"
      // becomes the value.
      content = content.replaceAll(variableBeginMarker + key + variableEndMarker,
          Matcher.quoteReplacement(value));
    }

    if (!destinationFile.exists()) destinationFile.createNewFile();
    Files.write(destinationFile.toPath(), content.getBytes(charset));
  }

  /**
   * Sanitizes the string values of the map in place.
   *
   * @param paramsMap map whose values are sanitized, may be null
   * @return the same map
   */
  private static Map<String, String> sanitizeMap(Map<String, String> paramsMap) {

    if (paramsMap != null) {
      Iterator<Map.Entry<String, String>> iterator = paramsMap.entrySet().iterator();

      while (iterator.hasNext()) {
        Map.Entry<String, String> entry = iterator.next();

        // The instanceof check also skips null values, which stay unchanged.
        if (entry.getValue() instanceof String) {
          entry.setValue(oracle.install.commons.util.StringUtils.sanitizeString(entry
              .getValue()));
        }
      }
    }
    return paramsMap;
  }

  /**
   * Instantiates the files listed in SOURCE_FILE, relative to PERL_PATH, replacing %ORACLE_HOME%.
   *
   * @param args KEY=VALUE arguments: SOURCE_FILE, ORACLE_HOME and PERL_PATH
   */
  public static void main(String[] args) {

    if (args != null) {
      List<String> argsList = Arrays.asList(args);

      // At least two arguments are needed, but only SOURCE_FILE and ORACLE_HOME are checked
      // afterwards. PERL_PATH may be absent.
      if (argsList.size() >= 2) {
        String sourceFile = null;
        String oracleHome = null;
        String perlDir = null;

        for (String arg : argsList) {
          if (arg != null && arg.contains("=")) {
            // split drops trailing empty strings, so "ORACLE_HOME=" yields one element and is
            // rejected below.
            String[] keyValues = arg.split("=");

            if (keyValues != null && keyValues.length < 2) {
              logger.log(Level.SEVERE, "Key value pair is not specified for argument:" + arg);
              continue;
            }

            // Keys match case-insensitively, and a later argument with the same key overrides an
            // earlier one.
            if (keyValues[0].equalsIgnoreCase("SOURCE_FILE")) {
              sourceFile = keyValues[1];
            } else if (keyValues[0].equalsIgnoreCase("ORACLE_HOME")) {
              oracleHome = keyValues[1];
            } else if (keyValues[0].equalsIgnoreCase("PERL_PATH")) {
              perlDir = keyValues[1];
            }
          }
        }// end of for loop

        List<String> listOfFilesToInstantiate = new ArrayList<String>();

        // files will be given one per line
        if (sourceFile != null && !sourceFile.isEmpty() && oracleHome != null
            && !oracleHome.isEmpty()) {

          // extract the file name to instantiate
          try {
            FileInputStream fileInputStream = new FileInputStream(new File(sourceFile));
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            // read the contents and add it to the list
            String input = "";

            while ((input = bufferedReader.readLine()) != null) {
              listOfFilesToInstantiate.add(input.trim());
            }// end of while.

            Map<String, String> variablesMap = new HashMap<String, String>();
            variablesMap.put("ORACLE_HOME", oracleHome);

            if (!listOfFilesToInstantiate.isEmpty()) {
              // Each listed name resolves against PERL_PATH. When PERL_PATH is null, the name is
              // used as given.
              for (String file : listOfFilesToInstantiate) {

                // Create a file here
                File fileToInstantiate = new File(perlDir, file);

                // instantiate.
                if (fileToInstantiate.exists()) {
                  // Each file is rewritten in place with "%" on both sides of ORACLE_HOME, after
                  // its backup is taken.
                  instantiateFile(variablesMap, fileToInstantiate, fileToInstantiate, "%");
                } else {

                  // Boolean.getBoolean is true only when the system property equals "true",
                  // ignoring case. Any other value keeps the warning.
                  if (!Boolean.getBoolean(IGNORE_FILE_NOT_FOUND_ERRS_PROPERTY)) {
                    logger.log(Level.WARNING, "File:" + fileToInstantiate.getAbsolutePath()
                        + " doesn't exist to instantiate");
                  }
                }
              }
            } else {
              logger.log(Level.INFO, "Instantiation files list is empty.");
            }

          } catch (FileNotFoundException e) {
            // The same property silences a missing list file as well, but not other read errors.
            if (!Boolean.getBoolean(IGNORE_FILE_NOT_FOUND_ERRS_PROPERTY)) {
              logger.log(Level.SEVERE, "Unable to open source file:" + sourceFile, e);
            }

          } catch (IOException e) {
            logger.log(Level.SEVERE, "Unable to read source file:" + sourceFile, e);
          }
        } else {
          logger.log(Level.SEVERE, "Either source file or oracle home is not specified");
        }
      } else {
        logger.log(Level.SEVERE, "Insufficient arguments specified");
      }
    }
  }
}
