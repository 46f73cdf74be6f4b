/*
 * Panel that shows one multi-line status message, with glue added as a second component; the
 * constructor builds the label, so setStatusMessage can replace its text as soon as the pane
 * exists.
 */
package oracle.install.commons.pilot.view;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JPanel;

import oracle.install.commons.swing.LayoutUtils;
import oracle.install.commons.swing.MultilineLabel;

public class FinishPane extends JPanel {
	
	private MultilineLabel lblFinishMessage;
	
	public FinishPane() {
		buildUI();
	}
	
	public void buildUI(){
		lblFinishMessage = new MultilineLabel();
		this.setLayout(new GridLayout());
		
		LayoutUtils.addComponent(lblFinishMessage,this, 
				0, 0, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0, 
				new Insets(5,5,5,5));
		
		LayoutUtils.addComponent(Box.createGlue(),this, 
				0, 1, 1, 1, 
				GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 1.0, 
				new Insets(5,5,5,5));
	}
	
	/**
	 * Works only after buildUI has created the label, which the constructor guarantees.
	 */
	public void setStatusMessage(String text){
		lblFinishMessage.setText(text);
	}
}
