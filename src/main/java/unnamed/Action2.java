package unnamed;

/** What was done to an item, as told to the application's action listeners. */
public enum Action2 {
    CREATE_ITEM, UPDATE_ITEM, DELETE_ITEM
}
