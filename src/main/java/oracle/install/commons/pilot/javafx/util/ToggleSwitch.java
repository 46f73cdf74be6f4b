/*
 * Draws a pill-shaped on/off switch as a rounded rectangle with a circular knob, and keeps its
 * state in a boolean property. The constructors clamp the width and pass it to init, which builds
 * the shapes, the animations and the input handlers. Every change to the property runs one
 * listener that slides the knob and recolours the track together over a quarter second. That
 * change can come from setSelected, a mouse click or the space key. Focus changes only swap the
 * outline colour.
 */
package oracle.install.commons.pilot.javafx.util;

import javafx.animation.FillTransition;
import javafx.animation.ParallelTransition;
import javafx.animation.TranslateTransition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Insets;
import javafx.scene.effect.DropShadow;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

public class ToggleSwitch extends Region {

    // Initial dimensions to define size of toggle switch
    public static final Double TOGGLE_SWITCH_DEFAULT_WIDTH = 40.0;
    /**
     * Narrower requests are raised to this value, so the switch is at least 20 wide and 10 high.
     */
    public static final Double TOGGLE_SWITCH_MIN_WIDTH = 20.0;
    private BooleanProperty switchedOn;
    private TranslateTransition translateAnimation;
    private FillTransition fillAnimation;
    private ParallelTransition animation;
    
    private Double width;
    private Double height;

    public ToggleSwitch() {
        this(TOGGLE_SWITCH_DEFAULT_WIDTH);
    }

    public ToggleSwitch(Double width) {
        // For example, a requested width of 12.0 becomes 20.0 before init runs.
        if (width < TOGGLE_SWITCH_MIN_WIDTH) {
            width = TOGGLE_SWITCH_MIN_WIDTH;
        }
        init(width);
    }

    public BooleanProperty switchedOnProperty() {
        return switchedOn;
    }
    
    public void setSelected(boolean selected) {
        switchedOn.set(selected);
    }
    
    public boolean isSelected() {
        return switchedOn.get();
    }
    
    public Double getToggleSwitchWidth() {
        return width;
    }
    
    public Double getToggleSwitchHeight() {
        return height;
    }

    public void init(Double width) {
        switchedOn = new SimpleBooleanProperty(false);
        translateAnimation = new TranslateTransition(Duration.seconds(0.25));
        fillAnimation = new FillTransition(Duration.seconds(0.25));
        animation = new ParallelTransition(translateAnimation, fillAnimation);
        
        //Set toggle switch dimensions
        this.width = width;
        // Height is always half the width, e.g. 40 gives 20, so a knob of radius height/2 exactly
        // fills the track's height.
        this.height = width/2;
        Rectangle background = new Rectangle(width, height);
        // An arc equal to the height rounds each end of the track into a full semicircle.
        background.setArcWidth(height);
        background.setArcHeight(height);
        background.setFill(Color.WHITE);
        background.setStroke(Color.LIGHTGRAY);
        Circle trigger = new Circle(height / 2);
        // The knob starts at the left end: with a height of 20 it is centred at (10, 10).
        trigger.setCenterX(height / 2);
        trigger.setCenterY(height / 2);
        trigger.setFill(Color.WHITE);
        trigger.setStroke(Color.LIGHTGRAY);
        
        DropShadow shadow = new DropShadow();
        shadow.setRadius(2);
        trigger.setEffect(shadow);
        
        translateAnimation.setNode(trigger);
        
        fillAnimation.setShape(background);
        
        getChildren().addAll(background, trigger);
        
        setPadding(new Insets(0, 0, 0, 0));

        // The target and colours are reset on every change because the same transitions serve both
        // directions.
        switchedOn.addListener((observable, oldState, newState) -> {
            boolean isOn = newState;
            // The knob slides by width minus height, e.g. 40 - 20 = 20, which moves its centre
            // from 10 to 30 so it touches the right end.
            translateAnimation.setToX(isOn ? width - height : 0);
            fillAnimation.setFromValue(isOn ? Color.WHITE : Color.LIGHTGREEN);
            fillAnimation.setToValue(isOn ? Color.LIGHTGREEN : Color.WHITE);
            animation.play();
        });

        setOnMouseClicked((event) -> {
            switchedOn.set(!switchedOn.get());
        });
        
        // This lets the switch take keyboard focus, which the space-key handler below depends on.
        setFocusTraversable(true);
        this.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                String focusedStroke = "#039ED6";
                trigger.setStroke(Color.web(focusedStroke));
                background.setStroke(Color.web(focusedStroke));
            } else {
                trigger.setStroke(Color.LIGHTGRAY);
                background.setStroke(Color.LIGHTGRAY);
            }
        });
        
        setOnKeyPressed(event -> {
            if (isFocused() && event.getCode() == KeyCode.SPACE) {
                switchedOn.set(!switchedOn.get());
            }
        });
    }

}
