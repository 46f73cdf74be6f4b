/*
 * Runs a local Process or a JSch exec channel to completion on a pool of two threads: one reads
 * the command's stdout and writes secret values to its stdin, then records the exit code, while
 * the other reads stderr. The stdIn map pairs regex prompt patterns with secret values, and a
 * secret is sent when a prompt matches or, in DIRECT_FLUSH mode, when output stays silent for a
 * while. Every secret value is masked before any output is logged or stored in the
 * ExecutionResult. The calling thread waits up to a configurable number of minutes, then kills the
 * work and throws ExecutionException wrapping a TimeoutException.
 */
package oracle.install.commons.pilot.driver;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSchException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.install.commons.pilot.bean.ExecutionResult;
import oracle.install.commons.pilot.bean.InputStreamHandlingType;

/**
 *
 * Helper class to handle the execution process instance.
 *
 */
public class ExecutionProcessHandler {

    private static final Logger logger = Logger.getLogger(ExecutionProcessHandler.class.getName());
    //Time in milli seconds for which the monitoring thread waits for further output
    //before flushing a password.
    public static final long WAIT_TIME_FOR_PASSWORD_FLUSH = 18000l;

    public ExecutionProcessHandler() {
    }

    /**
     * Blocks until the process ends; the exit code and the masked stdout/stderr land in
     * executionResult, and an exception thrown by either worker comes back from the Future.get
     * calls as ExecutionException.
     */
    public void handleProcess(final Process process , final ExecutionResult executionResult,
                                 final Map<String,String> stdIn ,
                                final InputStreamHandlingType inputStreamType )
                                throws InterruptedException,
                                        ExecutionException {

        // Two threads let stdout and stderr be drained at the same time, so a full pipe on one
        // side cannot stall the process while the other is being read.
        ExecutorService service = Executors.newFixedThreadPool(2);

        final InputStreamHandlingType inputStreamHandlingType =  handleInputStreamType(inputStreamType);
        // With NONE neither worker reads a stream; the first only waits for the exit code and the
        // second returns at once.
        final boolean handleInputStream = inputStreamHandlingType.equals(InputStreamHandlingType.NONE)
                ? false : true;
        Callable<Integer> exec = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                logger.log(Level.INFO , "Handle input stream is set to :"+inputStreamHandlingType.toString());
                if(handleInputStream){
                  // Returns only when stdout reaches end of stream, so waitFor runs after all
                  // output has been read and secrets sent.
                  handleInputOutput(process.getInputStream(), process.getOutputStream(), executionResult,stdIn,inputStreamHandlingType);
                }
                try {
                    int exitcode = process.waitFor();
                    executionResult.setExitCode(exitcode);
                }
                catch (InterruptedException e) {
                    throw e; // Callable throws Exception anyway.
                }
                return process.exitValue();
            }
        };
        Future<Integer> execResult = service.submit(exec);
        Callable<Void> errorStream = new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                if(handleInputStream){
                    List<String> passwordList =  new ArrayList<String>();
                    if(stdIn != null && !stdIn.isEmpty()){
                        // The values serve only to mask secrets echoed on stderr; nothing is
                        // written from this thread.
                        passwordList.addAll(stdIn.values());
                    }
                    handleStderr(process.getErrorStream(), executionResult, passwordList);
                }
                return null;
            }
        };
        Future<Void> errorResult = service.submit(errorStream);
        // shutdown refuses new tasks but lets both submitted tasks run, so awaitTermination
        // returns true as soon as both have finished.
        service.shutdown();
        int executionTimeoutInMins = 120;
        if(System.getProperty("oracle.install.pilot.executionTimeoutInMins") != null){
            // The property is read in minutes, e.g. "30" gives a 30-minute limit; a value that is
            // not an integer makes parseInt throw NumberFormatException.
            executionTimeoutInMins = Integer.parseInt(System.getProperty("oracle.install.pilot.executionTimeoutInMins"));
        }
        logger.log(Level.INFO, "Waiting for completion of process operation");
        // On timeout, shutdownNow interrupts the workers and destroy kills the process, which
        // closes its pipes and ends the blocked reads.
        if(!service.awaitTermination(executionTimeoutInMins, TimeUnit.MINUTES)){
            service.shutdownNow();
            process.destroy();
            throw new ExecutionException(new TimeoutException("Process did not complete within " + executionTimeoutInMins + " minutes"));
        }
        // Called only after both tasks ended; get rethrows a task's failure wrapped in
        // ExecutionException, the stdout task's before the stderr task's.
        execResult.get();
        errorResult.get();
    }
	
    /**
     * Same flow as handleProcess, but the exit code comes from polling the channel and a timeout
     * disconnects the channel instead of destroying a process.
     */
    public void handleChannel(final ChannelExec channel , final ExecutionResult executionResult,
                                 final Map<String,String> stdIn ,
                                 final InputStreamHandlingType inputStreamType )
                                throws InterruptedException,
                                       ExecutionException, IOException, JSchException {

        ExecutorService service = Executors.newFixedThreadPool(2);

        final InputStreamHandlingType inputStreamHandlingType =  handleInputStreamType(inputStreamType);
        final boolean handleInputStream = inputStreamHandlingType.equals(InputStreamHandlingType.NONE)
                ? false : true;
        // take the output streams before connecting: what the command writes before they are taken is lost, its end too
        final InputStream channelOutput = handleInputStream ? channel.getInputStream() : null;
        final InputStream channelError = handleInputStream ? channel.getErrStream() : null;
        // Starts the remote command; output from it flows only into the streams taken above.
        channel.connect();
        Callable<Integer> exec = new Callable<Integer>() {
            @Override
            public Integer call() throws IOException, InterruptedException {
                logger.log(Level.INFO , "Processing output and input stream of channel. Handle input stream is set to :"+handleInputStream);
                if(handleInputStream){
                  // channel.getOutputStream is the remote command's stdin, so secrets are written
                  // there.
                  handleInputOutput(channelOutput, channel.getOutputStream(), executionResult,stdIn,inputStreamHandlingType);
                }
                logger.log(Level.INFO , "Done processing output and input stream of channel");
                // Exit status is read only once the channel reports closed; the check repeats
                // every 100 ms, and an interrupt during the sleep is logged and polling goes on.
                while(true){
                    if(channel.isClosed()){
                        logger.log(Level.INFO , "Channel is closed. So getting exist status.");
                        int exitCode = channel.getExitStatus();
                        logger.log(Level.INFO , "Exit code from Channel is :"+exitCode);
                        executionResult.setExitCode(exitCode);
                        return channel.getExitStatus();
                    }

                    try {
                        logger.log(Level.INFO , "Channel is not closed. So waiting for some time before checking status again.");
                        Thread.sleep(100);
                    } catch (InterruptedException ee) {
                        logger.log(Level.WARNING, ("interrupted while waiting for cmd to write " + ee.getMessage()));
                    }
                }
            }
        };
        Future<Integer> execResult = service.submit(exec);
        Callable<Void> errorStream = new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                logger.log(Level.INFO , "Processing error stream of channel");
                if(handleInputStream){
                    List<String> passwordsList =  new ArrayList<String>();
                    if(stdIn != null && !stdIn.isEmpty()){
                        passwordsList.addAll(stdIn.values());
                    }
                    handleStderr(channelError, executionResult, passwordsList);
                }
                logger.log(Level.INFO , "Done processing error stream of channel");
                return null;
            }
        };
        Future<Void> errorResult = service.submit(errorStream);
        service.shutdown();
        int executionTimeoutInMins = 120;
        if(System.getProperty("oracle.install.pilot.executionTimeoutInMins") != null){
            executionTimeoutInMins = Integer.parseInt(System.getProperty("oracle.install.pilot.executionTimeoutInMins"));
        }
        logger.log(Level.INFO, "Waiting for completion of channel operation");
        if(!service.awaitTermination(executionTimeoutInMins, TimeUnit.MINUTES)){
            service.shutdownNow();
            // Disconnecting closes the channel streams so the blocked readers reach end of stream.
            channel.disconnect();
            throw new ExecutionException(new TimeoutException("Channel did not complete within " + executionTimeoutInMins + " minutes"));
        }
        execResult.get();
        errorResult.get();
    }
	
    /**
     * The parameter names are inverted: outputStream is the command's stdout that is read,
     * inputStream is the command's stdin that is written. remainingPasswordsList holds secrets not
     * yet sent, while passwordsList keeps all of them for masking. Closing the writer at the end
     * sends end-of-input to the command.
     */
    protected void handleInputOutput(InputStream outputStream, OutputStream inputStream , ExecutionResult executionResult,
                                        final Map<String,String> stdIn,
                                        InputStreamHandlingType inputStreamHandlingType)
                                        throws IOException,
                                               InterruptedException {

            logger.log(Level.INFO, "... CommandExecutionJob.handleProcess() entered.");

            // handle secretArguments
            logger.log(Level.INFO, "... CommandExecutionJob: checking secretArguments.");

            if (stdIn != null && !stdIn.isEmpty()) {
                    logger.log(Level.FINEST, "secretArguments {0}", stdIn.keySet());
            }
            else {
                logger.log(Level.INFO, "No arguments to pass to stdin");
            }
            // Built without autoflush, so flushPassword flushes explicitly after each secret.
            final PrintWriter inputWriter = new PrintWriter(inputStream);
            final BufferedReader stdout = new BufferedReader(new InputStreamReader(outputStream));
                List<String> remainingPasswordsList = new ArrayList<String>();
                 final List<String> passwordsList= new ArrayList<String>();
                if(stdIn != null && !stdIn.isEmpty()){
                  remainingPasswordsList.addAll(stdIn.values());
                  passwordsList.addAll(remainingPasswordsList);
                }
            // Only the two cases below read output; for any other type nothing is read and the
            // writer is just closed.
            switch(inputStreamHandlingType){
                // Reads one character at a time so a prompt that does not end with a newline, such
                // as "Password: ", can still be answered by the timer fallback.
                case DIRECT_FLUSH:
                    int readOutputChar;
                    StringBuffer outputBufferString = new StringBuffer();
                    final StringBuffer lastWord = new StringBuffer();
                    final StringBuffer lastLine = new StringBuffer();
                    // This first timer covers a command that prompts before writing anything:
                    // after 18 seconds of silence the next remaining secret is sent.
                    Timer timer = new Timer();
                   TimerTask task  = new TimerTask() {
                            @Override
                            public void run() {
                            // Runs on the Timer thread while the reader is blocked in read;
                            // lastLine is a StringBuffer, so the shared access is synchronized.
                            boolean flushed = flushPasswordIfPromptMatches(lastLine.toString(),inputWriter,stdIn,remainingPasswordsList,passwordsList);
                            if(!flushed){
                               flushPasswordDirectly(inputWriter , stdIn , remainingPasswordsList);
                            }else{
                                    // Clearing the partial line stops the same prompt from being
                                    // matched and answered a second time when its newline arrives.
                                    lastLine.setLength(0);
                            }
                        }
                    };
                    timer.schedule(task ,WAIT_TIME_FOR_PASSWORD_FLUSH);
                    while((readOutputChar = stdout.read()) != -1){
                        // A cancelled Timer cannot schedule again, which is why a new Timer is
                        // created below after each character.
                        timer.cancel();

                        //Keep a track of the last line
                        char c = (char)readOutputChar;
                        if(c == '\n' || c == '\r'){
                            //A complete line has been read, so check it for a password prompt
                            flushPasswordIfPromptMatches(lastLine.toString(),inputWriter,stdIn,remainingPasswordsList,passwordsList);
                            lastLine.setLength(0);
                        }else{
                                lastLine.append(c);
                        }

                        // Words are logged when whitespace follows non-blank text; e.g. "Enter
                        // password: " logs "Enter " and then "password: ", each masked first.
                        if(Character.isWhitespace(c) && lastWord.toString().trim().length() > 0){
                            lastWord.append(c);
                            logger.log(Level.INFO, "Read:"+redactSensitiveValue(lastWord.toString(), passwordsList));
                            lastWord.setLength(0);
                        }else{
                            lastWord.append(c);
                        }
                        // All output is gathered and stored as one entry once the stream ends.
                        outputBufferString.append((char)readOutputChar);

                        // purge drops the cancelled task before a fresh timer is armed for the
                        // next 18-second silence window.
                        timer.purge();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {

                            @Override
                            public void run() {
                                    boolean flushed = flushPasswordIfPromptMatches(lastLine.toString(),inputWriter,stdIn,remainingPasswordsList,passwordsList);
                                    if(!flushed){
                                       flushPasswordDirectly(inputWriter , stdIn , remainingPasswordsList);
                                    }else{
                                            lastLine.setLength(0);
                                    }
                            }
                        }, WAIT_TIME_FOR_PASSWORD_FLUSH);
                    }
                    timer.cancel();

                    // A command with no output adds no entry to the result.
                    if(!outputBufferString.toString().isEmpty()){
                        String redactedLine = redactSensitiveValue(outputBufferString.toString(), passwordsList);
                        executionResult.addOutput(redactedLine );
                    }
                    break;
                // A prompt here is answered only after its line ends with a newline; each line is
                // stored masked with "\n" appended. There is no silence fallback, so the remaining
                // list is updated but never used.
                case MATCH_PROMPT_FLUSH:
                    String line = "";
                    logger.log(Level.INFO, "... CommandExecutionJob: starting read loop.");

                    while ((line = stdout.readLine()) != null) {
                        String redactedLine = redactSensitiveValue(line, passwordsList);
                        executionResult.addOutput(redactedLine + "\n");
                        flushPasswordIfPromptMatches(line,inputWriter,stdIn,remainingPasswordsList,passwordsList);
                    }// while
                    logger.log(Level.INFO, "Done reading output from process");
                    break;
            }
            //flush
            inputWriter.close();
        }
         /**
          * Replaces every occurrence of each secret with twelve asterisks, e.g. "pw=abc123" with
          * ["abc123"] becomes "pw=************". A null value or a null list returns the value
          * unchanged.
          */
         public String redactSensitiveValue(String value , List<String> passwordsList){
            if(value != null && passwordsList != null){
                for(String password : passwordsList){
                    if(value.contains(password)){
                        value = value.replace(password, "************");
                    }
                }
            }
            return value;
        }

        /**
         * Sends the first secret still unsent, in the order the map's values were copied, and
         * removes it; returns false once none are left.
         */
        private boolean flushPasswordDirectly(PrintWriter inputWriter , Map<String,String> passwordPromptMap ,
                                              List<String> remainingPasswords){
            boolean flushPasswordDone = false;
            if(remainingPasswords != null && !remainingPasswords.isEmpty()){
                logger.log(Level.INFO, "Directly flushing secrete argument.");
                flushPassword(remainingPasswords.get(0) , inputWriter);
                remainingPasswords.remove(0);
                flushPasswordDone = true;

            }
            return flushPasswordDone;
        }

        /**
         * Keys are regexes compiled case-insensitively and must match the whole line, since
         * matches() is used, not find(): "Enter password:\\s*" matches "ENTER PASSWORD: " but not
         * "Please enter password:". Returns the first non-null value among matching keys in key
         * iteration order. A key that is not a valid regex makes Pattern.compile throw
         * PatternSyntaxException.
         */
        private String getPasswordIfPromptMatches(String line , Map<String,String> passwordPromptMap){


            if(passwordPromptMap != null && !passwordPromptMap.isEmpty()){

                String secretArgValue = null;

                // **************************************************
                //
                // For each key of the Map containing
                // regex patterns, match the pattern against the
                // output line.
                // Find the correct key, and return the corresponding
                // secret value.
                //
                // **************************************************

                for(String prompt : passwordPromptMap.keySet()){
                    logger.log(Level.FINEST, "Matching regex: {0}", prompt);
                    Pattern p = Pattern.compile(prompt, Pattern.CASE_INSENSITIVE);

                    Matcher m = p.matcher(line);

                    if (m.matches()) {
                        secretArgValue = passwordPromptMap.get(prompt);
                        if(secretArgValue != null){
                            return secretArgValue;
                        }

                    }
                }
            }
            return null;
        }

        /**
         * println adds the line separator that the command's read of a line waits for; flush
         * pushes it out at once.
         */
        private void flushPassword(String password , PrintWriter inputWriter){
            if(password != null && inputWriter != null){
                inputWriter.println(password);
                inputWriter.flush();
            }
        }

        /**
         * Logs the masked line and, if a prompt matches, sends its secret and removes the first
         * equal entry from remainingPasswords so the silence fallback won't send it again. Returns
         * true only when a secret was sent.
         */
        private boolean flushPasswordIfPromptMatches(String line,PrintWriter stdIN,Map<String,String> passwordPromptMap,List<String>remainingPasswords,List<String> passwordsList){
                String redactedLine = redactSensitiveValue(line, passwordsList);
                logger.log(Level.INFO, "Read: {0}", redactedLine);


                if(passwordPromptMap != null && !passwordPromptMap.isEmpty()){
                    String secretArgValue = getPasswordIfPromptMatches(line,passwordPromptMap);
                    if(secretArgValue != null){
                        logger.log(Level.INFO, "Processing: {0} for secret argument", new String[]{redactedLine});
                        flushPassword(secretArgValue , stdIN);
                        if(remainingPasswords != null && remainingPasswords.contains(secretArgValue)){
                            remainingPasswords.remove(secretArgValue);
                        }
                        return true;
                    }else{
                        logger.log(Level.INFO, "Skipping line: {0}", redactedLine);
                    }
                }
                return false;
        }

        /**
         * Reads stderr to end of stream, masking each line before logging it and adding it, plus
         * "\n", to the result's errors. Returns null only to fit the Void Callable.
         */
        protected Void handleStderr(InputStream errorStream ,ExecutionResult executionResult ,
                                      List<String> passwordsList) throws IOException{
            
                final BufferedReader stderr = new BufferedReader(new InputStreamReader(errorStream));

                String line = "";
                // Get the standard error
                while ((line = stderr.readLine()) != null) {

                    String redactedLine = redactSensitiveValue(line, passwordsList);
                    logger.log(Level.INFO, "Stderr Read: {0}", redactedLine);

                    // add the line to the executionResult
                    executionResult.addError(redactedLine + "\n");
                }

            logger.log(Level.INFO, "Done reading error stream from process");
            return null;
        }
        
    /**
     * A missing type falls back to MATCH_PROMPT_FLUSH, so both public entry points read output
     * line by line unless told otherwise.
     */
    private InputStreamHandlingType handleInputStreamType(InputStreamHandlingType inputStreamHandlingType){
        if(inputStreamHandlingType == null){
            return InputStreamHandlingType.MATCH_PROMPT_FLUSH;        
        }
        return inputStreamHandlingType;
    }
    
}
