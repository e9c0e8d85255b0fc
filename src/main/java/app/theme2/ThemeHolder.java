/*
 * Holds a BrowserComponent as the theme source, and both constructors keep only that component.
 */
package app.theme2;

import app.ui.BrowserComponent;

public final class ThemeHolder {
	public final BrowserComponent themeSource;

	// the first argument is not kept
    public ThemeHolder(Object theme, BrowserComponent themeSource) {
        this.themeSource = themeSource;
    }
    
    public ThemeHolder(BrowserComponent themeSource)
    {
    	this.themeSource = themeSource;
    }
}
