package app.tasks;

/** Something a screen runs as it shows or goes (its owner's reaction, e.g. the button's state). */
public interface Task {
    void run();
}
