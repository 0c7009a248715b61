package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application's service registry (objects jobs look up by type, see {@link AppContext5#lookup}) and
 * its list-valued settings. One instance.
 */
public final class AppController {
    private static final AppController INSTANCE = new AppController();
    private static final List<Object> SERVICES = new ArrayList<>();

    private AppController() {
    }

    public static AppController getInstance() {
        return INSTANCE;
    }

    /** Registers a service (once; null is ignored). */
    public static synchronized void register(Object service) {
        if (service != null && !SERVICES.contains(service)) {
            SERVICES.add(service);
        }
    }

    /** A copy of the registered services, in order. */
    public static synchronized List<Object> getServices() {
        return new ArrayList<>(SERVICES);
    }

    /** The folder the application works in (its home). */
    public Path getPath() {
        return AppContext.getInstance().getHome();
    }

    /** The entries of the setting {@code key} (its value split at ';'); empty when unset. */
    public List<String> getSetting(String key) {
        String v = AppContext.getInstance().getString(key);
        return v == null || v.isBlank() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(v.split(";")));
    }
}
