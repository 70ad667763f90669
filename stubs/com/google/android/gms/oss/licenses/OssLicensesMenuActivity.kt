// Stand-in for the OSS licenses screen (com.google.android.gms.oss.licenses), not served by any
// registry: lists the licences the build bundles and shows one when tapped.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * Reads res/raw/third_party_license_metadata (lines of "offset:length name", byte ranges into the
 * texts in res/raw/third_party_licenses); a build without them shows an empty list.
 */
class OssLicensesMenuActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val texts = raw("third_party_licenses")
        val entries = String(raw("third_party_license_metadata")).lines().mapNotNull { line ->
            val (range, name) = line.split(' ', limit = 2).takeIf { it.size == 2 } ?: return@mapNotNull null
            val (offset, length) = range.split(':').mapNotNull { it.toIntOrNull() }.takeIf { it.size == 2 }
                ?.takeIf { it[0] >= 0 && it[1] >= 0 && it[0] + it[1] <= texts.size } ?: return@mapNotNull null
            name to String(texts, offset, length)
        }
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries.map { it.first })
        list.setOnItemClickListener { _, _, position, _ ->
            AlertDialog.Builder(this).setTitle(entries[position].first).setMessage(entries[position].second).show()
        }
        setContentView(list)
    }

    private fun raw(name: String): ByteArray {
        val id = resources.getIdentifier(name, "raw", packageName)
        return if (id == 0) ByteArray(0) else resources.openRawResource(id).use { it.readBytes() }
    }
}
