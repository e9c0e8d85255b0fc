// Something to run when a screen shows or goes (the screen's owner reacts to it).
package app.callbacks;

public interface ActionCallback {
    void onAction();
}
