package di;

/**
 * Marks a main app fragment that takes its members from the app's graph when it is attached.
 */
public interface Injectable {
}
