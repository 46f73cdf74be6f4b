package oracle.install.commons.pilot.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Class to support property change events in Pilot
 *
 */
public class PilotPropertyChangeSupport
{
  // Property Change events raised by Pilot
  public static final String CREATE_NEW_PLUGIN_OPTION_SELECTED_EVENT_NAME             = "PilotPropertyChangeSupport.createNewPluginEvent";
  public static final String LOAD_EXISTING_PLUGIN_OPTION_SELECTED_EVENT_NAME          = "PilotPropertyChangeSupport.loadExistingPluginEvent";
  public static final String DELETE_EXISTING_PLUGIN_OPTION_SELECTED_EVENT_NAME        = "PilotPropertyChangeSupport.deleteExistingPluginEvent";
  public static final String CREATE_NEW_PLUGIN_OPERATION_COMPLETED_EVENT_NAME         = "PilotPropertyChangeSupport.createNewPluginCompletedEvent";
  public static final String LOAD_EXISTING_PLUGIN_OPERATION_COMPLETED_EVENT_NAME      = "PilotPropertyChangeSupport.loadExistingPluginCompletedEvent";
  public static final String DELETE_EXISTING_PLUGIN_OPERATION_COMPLETED_EVENT_NAME    = "PilotPropertyChangeSupport.deleteExistingPluginCompletedEvent";
  public static final String OPERATION_STATUS_MESSAGE_AVAIABLE_EVENT_NAME             = "PilotPropertyChangeSupport.operationStatusMessageAvailableEvent";
  public static final String TREE_ITEM_SELECTED_EVENT_NAME                            = "PilotPropertyChangeSupport.treeItemSelectedEvent";
  public static final String JOB_SETTINGS_TREE_ITEM_DELETED_EVENT_NAME                = "PilotPropertyChangeSupport.jobSettingsTreeItemDeletedEvent";
  public static final String JOB_SETTINGS_TREE_ITEM_MOVED_UP_EVENT_NAME               = "PilotPropertyChangeSupport.jobSettingsTreeItemMovedUpEvent";
  public static final String JOB_SETTINGS_TREE_ITEM_MOVED_DOWN_EVENT_NAME             = "PilotPropertyChangeSupport.jobSettingsTreeItemMovedDownEvent";
  public static final String CHILD_JOB_ADDED_EVENT_NAME                               = "PilotPropertyChangeSupport.childJobAddedEvent";
  public static final String TREE_VIEW_INTIALIZED_EVENT_NAME                          = "PilotPropertyChangeSupport.treeViewInitializedEvent";
  public static final String JOB_TYPE_UPDATE_TO_COMPOSITE_EVENT_NAME                  = "PilotPropertyChangeSupport.jobTypeUpdateCompositeEvent";
  public static final String NEW_TREE_ITEM_SELECTED_EVENT_NAME                        = "PilotPropertyChangeSupport.newTreeItemSelectedEvent";
  public static final String JOB_TYPE_UPDATE_TO_NON_COMPOSITE_EVENT_NAME              = "PilotPropertyChangeSupport.jobTypeUpdateNonCompositeEvent";
  public static final String PILOT_TREE_ITEMS_PROCESS_FINISHED                        = "PilotPropertyChangeSupport.pilotTreeItemsProcessedFinishedJobTypeUpdateEvent";
  public static final String PILOT_CLOSE_APPLICATION_EVENT_NAME                       = "PilotPropertyChangeSupport.closeApplicationEvent";
  public static final String PILOT_SAVE_PLUGIN_EVENT_NAME                             = "PilotPropertyChangeSupport.savePluginEvent";
  public static final String PILOT_EXECUTE_PLUGIN_EVENT_NAME                          = "PilotPropertyChangeSupport.executePluginEvent";
  public static final String PILOT_DELETE_PLUGIN_EVENT_NAME                           = "PilotPropertyChangeSupport.deletePluginEvent";
  public static final String PILOT_RESTART_APPLICATION_EVENT_NAME                     = "PilotPropertyChangeSupport.restartApplicationEvent";

  // Property change support object that supports registering listeners for an event and triggering
  // it
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  // Single instance of PilotPropertyChangeSupport obtained via getInstance() method
  private static PilotPropertyChangeSupport instance;

  /**
   * Get the instance of the PilotPropertyChangeSupport, creating it on first use.
   * 
   * @return Instance of the PilotPropertyChangeSupport
   */
  public static PilotPropertyChangeSupport getInstance()
  {
    if (instance == null)
    {
      instance = new PilotPropertyChangeSupport();
    }

    return instance;
  }

  /**
   * Creates a new instance of Pilot application property change support Creation of class instances
   * is allowed via getInstance() method and hence the constructor is protected.
   */
  protected PilotPropertyChangeSupport()
  {
    super();
  }

  /**
   * Gets the propertyChangeSupport attribute of the PilotPropertyChangeSupport object
   * 
   * @return The propertyChangeSupport value
   */
  public PropertyChangeSupport getPropertyChangeSupport()
  {
    return propertyChangeSupport;
  }

  /**
   * Add a PropertyChangeListener for all properties.
   * 
   * @param listener The PropertyChangeListener to be added
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  /**
   * Add a PropertyChangeListener for a specific property.
   * 
   * @param propertyName The name of the property to listen on.
   * @param listener The PropertyChangeListener to be added
   */
  public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
  {
    propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
  }

  /**
   * Remove a PropertyChangeListener for all properties.
   * 
   * @param listener The PropertyChangeListener to be removed
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  /**
   * Remove a PropertyChangeListener for a specific property.
   * 
   * @param propertyName The name of the property to listen on.
   * @param listener The PropertyChangeListener to be removed
   */
  public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
  {
    propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
  }

  /**
   * Fires an event with old and new values if there was a change
   * 
   * @param propertyName Name of the property
   * @param oldValue Old value
   * @param newValue New value
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Fires an event with old and new values if there was a change
   * 
   * @param propertyName - the name of the property
   * @param oldValue - old value
   * @param newValue - new value
   */
  public void firePropertyChange(String propertyName, int oldValue, int newValue)
  {
    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Fires an event with old and new values if there was a change
   * 
   * @param propertyName - the name of the property
   * @param oldValue - old value
   * @param newValue - new value
   */
  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
  {
    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Fires an event with old and new values if there was a change
   * 
   * @param evt - the property change event
   */
  public void firePropertyChange(PropertyChangeEvent evt)
  {
    propertyChangeSupport.firePropertyChange(evt);
  }
}
