package oracle.install.commons.pilot.engine;

import java.io.File;

/**
 * 
 * JSchHelper - helper class for  jsch. Constains constants for jsch or utility methods
 *	not needed for the life of the channel object - hence created as another class
 *
 */
public class JSchHelper {

	
	/**
	 * Jsch host key repository - "know hosts" file path.
	 * This file path is relative and its appended to the usre.home java property
	 * see getKnownHostsPath
	 */
	public static final String SSH_KNOWN_HOSTS = ".ssh" + File.separator + "known_hosts";
	
	public static final String RSA_FILE = ".ssh" + File.separator + "id_rsa";
	public static final String DSA_FILE = ".ssh" + File.separator + "id_dsa";
		
	
	/**
	 * returns the known hosts file path of the current user
	 * @return
	 */
	public static String getKnownHostsPath()
	{
		return System.getProperty("user.home") 
				+ System.getProperty("file.separator") 
				+ SSH_KNOWN_HOSTS;
	}
	
	
	/**
	 * returns the RSA or DSA key file of the current logged in user
	 * @return
	 */
	public static String getRSADSAPath()
	{
		//check for RSA file path
		String filePath = System.getProperty("user.home") 
		+ System.getProperty("file.separator") 
		+ RSA_FILE;
		
		File rsa = new File(filePath);
		if(rsa.exists())
		{
			return filePath;
		}
		else
		{
			//check for dsa file path
			 filePath = System.getProperty("user.home") 
			+ System.getProperty("file.separator") 
			+ DSA_FILE;
			File dsa = new File(filePath);
			if(dsa.exists())
			{
				return filePath;
			}
			else //neither rsa or dsa present
			{
				return null;
			}
		}
	}
	
}
