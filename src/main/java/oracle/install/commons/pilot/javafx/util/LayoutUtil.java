package oracle.install.commons.pilot.javafx.util;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.VPos;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

/**
 * <p>
 * LayoutUtil provides the utilities that eases the layout management
 * for JavaFX application.
 * </p>
 * 
 * 
 */
public class LayoutUtil {

    /**
     * Adds the child to parent at given location. 
     * Layout property is also defined for child in this routine.
     * 
     * @param content Child to be added to parent
     * @param gridPane Parent pane
     * @param gridx X Grid location of child inside parent
     * @param gridy Y Grid location of child inside parent
     * @param gridWidth Width when consuming more than one grid width area.
     * @param gridHeight Height when consuming more than one grid height area.
     * @param hPos Horizontal alignment position of child.
     * @param vPos Vertical alignment position of child.
     * @param maxWidth Maximum width of the child.
     * @param maxHeight Maximum height of child.
     */
    public static void addComponent(Region content, GridPane gridPane, int gridx, int gridy, int gridWidth, int gridHeight, HPos hPos, VPos vPos,
            double maxWidth, double maxHeight) {
        addComponent(content, gridPane, gridx, gridy, gridWidth, gridHeight, hPos, vPos, maxWidth, maxHeight, null);
    }

    /**
     * Adds the content to gridPane at given location. 
     * Layout constraints are also defined for content in this routine.
     * 
     * @param content Child to be added to gridPane
     * @param gridPane Parent pane
     * @param gridx X Grid location of child inside parent.
     * @param gridy Y Grid location of child inside parent.
     * @param gridWidth Width when consuming more than one grid width area.
     * @param gridHeight Height when consuming more than one grid height area.
     * @param hPos Horizontal alignment position of child.
     * @param vPos Vertical alignment position of child.
     * @param maxWidth Maximum width of the child.
     * @param maxHeight Maximum height of child.
     * @param insets Padding parameter which is applied when laying out the controls
     */
    public static void addComponent(Region content, GridPane gridPane, int gridx, int gridy, int gridWidth, int gridHeight, HPos hPos, VPos vPos,
            double maxWidth, double maxHeight, Insets insets) {
        addComponent(content, gridPane, gridx, gridy, gridWidth, gridHeight, hPos, vPos, maxWidth, maxHeight, Priority.SOMETIMES, Priority.SOMETIMES, insets);
    }

    /**
     * Adds the content to gridPane at given location. 
     * Layout constraints are also defined for content in this routine.
     * 
     * @param content Child to be added to gridPane
     * @param gridPane Parent pane
     * @param gridx X Grid location of child inside parent.
     * @param gridy Y Grid location of child inside parent.
     * @param gridWidth Width when consuming more than one grid width area.
     * @param gridHeight Height when consuming more than one grid height area.
     * @param hPos Horizontal alignment position of child.
     * @param vPos Vertical alignment position of child.
     * @param maxWidth Maximum width of the child.
     * @param maxHeight Maximum height of child.
     * @param hGrow Disposition of control when horizontal space is extra.
     * @param vGrow Disposition of control when vertical space is extra.
     */
    public static void addComponent(Region content, GridPane gridPane, int gridx, int gridy, int gridWidth, int gridHeight, HPos hPos, VPos vPos,
            double maxWidth, double maxHeight, Priority hGrow, Priority vGrow) {
        addComponent(content, gridPane, gridx, gridy, gridWidth, gridHeight, hPos, vPos, maxWidth, maxHeight, hGrow, vGrow, null);
    }

    /**
     * Adds the content to gridPane at given location. 
     * Layout constraints are also defined for content in this routine.
     * 
     * @param content Child to be added to gridPane
     * @param gridPane Parent pane
     * @param gridx X Grid location of child inside parent.
     * @param gridy Y Grid location of child inside parent.
     * @param gridWidth Width when consuming more than one grid width area.
     * @param gridHeight Height when consuming more than one grid height area.
     * @param hPos Horizontal alignment position of child.
     * @param vPos Vertical alignment position of child.
     * @param maxWidth Maximum width of the child.
     * @param maxHeight Maximum height of child.
     * @param hGrow Disposition of control when horizontal space is extra.
     * @param vGrow Disposition of control when vertical space is extra.
     * @param insets Padding parameter which is applied when laying out the controls.
     */
    public static void addComponent(Region content, GridPane gridPane, int gridx, int gridy, int gridWidth, int gridHeight, HPos hPos, VPos vPos,
            double maxWidth, double maxHeight, Priority hGrow, Priority vGrow, Insets insets) {
        gridPane.add(content, gridx, gridy);
        content.setMaxSize(maxWidth, maxHeight);

        GridPane.setConstraints(content, gridx, gridy, gridWidth, gridHeight, hPos, vPos, hGrow, vGrow, insets == null ? UIUtil.DEFAULT_INSETS : insets);
    }

}
