package com.vk.superapp.api

/** A relationship status filter of users.search (0 = any). */
enum class VkRelation(val value: Int) {
    NONE(0), SINGLE(1), IN_RELATIONSHIP(2), ENGAGED(3), MARRIED(4), COMPLICATED(5), ACTIVELY_SEARCHING(6), IN_LOVE(7), IN_CIVIL_UNION(8)
}
