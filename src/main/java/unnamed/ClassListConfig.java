/*
 * Holds a list of Taggable classes together with a Messages instance and an optional name. Every
 * constructor funnels into configure, which stores the given references as they are; the
 * single-class constructor first wraps its argument in a new list, and the two-argument one passes
 * a null name. Getters and setters cover the class list and the manager.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ClassListConfig {
    protected List<Class<? extends Taggable>> classes;

    protected Messages manager;

    /**
     * Optional name; may be {@code null}.
     */
    protected String name;

    ClassListConfig(
            final List<Class<? extends Taggable>> classes,
            final Messages manager,
            final String name) {
        configure(classes, manager, name);
    }

    ClassListConfig(
            final Class<? extends Taggable> theClass,
            final Messages manager,
            final String name) {
        // A fresh one-element ArrayList that this instance alone holds.
        List<Class<? extends Taggable>>  classes = new ArrayList<>();
        classes.add(theClass);
        configure(classes, manager, name);
    }

    ClassListConfig(List<Class<? extends Taggable>> classes, Messages manager) {
        configure(classes, manager, null);
    }

    public void configure(
            final List<Class<? extends Taggable>> classes,
            final Messages manager,
            final String name) {
        // The caller's list is kept without copying, so later changes made through that list show
        // up in getClasses.
        this.classes = classes;
        this.manager = manager;
        this.name = name;
    }

    public List<Class<? extends Taggable>> getClasses() {
        return classes;
    }
    public void setClasses(List<Class<? extends Taggable>> classes) {
        this.classes = classes;
    }
    public Messages getManager() {
        return manager;
    }
    public void setManager(Messages manager) {
        this.manager = manager;
    }
}
