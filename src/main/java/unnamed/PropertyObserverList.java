package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/** Observers of a settings document, by property. */
public class PropertyObserverList {
    private final Map<Property, List<Observer>> observers = new LinkedHashMap<>();

    public synchronized void addObserver(Property property, Observer observer) {
        List<Observer> l = observers.computeIfAbsent(property, p -> new ArrayList<>());
        if (!l.contains(observer)) {
            l.add(observer);
        }
    }

    public synchronized void removeObserver(Property property, Observer observer) {
        List<Observer> l = observers.get(property);
        if (l != null) {
            l.remove(observer);
        }
    }

    /** Tells the observers of {@code property} its new value. */
    public void notifyObservers(Property property, Object value) {
        List<Observer> l;
        synchronized (this) {
            l = new ArrayList<>(observers.getOrDefault(property, List.of()));
        }
        for (Observer o : l) {
            o.update(null, value);
        }
    }
}
