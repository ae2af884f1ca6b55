/*
 * Holds the change set between two versions, grouped into three optional delta groups; an absent
 * group stays null, unlike additions and deletions lists, which default to empty.
 */
package com.belnevio.sse.models

import com.belnevio.MalwareCategory

data class DeltaResponse(
    val previousVersion: String,
    val currentVersion: String,
    val type: String?,
    val groupDeltas: GroupDeltas
) {
    data class GroupDeltas(
        val applications: DeltaApplications? = null,
        val apps: DeltaApps? = null,
        val dexApps: DeltaApps? = null
    )

    data class DeltaApplications(
        val additions: List<MalwareCategory> = emptyList(),
        val deletions: List<MalwareCategory> = emptyList()
    )

    /**
     * Both maps default to null, so a missing side differs from an empty map.
     */
    data class DeltaApps(
        val additions: Map<String, List<String>>? = null,
        val deletions: Map<String, List<String>>? = null,
    )
}
