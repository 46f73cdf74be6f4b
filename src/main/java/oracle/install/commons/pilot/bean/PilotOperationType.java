/*
 * Names the two operation kinds: generating XML, or executing.
 */
package oracle.install.commons.pilot.bean;

public enum PilotOperationType {
    GENERATE_XML, EXECUTE
}
