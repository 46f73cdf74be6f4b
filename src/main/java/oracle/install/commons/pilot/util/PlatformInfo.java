package oracle.install.commons.pilot.util;

import java.net.InetAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Pilot Platform util
 *
 */
public final class PlatformInfo
{
  private static final Logger logger = Logger.getLogger(PlatformInfo.class.getName());

  // Save the OS name here to avoid future accesses
  private static String OS = null;

  public static String getOsName()
  {
    if (OS == null)
    {
      OS = System.getProperty("os.name");
    }

    return OS;
  }

  public static boolean isWindows()
  {
    return getOsName().startsWith("Windows");
  }

  public static boolean isUnix()
  {
    // Anything that is not Windows is treated as Unix
    return !isWindows();
  }

  public static String getWindowsSystem32Dir()
  {
    String systemDir = "";

    if (isWindows())
    {
      try
      {
        systemDir = System.getenv("SystemRoot") + "\\system32";
      } catch (Exception e)
      {
        logger.log(Level.SEVERE, "Unable to get windows system directory - " + e.getMessage());
      }
    }

    return systemDir;
  }

  /**
   * Derives the domain name from the host name.
   * 
   * @param hostName
   *          Name of the host
   * @return domain name
   */
  public static String getDomainName(String hostName)
  {
    String retVal = "";
    int dotPos = hostName.indexOf('.');
    if (dotPos != -1)
    {
      retVal = hostName.substring(dotPos + 1);
    }
    return retVal;
  }

  public static String getFullHostName()
  {
    try
    {
      InetAddress local = InetAddress.getLocalHost();
      if (local == null)
      {
        return "";
      }
      local = InetAddress.getByName(local.getHostAddress());
      return local.getHostName();
    } catch (Exception e)
    {
      logger.log(Level.WARNING, "Unable to get local node full host name.");
      return "";
    }
  }

  static public String getEnv(String varName)
  {
    if (varName == null || varName.isEmpty())
    {
      return null;
    }
    return System.getenv(varName);
  }
}
