package oracle.install.commons.pilot.util;

/**
 * StringUtils
 *
 */
public class StringUtils
{
  /**
   * Wrap a string at a column width. <BR>
   * Each line is broken at the first linefeed (\n) within the width, otherwise at the last space
   * within the width, otherwise at the first space of the remaining text.<BR>
   * Any leading or trailing spaces will be removed by the wordwrap method.<BR>
   * 
   * @param input The string to be wordwrapped.
   * @param length The wrap length/width.
   * @return Returns the wordwrapped string.
   */
  public static String wordwrap(String input, int length)
  {
    // validate input
    if (input == null)
    {
      return input;
    }
    if (length < 1)
    {
      return input;
    }

    String str = input.trim();
    if (str.length() > length && str.contains(" "))
    {

      String line = str.substring(0, length);
      int lineBreakIndex = line.indexOf("\n"); // check for a linefeed
      int lineLastSpaceIndex = line.lastIndexOf(" ");
      int inputFirstSpaceIndex = str.indexOf(" ");
      // preferred to be at a linefeed, then line space, then first space of the string
      int breakIndex =
          lineBreakIndex > -1 ? lineBreakIndex : lineLastSpaceIndex > -1 ? lineLastSpaceIndex
              : inputFirstSpaceIndex;
      return str.substring(0, breakIndex) + "\n"
          + wordwrap(str.substring(breakIndex + 1), length);
    }
    else
    {
      return str;
    }
  }

}
