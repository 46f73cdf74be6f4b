/*
 * Lists six job kinds: composite, Java class, plain command, Perl script, SQL command, remote.
 */
package oracle.install.commons.pilot.bean;

public enum JobType {
    COMPOSITE_JOB, JAVA_CLASS, PLAIN_COMMAND, PERL_SCRIPT, SQL_COMMAND, REMOTE_JOB
}
