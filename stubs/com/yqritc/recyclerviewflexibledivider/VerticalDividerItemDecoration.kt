// Stand-in for RecyclerView-FlexibleDivider's VerticalDividerItemDecoration, not served by any
// registry: a divider to the right of each item of a horizontal list.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context

open class VerticalDividerItemDecoration(size: Int, color: Int) : DividerDecoration(size, color, horizontal = false) {

    class Builder(context: Context?) : DividerDecoration.Builder<Builder>(context) {
        fun build() = VerticalDividerItemDecoration(size, color)
    }
}
