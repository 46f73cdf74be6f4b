/*
 * Static file-system checks for validation: whether a file exists, reported as status messages,
 * and whether a path can be created under its last existing directory.
 */
package oracle.install.commons.pilot.plugins.validator;

import java.io.File;
import java.util.logging.Logger;

import oracle.install.commons.flow.validation.ValidationStatusMessage;
import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.pilot.util.FileSystem;
import oracle.install.commons.util.StatusMessages;

public class GenericValidator {

    private static Logger logger =
        Logger.getLogger(GenericValidator.class.getName());

    public GenericValidator() {
        super();
    }

    /**
     * An existing file gives an empty message list. A missing file gives one FILE_NOT_FOUND_ERR
     * message carrying its path, and null gives that message with "" as the path.
     */
    public static StatusMessages<ValidationStatusMessage> fileExists(File file) {
        StatusMessages<ValidationStatusMessage> sMessages = 
            new StatusMessages<ValidationStatusMessage>();
        if (file != null) {
            File f = file;
            if (!f.exists()) {
                sMessages.add(new ValidationStatusMessage(PilotErrorCode.FILE_NOT_FOUND_ERR, 
                                                          new Object[] { f.getPath() }));
            }
        } else {
            sMessages.add(new ValidationStatusMessage(PilotErrorCode.FILE_NOT_FOUND_ERR, 
                                                      new Object[] { "" }));
        }

        return sMessages;
    }
  
  
   
  /**
   *Checks the specified path, if the last existing directory has permission or not.
   *@param path
   */
  public static boolean canCreateDirOrFile(File path) {
    // A null path is accepted and returns true.
    if (path != null) {
      File f = FileSystem.getLastExistingDir(path);
      // f is the directory FileSystem.getLastExistingDir gives for path. If f is path itself,
      // writability is not checked. Otherwise f must be writable: for /a/b/c with only /a
      // existing, the result is /a.canWrite(). A null f returns false.
      if (f == null || (!path.equals(f) && !f.canWrite()) )
        return false;
    }
    return true;
  }

}
