/*
 * Base type for chat list rows; each subclass supplies an integer view type.
 */
package app.chat2;

public abstract class ListEntry {
	public abstract int getViewType();
}
