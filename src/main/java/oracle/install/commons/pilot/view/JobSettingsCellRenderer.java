/*
 * Renders JobSettings values in a JTable, showing the job id as text, or a localized "Unknown"
 * when the id is null. A spacer icon indents each row by its job depth and draws a small bullet in
 * the selection or normal foreground color. Spacer icons are cached per depth in a static map
 * shared by every renderer instance, so a depth's icon keeps the row height of the first table
 * that asked for it. Depth 0 gets no icon.
 */
package oracle.install.commons.pilot.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.install.commons.pilot.bean.JobSettings;
import oracle.install.commons.swing.AbstractIcon;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.Resource;
import oracle.install.commons.util.progress.JobIndex;

public class JobSettingsCellRenderer extends DefaultTableCellRenderer {
  private Resource resource;

  public JobSettingsCellRenderer() {
    Application application = Application.getInstance();
    resource =
        application.getResource("oracle.install.commons.pilot.resource.PilotDialogResID");
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus, int row,
                                                 int column) {
    Component component =
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                          row, column);
    // The value must be a JobSettings or null; for null, the superclass rendering is returned
    // unchanged.
    JobSettings job = (JobSettings) value;

    if (job != null) {
      String description = job.getId();
      if (description == null) {
        description =
            resource.getString("JobCellRenderer.unknownJob.description",
                               "Unknown");
      }
      JobIndex jobIndex = job.getJobIndex();
      // getJobIndex must not return null here, since its depth is read at once.
      int depth = jobIndex.getDepth();

      SpacerIcon spacer = getSpacer(depth, table);
      if (spacer != null) {
        // The color is set just before this cell paints, because one cached icon serves every row
        // at that depth.
        spacer.setForeground(isSelected? table.getSelectionForeground() :
                             table.getForeground());
      }

      // Passing null for depth 0 clears any icon left over from an earlier cell, since the
      // renderer component is reused.
      setIcon(spacer);
      setText(description);
    }

    return component;
  }

  // Spacer icons cached by depth.
  static Map<Integer, SpacerIcon> spacerMap =
    new HashMap<Integer, SpacerIcon>();

  /**
   * A depth's icon is created on first request and reused from spacerMap after that.
   */
  static SpacerIcon getSpacer(int depth, JTable table) {
    if (depth == 0) {
      return null;
    }

    SpacerIcon spacerIcon = spacerMap.get(depth);
    if (spacerIcon == null) {
      spacerIcon = new SpacerIcon(depth, table.getRowHeight());
      spacerMap.put(depth, spacerIcon);
    }
    return spacerIcon;
  }

  /**
   * Spacer icon used to create proper indentation for child nodes
   */
  static class SpacerIcon extends AbstractIcon {
    private Color foreground;
    private int bulletX;
    private int bulletY;

    public SpacerIcon(int depth, int height) {
      // Each level adds 16 pixels of width, so depth 2 gives an icon 32 pixels wide.
      super(depth * 16, height, true);
      // For depth 2, bulletX is 27, so the 4-pixel bullet covers x 27–30, near the right edge. For
      // a row height of 16, bulletY is 8.
      bulletX = getIconWidth() - 5;
      bulletY = Math.round(height / 2f);
    }

    public Color getForeground() {
      return foreground;
    }

    public void setForeground(Color foreground) {
      this.foreground = foreground;
    }

    public void paintIcon(Component c, Graphics2D g2, int x, int y,
                          int width, int height) {
      g2.setColor(foreground);
      // The bullet is drawn at the precomputed offsets, 4 by 4 pixels.
      g2.fillOval(bulletX, bulletY, 4, 4);
    }
  }
}
