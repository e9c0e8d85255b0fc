/*
 * Three stateless ItemModel markers, told apart only by object identity.
 */
package app.keyboard.suggest;

public final class StatusKind implements ItemModel {

    public static final StatusKind FIRST_KIND = new StatusKind();
    public static final StatusKind SECOND_KIND = new StatusKind();

    public static final StatusKind THIRD_KIND = new StatusKind();

}
