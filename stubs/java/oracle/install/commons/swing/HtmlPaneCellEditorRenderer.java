/* Stand-in for Oracle installer commons: HtmlPaneCellEditorRenderer, a table cell showing an HTML link. */
package oracle.install.commons.swing;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTML;

/**
 * A cell renderer and editor showing a link in a non-editable HTML pane. A click on the link ends the edit and
 * sends a HyperlinkEvent of type ACTIVATED (source: the editing pane, description: the link target) to the
 * listeners; the table's selection is already on the clicked row then.
 */
public class HtmlPaneCellEditorRenderer extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
    private static final long serialVersionUID = 1L;

    private final String html;
    private final String link;
    private final List<HyperlinkListener> listeners = new ArrayList<HyperlinkListener>();
    private final JEditorPane rendererPane;
    private final JEditorPane editorPane;

    /**
     * @param text the text of the link
     * @param link the link target (href); may be empty
     * @param listeners told when the link is activated
     */
    public HtmlPaneCellEditorRenderer(String text, String link, HyperlinkListener[] listeners) {
        this.link = link != null ? link : "";
        this.html = "<html><body><a href=\"" + escape(this.link) + "\">" + escape(text != null ? text : "")
            + "</a></body></html>";
        if (listeners != null) {
            for (HyperlinkListener listener : listeners) {
                if (listener != null) {
                    this.listeners.add(listener);
                }
            }
        }
        rendererPane = createPane();
        editorPane = createPane();
        editorPane.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1 && isOnLink(e.getPoint())) {
                    stopCellEditing();
                    fireActivated();
                }
            }
        });
        editorPane.addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                editorPane.setCursor(isOnLink(e.getPoint())
                    ? Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) : Cursor.getDefaultCursor());
            }
        });
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        if (table != null) {
            rendererPane.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        }
        return rendererPane;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                 int column) {
        if (table != null) {
            editorPane.setBackground(table.getSelectionBackground());
        }
        return editorPane;
    }

    /** The cell value does not change: the edit only serves the link. */
    @Override
    public Object getCellEditorValue() {
        return null;
    }

    /** Only mouse clicks start the edit. */
    @Override
    public boolean isCellEditable(EventObject event) {
        return event instanceof MouseEvent;
    }

    private JEditorPane createPane() {
        JEditorPane pane = new JEditorPane("text/html", html);
        pane.setEditable(false);
        pane.setOpaque(true);
        pane.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        return pane;
    }

    /** Whether the point is over the link's text (with a little slack). */
    private boolean isOnLink(Point point) {
        int start = Integer.MAX_VALUE;
        int end = -1;
        ElementIterator elements = new ElementIterator(editorPane.getDocument());
        for (Element element = elements.first(); element != null; element = elements.next()) {
            if (element.isLeaf() && element.getAttributes().getAttribute(HTML.Tag.A) != null) {
                start = Math.min(start, element.getStartOffset());
                end = Math.max(end, element.getEndOffset());
            }
        }
        if (end < 0) {
            return false;
        }
        try {
            Rectangle2D first = editorPane.modelToView2D(start);
            Rectangle2D last = editorPane.modelToView2D(end);
            if (first == null || last == null) {
                return true;
            }
            Rectangle area = first.getBounds().union(last.getBounds());
            area.grow(2, 2);
            return area.contains(point);
        } catch (BadLocationException e) {
            return true;
        }
    }

    private void fireActivated() {
        HyperlinkEvent event = new HyperlinkEvent(editorPane, HyperlinkEvent.EventType.ACTIVATED, null, link);
        for (HyperlinkListener listener : new ArrayList<HyperlinkListener>(listeners)) {
            listener.hyperlinkUpdate(event);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
