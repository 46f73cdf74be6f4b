/*
 * Checks that a PilotException built from an error code, arguments and a wrapped exception reports
 * the code's formatted English message, cause text and action text, and keeps the code and the
 * wrapped exception.
 */
package oracle.install.commons.pilot.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Locale;

import oracle.install.commons.pilot.resource.PilotErrorCode;
import oracle.install.commons.util.exception.ErrorInfo;

import org.junit.jupiter.api.Test;

class PilotExceptionTest {

    @Test
    void errorInfoFormatsTheEnglishMessageCauseAndActionOfTheCode() {
        // The assertions compare English text, so the default locale is fixed first; the setting
        // stays for the rest of the JVM.
        Locale.setDefault(Locale.ENGLISH);
        IllegalStateException cause = new IllegalStateException("boom");
        // "job1" fills the message, while both node lists fill the cause text.
        PilotException e = new PilotException(cause, PilotErrorCode.CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR,
                                              "job1", "[n1, n2]", "[n1]");

        ErrorInfo info = e.getErrorInfo();
        assertEquals("Conflicting node information was specified for running the job: job1", e.getMessage());
        assertEquals("The nodes ([n1, n2]) specified to run the job are not included in the subset of nodes ([n1]) "
                     + "specified for its parent job.",
                     info.getCause());
        assertEquals("Make sure that the nodes defined to run the job are included in the subset of nodes "
                     + "defined to run its parent job.",
                     info.getAction());
        assertEquals(PilotErrorCode.CONFLICTING_NODES_INFO_FOR_RUN_ON_NODES_ERR, e.getErrorCode());
        // The wrapped exception is the same instance, not a copy.
        assertSame(cause, e.getCause());
    }
}
