/*
 * Static helpers for JavaFX views: a spacer that grows, text setters that turn the mnemonic index
 * reported by StringUtils into the underscore marker JavaFX parses, a key filter that drops listed
 * characters, and task wrappers that report failures through ExceptionManager instead of letting
 * them escape. The setters share updateMnemonicChar, and each of them ignores a null control or a
 * null string, leaving the current text unchanged.
 */
package oracle.install.commons.pilot.javafx.util;

import java.util.List;
import java.util.concurrent.Callable;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import oracle.bali.share.nls.StringUtils;
import oracle.install.commons.util.exception.DefaultErrorMessage;
import oracle.install.commons.util.exception.ExceptionManager;

public class UIUtil {

	public static final double DEFAULT_SPACE = 5;
	
	/**
	 * Five pixels on every side, built from DEFAULT_SPACE.
	 */
	public static Insets DEFAULT_INSETS = new Insets(DEFAULT_SPACE,DEFAULT_SPACE,DEFAULT_SPACE,DEFAULT_SPACE);
	
	/**
	 * Priority.ALWAYS in both directions lets one spacer take the free space in either an HBox or
	 * a VBox, pushing its siblings apart.
	 */
	public static Region createGlue(){
		Region spacer = new Region();
		HBox.setHgrow(spacer, Priority.ALWAYS);
		VBox.setVgrow(spacer, Priority.ALWAYS);
		return spacer;
	}
	
	public static void setText(Button button, String displayedValueString) {
		if(button != null && displayedValueString != null){
			// Mnemonic parsing is switched on only when an index was found; otherwise the text is
			// set as is and the control's parsing flag is left as it was.
			if(StringUtils.getMnemonicIndex(displayedValueString)!= -1) {
				button.setText(updateMnemonicChar(displayedValueString));
				button.setMnemonicParsing(true);
			}else{
				button.setText(displayedValueString);
			}
		}
	}
	
	public static void setText(CheckBox checkbox, String displayedValueString) {
		if(checkbox != null && displayedValueString != null){
			if(StringUtils.getMnemonicIndex(displayedValueString)!= -1) {
				checkbox.setText(updateMnemonicChar(displayedValueString));
				checkbox.setMnemonicParsing(true);
			}else{
				checkbox.setText(displayedValueString);
			}
		}
	}
	
	/**
	 * Replaces the character at the mnemonic index with an underscore rather than inserting one,
	 * so the marker character does not show; for index 1 in "abcd", "a" + "_" + "cd" gives "a_cd".
	 * Text with no mnemonic comes back unchanged.
	 */
	private static String updateMnemonicChar(String displayedValue){
		int mnmonicIdx = StringUtils.getMnemonicIndex(displayedValue);
		if(StringUtils.getMnemonicIndex(displayedValue) != -1){
			displayedValue = displayedValue.substring(0, mnmonicIdx) + "_" + displayedValue.substring(mnmonicIdx+1);
		}
		return displayedValue;
	}
	
	public static void setText(Label label, String displayedValueString) {
		if(label != null && displayedValueString != null){
			if(StringUtils.getMnemonicIndex(displayedValueString)!= -1) {
				label.setMnemonicParsing(true);
				label.setText(updateMnemonicChar(displayedValueString));
			}else{
				label.setText(displayedValueString);
			}
		}
	}
	
	/**
	 * Column headers get the text as is, with no mnemonic conversion.
	 */
	public static void setText(TableColumn column, String displayedValueString) {
		if(column != null && displayedValueString != null){
			column.setText(displayedValueString);
		}
	}
	
	public static void setText(TreeTableColumn<?, ?> column, String displayedValueString) {
		if(column != null && displayedValueString != null){
			column.setText(displayedValueString);
		}
	}
	
	public static void setText(Menu menu, String displayedValueString) {
		if(menu != null && displayedValueString != null){
			if(StringUtils.getMnemonicIndex(displayedValueString)!= -1) {
				menu.setMnemonicParsing(true);
				menu.setText(updateMnemonicChar(displayedValueString));
			}else{
				menu.setText(displayedValueString);
			}
		}
	}
	
	public static void setText(MenuItem menuItem, String displayedValueString) {
		if(menuItem != null && displayedValueString != null){
			if(StringUtils.getMnemonicIndex(displayedValueString)!= -1) {
				menuItem.setMnemonicParsing(true);
				menuItem.setText(updateMnemonicChar(displayedValueString));
			}else{
				menuItem.setText(displayedValueString);
			}
		}
	}
	
	/**
	 * Returns a handler that consumes any key event whose character string equals an entry in the
	 * list, so the event goes no further; a null list lets every key through.
	 */
	public static EventHandler<KeyEvent> handleInvalidChars(final List<String> invalidChars){
		return new EventHandler<KeyEvent>(){
            @Override
            public void handle(KeyEvent e) {
                if (invalidChars != null && invalidChars.contains(e.getCharacter())) {
                	e.consume();
                }
            }
		};
	}
	
	public static Runnable getJFXWrapper(final Runnable r){
		return new Runnable() {
			
			@Override
			public void run() {
				// Any Throwable, errors included, is caught and handed to ExceptionManager, so a
				// failure inside r does not propagate to the thread running the wrapper.
				try{
					r.run();
				}catch(Throwable e){
					ExceptionManager.advise(new DefaultErrorMessage(e));
				}
			}
		};
	}
	
	public static <T> Callable<T> getJFXWrapper(final Callable<T> r){
		return new Callable<T>() {
			
			@Override
			public T call() {
				try{
					return r.call();
				}catch(Throwable e){
					ExceptionManager.advise(new DefaultErrorMessage(e));
					// A failure yields null, which callers cannot tell apart from a task that
					// really returned null.
					return null;
				}
			}
		};
	}
}
