package app.binding;

/**
 * A vibes panel's category-section button as its binding (layout section_button_category): the
 * root image button, kept as view. (The kind the generated merged holder took is not read.)
 */
public final class Binder {
    public final Object view;
    public final int kind;

    public Binder(Object view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
