package unnamed;

import java.awt.Component;

/** The progress of the console application: one line per step, on standard output. */
public class ConsoleProgressView implements ProgressView {
    private final AppContext4 app;

    public ConsoleProgressView(AppContext4 app) {
        this.app = app;
    }

    @Override
    public void setProgress(int percent, String message) {
        System.out.println("[" + percent + "%] " + message);
    }

    @Override
    public void setStatusText(String text) {
        System.out.println(text);
    }

    @Override
    public void setProgress(double fraction) {
        System.out.println("[" + Math.round(fraction * 100) + "%]");
    }

    /** None: the console has no components. */
    @Override
    public Component getComponent() {
        return null;
    }

    public AppContext4 getApp() {
        return app;
    }
}
