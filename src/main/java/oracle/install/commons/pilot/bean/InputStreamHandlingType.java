/*
 * Defines three fixed constants for input stream handling, with no behavior.
 */
package oracle.install.commons.pilot.bean;

public enum InputStreamHandlingType {

    NONE,
    DIRECT_FLUSH,
    MATCH_PROMPT_FLUSH
}
