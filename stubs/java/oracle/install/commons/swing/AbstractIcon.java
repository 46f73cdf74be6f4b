/* Stand-in for Oracle installer commons: AbstractIcon, a fixed-size Icon painted through a Graphics2D hook. */
package oracle.install.commons.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * An icon of a fixed size whose subclass paints it in paintIcon(Component, Graphics2D, x, y, width, height). The
 * Graphics2D given to the hook is a copy translated to the icon's top-left corner, so x and y are 0 there.
 */
public abstract class AbstractIcon implements Icon {
    private final int width;
    private final int height;
    private final boolean antialiased;

    /**
     * @param width the icon width
     * @param height the icon height
     * @param antialiased whether the hook paints with antialiasing on
     */
    protected AbstractIcon(int width, int height, boolean antialiased) {
        this.width = width;
        this.height = height;
        this.antialiased = antialiased;
    }

    @Override
    public int getIconWidth() {
        return width;
    }

    @Override
    public int getIconHeight() {
        return height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.translate(x, y);
            g2.clipRect(0, 0, width, height);
            if (antialiased) {
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            paintIcon(c, g2, 0, 0, width, height);
        } finally {
            g2.dispose();
        }
    }

    /** Paints the icon into the area (x, y, width, height). */
    protected abstract void paintIcon(Component c, Graphics2D g2, int x, int y, int width, int height);
}
