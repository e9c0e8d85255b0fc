/*
 * Immutable bundle of seven strings, an icon and an int, all fixed at construction; the class adds
 * no validation, equality or defaults, so null strings or a null icon are stored as given.
 */
package app.config;

import app.util.Icon;

public final class Settings2 {
    public final String first;

    public final String second;

    public final String third;

    public final String fourth;

    public final Icon icon;

    public final String fifth;

    public final String sixth;

    public final String seventh;

    public final int number;

    public Settings2(String first, String second, String third, String fourth, Icon icon, String fifth, String sixth, String seventh, int number) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.icon = icon;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.number = number;
    }
}
