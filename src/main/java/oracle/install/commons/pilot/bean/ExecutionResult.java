/*
 * Collects what running commands produced: an exit code, a success flag, progress, output and
 * error lines, throwables, status messages, and a nested result for each node keyed by string.
 * Most mutators lock on this instance, and the add methods create their list the first time they
 * are called. Output, error and exception lists are handed out as unmodifiable views, while status
 * messages are handed out as a fresh copy. As a result, callers change the contents only through
 * the add and update methods or by replacing the whole list with a setter.
 */
package oracle.install.commons.pilot.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlTransient;

import oracle.install.commons.util.StatusMessage;
import oracle.install.commons.util.StatusMessages;

public class ExecutionResult {

    private List<String> commands;

    /**
     * Stays at -999 until setExitCode is called.
     */
    private int exitCode = -999;
    private boolean success;
    private float progress;

    private List<String> output;
    private List<String> errors;
    private List<Throwable> exception;

    @XmlTransient
    private StatusMessages<StatusMessage> statusMessages;
    
    /**
     * Holds one nested ExecutionResult per string key; it is stored and returned as is.
     */
    private Map<String, ExecutionResult> nodesResult;

    public List<String> getCommands() {
        return commands;
    }

    public void setCommands(List<String> commands) {
        this.commands = commands;
    }

    public int getExitCode() {
        return this.exitCode;
    }

    public synchronized void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Gives a read-only view, not a copy, so later additions show through it. It returns null if
     * nothing was ever added or set.
     */
    public List<String> getOutput() {
        if (this.output != null)
            return Collections.unmodifiableList(this.output);
        return this.output;
    }

    public void setOutput(List<String> output) {
          synchronized (this) {
            this.output = output;
          }
    }
    
    /**
     * Adds to whatever list setOutput stored, so a list passed there must be modifiable, or this
     * call throws UnsupportedOperationException.
     */
    public void addOutput(String output) {
            synchronized (this) {
                if (this.output == null)
                    this.output = new ArrayList<String>();
                this.output.add(output);
            }
    }

    /**
     * Replaces the line at index in place. With ["a","b"], updateOutput(1,"c") yields ["a","c"],
     * while an index of 2, a negative index or a null list leaves everything unchanged and reports
     * nothing.
     */
    public void updateOutput(int index, String output) {
        synchronized (this) {
                if(index >= 0 && this.output != null && this.output.size() > index) {
                        this.output.remove(index);
                        this.output.add(index, output);
                }
            }
    }

    public List<String> getErrors() {
        if (this.errors != null)
            return Collections.unmodifiableList(this.errors);
        return errors;
    }

    public void setErrors(List<String> errors) {
        synchronized (this) {
            this.errors = errors;
        }
    }
    
    /**
     * Creates the error list on first use; as with output, a list given to setErrors must be
     * modifiable.
     */
    public void addError(String error) {
        synchronized (this) {
            if (this.errors == null)
                this.errors = new ArrayList<String>();

            this.errors.add(error);
        }
    }

    public List<Throwable> getException() {
        if (this.exception != null)
            return Collections.unmodifiableList(this.exception);
        return this.exception;
    }

    public void setException(List<Throwable> exception) {
        synchronized (this) {
            this.exception = exception;
        }
    }

    /**
     * Creates the throwable list on first use and keeps every throwable in the order it was added.
     */
    public void addException(Throwable e) {
        synchronized (this) {
            if (this.exception == null)
                this.exception = new ArrayList<Throwable>();

            this.exception.add(e);
        }
    }

    /**
     * Copies the messages into a new StatusMessages, so changes to the returned object never reach
     * this result; it returns null when none were ever added.
     */
    public StatusMessages<StatusMessage> getStatusMessages() {
        if (this.statusMessages != null) {
            StatusMessages<StatusMessage> messages = new StatusMessages<StatusMessage>();
            messages.addAll(statusMessages);
            return messages;
        }

        return this.statusMessages;
    }

    public void setStatusMessages(StatusMessages<StatusMessage> statusMessages) {
        synchronized (this) {
            this.statusMessages = statusMessages;
        }
    }

    /**
     * When no messages are held yet, it adopts the passed object itself, which may be null, so
     * later additions change the caller's object. Otherwise it appends the messages, and a null
     * argument is ignored.
     */
    public void addStatusMessages(StatusMessages<StatusMessage> messages) {
        synchronized (this) {
            if (this.statusMessages == null)
                this.statusMessages = messages;
            else if (messages != null)
                this.statusMessages.addAll(messages);
        }
    }

    /**
     * A null message is dropped before the lock is taken.
     */
    public void addStatusMessage(StatusMessage message) {
        if (message != null) {
            synchronized (this) {
                if (statusMessages == null) {
                    statusMessages = new StatusMessages<StatusMessage>();
                }
                statusMessages.add(message);
            }
        }
    }
    
    public Map<String, ExecutionResult> getNodesResult() {
		return nodesResult;
	}

	public void setNodesResult(Map<String, ExecutionResult> nodesResult) {
		this.nodesResult = nodesResult;
	}
}
