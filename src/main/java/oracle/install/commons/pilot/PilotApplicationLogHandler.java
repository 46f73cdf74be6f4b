/*
 * Appends log records to one file held in static state that all instances share, so setLogFileName
 * must run before anything gets written; until then publish formats records but writes nothing.
 * Each record is written as "LEVEL: message" and flushed at once. A thrown exception is also
 * written as a delimited stack-trace block tagged with an ID, except for validation exceptions.
 * Each constructed handler registers a listener that flushes and closes the writer when the
 * application shuts down.
 */
package oracle.install.commons.pilot;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import oracle.install.commons.flow.validation.UncheckedValidationException;
import oracle.install.commons.flow.validation.ValidationException;
import oracle.install.commons.util.Application;
import oracle.install.commons.util.ApplicationEvent;
import oracle.install.commons.util.ApplicationListener;

public class PilotApplicationLogHandler extends Handler {
    /**
     * The log file
     */
    private static File logFile;
    /**
     * Logging directory
     */
    private static File loggingDir;
    /**
     * Name of the log file
     */
    private static String logFileName;
    /**
     * Null until a file is opened, and again after close(); publish and flush skip writing while
     * it is null.
     */
    private static PrintWriter logWriter;

    public PilotApplicationLogHandler() {
        // Adding application listener to flush before exit.
        Application.getInstance().addApplicationListener(new ApplicationListener() {

            public void update(ApplicationEvent e) {
                if (e.getType() == ApplicationEvent.Type.SHUTDOWN && logWriter != null) {
                    logWriter.flush();
                    logWriter.close();
                }
            }
        });
    }

    public void close() throws SecurityException {
        if (logWriter != null) {
            logWriter.close();
            // Clearing the field makes publish skip writing until setLogFileName opens a new
            // writer.
            logWriter = null;
        }
    }

    public void flush() {
        if (logWriter != null) {
            logWriter.flush();
        }
    }

    public static File getLogFile() {
        return logFile;
    }

    public static String getLogFileName() {
        return logFileName;
    }

    /**
     * To get the Logging directory
     *
     * @return File
     */
    public static File getLoggingDir() {
        return loggingDir;
    }

    /**
     * Sets log file.
     *
     * @param logName
     */
    public static void setLogFileName(String logName) {
        // The name is stored before opening, so getLogFileName still returns it if opening the
        // file fails.
        logFileName = logName;
        if (logFileName != null) {
            try {
                if (logWriter != null)
                    logWriter.close();
                logFile = new File(logFileName);
                // A bare name such as "install.log" has no parent, so loggingDir stays null and no
                // directories are made.
                loggingDir = logFile.getParentFile();
                if (loggingDir != null && !loggingDir.exists()) {
                    loggingDir.mkdirs();
                }
                // Append mode keeps existing content when the same file is set again.
                logWriter = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true)));
            } catch (IOException e) {
                System.err.println("Exception during setting LogFileName" + e);
            }
        }
    }

    @Override
    public synchronized void publish(LogRecord record) {
        // Check loggability of record
        if (super.isLoggable(record)) {
            String message = new SimpleFormatter().format(record); // Format the record message
            Level level = record.getLevel(); // Grab the record level
            if (logWriter != null) {
                // Flushing after each record keeps the file current even if the process ends
                // without a shutdown event.
                logWriter.printf("%s: %s\n", level.getName(), message);
                flush();
            }
            Throwable throwable = record.getThrown();
            if (throwable != null) {
                // Validation failures are logged with their message line only.
                if (throwable instanceof ValidationException || throwable instanceof UncheckedValidationException) {
                    // Do not print the stacktrace for the ValidationException or UncheckedValidationException.
                    return;
                }
                try {
                    StringWriter buffer = new StringWriter();
                    PrintWriter out = new PrintWriter(buffer);
                    throwable.printStackTrace(out);
                    out.close();
                    // A record from logger "flow" with sequence number 42 gets the ID "flow:42",
                    // which appears in both the reference line and the block header so the two can
                    // be matched.
                    String stacktraceId = String.format("%s:%s", record.getLoggerName(), record.getSequenceNumber());
                    String stackTrace = String.format("---# Begin Stacktrace #---------------------------\nID: %s\n%s\n---# End Stacktrace #-----------------------------\n", stacktraceId, buffer.toString());
                    if (logWriter != null) {
                        logWriter.printf("\nRefer associated stacktrace #%s\n%s", stacktraceId, stackTrace);
                        flush();
                    }
                } catch (Exception e) {
                    // Rendering errors go to stderr rather than back through logging.
                    System.err.println(e);
                }
            }
        }
    }
}
