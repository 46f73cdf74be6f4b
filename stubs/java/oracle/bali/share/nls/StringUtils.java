/* Stand-in for Oracle's bali share library: StringUtils, mnemonic markers in UI texts. */
package oracle.bali.share.nls;

/**
 * String helpers for localized UI texts. A text may hold a '&amp;' before its
 * mnemonic character ("Se&amp;lect"); "&amp;&amp;" stands for a literal '&amp;'.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Returns the index of the '&amp;' that marks the mnemonic character of the text.
     *
     * @param text UI text, may be null.
     * @return index of the first '&amp;' followed by a character other than '&amp;' and
     *         white space, or -1 if the text has no mnemonic marker.
     */
    public static int getMnemonicIndex(String text) {
        if (text == null) {
            return -1;
        }
        int length = text.length();
        for (int i = 0; i < length - 1; i++) {
            if (text.charAt(i) == '&') {
                char next = text.charAt(i + 1);
                if (next == '&') {
                    // Escaped ampersand: skip both characters.
                    i++;
                } else if (!Character.isWhitespace(next)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
