/*
 * Titles an item with the pack's name with its first character uppercased. A null name gives an
 * empty title.
 */
package pack

import com.qualeren.sdk.Pack

class PackNameHolder(val pack: Pack) : TitledItem(
    pack.name.orEmpty().let {
        if (it.isNotEmpty()) it[0].uppercase() + it.substring(1) else it
    }
)
