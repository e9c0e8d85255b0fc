package consent;

/**
 * The consent panel's views, as ConsentView finds them in its layout.
 */
public final class ConsentViews {
    public Object primaryText;
    public Object secondaryText;
    public Object tertiaryText;
    public Object acceptButton;
    public Object container;
}
