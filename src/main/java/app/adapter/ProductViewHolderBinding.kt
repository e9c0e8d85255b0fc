// View binding of a brand or product row of the search widget (layouts mocha_search_brand and
// mocha_search_product: a thumbnail, a title and a subtitle). The brand rows fill it view by view.
package app.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class ProductViewHolderBinding() {
    lateinit var root: ConstraintLayout
    lateinit var image: ImageView
    lateinit var subtitle: TextView
    lateinit var title: TextView

    constructor(root: ConstraintLayout, image: ImageView, subtitle: TextView, title: TextView) : this() {
        this.root = root
        this.image = image
        this.subtitle = subtitle
        this.title = title
    }
}
