/*
 * Abstract Listener base whose handle method accepts any Event2 and does nothing.
 */
package unnamed;

public abstract class AbstractHandler implements Listener {
    @Override
    public void handle(Event2 event) {

    }
}
