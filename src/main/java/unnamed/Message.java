package unnamed;

/** A message of literal text (not a key to look up), e.g. a text the user or a server supplied. */
public class Message extends Messages {
    public Message(String text) {
        super(null, text == null ? "" : text);
    }
}
