/*
 * A JavaFX tree cell that shows PilotTreeItem values and gives each row one of three context
 * menus: one for the job list wrapper, one for composite jobs and one for single jobs. The
 * constructor builds every menu item once per cell, places the items in their menus, wires the
 * actions and then replaces the placeholder labels with localized text. JavaFX calls updateItem
 * each time the cell is reused, so that is where the menu is chosen and the revert entry is shown
 * or hidden. Menu actions work on the tree item the cell holds at click time. They change the tree
 * and the underlying JobSettings, then announce the change through PilotPropertyChangeSupport
 * events.
 */
package oracle.install.commons.pilot.javafx.util;

import java.util.LinkedHashMap;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;

import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.pilot.bean.JobType;
import oracle.install.commons.pilot.javafx.view.PilotTreeItem;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;

public class PilotTreeCellImpl extends TreeCell<PilotTreeItem> {
    /**
     * Three menus built once per cell; updateItem picks which one is attached, and the update
     * methods below change the contents of the composite and single-job menus in place.
     */
    private ContextMenu jobListContextMenu;
    private ContextMenu compositeJobContextMenu;
    private ContextMenu singleJobContextMenu;

    /**
     * Only entry of the job list wrapper menu; it appends a new top-level job.
     */
    private MenuItem jobListMenuAddJobItem;
    
    /**
     * Entries used only by the composite job menu.
     */
    private MenuItem compositeJobMenuExecutionInfo;
    private MenuItem compositeJobMenuAddChildJobItem;
    private MenuItem compositeJobMenuMoveUpItem;
    private MenuItem compositeJobMenuMoveDownItem;
    private MenuItem compositeJobMenuDeleteCompositeJob;

    /**
     * Move and delete entries used only by the single job menu.
     */
    private MenuItem singleJobMenuMoveUpItem;
    private MenuItem singleJobMenuMoveDownItem;
    private MenuItem singleJobMenuDeleteJob;

    /**
     * Entries that create child nodes under a job. menuRevertRuleItem appears in both the
     * composite and the single-job initial item lists; the others belong to the single-job menu.
     */
    private MenuItem menuArguments;
    private MenuItem menuSecretArgs;
    private MenuItem menuProperties;
    private MenuItem menuEnvs;
    private MenuItem menuExecutionInfo;
    private MenuItem menuRevertRuleItem;

    /**
     * The labels given here are placeholders. localize runs last and overwrites them, so the items
     * must exist before any of the three init calls.
     */
    public PilotTreeCellImpl() {
        super();
        jobListContextMenu = new ContextMenu();
        compositeJobContextMenu = new ContextMenu();
        singleJobContextMenu = new ContextMenu();
        jobListMenuAddJobItem = new MenuItem("Add ...");
        
        compositeJobMenuExecutionInfo = new MenuItem("Execution rule");
        compositeJobMenuAddChildJobItem = new MenuItem("Add child job ...");
        compositeJobMenuMoveUpItem = new MenuItem("Move up");
        compositeJobMenuMoveDownItem = new MenuItem("Move down");
        compositeJobMenuDeleteCompositeJob = new MenuItem("Delete");

        singleJobMenuMoveUpItem = new MenuItem("Move up");
        singleJobMenuMoveDownItem = new MenuItem("Move down");
        singleJobMenuDeleteJob = new MenuItem("Delete");

        menuArguments = new MenuItem("Arguments");
        menuSecretArgs = new MenuItem("Secret args");
        menuProperties = new MenuItem("Properties");
        menuEnvs = new MenuItem("Environment variables");
        menuExecutionInfo = new MenuItem("Execution rule");
        menuRevertRuleItem = new MenuItem("Revert rule");

        initializeContextMenus();
        initializeListeners();
        localize();
    }

    /**
     * Looks up each label in the pilot dialog resource, passing the text shown in the call as the
     * second argument of getString. The two execution entries share one key but pass different
     * second arguments.
     */
    private void localize( ) {

        Resource appResource = Application.getInstance()
                .getResource("oracle.install.commons.pilot.resource.PilotDialogResID");

        UIUtil.setText(compositeJobMenuExecutionInfo,
                appResource.getString("PilotTreeItemType.JOB_EXECUITON_INFO.text", "Execution rule"));
        UIUtil.setText(jobListMenuAddJobItem,
                appResource.getString("PlitTreeCellImpl.jobListMenuAddJobItem.text",
                        "Add job*"));
        UIUtil.setText(compositeJobMenuAddChildJobItem,
                appResource.getString("PlitTreeCellImpl.compositeJobMenuAddChildJobItem.text",
                        "Add child job*"));
        UIUtil.setText(compositeJobMenuMoveUpItem,
                appResource.getString("PlitTreeCellImpl.compositeJobMenuMoveUpItem.text",
                        "Move up*"));
        UIUtil.setText(compositeJobMenuMoveDownItem,
                appResource.getString("PlitTreeCellImpl.compositeJobMenuMoveDownItem.text",
                        "Move down*"));
        UIUtil.setText(compositeJobMenuDeleteCompositeJob,
                appResource.getString("PlitTreeCellImpl.compositeJobMenuDeleteCompositeJob.text",
                        "Delete*"));
        UIUtil.setText(singleJobMenuMoveUpItem,
                appResource.getString("PlitTreeCellImpl.singleJobMenuMoveUpItem.text",
                        "Move up*"));
        UIUtil.setText(singleJobMenuMoveDownItem,
                appResource.getString("PlitTreeCellImpl.singleJobMenuMoveDownItem.text",
                        "Move down*"));
        UIUtil.setText(singleJobMenuDeleteJob,
                appResource.getString("PlitTreeCellImpl.singleJobMenuDeleteJob.text",
                        "Delete*"));
        UIUtil.setText(menuArguments,
                appResource.getString("PilotTreeItemType.JOB_ARGS.text", "Arguments"));
        UIUtil.setText(menuSecretArgs,
                appResource.getString("PilotTreeItemType.JOB_SECURE_ARGS.text",
                        "Secure arguments"));
        UIUtil.setText(menuProperties,
                appResource.getString("PilotTreeItemType.JOB_ARG_PROPERTIES.text",
                        "Properties arguments"));
        UIUtil.setText(menuEnvs,
                appResource.getString("PilotTreeItemType.JOB_ENV_VARS.text",
                        "Environment variables"));
        UIUtil.setText(menuExecutionInfo,
                appResource.getString("PilotTreeItemType.JOB_EXECUITON_INFO.text",
                        "Execution info"));
        UIUtil.setText(menuRevertRuleItem,
                appResource.getString("PilotTreeItemType.REVERT_JOB.text", "Revert rule"));

    }
    
    
    /**
     * Fills the three menus. The positions used here are the ones the update methods rely on when
     * they put the revert entry back.
     */
    private void initializeContextMenus() {
        initializeJobListContextMenu();
        initializeCompositeJobContextMenu();
        initializeSingleJobContextMenu();
    }
    
    private void initializeJobListContextMenu() {
        jobListContextMenu.getItems().addAll(jobListMenuAddJobItem);
    }

    private void initializeCompositeJobContextMenu() {

        // menuRevertRuleItem sits at index 1, right after the execution rule entry;
        // updateCompositeJobContextMenu reinserts it at that same index, so reordering this list
        // means changing that index too.
        compositeJobContextMenu.getItems().addAll(compositeJobMenuExecutionInfo,
                menuRevertRuleItem, new SeparatorMenuItem(), 
                compositeJobMenuAddChildJobItem, new SeparatorMenuItem(),
                compositeJobMenuMoveUpItem, 
                compositeJobMenuMoveDownItem,new SeparatorMenuItem(),
                compositeJobMenuDeleteCompositeJob);

    }
    
    private void initializeSingleJobContextMenu() {
        // menuRevertRuleItem sits at index 5, after the five data entries; updateJobContextMenu
        // reinserts it at index 5, so both places have to be changed together.
        singleJobContextMenu.getItems().addAll(menuArguments, 
                menuSecretArgs, 
                menuExecutionInfo,
                menuProperties,
                menuEnvs,
                menuRevertRuleItem,
                new SeparatorMenuItem(),
                singleJobMenuMoveUpItem,
                singleJobMenuMoveDownItem, 
                new SeparatorMenuItem(),
                singleJobMenuDeleteJob);

    }

    /**
     * Both delete entries share one handler, and so do both pairs of move entries. Both execution
     * rule entries call addExecutionInfoChild, which places the new node differently for composite
     * and single jobs.
     */
    private void initializeListeners() {
        jobListMenuAddJobItem.setOnAction(e ->  addNewPilotJobTreeItem());
        compositeJobMenuExecutionInfo.setOnAction(e -> addExecutionInfoChild());
        compositeJobMenuAddChildJobItem.setOnAction(e -> addNewChildJobTreeItem());
        compositeJobMenuDeleteCompositeJob.setOnAction(e -> deleteSelectedTreeItem());
        singleJobMenuDeleteJob.setOnAction(e -> deleteSelectedTreeItem());
        compositeJobMenuMoveUpItem.setOnAction(e -> moveSelectedTreeItemUp());
        compositeJobMenuMoveDownItem.setOnAction(e -> moveSelectedTreeItemDown());
        singleJobMenuMoveUpItem.setOnAction(e -> moveSelectedTreeItemUp());
        singleJobMenuMoveDownItem.setOnAction(e -> moveSelectedTreeItemDown());
        menuArguments.setOnAction(e -> addArgumentChild());
        menuSecretArgs.setOnAction(e -> addSecreteArgChild());
        menuExecutionInfo.setOnAction(e -> addExecutionInfoChild());
        menuProperties.setOnAction(e -> addArgPropertiesChild());
        menuEnvs.setOnAction(e -> addEnvVarsChild());
        menuRevertRuleItem.setOnAction(e -> addNewRevertRuleTreeItem());

    }

    /**
     * super.updateItem must run first so the cell's item and empty state are current before the
     * text, graphic and menu are set.
     */
    @Override
    protected void updateItem(PilotTreeItem item, boolean empty) {
        super.updateItem(item, empty);

        // Rows that are empty or being edited show no text or graphic.
        if (empty || isEditing()) {
            setText(null);
            setGraphic(null);
        } else {
            setText(item != null ? item.toString() : null);
            // Reuses the graphic stored on the TreeItem, so the icon is tied to the node rather
            // than to the cell.
            setGraphic(getTreeItem().getGraphic());
            if(item != null) {
                // Job nodes get a menu based on their JobSettings type, and data child nodes get
                // none. Types not listed here leave the context menu unchanged, so it keeps
                // whatever the cell was given for its previous item.
                switch(item.getItemType()) {
                    case JOB_LIST_WRAPPER:
                        setContextMenu(jobListContextMenu);
                        break;
                    case REVERT_JOB_SETTINGS:
                    case JOB_SETTING:
                        // A job node whose value is not a JobSettings gets no menu. Otherwise the
                        // composite or single menu is adjusted first and then attached, so the
                        // revert entry and the move states match this job before the menu can
                        // open.
                        if (item.getItemValue() instanceof JobSettings) {
                            JobSettings selectedJobSettings = (JobSettings) item.getItemValue();
                            if (selectedJobSettings.getType() == JobType.COMPOSITE_JOB) {
                                updateCompositeJobContextMenu(selectedJobSettings, item.getItemType());
                                setContextMenu(compositeJobContextMenu);
                            } else {
                                updateJobContextMenu(selectedJobSettings, item.getItemType());
                                setContextMenu(singleJobContextMenu);
                            }
                        } else {
                            setContextMenu(null);
                        }
                        break;
                    case JOB_ARGS: 
                    case JOB_SECURE_ARGS: 
                    case JOB_ARG_PROPERTIES: 
                    case JOB_ENV_VARS: 
                    case JOB_EXECUITON_INFO:
                        setContextMenu(null);
                        break;
                }
            }
        }
    }
    
    /**
     * Revert jobs lose the revert entry, so no revert rule can be added to a revert job. Moving is
     * disabled only on the revert node itself (REVERT_JOB_SETTINGS). A child of a revert composite
     * is a JOB_SETTING node and can still move. For a normal job, the entry goes back to index 1
     * if a previous reuse of this cell removed it, and both move entries are enabled again.
     */
    private void updateCompositeJobContextMenu(JobSettings jobSettings, PilotTreeItemType treeItemType) {
        if(jobSettings != null) {
            if(jobSettings.isCurrentJobRevertJob()) {
                compositeJobContextMenu.getItems().remove(menuRevertRuleItem);
                compositeJobMenuMoveDownItem.setDisable(treeItemType == PilotTreeItemType.REVERT_JOB_SETTINGS);
                compositeJobMenuMoveUpItem.setDisable(treeItemType == PilotTreeItemType.REVERT_JOB_SETTINGS);
            } else {
                if(!compositeJobContextMenu.getItems().contains(menuRevertRuleItem)) {
                    compositeJobContextMenu.getItems().add(1,menuRevertRuleItem);
                }
                compositeJobMenuMoveDownItem.setDisable(false);
                compositeJobMenuMoveUpItem.setDisable(false);
            }
        }
    }

    /**
     * Same rule as the composite menu, with index 5 as the reinsertion point. For example, if a
     * cell showed a revert job and is then reused for a normal job, the entry is missing and is
     * reinserted after Environment variables.
     */
    private void updateJobContextMenu(JobSettings jobSettings, PilotTreeItemType treeItemType) {
        if (jobSettings != null) {
            if (jobSettings.isCurrentJobRevertJob()) {
                singleJobContextMenu.getItems().remove(menuRevertRuleItem);
                singleJobMenuMoveDownItem.setDisable(treeItemType == PilotTreeItemType.REVERT_JOB_SETTINGS);
                singleJobMenuMoveUpItem.setDisable(treeItemType == PilotTreeItemType.REVERT_JOB_SETTINGS);
            } else {
                if (!singleJobContextMenu.getItems().contains(menuRevertRuleItem)) {
                    singleJobContextMenu.getItems().add(5,menuRevertRuleItem);
                }
                singleJobMenuMoveDownItem.setDisable(false);
                singleJobMenuMoveUpItem.setDisable(false);
            }
        }
    }
       
    /**
     * Adds the Arguments node only if the job has none. The args map is created empty when absent
     * so the new node has a map to edit, and the node is inserted at index 0. The selection event
     * fires in both cases, so choosing the entry again just selects the existing node.
     */
    private void addArgumentChild() {
        TreeItem<PilotTreeItem> treeItem = getTreeItem();
        if (treeItem != null) {
            PilotTreeItem pilotTreeItem = treeItem.getValue();
            if (pilotTreeItem != null && pilotTreeItem.getItemValue() instanceof JobSettings) {
                JobSettings job = (JobSettings) pilotTreeItem.getItemValue();
                
                TreeItem<PilotTreeItem> argumentsChildItem = PilotTreeUtil.getJobChildItem(treeItem, PilotTreeItemType.JOB_ARGS);
                
                if(argumentsChildItem == null) {
                    if(job.getArgs() == null) {
                        job.setArgs(new LinkedHashMap<>());
                    }

                    argumentsChildItem = new TreeItem<PilotTreeItem>(new PilotTreeItem(job, PilotTreeItemType.JOB_ARGS));
                    treeItem.getChildren().add(0,argumentsChildItem );
                }
                
                PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.newTreeItemSelectedEvent", null,argumentsChildItem);
            } 
        }
    }
    
    /**
     * Same pattern for secure arguments.
     */
    private void addSecreteArgChild() {
        TreeItem<PilotTreeItem> treeItem = getTreeItem();
        if (treeItem != null) {
            PilotTreeItem pilotTreeItem = treeItem.getValue();
            if (pilotTreeItem != null && pilotTreeItem.getItemValue() instanceof JobSettings) {
                JobSettings job = (JobSettings) pilotTreeItem.getItemValue();

                TreeItem<PilotTreeItem> secreteArgsChildItem = PilotTreeUtil.getJobChildItem(treeItem, PilotTreeItemType.JOB_SECURE_ARGS);
                if (secreteArgsChildItem == null) {
                    if (job.getSecreteArgs() == null) {
                        job.setSecreteArgs(new LinkedHashMap<>());
                    }

                    secreteArgsChildItem = new TreeItem<PilotTreeItem>(new PilotTreeItem(job, PilotTreeItemType.JOB_SECURE_ARGS));
                    // Inserts at index 1 when there are more than one child and appends otherwise,
                    // which comes to index min(1, size): with no children it lands at 0, and with
                    // [Arguments] it lands at 1 after Arguments.
                    if (treeItem.getChildren().size() > 1) {
                        treeItem.getChildren().add(1, secreteArgsChildItem);
                    } else {
                        treeItem.getChildren().add(secreteArgsChildItem);
                    }
                }

                PilotPropertyChangeSupport.getInstance()
                        .firePropertyChange("PilotPropertyChangeSupport.newTreeItemSelectedEvent", null,
                                secreteArgsChildItem);

            }
        }
    }

    /**
     * Creates an empty ExecutionInfo on the job if needed and adds the execution node once.
     */
    private void addExecutionInfoChild() {
        TreeItem<PilotTreeItem> treeItem = getTreeItem();
        if (treeItem != null) {
            PilotTreeItem pilotTreeItem = treeItem.getValue();
            if (pilotTreeItem != null && pilotTreeItem.getItemValue() instanceof JobSettings) {
                JobSettings job = (JobSettings) pilotTreeItem.getItemValue();

                TreeItem<PilotTreeItem> executionInfoChildItem = PilotTreeUtil.getJobChildItem(treeItem,
                        PilotTreeItemType.JOB_EXECUITON_INFO);

                if (executionInfoChildItem == null) {
                    if (job.getExecutionInfo() == null) {
                        job.setExecutionInfo(new ExecutionInfo());
                    }
                    executionInfoChildItem = new TreeItem<PilotTreeItem>(
                            new PilotTreeItem(job, PilotTreeItemType.JOB_EXECUITON_INFO));

                    // Composite jobs put the node first, ahead of their child job nodes. Child
                    // jobs are appended at the end by addChildJobToCompositeJob, so the node stays
                    // first.
                    if (job.getType() == JobType.COMPOSITE_JOB) {
                        treeItem.getChildren().add(0, executionInfoChildItem);
                    } else {
                        // Single jobs use index min(2, size). With [Arguments, Secure arguments,
                        // Properties] the node goes to index 2, before Properties. With only
                        // [Arguments] it is appended at index 1.
                        if (treeItem.getChildren().size() > 2) {
                            treeItem.getChildren().add(2, executionInfoChildItem);
                        } else {
                            treeItem.getChildren().add(executionInfoChildItem);
                        }
                    }
                }

                PilotPropertyChangeSupport.getInstance().firePropertyChange(
                        "PilotPropertyChangeSupport.newTreeItemSelectedEvent", null, executionInfoChildItem);

            }
        }
   }
    
    /**
     * Same pattern for command properties, stored in an insertion-ordered map.
     */
    private void addArgPropertiesChild() {
        TreeItem<PilotTreeItem> treeItem = getTreeItem();
        if (treeItem != null) {
            PilotTreeItem pilotTreeItem = treeItem.getValue();
            if (pilotTreeItem != null && pilotTreeItem.getItemValue() instanceof JobSettings) {
                JobSettings job = (JobSettings) pilotTreeItem.getItemValue();
                
                TreeItem<PilotTreeItem> argPropertiesChildItem = PilotTreeUtil.getJobChildItem(treeItem, PilotTreeItemType.JOB_ARG_PROPERTIES);
                if(argPropertiesChildItem == null) {
                    if(job.getCmdProperties() == null) {
                        job.setCmdProperties(new LinkedHashMap<>());
                    }
                    
                    argPropertiesChildItem = new TreeItem<PilotTreeItem>(new PilotTreeItem(job, PilotTreeItemType.JOB_ARG_PROPERTIES));
                    // Index min(3, size). The indexes are fixed, so the intended order only holds
                    // when the earlier nodes exist. With [Arguments, Secure arguments, Execution
                    // rule, Env vars] the node lands at 3, before Env vars. With just [Env vars]
                    // it goes after it at 1.
                    if(treeItem.getChildren().size() > 3) {
                        treeItem.getChildren().add(3,argPropertiesChildItem );                  
                    } else {
                        treeItem.getChildren().add(argPropertiesChildItem);                      
                    }
                }
            
                PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.newTreeItemSelectedEvent", null,argPropertiesChildItem);
            } 
        }
    }
    
    /**
     * Same pattern for environment variables.
     */
    private void addEnvVarsChild() {
        TreeItem<PilotTreeItem> treeItem = getTreeItem();
        if (treeItem != null) {
            PilotTreeItem pilotTreeItem = treeItem.getValue();
            if (pilotTreeItem != null && pilotTreeItem.getItemValue() instanceof JobSettings) {
                JobSettings job = (JobSettings) pilotTreeItem.getItemValue();
                
                TreeItem<PilotTreeItem> envVarsChildItem = PilotTreeUtil.getJobChildItem(treeItem,PilotTreeItemType.JOB_ENV_VARS);
                if(envVarsChildItem == null) {
                    if(job.getEnvVariables() == null) {
                        job.setEnvVariables(new LinkedHashMap<>());
                    }
                    
                    envVarsChildItem = new TreeItem<PilotTreeItem>(new PilotTreeItem(job, PilotTreeItemType.JOB_ENV_VARS));

                    // Index min(4, size), the last of the fixed slots. With five existing children
                    // it goes at 4, in front of whatever node is fifth.
                    if(treeItem.getChildren().size() > 4) {
                        treeItem.getChildren().add(4, envVarsChildItem);                  
                    } else {
                        treeItem.getChildren().add(envVarsChildItem);                      
                    }
                }
            
                PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.newTreeItemSelectedEvent", null,envVarsChildItem);
            } 
        }
    }

    /**
     * Runs from the job list wrapper's menu, so the cell's tree item is the wrapper.
     */
    private void addNewPilotJobTreeItem() {
        PilotTreeItem pilotTreeItem = getItem();
        if(pilotTreeItem != null) {
            JobSettings newJobSettings = new JobSettings();
            // New jobs start with id "New_job", the default type and an empty ExecutionInfo.
            newJobSettings.setId("New_job");
            newJobSettings.setType(PilotTreeUtil.DEFAULT_JOB_TYPE);
            
            ExecutionInfo executionInfo = new ExecutionInfo();
            newJobSettings.setExecutionInfo(executionInfo);
            
            // The tree nodes and the pane entry are both created for the job, using the wrapper's
            // tree item and its pane. The new node is selected only when populateJobTreeItems
            // returns one.
            TreeItem<PilotTreeItem> newItem=  PilotTreeUtil.populateJobTreeItems(getTreeItem(), newJobSettings);
            addNewJobToPane(getTreeItem(),newJobSettings);
            if(newItem != null) {
                PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.newTreeItemSelectedEvent", null,newItem);
            }
        }
    }
    
    /**
     * Adds the job to the pane stored on the given tree item's value. This happens only when that
     * pane is an AbstractJobDisplayComponent; with a different pane or no pane, nothing happens.
     */
    private void addNewJobToPane(TreeItem<PilotTreeItem> treeItem, JobSettings newJobSettings) {
        if(treeItem != null ) {
            if(treeItem.getValue() != null) {
                PilotTreeItem pilotTreeItem =  treeItem.getValue();
                
                if(     pilotTreeItem != null && 
                        pilotTreeItem.getPane() != null && 
                        newJobSettings != null ) {
                        
                    if(pilotTreeItem.getPane()instanceof AbstractJobDisplayComponent) {
                        AbstractJobDisplayComponent jobListViewComp =(AbstractJobDisplayComponent) pilotTreeItem.getPane();
                        jobListViewComp.addJob(newJobSettings);
                    }
                }
            }
        }
    }
    
    /**
     * Keeps a reference to the node before removal so the deletion event can carry the removed
     * node as its new value.
     */
    private void deleteSelectedTreeItem() {
        TreeItem<PilotTreeItem> treeItem = getTreeItem();

        PilotTreeUtil.removePilotJobTreeItem( getTreeItem());

        PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.jobSettingsTreeItemDeletedEvent", null, treeItem);
    }
    
    /**
     * Runs from the composite menu. It builds an empty child job, appends it as the last child of
     * the composite, adds it to the composite's pane and then fires two events.
     */
    private void addNewChildJobTreeItem() {        
        TreeItem<PilotTreeItem> treeItem = getTreeItem();
        if (treeItem != null) {
            PilotTreeItem pilotTreeItem = treeItem.getValue();
            if (pilotTreeItem != null && pilotTreeItem.getItemValue() instanceof JobSettings) {
                JobSettings compositeJob = (JobSettings) pilotTreeItem.getItemValue();

                JobSettings emptyChildJobSettings = new JobSettings();

                emptyChildJobSettings.setType(PilotTreeUtil.DEFAULT_JOB_TYPE);

                // The id is derived from the parent's id. For a composite with id "Build" it is
                // "New_child_job_Build", or "Revert_:child_job_Build" when the composite is a
                // revert job.
                if (compositeJob.isCurrentJobRevertJob()) {
                    emptyChildJobSettings.setId(String.format("Revert_:child_job_%s", compositeJob.getId()));
                } else {
                    emptyChildJobSettings.setId(String.format("New_child_job_%s", compositeJob.getId()));
                }

                // The child inherits the revert flag, so updateItem later hides the revert entry
                // on its menu as well.
                emptyChildJobSettings.setCurrentJobRevertJob(compositeJob.isCurrentJobRevertJob());

                TreeItem<PilotTreeItem> newItem = addChildJobToCompositeJob(treeItem, emptyChildJobSettings);

                //now add to pane
                if (newItem != null) {
                    addNewJobToPane(getTreeItem(), emptyChildJobSettings);

                    // The child-added event carries the node found again by
                    // PilotTreeUtil.getTreeItem under the composite, and the selection event
                    // carries the node returned by the append.
                    PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.childJobAddedEvent",
                            null, PilotTreeUtil.getTreeItem(getTreeItem(), emptyChildJobSettings));

                    PilotPropertyChangeSupport.getInstance()
                            .firePropertyChange("PilotPropertyChangeSupport.newTreeItemSelectedEvent", null, newItem);
                }
            }
        }
    }
    
    /**
     * Adds at most one revert job under a job. An existing revert node is selected instead of
     * being created again.
     */
    private void addNewRevertRuleTreeItem() {
        TreeItem<PilotTreeItem> treeItem = getTreeItem();
        if (treeItem != null) {
            PilotTreeItem pilotTreeItem = treeItem.getValue();
            if (pilotTreeItem != null && pilotTreeItem.getItemValue() instanceof JobSettings) {
                JobSettings parentJob = (JobSettings) pilotTreeItem.getItemValue();
                                
                TreeItem<PilotTreeItem> revertJobChildItem = PilotTreeUtil.getJobChildItem(treeItem, PilotTreeItemType.REVERT_JOB_SETTINGS);
                if(revertJobChildItem == null) {
                    JobSettings revertJobSettings = new JobSettings();
                    // A composite parent gets a revert job of the default type, while a single
                    // job's revert job copies the parent's type. For example, a parent with id
                    // "Deploy" gets a revert job with id "Revert_:Deploy".
                    revertJobSettings.setType(parentJob.getType() == JobType.COMPOSITE_JOB ? PilotTreeUtil.DEFAULT_JOB_TYPE : parentJob.getType());
                    revertJobSettings.setId(String.format("Revert_:%s",parentJob.getId()));
                    revertJobSettings.setCurrentJobRevertJob(true);

                    
                    // The node is added as REVERT_JOB_SETTINGS, the type that disables moving in
                    // the update methods. The job is added to the pane only when a node was
                    // created.
                    revertJobChildItem =PilotTreeUtil.populateJobTreeItems(treeItem, revertJobSettings, -1, true,PilotTreeItemType.REVERT_JOB_SETTINGS);
                    if(revertJobChildItem != null) {
                        addNewJobToPane(getTreeItem(),revertJobSettings);
                    }
                } 

                // Fired after both branches, so it carries the existing revert node, the newly
                // created one, or whatever populateJobTreeItems returned.
                PilotPropertyChangeSupport.getInstance()
                .firePropertyChange("PilotPropertyChangeSupport.newTreeItemSelectedEvent", null, revertJobChildItem);

                
            }
        }
    }
    
    /**
     * Appends childJob as the last child, because the insertion index is the current child count;
     * for example, with three children it goes to index 3. Returns null, and changes nothing, when
     * either argument is null or the node's value is not a JobSettings.
     */
    public static TreeItem<PilotTreeItem> addChildJobToCompositeJob(TreeItem<PilotTreeItem> compositeJobTreeItem, JobSettings childJob) {
        if(compositeJobTreeItem != null && childJob != null) {
            PilotTreeItem pilotTreeItem = compositeJobTreeItem.getValue();
            if (pilotTreeItem != null && 
                    pilotTreeItem.getItemValue() instanceof JobSettings) {

                return PilotTreeUtil.populateJobTreeItems(compositeJobTreeItem,childJob,compositeJobTreeItem.getChildren().size());
            }
        }
        
        return null;
    }
    
    private void moveSelectedTreeItemUp() {
        PilotTreeUtil.movePilotJobTreeItemUp(getTreeItem());        
    }

    /**
     * The flag passed to PilotTreeUtil is true only for nodes whose parent is the job list
     * wrapper, meaning top-level jobs. Child jobs of a composite and revert jobs pass false.
     */
    private void moveSelectedTreeItemDown() {
        boolean moveToBottomAllowed = false;
        
        TreeItem<PilotTreeItem> treeItem = getTreeItem();
        if (treeItem != null) {
            TreeItem<PilotTreeItem> parentTreeItem = treeItem.getParent();
            if (parentTreeItem != null) {
                PilotTreeItem parenPilotTreeItem =  parentTreeItem.getValue();
                if(parenPilotTreeItem != null && parenPilotTreeItem.getItemType() == PilotTreeItemType.JOB_LIST_WRAPPER){
                    moveToBottomAllowed = true;
                }
            }
            
            PilotTreeUtil.movePilotJobTreeItemDown(getTreeItem(),moveToBottomAllowed);        
        }
    }
}
