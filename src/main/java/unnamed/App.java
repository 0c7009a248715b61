package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The running application as the shapes see it: its locale and the items created in it. */
public final class App {
    private static final App CURRENT = new App();
    private final List<Object> items = new ArrayList<>();

    private App() {
    }

    public static App current() {
        return CURRENT;
    }

    /** The locale numbers are shown in. */
    public Locale getLocale() {
        return LocaleBus.current();
    }

    /** Records an item created by the user. */
    public synchronized void register(Object item) {
        items.add(item);
    }

    public synchronized List<Object> getItems() {
        return new ArrayList<>(items);
    }
}
