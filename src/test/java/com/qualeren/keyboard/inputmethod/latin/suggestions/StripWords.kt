package com.qualeren.keyboard.inputmethod.latin.suggestions

import android.view.ViewGroup
import android.widget.TextView
import com.qualeren.keyboard.R

/** The words the strip shows, left to right. */
fun SuggestionStripView.shownWords(): List<String> {
    val words = findViewById<ViewGroup>(R.id.bottom_layout)!!
    return (0 until words.childCount).map { (words.getChildAt(it) as TextView).text.toString() }.filter { it.isNotEmpty() }
}
