// Stand-in for RecyclerView-FlexibleDivider's HorizontalDividerItemDecoration, not served by any
// registry: a divider below each row of a vertical list.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context

open class HorizontalDividerItemDecoration(size: Int, color: Int) : DividerDecoration(size, color, horizontal = true) {

    class Builder(context: Context?) : DividerDecoration.Builder<Builder>(context) {
        fun build() = HorizontalDividerItemDecoration(size, color)
    }
}
