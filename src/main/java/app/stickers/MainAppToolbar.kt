// The main activity's chrome as its screens switch it: tabs with no title, or a detail title with Up.
package app.stickers

interface MainAppToolbar {
    /** The tab screens: bottom navigation shown, no title and no Up arrow. */
    fun showMainChrome()

    /** A detail screen: the title and the Up arrow shown, bottom navigation hidden. */
    fun showDetailChrome(title: String)
}
