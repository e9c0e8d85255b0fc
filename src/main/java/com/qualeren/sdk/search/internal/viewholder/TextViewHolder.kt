// The search widget's divider row between the suggestions and the other results: a thin line in
// the search text colour.
package com.qualeren.sdk.search.internal.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.adapter.FooterBinding
import com.qualeren.sdk.internal.ImageUrlUtils
import com.qualeren.sdk.search.internal.theme.SearchStyles

class TextViewHolder(
    private val binding: FooterBinding,
    private val styles: SearchStyles,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind() {
        binding.text.setBackgroundColor(ImageUrlUtils.withAlpha(styles.textColor(), 25))
    }
}
