/* Stand-in for Oracle installer commons: ProgressReportType, where progress is reported. */
package oracle.install.commons.util;

public enum ProgressReportType {
    DEFAULT, REST
}
