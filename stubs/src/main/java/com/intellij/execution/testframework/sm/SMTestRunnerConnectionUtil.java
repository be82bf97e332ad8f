// Stands in for the IDE host's API.
package com.intellij.execution.testframework.sm;

import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.testframework.sm.runner.SMTRunnerConsoleProperties;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.util.Key;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SMTestRunnerConnectionUtil {
  private SMTestRunnerConnectionUtil() {
  }

  /**
   * Returns a console that writes plain lines and test results to standard output, instead of the
   * IDE's test tree view.
   */
  public static ConsoleView createAndAttachConsole(String testFrameworkName, ProcessHandler processHandler,
                                                   SMTRunnerConsoleProperties consoleProperties) {
    TestConsole console = new TestConsole();
    processHandler.addProcessListener(console);
    return console;
  }

  private static final class TestConsole implements ConsoleView, ProcessListener {
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)='((?:[^|']|\\|.)*)'");
    private final StringBuilder myLine = new StringBuilder();
    private final Set<String> myFailed = new HashSet<>();

    /**
     * Ignores the content type, which the IDE console uses to colour output.
     */
    @Override
    public void print(String text, ConsoleViewContentType contentType) {
      System.out.print(text);
    }

    @Override
    public synchronized void onTextAvailable(String text, Key outputType) {
      myLine.append(text);
      for (int end; (end = myLine.indexOf("\n")) >= 0; myLine.delete(0, end + 1)) printLine(myLine.substring(0, end + 1));
    }

    @Override
    public synchronized void processTerminated(int exitCode) {
      printLine(myLine.toString());
      System.out.flush();
    }

    private void printLine(String line) {
      int start = line.indexOf("##teamcity[");
      if (start < 0) {
        System.out.print(line);
        return;
      }
      if (start > 0) System.out.println(line.substring(0, start));
      line = line.substring(start);
      Map<String, String> attributes = new HashMap<>();
      for (Matcher matcher = ATTRIBUTE.matcher(line); matcher.find(); ) {
        attributes.put(matcher.group(1), Pattern.compile("\\|(.)").matcher(matcher.group(2)).replaceAll(m -> m.group(1).replace("n", "\n").replace("r", "\r")));
      }
      String name = attributes.get("name");
      if (line.startsWith("##teamcity[testFailed ")) {
        myFailed.add(name);
        System.out.println("test failed: " + name + ": " + attributes.get("message"));
      }
      else if (line.startsWith("##teamcity[testFinished ") && !myFailed.remove(name)) {
        System.out.println("test passed: " + name);
      }
    }
  }
}
