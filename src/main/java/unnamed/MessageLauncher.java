package unnamed;

/** Opens a message frame (the event-queue start of {@link MessageFrame#main}). */
class MessageLauncher implements Runnable {
    @Override
    public void run() {
        try {
            MessageFrame frame = new MessageFrame();
            frame.setVisible(true);
        } catch (Exception e) {
            Log.logger.error(e);
        }
    }
}
