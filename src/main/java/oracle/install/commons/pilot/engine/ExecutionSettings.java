package oracle.install.commons.pilot.engine;

import oracle.install.commons.pilot.bean.ExecutionInfo;

/**
 * Class to hold common execution configuration parameters
 *
 */
public class ExecutionSettings {
	private Channel.ChannelMode configMode;
	private String runAsUser;
	private String sudoPath;
	private String pbrunPath;
	private String password;
	private ExecutionInfo.AuthenticationType authenticationType;
	private String sshKeyFile;
	private String sshKeyPassphrase;
	private String customAuthScript;
	
	/**
	 * Get the configuration mode
	 * in which execution happens
	 * @return configMode
	 */
	public Channel.ChannelMode getConfigMode() {
		return configMode;
	}
	
	/** 
	 * Set config mode to norm/root.
	 * 
	 * @param configMode
	 */
	public void setConfigMode(Channel.ChannelMode configMode) {
		this.configMode = configMode;
	}
	
	/**
	 * Get the user name in which the execution happens.
	 * @return runAsUser
	 */
	public String getRunAsUser() {
		return runAsUser;
	}
	
	/** 
	 * Set the user name in which the execution happens.
	 * 
	 * @param runAsUser
	 */
	public void setRunAsUser(String runAsUser) {
		this.runAsUser = runAsUser;
	}
	
	/** 
	 * Get the path for Sudo utility
	 * 
	 * @return sudoPath
	 */
	public String getSudoPath() {
		return sudoPath;
	}
	
	/** 
	 * Set the path for Sudo utility
	 * 
	 * @param sudoPath
	 */
	public void setSudoPath(String sudoPath) {
		this.sudoPath = sudoPath;
	}
	
	/** 
	 * Get the Path for Pbrun utility
	 * 
	 * @return pbrunPath
	 */
	public String getPbrunPath() {
		return pbrunPath;
	}
	
	/** 
	 * Set the Path for Pbrun utility
	 * 
	 * @param pbrunPath
	 */
	public void setPbrunPath(String pbrunPath) {
		this.pbrunPath = pbrunPath;
	}
	
	/** 
	 * Get the password
	 * 
	 * @return password
	 */
	public String getPassword() {
		return password;
	}
	
	/**
	 * Set the password
	 * @param password
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	
	/** 
	 * Get the authentication mechanism
	 * 
	 * @return authenticationType
	 */
	public ExecutionInfo.AuthenticationType getAuthenticationType() {
    return authenticationType;
  }
	
	/**
	 * Set the authentication mechanism
	 * @param authenticationType
	 */
  public void setAuthenticationType(ExecutionInfo.AuthenticationType authenticationType)
  {
    this.authenticationType = authenticationType;
  }
  
  /**
   * Returns ssh key file used for authentication
   * @return
   */
  public String getSshKeyFile()
  {
    return sshKeyFile;
  }
  
  /**
   * Sets the ssh key file name for authentication purpose
   * @param sshKeyFile
   */
  public void setSshKeyFile(String sshKeyFile)
  {
    this.sshKeyFile = sshKeyFile;
  }
  
  /**
   * Returns SSH key passphrase in case the SSH key used
   * for authentication is encrypted with passphrase
   * @return
   */
  public String getSSHKeyPassphrase()
  {
    return sshKeyPassphrase;
  }
  
  /**
   * Sets the SSHkey passphrase
   * @param passphrase
   */
  public void setSSHKeyPassphrase(String passphrase)
  {
    this.sshKeyPassphrase = passphrase;
  }

	/**
	 * @return the customAuthScript
	 */
	public String getCustomAuthScript()
	{
	  return customAuthScript;
	}

	/**
	 * @param customAuthScript the customAuthScript to set
	 */
	public void setCustomAuthScript(String customAuthScript)
	{
	  this.customAuthScript = customAuthScript;
	}
}
