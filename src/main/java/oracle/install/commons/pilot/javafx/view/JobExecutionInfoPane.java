/*
 * Builds a JavaFX form that collects how a job is run: target nodes, whether it needs root and how
 * root is obtained, the execution user, the login mode with its credentials, a custom auth script
 * and a pause type. The constructor lays out a grid, fills the choice lists from enums and from
 * PilotApplicationHelper, then registers listeners and sets localized label text. The listeners
 * keep each control's enabled state in step with the current selections: the root switch gates the
 * root method row, the root method gates the sudo/pbrun path row, and the login mode enables one
 * credential group. Callers push saved values in through the set methods and read them back
 * through the get methods. Several getters return null for disabled controls, so the enabled state
 * decides what is reported.
 */
package oracle.install.commons.pilot.javafx.view;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import oracle.install.commons.pilot.PilotApplicationHelper;
import oracle.install.commons.pilot.bean.ExecutionInfo;
import oracle.install.commons.pilot.bean.ExecutionPauseType;
import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.ToggleSwitch;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.StringUtils;

public class JobExecutionInfoPane extends BorderPane {

	/**
	 * User name written into the execution user box when the root method becomes ROOT while the
	 * root switch is on.
	 */
	private static final String ROOT_USER = "root";
	
	private Label executionNodesLabel = new Label();
	private TextField executionNodeTextField = new TextField();

	private Label isRootOperationlabel = new Label();
	private ToggleSwitch isRootOperationCheckBox = new ToggleSwitch();

	private Label rootExecutionMethodLabel = new Label();
	private ComboBox<ExecutionInfo.RootExecutionMethod> rootExecutionMethodComboBox = new ComboBox<>();

	private Label sudoPathLabel = new Label();
	private TextField sudoPathTextField = new TextField();

	private Label executionUserLabel = new Label();
	private ComboBox<String> executionUserCombobox = new ComboBox<>();

	private Label loginModeLabel = new Label();
	private ComboBox<ExecutionInfo.AuthenticationType> authenticationTypeCombobox = new ComboBox<>();

	private Label passwordLabel = new Label();
	private PasswordField passwordField = new PasswordField();
	private Label passwordTextLabel = new Label();
	
	/**
	 * When checked, it copies the typed password into passwordTextLabel, which sits beside the
	 * field in the same flow pane.
	 */
	private CheckBox showPasswordCheckBox = new CheckBox();

	private Label sshKeyLabel = new Label();
	private TextField sshKeyTextField = new TextField();
	private Button browseSSHKeyButton = new Button();

	private Label sshKeyPassphraseLabel = new Label();
	/**
	 * Declared as a TextField but created as a PasswordField, so the passphrase is masked while
	 * getText still returns it.
	 */
	private TextField sshKeyPassphraseTextField = new PasswordField();

	private Label lblCustomAuthScript = new Label();
	private ComboBox<String> cmbCustomAuthScript = new ComboBox<>();
	
	private Label pauseTypeLabel = new Label();
	private ComboBox<ExecutionPauseType> pauseTypeCombobox = new ComboBox<>();

	/**
	 * The root rows are disabled before any listener exists, so the root method and path rows
	 * start disabled until the root switch listener enables them.
	 */
	public JobExecutionInfoPane() {
		// Editable, so a user name outside the list can be typed; setExecutionUserValue also adds
		// unknown names to the list.
		executionUserCombobox.setEditable(true);
		cmbCustomAuthScript.setEditable(true);
		disableRootComponents(true);

		GridPane advcConfigGridPane = new GridPane();
		advcConfigGridPane.setPadding(UIUtil.DEFAULT_INSETS);
		
		// Glue nodes fill indices 0 through 4 of the first grid line, the same five-wide span that
		// the widest controls below occupy.
		LayoutUtil.addComponent(UIUtil.createGlue(), advcConfigGridPane, 0, 0, 1, 1, HPos.CENTER, VPos.CENTER,
				Double.MAX_VALUE, Double.MAX_VALUE, Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(UIUtil.createGlue(), advcConfigGridPane, 1, 0, 1, 1, HPos.CENTER, VPos.CENTER,
				Double.MAX_VALUE, Double.MAX_VALUE, Priority.NEVER, Priority.NEVER);
		
		LayoutUtil.addComponent(UIUtil.createGlue(), advcConfigGridPane, 2, 0, 1, 1, HPos.CENTER, VPos.CENTER,
				Double.MAX_VALUE, Double.MAX_VALUE, Priority.NEVER, Priority.NEVER);
		
		LayoutUtil.addComponent(UIUtil.createGlue(), advcConfigGridPane, 3, 0, 1, 1, HPos.CENTER, VPos.CENTER,
				Double.MAX_VALUE, Double.MAX_VALUE);
		
		LayoutUtil.addComponent(UIUtil.createGlue(), advcConfigGridPane, 4, 0, 1, 1, HPos.CENTER, VPos.CENTER,
				Double.MAX_VALUE, Double.MAX_VALUE, Priority.NEVER, Priority.NEVER);
		

		LayoutUtil.addComponent(executionNodesLabel, advcConfigGridPane, 0, 0, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(executionNodeTextField, advcConfigGridPane, 1, 0, 4, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(isRootOperationlabel, advcConfigGridPane, 0, 1, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(isRootOperationCheckBox, advcConfigGridPane, 1, 1, 4, 1, HPos.LEFT, VPos.CENTER, -1,
				-1, Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(rootExecutionMethodLabel, advcConfigGridPane, 0, 2, 1, 1, HPos.LEFT, VPos.CENTER, -1,
				-1, Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(rootExecutionMethodComboBox, advcConfigGridPane, 1, 2, 1, 1, HPos.LEFT, VPos.CENTER, -1,
				-1, Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(sudoPathLabel, advcConfigGridPane, 2, 2, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(sudoPathTextField, advcConfigGridPane, 3, 2, 2, 1, HPos.LEFT, VPos.CENTER, -1, -1);

		LayoutUtil.addComponent(executionUserLabel, advcConfigGridPane, 0, 3, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(executionUserCombobox, advcConfigGridPane, 1, 3, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(loginModeLabel, advcConfigGridPane, 0, 4, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(authenticationTypeCombobox, advcConfigGridPane, 1, 4, 1, 1, HPos.LEFT, VPos.CENTER, -1,
				-1, Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(passwordLabel, advcConfigGridPane, 0, 5, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		// The password field, its plain-text echo label and the show toggle share one flow pane,
		// so the three sit together in one four-wide cell.
		FlowPane passwordFieldsPane = new FlowPane();
		passwordFieldsPane.getChildren().addAll(passwordTextLabel, passwordField, showPasswordCheckBox);
		LayoutUtil.addComponent(passwordFieldsPane , advcConfigGridPane, 1, 5, 4, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(sshKeyLabel, advcConfigGridPane, 0, 6, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(sshKeyTextField, advcConfigGridPane, 1, 6, 3, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(browseSSHKeyButton, advcConfigGridPane, 4, 6, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(sshKeyPassphraseLabel, advcConfigGridPane, 0, 7, 1, 1, HPos.LEFT, VPos.CENTER, -1,
				-1, Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(sshKeyPassphraseTextField, advcConfigGridPane, 1, 7, 3, 1, HPos.LEFT, VPos.CENTER, -1,
				-1, Priority.NEVER, Priority.NEVER);
		
		LayoutUtil.addComponent(UIUtil.createGlue(), advcConfigGridPane, 4, 7, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(lblCustomAuthScript, advcConfigGridPane, 0, 8, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(cmbCustomAuthScript, advcConfigGridPane, 1, 8, 3, 1, HPos.LEFT, VPos.CENTER, 
				Double.NEGATIVE_INFINITY, -1, Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(UIUtil.createGlue(), advcConfigGridPane, 4, 8, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);


		LayoutUtil.addComponent(pauseTypeLabel, advcConfigGridPane, 0, 9, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);
		LayoutUtil.addComponent(pauseTypeCombobox, advcConfigGridPane, 1, 9, 3, 1, HPos.LEFT, VPos.CENTER, 
				Double.NEGATIVE_INFINITY, -1, Priority.NEVER, Priority.NEVER);

		LayoutUtil.addComponent(UIUtil.createGlue(), advcConfigGridPane, 4, 9, 1, 1, HPos.LEFT, VPos.CENTER, -1, -1,
				Priority.NEVER, Priority.NEVER);

		
		// Items are filled but no value is chosen, so the value listeners do not fire here and
		// every credential group stays enabled until a login mode is set.
		rootExecutionMethodComboBox.getItems().setAll(ExecutionInfo.RootExecutionMethod.values());
		authenticationTypeCombobox.getItems().setAll(ExecutionInfo.AuthenticationType.values());
		pauseTypeCombobox.getItems().setAll(ExecutionPauseType.values());

		// A null or empty script list leaves the box empty; because it is editable, a script path
		// can still be typed.
		List<String> customAuthScripts = PilotApplicationHelper.getInstance().getCustomAuthScripts();
		if (customAuthScripts != null && !customAuthScripts.isEmpty()) {
			cmbCustomAuthScript.getItems().setAll(customAuthScripts);
		}
		
		// Runs after the items are filled, so loading the enum lists does not go through the
		// listeners.
		initialize();

		setTop(advcConfigGridPane);

	}
	
	/**
	 * Enables exactly one credential group and disables the other two; for example, SSH_KEY
	 * enables the key file, browse button and passphrase, and disables the password row and script
	 * box. A null mode changes nothing.
	 */
	private void toggleLoginMethodComponents(ExecutionInfo.AuthenticationType loginMode) {
		if (loginMode != null) {
			switch (loginMode) {
			case PASSWORD :
				disablePasswordComponents(false);
				disableSSHKeyComponents(true);
				disableCustomAuthScriptComponent(true);
				break;
			case SSH_KEY :
				disableSSHKeyComponents(false);
				disablePasswordComponents(true);
				disableCustomAuthScriptComponent(true);
				break;
			case CUSTOM :
				disablePasswordComponents(true);
				disableSSHKeyComponents(true);
				disableCustomAuthScriptComponent(false);
				break;
			
			}

		}
	}

	/**
	 * Covers the key file field, its browse button and the passphrase row together, so
	 * getSSHKeyFile and getSSHKeyPassphrase both turn null at once.
	 */
	private void disableSSHKeyComponents(boolean disable) {
		sshKeyLabel.setDisable(disable);
		sshKeyTextField.setDisable(disable);
		browseSSHKeyButton.setDisable(disable);
		sshKeyPassphraseLabel.setDisable(disable);
		sshKeyPassphraseTextField.setDisable(disable);

	}

	private void disablePasswordComponents(boolean disable) {
		passwordLabel.setDisable(disable);
		passwordField.setDisable(disable);

	}
	
	private void disableCustomAuthScriptComponent(boolean disable) {
		lblCustomAuthScript.setDisable(disable);
		cmbCustomAuthScript.setDisable(disable);

	}
	
	/**
	 * Called with true from the constructor and with the negated switch value from the switch
	 * listener. Disabling always disables the path row as well; enabling hands the path row to
	 * disableSudoComponents, which checks the chosen method.
	 */
	private void disableRootComponents(boolean disable) {
		rootExecutionMethodLabel.setDisable(disable);
		rootExecutionMethodComboBox.setDisable(disable);
		disableSudoComponents(disable);
	}

	/**
	 * When enabling, the path row is relabeled to match the method: PBRUN shows the pbrun path
	 * text, SUDO the sudo path text, and both enable the label and field.
	 */
	private void disableSudoComponents(boolean disable) {
		if (!disable) {
			if (rootExecutionMethodComboBox.getValue() == ExecutionInfo.RootExecutionMethod.PBRUN) {
				Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
				UIUtil.setText(sudoPathLabel, resource.getString("JobAdvanceConfigPane.pbrunPathLabel.text", "Pbrun Path:*"));
				sudoPathLabel.setDisable(disable);
				sudoPathTextField.setDisable(disable);
			} else if (rootExecutionMethodComboBox.getValue() == ExecutionInfo.RootExecutionMethod.SUDO) {
				Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
				UIUtil.setText(sudoPathLabel, resource.getString("JobAdvanceConfigPane.sudoPathLabel.text", "Sudo Path:*"));
				sudoPathLabel.setDisable(disable);
				sudoPathTextField.setDisable(disable);
			} else { // ROOT
				sudoPathLabel.setDisable(true);
				sudoPathTextField.setDisable(true);
			}
		} else {
			sudoPathLabel.setDisable(disable);
			sudoPathTextField.setDisable(disable);
		}

	}

	/**
	 * Listeners are registered before the labels are localized.
	 */
	private void initialize() {
		initializeListeners();
		localize();
	}

	private void initializeListeners() {
		// Turning the switch off disables the method box and path row; turning it on enables the
		// method box and re-evaluates the path row for the current method.
		isRootOperationCheckBox.switchedOnProperty().addListener((observable, oldValue, newValue) -> {
			disableRootComponents(!newValue);
		});

		// Choosing ROOT disables the path row, and if the switch is on it also sets the user to
		// "root"; for example, switching from SUDO to ROOT with the switch on clears the path row
		// and replaces the user. Any other method enables the path row.
		rootExecutionMethodComboBox.valueProperty().addListener((observable, oldValue, newValue) -> {
			boolean rootExecMethod = newValue == ExecutionInfo.RootExecutionMethod.ROOT;
			disableSudoComponents(rootExecMethod);
			if (rootExecMethod && isRootOperationCheckBox.isSelected()) {
				executionUserCombobox.setValue(ROOT_USER);
			} 
		});

		// Each new login mode re-runs the group toggling, so only the matching credentials stay
		// enabled.
		authenticationTypeCombobox.valueProperty().addListener((observable, oldValue, newValue) -> {
			toggleLoginMethodComponents(newValue);
		});

		// Copies the password text only when the box is ticked, and clears the echo label when it
		// is unticked.
		showPasswordCheckBox.setOnAction(new EventHandler<ActionEvent>() {
			
			@Override
			public void handle(ActionEvent event) {
				if (showPasswordCheckBox.isSelected()) {
					passwordTextLabel.setText(passwordField.getText());
				} else {
					passwordTextLabel.setText("");
				}
			}
		});

	}

	/**
	 * All label texts come from the PilotDialogResID resource. The sudo label starts with the sudo
	 * text here and is later swapped by disableSudoComponents when PBRUN is chosen.
	 */
	private void localize() {

		Resource resource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
		UIUtil.setText(executionNodesLabel, resource.getString("JobAdvanceConfigPane.executionNodesLabel.text", "Execution Nodes:*"));
		UIUtil.setText(isRootOperationlabel, resource.getString("JobAdvanceConfigPane.isRootOperationlabel.text", "This is Root Operation:*"));
		UIUtil.setText(rootExecutionMethodLabel, resource.getString("JobAdvanceConfigPane.rootExecutionMethodLabel.text", "Root Login Method:*"));
		UIUtil.setText(sudoPathLabel, resource.getString("JobAdvanceConfigPane.sudoPathLabel.text", "Sudo Path:*"));
		UIUtil.setText(executionUserLabel, resource.getString("JobAdvanceConfigPane.executionUserLabel.text", "Execution User:*"));
		UIUtil.setText(loginModeLabel, resource.getString("JobAdvanceConfigPane.loginModeLabel.text", "Login Mode:*"));
		UIUtil.setText(passwordLabel, resource.getString("JobAdvanceConfigPane.passwordLabel.text", "Password:*"));
		UIUtil.setText(showPasswordCheckBox, resource.getString("JobAdvanceConfigPane.showPasswordCheckBox.text", "Show password:*"));
		UIUtil.setText(sshKeyLabel, resource.getString("JobAdvanceConfigPane.sshKeyLabel.text", "SSH Key file:*"));
		UIUtil.setText(browseSSHKeyButton, resource.getString("JobAdvanceConfigPane.browseSSHKeyButton.text", "Browse*"));
		UIUtil.setText(sshKeyPassphraseLabel, resource.getString("JobAdvanceConfigPane.sshKeyPassphraseLabel.text", "SSH Key passphrase:*"));
		UIUtil.setText(lblCustomAuthScript, resource.getString("JobAdvanceConfigPane.lblCustomAuthScript.text", "Custom auth script:*"));
		UIUtil.setText(pauseTypeLabel, resource.getString("JobAdvanceConfigPane.pauseTypeLabel.text", "Add execution pause:*"));

	}

	/**
	 * Replaces the whole user list; a null or empty list keeps the previous items.
	 */
	public void setExecutionUsers(List<String> users) {
		if (users != null && !users.isEmpty()) {
			executionUserCombobox.getItems().setAll(users);
		}
	}

	public void setExecuteOnNodesValue(String nodes) {
		executionNodeTextField.setText(nodes);
	}

	public void setIsRootOperationValue(boolean isRootOperation) {
		isRootOperationCheckBox.setSelected(isRootOperation);
	}
	
	public void setExecutionPauseType(ExecutionPauseType pauseType) {
		pauseTypeCombobox.setValue(pauseType);
	}

	/**
	 * Null falls back to ROOT. When the value changes, the method listener fires, which can
	 * overwrite the execution user with "root". Call setExecutionUserValue after this method if a
	 * saved user must win.
	 */
	public void setRootLoginMethodValue(ExecutionInfo.RootExecutionMethod methodType) {
		if (methodType != null) {
			rootExecutionMethodComboBox.setValue(methodType);
		} else {
			rootExecutionMethodComboBox.setValue(ExecutionInfo.RootExecutionMethod.ROOT);
		}
	}

	public void setSudoPathValue(String sudoPath) {
		sudoPathTextField.setText(sudoPath);
	}

	/**
	 * Uses exact, case-sensitive matching to decide whether to append the user. A null or empty
	 * name leaves the current selection untouched.
	 */
	public void setExecutionUserValue(String user) {
		if (user != null && !user.isEmpty()) {
			if (!executionUserCombobox.getItems().contains(user)) {
				executionUserCombobox.getItems().add(user);
			}
			executionUserCombobox.setValue(user);
		}

	}

	/**
	 * Null falls back to PASSWORD, which enables the password group through the login mode
	 * listener.
	 */
	public void setAuthenticationType(ExecutionInfo.AuthenticationType authenticationType) {
		if (authenticationType != null) {
			authenticationTypeCombobox.setValue(authenticationType);
		} else {
			authenticationTypeCombobox.setValue(ExecutionInfo.AuthenticationType.PASSWORD);
		}
	}

	/**
	 * The text is set even when it is null or empty. Only a non-empty password forces PASSWORD
	 * mode, so the call order matters: calling setAuthenticationType(SSH_KEY) and then
	 * setPasswordValue("x") ends in PASSWORD mode.
	 */
	public void setPasswordValue(String passwordValue) {
		passwordField.setText(passwordValue);
		if (passwordValue != null && !passwordValue.isEmpty()) {
			setAuthenticationType(ExecutionInfo.AuthenticationType.PASSWORD);
		}
	}

	public void setSSHKeyLocationValue(String sshKeyFile) {
		sshKeyTextField.setText(sshKeyFile);
	}

	public void setSSHKeyPassphrase(String passphrase) {
		sshKeyPassphraseTextField.setText(passphrase);
	}
	
	/**
	 * Matching ignores case, so with "Auth.sh" already listed, "auth.sh" is not appended but still
	 * becomes the value, which the editable box accepts.
	 */
	public void setCustomAuthScript(String customAuthScript) {
		if (customAuthScript != null && !customAuthScript.isEmpty()) {
			if (!StringUtils.containsIgnoreCase(cmbCustomAuthScript.getItems(), customAuthScript)) {
				// add a script missing from the list so it can be selected
				cmbCustomAuthScript.getItems().add(customAuthScript);
			}
			cmbCustomAuthScript.setValue(customAuthScript);
		}
	}


	public String getExecutionNodes() {
		return executionNodeTextField.getText();
	}

	public boolean isRootOperation() {
		return isRootOperationCheckBox.isSelected();
	}
	
	public ExecutionPauseType getExecutionPauseType() {
		return pauseTypeCombobox.getValue();
	}

	/**
	 * Returns null when the root switch is off or the method box is disabled, so callers see a
	 * method only for root operations.
	 */
	public ExecutionInfo.RootExecutionMethod getRootExecutionMethod() {
		if (isRootOperation() && !rootExecutionMethodComboBox.isDisabled()) {
			return rootExecutionMethodComboBox.getValue();
		}

		return null;
	}

	/**
	 * Returns null unless this is a root operation and the path row is enabled; with ROOT chosen,
	 * the row is disabled, so the result is null.
	 */
	public String getSudoPath() {
		String sudoPath = null;
		if (isRootOperation() && !sudoPathTextField.isDisabled()) {
			sudoPath = sudoPathTextField.getText();
		}
		return sudoPath;
	}

	public String getExecutionUser() {
		return executionUserCombobox.getValue();
	}

	public ExecutionInfo.AuthenticationType getAuthenticationType() {
		return authenticationTypeCombobox.getValue();
	}

	/**
	 * Returns null unless the password group is enabled; in SSH_KEY or CUSTOM mode the result is
	 * null even if text remains in the field.
	 */
	public String getPassword() {
		String password = null;
		if (!passwordField.isDisabled()) {
			password = passwordField.getText();
		}
		return password;
	}

	/**
	 * Returns null while the SSH key group is disabled, meaning PASSWORD or CUSTOM mode is chosen.
	 */
	public String getSSHKeyFile() {
		String sshKey = null;
		if (!sshKeyTextField.isDisabled()) {
			sshKey = sshKeyTextField.getText();
		}
		return sshKey;
	}
	
	/**
	 * Unlike the credential getters, this returns the selected or typed script whatever the
	 * enabled state is.
	 */
	public String getCustomAuthScript() {
		return cmbCustomAuthScript.getValue();
	}

	/**
	 * Follows the SSH key group's enabled state, so it returns null outside SSH_KEY mode once a
	 * login mode has been set.
	 */
	public String getSSHKeyPassphrase() {
		String sshKeyPassphrase = null;
		if (!sshKeyPassphraseTextField.isDisabled()) {
			sshKeyPassphrase = sshKeyPassphraseTextField.getText();
		}
		return sshKeyPassphrase;
	}
	
}
