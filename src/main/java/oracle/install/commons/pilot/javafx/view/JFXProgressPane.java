/*
 * Embeds a Swing progress pane in a JavaFX GridPane through a SwingNode, with a spacer and a
 * localized Close button below it. The Swing pane is created on the Swing event thread after the
 * constructor has returned, so the field holding it stays null until that task runs. Each public
 * method forwards to it from a queued Swing task rather than touching it directly. Pressing Close
 * only fires an application-wide close event and leaves the closing to whatever listens for it.
 */
package oracle.install.commons.pilot.javafx.view;

import java.beans.PropertyChangeListener;
import java.util.concurrent.Callable;
import java.util.logging.Level;

import javafx.embed.swing.SwingNode;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;

import javax.swing.SwingUtilities;

import oracle.install.commons.pilot.javafx.util.LayoutUtil;
import oracle.install.commons.pilot.javafx.util.UIUtil;
import oracle.install.commons.pilot.util.PilotPropertyChangeSupport;
import oracle.install.commons.swing.SwingUtils;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.progress.CompositeJob;
import oracle.install.commons.util.progress.ProgressPane;

public class JFXProgressPane extends GridPane {
	/**
	 * Holds the Swing pane; it is assigned only on the Swing event thread.
	 */
	private SwingNode	progressNode;
	private ProgressPane swingProgressPane;
	private Button btnClose;
	
	/**
	 * buildUI has to run first, since localize writes into the button it creates.
	 */
	public JFXProgressPane(){
       buildUI();
       localize();
    }

	private void buildUI() {
		progressNode = new SwingNode();
		
		btnClose = new Button();
		// Swing components belong on the event dispatch thread, so the pane is created there and
		// attached to the node later; until then the grid shows an empty node.
		SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
            	JFXProgressPane.this.swingProgressPane = new ProgressPane();
                progressNode.setContent(JFXProgressPane.this.swingProgressPane);
            }
       });
		
		add(progressNode, 0, 0);
		// Row 1 is a glue region that takes the spare height, with insets of 5 top, right and left
		// and 10 bottom, keeping the button in row 2 at the bottom right.
		LayoutUtil.addComponent(UIUtil.createGlue(), this, 0, 1, 1, 1, HPos.CENTER, VPos.CENTER, Double.MAX_VALUE, Double.MAX_VALUE, 
				new Insets(UIUtil.DEFAULT_SPACE,UIUtil.DEFAULT_SPACE,UIUtil.DEFAULT_SPACE*2,UIUtil.DEFAULT_SPACE));
		LayoutUtil.addComponent(btnClose, this, 0, 2, 1, 1, HPos.RIGHT, VPos.BOTTOM, -1, -1);
		
		btnClose.setOnAction(event->{
			// Fires with null old and new values, so the event name alone carries the meaning.
			PilotPropertyChangeSupport.getInstance().firePropertyChange("PilotPropertyChangeSupport.closeApplicationEvent", null, null);
		});
	}
	
	 private void localize() {
		 Resource dialogResource = Application.getInstance().getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
		 // Goes through UIUtil.setText so a mnemonic index in the resource string becomes the
		 // JavaFX underscore marker.
		 UIUtil.setText(btnClose, dialogResource.getString("PilotMainPane.closeBtn.text", "Close*"));
	}
	 
	public void setCompositeJobs(final CompositeJob... jobs) {
        SwingUtils.invokeTask(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                swingProgressPane.setCompositeJobs(jobs);
                return null;
            }
        });
    }
	
	public void log(final Level level, final String logText) {
        SwingUtils.invokeTask(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
            	swingProgressPane.log(level, logText);
                return null;
            }
        });
    }
	
	public void setEnableListnerBasedControlOptions(final boolean enableListnerBasedControlOptions) {
		// Tasks posted with invokeLater run in the order they were posted, so a call made after
		// construction runs after the task that creates swingProgressPane; the listener methods
		// below rely on the same ordering.
		SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
            	swingProgressPane.setEnableListnerBasedControlOptions(enableListnerBasedControlOptions);
            }
	    });
	}
 	
	public void addPropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
            	swingProgressPane.addPropertyChangeListener(propertyName, listener);
            }
	    });

	}
	
	public void removePropertyChangeListener(final String propertyName, final PropertyChangeListener listener) {
		SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
            	swingProgressPane.removePropertyChangeListener(propertyName, listener) ;
            }
	    });
	}
	
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
            	swingProgressPane.removePropertyChangeListener(listener);
            }
	    });
	}

}
