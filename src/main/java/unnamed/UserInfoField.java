package unnamed;

/** Licensee details a licence holds. */
public enum UserInfoField {
    USER_NAME, USER_MAIL, USER_COMPANY
}
