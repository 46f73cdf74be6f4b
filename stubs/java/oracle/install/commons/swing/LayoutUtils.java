/* Stand-in for Oracle installer commons: LayoutUtils, helpers to add components with GridBagConstraints. */
package oracle.install.commons.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/** Static helpers for GridBagLayout; the caller sets the layout on the parent. */
public final class LayoutUtils {
    /** The usual gap around a component. */
    public static final Insets STANDARD_INSETS = new Insets(5, 5, 5, 5);

    private LayoutUtils() {
    }

    /** Adds the component to the parent at the given cell, with STANDARD_INSETS. */
    public static void addComponent(Component component, Container parent, int gridx, int gridy, int gridwidth,
                                    int gridheight, int fill, int anchor, double weightx, double weighty) {
        addComponent(component, parent, gridx, gridy, gridwidth, gridheight, fill, anchor, weightx, weighty,
                     STANDARD_INSETS);
    }

    /**
     * Adds the component to the parent (a panel, or a window, which hands it on to its content pane) with
     * GridBagConstraints made from the arguments; null insets are taken as no insets.
     */
    public static void addComponent(Component component, Container parent, int gridx, int gridy, int gridwidth,
                                    int gridheight, int fill, int anchor, double weightx, double weighty,
                                    Insets insets) {
        Insets gaps = insets != null ? (Insets) insets.clone() : new Insets(0, 0, 0, 0);
        GridBagConstraints constraints = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx,
                                                                weighty, anchor, fill, gaps, 0, 0);
        parent.add(component, constraints);
    }
}
