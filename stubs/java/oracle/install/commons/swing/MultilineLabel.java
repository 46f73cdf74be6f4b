/* Stand-in for Oracle installer commons: MultilineLabel, a read-only label that wraps its text over lines. */
package oracle.install.commons.swing;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/** A label-looking, non-editable text area that wraps at word boundaries; setText sets the text. */
public class MultilineLabel extends JTextArea {
    private static final long serialVersionUID = 1L;

    public MultilineLabel() {
        setEditable(false);
        setFocusable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder());
        if (UIManager.getFont("Label.font") != null) {
            setFont(UIManager.getFont("Label.font"));
        }
        if (UIManager.getColor("Label.foreground") != null) {
            setForeground(UIManager.getColor("Label.foreground"));
        }
    }
}
